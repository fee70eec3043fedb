/*
 * Retrofit interface for the current user's likes and for listing who liked an object. The
 * per-user calls send both an Authorization token and an X-GB-UID header. like() records changes
 * by PATCHing a LikePayload to the collection URL.
 */
package com.sydato.android.rest.api;

import com.sydato.android.rest.payload.LikePayload;
import com.sydato.android.rest.response.GetLikesResponse;
import com.sydato.models.Like;
import com.sydato.models.WhoLiked;
import com.sydato.rest.rest.BuilderAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface LikeApi {

    String PATH = "ua/v2/user-likes/";

    /**
     * limit=0 is fixed into the URL string, so every call sends it.
     */
    @BuilderAPI
    @GET(PATH + "?limit=0")
    Call<GetLikesResponse> getLikes(@Header("Authorization") String token, @Header("X-GB-UID") String uuid);

    @BuilderAPI
    @GET(PATH + "{id}")
    Call<Like> getLike(@Header("Authorization") String token,
                       @Header("X-GB-UID") String uuid,
                       @Path("id") Long id);

    @BuilderAPI
    @PATCH(PATH)
    Call<ResponseBody> like(@Header("Authorization") String token, @Header("X-GB-UID") String uuid, @Body LikePayload body);

    /**
     * The leading slash resolves this URL from the host root, so neither PATH nor the base URL's
     * path applies.
     */
    @BuilderAPI
    @GET("/api/who-liked-object/{product_identifier}/{content_type}/{object_id}/")
    Call<WhoLiked> getWhoLikedObject(@Header("Authorization") String token,
                                     @Path("product_identifier") String product_identifier,
                                     @Path("content_type")String content_type,
                                     @Path("object_id") Integer object_id);

}
