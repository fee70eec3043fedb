/*
 * Turns a string into its MD5 digest written as lowercase hex.
 */
package com.sydato.util

import java.security.MessageDigest

object HashUtil {

    private fun ByteArray.toHexString(): String {
        // %02x pads each byte to two characters, so the result always has 32 characters.
        return joinToString("") { "%02x".format(it) }
    }

    fun hashString(input: String): String {
        val digest = MessageDigest.getInstance("MD5")
        return digest
            .digest(input.toByteArray())
            .toHexString()
    }

}
