/*
 * Extracts the JWT payload segment once, at construction, and later checks its exp claim.
 * Subtracting the period from now lets a token still pass for that long after it expires.
 */
package com.sydato.chat.chatmanager

import android.util.Base64
import nd.Logger
import org.joda.time.DateTime
import org.joda.time.Period
import org.json.JSONObject

class JWTValidator(jwt: String) {
    val payload: String? = run {
        val pieces = jwt.split(".")
        // A token without exactly three dot-separated parts gets a null payload, so isValid
        // returns false.
        if (pieces.size == 3) {
            // JWT segments use the URL-safe base64 alphabet.
            Base64.decode(pieces[1], Base64.URL_SAFE).toString(charset = Charsets.UTF_8)
        } else {
            null
        }
    }

    fun isValid(period: Period): Boolean {
        return if (payload == null) {
            false
        } else {
            val jso = JSONObject(payload)
            if (jso.has("exp")) {
                // exp is in seconds since the epoch and is scaled to milliseconds, e.g. 1700000000
                // becomes 1700000000000.
                val exp = jso.get("exp") as Int
                val tokenEnd = DateTime(exp.toLong() * 1000)
                val now = DateTime.now().minus(period)
                val valid = tokenEnd.isAfter(now)
                Logger.log("token expiration: $tokenEnd")
                Logger.log("             now: $now")
                if (valid) {
                    Logger.log("token is valid")
                } else {
                    Logger.log("token has expired")
                }
                valid
            } else {
                false
            }
        }
    }
}
