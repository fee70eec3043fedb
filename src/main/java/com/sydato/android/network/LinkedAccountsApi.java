/*
 * Both calls share the linked-accounts path. Linking sends the credentials object as the request
 * body and returns the parsed reply. Unlinking removes one link, named by provider and uuid.
 */
package com.sydato.android.network;

import com.sydato.android.model.Credentials;
import com.sydato.android.model.LinkAccountResponse;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Retrofit 1 interface for the provider accounts linked to the signed-in account.
 */
public interface LinkedAccountsApi {

    @POST("/ua/v1/linked-accounts/{provider}/")
    LinkAccountResponse linkAccount(@Path("provider") String provider, @Body Credentials credentials);

    /**
     * Returns the raw Retrofit Response, so the caller has to read the status itself.
     */
    @DELETE("/ua/v1/linked-accounts/{provider}/{uuid}/")
    Response unlinkAccount(@Path("provider") String provider, @Path("uuid") String uuid);
}
