package com.sydato.android.network;

import com.sydato.android.model.Ratings;
import com.sydato.rest.rest.BuilderAPI;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Ratings of a guide's items (sessions, places): the totals of one item, and a user's rating,
 * answered with the item's new totals.
 */
public interface RateApi {

    @BuilderAPI
    @GET("api/ratings/{product_identifier}/{content_type}/{object_id}/")
    Call<Ratings> getRatings(@Path("product_identifier") String productIdentifier,
                             @Path("object_id") long objectId,
                             @Path("content_type") String contentType);

    @BuilderAPI
    @FormUrlEncoded
    @POST("api/ratings/")
    Call<Ratings> rate(@Field("rating") int rating,
                       @Field("object_id") long objectId,
                       @Field("content_type") String contentType,
                       @Field("product_identifier") String productIdentifier);
}
