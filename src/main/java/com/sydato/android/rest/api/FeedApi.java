/*
 * Retrofit interface for feeds and comment threads, keyed in the URL by a product identifier.
 * Reads return a feed, sub-comments, comment discussions and a user's activity list. Writes post a
 * PostingPayload to the comments endpoint, delete by comment id, or report a comment. Calls made
 * for a user take the Authorization value as an argument, while reporting identifies the caller
 * only through an X-GB-UID header.
 */
package com.sydato.android.rest.api;

import com.sydato.android.rest.payload.PostingPayload;
import com.sydato.android.rest.payload.ReportPayload;
import com.sydato.android.rest.response.GetCommentsResponse;
import com.sydato.android.rest.response.GetFeedActivityListResponse;
import com.sydato.android.rest.response.GetFeedResponse;
import com.sydato.models.feed.card.Comment;
import com.sydato.models.feed.card.Post;
import com.sydato.rest.rest.BuilderAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FeedApi {

    @BuilderAPI
    @GET("api/feed/{product_identifier}/")
    Call<GetFeedResponse> getFeed(@Path("product_identifier") String productIdentifier);

    @BuilderAPI
    @GET("api/sub-comments/{product_identifier}/{content_type}/{object_id}/")
    Call<GetCommentsResponse> getComments(@Path("product_identifier") String productIdentifier,
                                          @Path("content_type") String contentType,
                                          @Path("object_id") Integer objectId);

    /**
     * Decodes into a GetFeedResponse, not a GetCommentsResponse, and takes the object id as a Long
     * where getComments takes an Integer.
     */
    @BuilderAPI
    @GET("api/comment-discussions/{product_identifier}/{content_type}/{object_id}/")
    Call<GetFeedResponse> getCommentsWithTaggedObject(@Path("product_identifier") String productIdentifier,
                                                      @Path("content_type") String contentType,
                                                      @Path("object_id") Long objectId);

    @BuilderAPI
    @GET("api/user/{id}/app-activity-feed/")
    Call<GetFeedActivityListResponse> getActivityList(@Header("Authorization") String token,
                                                      @Path("id") Integer userId);

    /**
     * createComment and createPost send the same request to the same URL. They differ only in
     * whether Gson decodes the response as a Comment or as a Post.
     */
    @BuilderAPI
    @POST("api/comments/")
    Call<Comment> createComment(@Header("Authorization") String token, @Body PostingPayload payload);

    @BuilderAPI
    @POST("api/comments/")
    Call<Post> createPost(@Header("Authorization") String token, @Body PostingPayload payload);

    /**
     * Posts are deleted through the comments endpoint, so the id passed is the post's comment id.
     */
    @BuilderAPI
    @DELETE("api/comments/{comment_id}/")
    Call<ResponseBody> deletePost(@Header("Authorization") String token,
                                  @Path("comment_id") Integer commentId);

    /**
     * Sends no Authorization header; the X-GB-UID value is the only caller identity passed with
     * the report.
     */
    @BuilderAPI
    @POST("api/comments/{comment_id}/report/")
    Call<ResponseBody> reportComment(@Header("X-GB-UID") String uuid,
                                     @Path("comment_id") Integer commentId,
                                     @Body ReportPayload payload);

}
