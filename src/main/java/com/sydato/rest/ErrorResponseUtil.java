package com.sydato.rest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydato.models.ErrorResponse;

import retrofit.RetrofitError;

/**
 * Turns a failed call into the app's {@link ErrorResponse}: a failed connection is a
 * {@link ErrorResponse.NetworkError}; otherwise the error body's "code" picks the subclass (see
 * {@link ErrorResponse#getClassForCode}) that the body is read into, and a body without a known
 * code is read into an {@link ErrorResponse.ErrorUnknown}.
 */
public class ErrorResponseUtil {

    public static ErrorResponse parseError(RetrofitError error) {
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            return new ErrorResponse.NetworkError();
        }

        JsonObject body = null;
        try {
            Object parsed = error.getBodyAs(JsonElement.class);
            if (parsed instanceof JsonObject) {
                body = (JsonObject) parsed;
            }
        } catch (RuntimeException e) {
            // Not JSON: nothing more is known than that the call failed.
        }
        if (body == null) {
            return new ErrorResponse.ErrorUnknown();
        }

        Class errorClass = null;
        JsonElement code = body.get("code");
        if (code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber()) {
            errorClass = ErrorResponse.getClassForCode(code.getAsInt());
        }
        if (errorClass == null) {
            errorClass = ErrorResponse.ErrorUnknown.class;
        }
        return (ErrorResponse) ApiUtil.GSON.fromJson(body, errorClass);
    }

    private ErrorResponseUtil() {
    }
}
