/*
 * Retrofit declarations for listing, creating, updating and deleting notifications under
 * api/messages/. Every call is marked as needing the guide message-users permission and builder
 * authentication.
 */
package com.sydato.android.admin.notifications.util;

import com.sydato.models.GBPermission;
import com.sydato.models.PaginatedResponse;
import com.sydato.rest.rest.BuilderAuthAPI;
import com.sydato.rest.rest.UsesGuidePermissions;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NotificationApi {

    /**
     * First page for one guide, sorted by scheduled send time with the newest first, as the
     * leading minus requests.
     */
    @UsesGuidePermissions(permissions = GBPermission.GUIDE_MESSAGE_USERS)
    @BuilderAuthAPI
    @GET("api/messages/?ordering=-scheduled_send_time")
    Call<PaginatedResponse<Notification>> getNotifications(@Query("guide") long guideId);

    @UsesGuidePermissions(permissions = GBPermission.GUIDE_MESSAGE_USERS)
    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<Notification>> getNotifications(@Url String url);

    @UsesGuidePermissions(permissions = GBPermission.GUIDE_MESSAGE_USERS)
    @BuilderAuthAPI
    @POST("api/messages/")
    Call<ResponseBody> createNotification(@Body Notification notification);

    /**
     * Sends only the fields Gson writes; with Gson's default settings null fields are left out of
     * the body.
     */
    @UsesGuidePermissions(permissions = GBPermission.GUIDE_MESSAGE_USERS)
    @BuilderAuthAPI
    @PATCH("api/messages/{id}/")
    Call<ResponseBody> updateNotification(@Path("id") long id, @Body Notification notification);

    @UsesGuidePermissions(permissions = GBPermission.GUIDE_MESSAGE_USERS)
    @BuilderAuthAPI
    @DELETE("api/messages/{id}/")
    Call<ResponseBody> deleteNotification(@Path("id") long id);
}
