/*
 * Describes Google's OAuth 2.0 token exchange for the Scribe library: the code is POSTed to the
 * token endpoint, and GoogleAccessTokenExtractor parses the reply. Each instance also stores a
 * state value and a read-only view of the requested scopes.
 */
package com.sydato.android.network;

import com.sydato.android.parsing.GoogleAccessTokenExtractor;

import org.scribe.builder.api.DefaultApi20;

import org.scribe.model.OAuthConfig;
import org.scribe.model.Verb;

import org.scribe.extractors.AccessTokenExtractor;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Google OAuth 2.0 authentication provider.
 */
public class GoogleApi2 extends DefaultApi20 {

    private static final String AUTHORIZATION_URL = "https://accounts.google.com/o/oauth2/auth?response_type=code&client_id=%s&redirect_uri=%s&state=%s";
    private final Set<String> scopes;
    private final String state;

    public GoogleApi2(String state, Set<String> scopeSet) {
        // The set is wrapped, not copied, so later changes to scopeSet still show through scopes.
        scopes = Collections.unmodifiableSet(scopeSet);
        this.state = state;
    }

    private String scopesAsString() {
        StringBuilder scopeStringBuilder = new StringBuilder();
        for (String scope : scopes)
            scopeStringBuilder.append("+" + scope);
        return scopeStringBuilder.substring(1);
    }

    @Override
    public String getAccessTokenEndpoint() {
        // Scribe sends the token request to this endpoint using the verb from getAccessTokenVerb.
        return "https://accounts.google.com/o/oauth2/token";
    }

    @Override
    public AccessTokenExtractor getAccessTokenExtractor() {
        return new GoogleAccessTokenExtractor();
    }

    @Override
    public String getAuthorizationUrl(OAuthConfig config) {
        throw null;
    }

    @Override
    public Verb getAccessTokenVerb() {
        return Verb.POST;
    }

    /**
     * Constructs a {@link GoogleApi2} instance with a set of permissions.
     */
    public static GoogleApi2 withScopes(String state, String... scopes) {
        // Copies the varargs into a HashSet, so duplicate scopes collapse into one and their order
        // is not kept.
        return new GoogleApi2(state, new HashSet<>(Arrays.asList(scopes)));
    }

}
