/*
 * Turns a scanned identity code made of '&'-separated key=value pairs into an IdentityScanResult.
 * A regex checks the overall shape, the pairs go into a map, and the needed values are
 * URL-decoded. A shape mismatch or a missing required key raises ParseException.
 */
package com.sydato.android.identity.util

import com.sydato.models.scanning.IdentityScanResult

import java.net.URLDecoder
import java.util.regex.Pattern

class IdentityScanParser {
    
    // Match one or more pairs '=' delimited and separated by '&'
    val pattern: Pattern = Pattern.compile("(?:&*[^/]+=.+)+")

    private fun decode(argument: String?): String? {
        return if (argument == null) {
            null
        } else {
            URLDecoder.decode(argument, "UTF-8")
        }
    }

    @Throws(ParseException::class)
    fun parse(result: String): IdentityScanResult {
        if (!pattern.matcher(result).matches()) {
            throw ParseException()
        }

        val hash = HashMap<String?, String?>()
        // A pair without '=' maps to null, and a pair with more than one '=' is skipped, so
        // "i=7&ii=ab&x" yields i=7, ii=ab and x=null.
        for (keyValuePair in result.split("&")) {
            val keyValueStrings = keyValuePair.split("=")
            when (keyValueStrings.size) {
                1 -> {
                    hash[keyValueStrings[0]] = null
                }

                2 -> {
                    hash[keyValueStrings[0]] = keyValueStrings[1]
                }
            }
        }

        val firstName = decode(hash["f"])
        val lastName = decode(hash["l"])
        // Unlike "f" and "l", the keys "i" and "ii" are required.
        val importId = decode(hash["i"]) ?: throw ParseException()
        val legacyId = importId.toInt()
        val identityId = decode(hash["ii"]) ?: throw ParseException()
        return IdentityScanResult(legacyId, identityId, firstName, lastName, result)
    }

    class ParseException : RuntimeException()
}
