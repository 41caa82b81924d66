/*
 * Bad Base64 throws IllegalArgumentException and bytes that are not gzip throw a ZipException; use
 * closes the stream in either case.
 */
package com.cytelix.piaoquanvideoplus.util

import java.util.Base64
import java.util.zip.GZIPInputStream

object Base64ZipUtils {
    /**
     * Base64 text of gzip data -> the decompressed UTF-8 text. The MIME decoder skips line breaks.
     */
    fun decompressData(text: String): String =
        GZIPInputStream(Base64.getMimeDecoder().decode(text).inputStream()).use {
            it.readBytes().toString(Charsets.UTF_8)
        }
}
