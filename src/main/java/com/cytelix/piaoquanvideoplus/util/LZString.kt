/*
 * valueAt and readBits form a bit reader over the Base64 text. The loop reads one code at a time,
 * adds literal characters and new words to the dictionary, and widens the code size as the
 * dictionary grows.
 */
package com.cytelix.piaoquanvideoplus.util

/**
 * lz-string's decompressFromBase64: each Base64 char gives 6 bits, read low bit first into codes
 * of a growing dictionary (0 = new 8-bit char, 1 = new 16-bit char, 2 = end of stream).
 */
object LZString {
    private const val KEY_BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="

    /** Returns null for null input or invalid data, and "" for "". */
    fun decompressFromBase64(input: String?): String? {
        if (input == null) return null
        if (input.isEmpty()) return ""
        // Past the end or outside the alphabet a char counts as 0, as in the JS library.
        fun valueAt(i: Int) = KEY_BASE64.indexOf(input.getOrElse(i) { '=' }).coerceAtLeast(0)
        var value = valueAt(0)
        // position is the mask for the next bit inside the current 6-bit value; it starts at 32,
        // so each char is read from its top bit down, and index 1 is the next char to load.
        var position = 32
        var index = 1
        fun readBits(n: Int): Int {
            var bits = 0
            for (i in 0 until n) {
                if (value and position != 0) bits = bits or (1 shl i)
                position = position shr 1
                if (position == 0) {
                    position = 32
                    value = valueAt(index++)
                }
            }
            return bits
        }

        // Codes 0..2 are commands, so the first three slots hold no entry.
        val dictionary = mutableListOf("", "", "")
        // After the first word, codes 0..3 are in use, so 3 bits suffice. enlargeIn counts the
        // additions left before that width runs out; after 4 more entries it becomes 8 and numBits
        // becomes 4.
        var enlargeIn = 4
        var numBits = 3
        var w = when (readBits(2)) {
            0 -> Char(readBits(8)).toString()
            1 -> Char(readBits(16)).toString()
            2 -> return ""
            else -> return null
        }
        dictionary.add(w)
        val result = StringBuilder(w)
        while (true) {
            // Running past the input without an end code yields "" rather than a partial text.
            if (index > input.length) return ""
            var c = readBits(numBits)
            when (c) {
                0, 1 -> {
                    dictionary.add(Char(readBits(if (c == 0) 8 else 16)).toString())
                    // The new literal's own code, so the lookup below returns that literal.
                    c = dictionary.size - 1
                    enlargeIn--
                }
                2 -> return result.toString()
            }
            // Checked twice per round, because both a literal command and the word added below use
            // up a dictionary slot.
            if (enlargeIn == 0) {
                enlargeIn = 1 shl numBits
                numBits++
            }
            val entry = when {
                c < dictionary.size -> dictionary[c]
                // A code one past the end means the word being built right now: the previous word
                // plus its own first char.
                c == dictionary.size -> w + w[0]
                else -> return null
            }
            result.append(entry)
            dictionary.add(w + entry[0])
            enlargeIn--
            w = entry
            if (enlargeIn == 0) {
                enlargeIn = 1 shl numBits
                numBits++
            }
        }
    }
}
