/*
 * PNG helpers: one encodes a bitmap to bytes, the other shrinks a bitmap step by step until its
 * encoded size fits a limit.
 */
package com.cytelix.piaoquanvideoplus.imageloader.libin.com.images.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt

object ImageUtil {
    /** The bitmap as lossless PNG bytes. */
    fun bitmapToByteArray(bitmap: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value is ignored and only scaling can reduce the size.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bitmap.recycle()
        }
        return output.toByteArray()
    }

    /**
     * Scales the bitmap down until its PNG bytes are at most maxKb; null when it would shrink to nothing.
     */
    fun getZoomImage(bitmap: Bitmap, maxKb: Double): Bitmap? {
        var zoomed = bitmap
        // Encoding with needRecycle false keeps the bitmap usable for the scaling below.
        var kb = bitmapToByteArray(zoomed, false).size / 1024.0
        while (kb > maxKb) {
            // Encoded size follows pixel area, so dividing each side by the square root of the
            // ratio aims straight at the limit. For example, 400 KB against 100 gives 2, turning
            // 1000x800 into 500x400. The 1.1 floor forces at least a 10% shrink when the size is
            // already close.
            val scale = sqrt(kb / maxKb).coerceAtLeast(1.1)
            val width = (zoomed.width / scale).toInt()
            val height = (zoomed.height / scale).toInt()
            if (width < 1 || height < 1) {
                return null
            }
            zoomed = Bitmap.createScaledBitmap(zoomed, width, height, true)
            kb = bitmapToByteArray(zoomed, false).size / 1024.0
        }
        return zoomed
    }
}
