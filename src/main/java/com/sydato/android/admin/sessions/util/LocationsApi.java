package com.sydato.android.admin.sessions.util;

import com.sydato.models.PaginatedResponse;
import com.sydato.rest.rest.BuilderAuthAPI;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit definitions for the builder locations endpoints, beside the sessions endpoints; every
 * call carries builder authentication.
 */
public interface LocationsApi {

    @BuilderAuthAPI
    @GET("api/locations/")
    Call<PaginatedResponse<Location>> getLocations(@Query("guide") int guideId);

    /**
     * Takes a full absolute URL, such as a paginated response's next link.
     */
    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<Location>> getLocations(@Url String url);

    @BuilderAuthAPI
    @GET("api/locations/{id}/")
    Call<Location> getLocation(@Path("id") int locationId);
}
