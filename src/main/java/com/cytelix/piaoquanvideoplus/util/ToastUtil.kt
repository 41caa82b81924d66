/*
 * Shows short toasts through the application context, so no Activity is needed.
 */
package com.cytelix.piaoquanvideoplus.util

import android.widget.Toast
import com.cytelix.piaoquanvideoplus.App

object ToastUtil {
    fun showToast(text: String?) {
        Toast.makeText(App.get(), text, Toast.LENGTH_SHORT).show()
    }
}
