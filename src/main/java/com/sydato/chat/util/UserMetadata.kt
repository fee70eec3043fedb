/*
 * Reads a user's first name, last name, id and avatar from the nested "user" object of a JSON
 * payload. The constructor's getters throw JSONException when that object or any key is missing.
 * matches tests for all four keys, so a payload can be checked before it is converted.
 */
package com.sydato.chat.util

import org.json.JSONObject

data class UserMetadata(
    val firstName: String,
    val lastName: String,
    val id: Int,
    val avatar: String
) {
    constructor(json: JSONObject) :
            this(
                getString(json, "first_name"),
                getString(json, "last_name"),
                getInt(json, "id"),
                getString(json, "avatar")
            )

    companion object {
        fun getInt(json: JSONObject, key: String): Int {
            return json.getJSONObject("user").getInt(key)
        }

        fun getString(json: JSONObject, key: String): String {
            return json.getJSONObject("user").getString(key)
        }

        // A payload without "user" returns false rather than throwing.
        fun matches(json: JSONObject): Boolean {
            if (!json.has("user")) {
                return false
            }

            val user = json.getJSONObject("user")

            return user.has("first_name") && user.has("last_name") && user.has("id") &&
                    user.has("avatar")
        }
    }
}
