/*
 * Retrofit interface for guide photo albums and feed photo cards: listing an album, uploading into
 * an album, reporting, deleting, and creating a feed post from a photo. Both uploads are
 * multipart. The file arrives as a prebuilt MultipartBody.Part, so its form field name is fixed by
 * whoever builds that part.
 */
package com.sydato.android.rest.api;

import com.sydato.models.AlbumPhoto;
import com.sydato.models.feed.card.Post;
import com.sydato.rest.rest.BuilderAPI;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PhotoApi {

    String PATH = "service/v2/guides/{productIdentifier}/photos/";
    String UPLOAD_PHOTO_IMAGE_FILE_PART_NAME = "imgFile";
    String UPLOAD_PHOTO_IMAGE_CARD_FILE_PART_NAME = "image";

    /**
     * The album id goes in the query string. Retrofit leaves out a query parameter whose value is
     * null, so a null albumId sends no album parameter at all.
     */
    @BuilderAPI
    @GET(PATH)
    Call<List<AlbumPhoto>> getAlbum(@Path("productIdentifier") String productIdenfier, @Query("album") Integer albumId);

    @Multipart
    @BuilderAPI
    @POST(PATH + "upload/")
    Call<AlbumPhoto> uploadPhoto(@Header("Authorization") String basicAuthString,
                                 @Path("productIdentifier") String productIdentifier,
                                 @Part("album") RequestBody albumId,
                                 @Part MultipartBody.Part file,
                                 @Part("caption") RequestBody caption);

    @BuilderAPI
    @POST("service/v2/guides/{productIdentifier}/photos/report/{photoId}/")
    Call<ResponseBody> reportPhoto(@Path("productIdentifier") String productIdentifier,
                                   @Path("photoId") Integer id);

    /**
     * The leading slash resolves from the host root. albumId is an Integer part, so the configured
     * converter encodes it, unlike the RequestBody parts, which are sent as given.
     */
    @Multipart
    @BuilderAPI
    @POST("/api/photos/create-photo-for-feed/")
    Call<Post> uploadPhotoCard(@Header("Authorization") String authString,
                               @Part("product_identifier") RequestBody productIdentifier,
                               @Part("album") Integer albumId,
                               @Part MultipartBody.Part file,
                               @Part("caption") RequestBody caption,
                               @Part("tags") RequestBody tags);

    @BuilderAPI
    @DELETE("api/photos/{photoId}/")
    Call<ResponseBody> deletePhoto(@Header("Authorization") String authString,
                      @Path("photoId") Integer photoId);

}
