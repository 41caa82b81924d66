/*
 * Reads one boolean from the default preferences file, which is a different file from the
 * "app_settings" file that SPUtils opens.
 */
package com.cytelix.module.common;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtils {
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
