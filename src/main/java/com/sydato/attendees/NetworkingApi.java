/*
 * Declares Retrofit HTTP endpoints for blocking and reporting users, connection invitations,
 * connections, interests, and the attendee and suggested-connection lists. Each method returns an
 * unstarted Call, which callers such as InboundActionView enqueue. Every endpoint is marked
 * @BuilderAuthAPI. Paginated lists come in pairs: a first request on a fixed path, and a "More"
 * variant that takes a complete URL through @Url.
 */
package com.sydato.attendees;

import com.sydato.attendees.blocklist.BlockPayload;
import com.sydato.attendees.blocklist.ReportPayload;
import com.sydato.attendees.suggestedconnections.SuggestedConnection;
import com.sydato.models.Attendee;
import com.sydato.models.BlocklistUser;
import com.sydato.models.Connection;
import com.sydato.models.Interest;
import com.sydato.models.Invitation;
import com.sydato.models.PaginatedResponse;
import com.sydato.rest.rest.BuilderAuthAPI;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NetworkingApi {

    @BuilderAuthAPI
    @GET("/api/blacklist/")
    Call<PaginatedResponse<BlocklistUser>> getUserBlockedOthers(@Query("guide") String guideId, @Query("blacklist_type") String type, @Query("requestor") String requestor );

    @BuilderAuthAPI
    @GET("/api/blacklist/")
    Call<PaginatedResponse<BlocklistUser>> getOthersBlockedUser(@Query("guide") String guideId, @Query("blacklist_type") String type, @Query("user") String user);

    @BuilderAuthAPI
    @GET("/api/blacklist/")
    Call<PaginatedResponse<BlocklistUser>> getBannedUser(@Query("guide") String guideId, @Query("blacklist_type") String type, @Query("user") String user);
    /**
     * The given URL replaces the relative path entirely. Absolute URLs are sent as is, and
     * relative ones resolve against the base URL.
     */
    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<BlocklistUser>> getMoreUserBlockedOthers(@Url String url );

    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<BlocklistUser>> getMoreOthersBlockedUser(@Url String url );

    @BuilderAuthAPI
    @POST("/api/blacklist/")
    Call<BlocklistUser> blockUser(@Body BlockPayload payload);

    @BuilderAuthAPI
    @DELETE("/api/blacklist/{blacklist_id}/")
    Call<ResponseBody> unblockUser(@Path("blacklist_id") Integer blacklist_id);

    /**
     * The response body is returned raw as a ResponseBody.
     */
    @BuilderAuthAPI
    @POST("/api/attendees-list/report/")
    Call<ResponseBody> reportUser(@Body ReportPayload payload);

    @BuilderAuthAPI
    @POST("/api/connection-invitations/")
    Call<Invitation> sendInvitation(@Body InvitationPayload payload);

    @BuilderAuthAPI
    @GET("/api/connection-invitations/")
    Call<List<Invitation>> getInvitations();

    /**
     * InboundActionView calls this with the attendee's invitation id and the connection method.
     * The server answers with the created Connection.
     */
    @BuilderAuthAPI
    @POST("/api/connection-invitations/{id}/accept/")
    Call<Connection> acceptInvitation(@Path("id") Long id, @Body AcceptInvitationPayload payload);

    @BuilderAuthAPI
    @GET("/api/user-connections-v2/")
    Call<PaginatedResponse<Connection>> getConnections();

    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<Connection>> getMoreConnections(@Url String url);

    /**
     * This deletes a connection by id. It uses the same v2 path as getConnections.
     */
    @BuilderAuthAPI
    @DELETE("/api/user-connections-v2/{id}/")
    Call<ResponseBody> removeConnection(@Path("id") Long id);

    /**
     * InboundActionView uses this to decline an incoming invitation, and it ignores the body.
     */
    @BuilderAuthAPI
    @DELETE("/api/connection-invitations/{id}/")
    Call<ResponseBody> cancelInvitation(@Path("id") Long id);

    @BuilderAuthAPI
    @GET("/api/guide-user-interests/")
    Call<List<Interest>> getInterests(@Query("guide") String guide);

    /**
     * Takes the product identifier as a path segment and returns the first page of suggestions.
     */
    @BuilderAuthAPI
    @GET("/service/v5/recommended-attendee-list/{product_identifier}/")
    Call<PaginatedResponse<SuggestedConnection>> getSuggestedConnections(@Path("product_identifier") String productIdentifier);

    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<SuggestedConnection>> getMoreSuggestedConnections(@Url String url);

    /**
     * since is optional. A null value leaves the query parameter out of the request.
     */
    @BuilderAuthAPI
    @GET("/service/v5/attendee-list/{product_identifier}/")
    Call<PaginatedResponse<Attendee>> getAttendees(@Path("product_identifier") String productIdentifier, @Query("since") Long since);

    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<Attendee>> getMoreAttendees(@Url String url);
}
