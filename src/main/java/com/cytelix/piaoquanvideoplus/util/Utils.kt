/*
 * Share ids are random UUIDs with the dashes removed, which leaves 32 hex characters.
 */
package com.cytelix.piaoquanvideoplus.util

import java.util.UUID

object Utils {
    /** A new id for one share. */
    fun generateShareId() = UUID.randomUUID().toString().replace("-", "")
}
