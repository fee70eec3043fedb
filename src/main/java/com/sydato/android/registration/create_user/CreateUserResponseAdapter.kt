/*
 * Gson deserializer that reads the User from the whole response object itself, then takes an
 * optional string jwt field alongside it. The jwt is null when the field is missing or cannot be
 * read as a string.
 */
package com.sydato.android.registration.create_user

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.sydato.models.User
import java.lang.reflect.Type

class CreateUserResponseAdapter : JsonDeserializer<CreateUserResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CreateUserResponse {
        val jsonObject = json.asJsonObject

        val user = context.deserialize<User>(jsonObject, User::class.java)

        var jwt: String? = null
        try {
            // Returns null for a missing key; a JSON null, object or array fails the cast to
            // JsonPrimitive with a ClassCastException, which the catch below absorbs.
            val jwtJsonPrimitive = jsonObject.getAsJsonPrimitive("jwt")
            if (jwtJsonPrimitive != null) {
                jwt = jwtJsonPrimitive.asString
            }
        } catch (e: RuntimeException) {
            // the jwt is optional; an unreadable one is left null
        }

        return CreateUserResponse(user, jwt)
    }
}
