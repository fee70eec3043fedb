/*
 * Builds a scribe OAuth access token from a JSON response body by reading its "access_token"
 * field. An empty body, unparseable JSON or a missing field each end in an OAuthException that
 * quotes the raw response.
 */
package com.sydato.android.parsing;

import org.scribe.extractors.AccessTokenExtractor;

import org.scribe.model.Token;

import org.json.JSONException;
import org.json.JSONObject;
import org.scribe.exceptions.OAuthException;

public class GoogleAccessTokenExtractor implements AccessTokenExtractor {

    private void throwException(String response) {
        throw new OAuthException("Response body is incorrect. Can't extract a token from this: '" + response + "'", null);
    }

    @Override
    public Token extract(String response) {
        // Blank responses are rejected here, before any JSON parsing is attempted.
        org.scribe.utils.Preconditions.checkEmptyString(response, "Response body is incorrect. Can't extract a token from an empty string");

        try {
            JSONObject object = new JSONObject(response);
            if (object.has("access_token")) {
                // The secret is left empty and the whole raw body is kept as the token's raw
                // response.
                return new Token(object.getString("access_token"), "", response);
            } else {
                throwException(response);
            }
        } catch (JSONException ignored) {
            throwException(response);
        }
        // Only reached formally, since every other path returns or throws because throwException
        // always throws.
        return null;
    }

}
