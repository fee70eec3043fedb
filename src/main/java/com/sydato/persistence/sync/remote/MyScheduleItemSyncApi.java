package com.sydato.persistence.sync.remote;

import com.sydato.persistence.MyScheduleItem;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The user's my schedule items on the server: the changes since a version, and this device's changes to keep.
 */
public interface MyScheduleItemSyncApi {

    @GET("/api/sync/my-schedule-items/")
    SyncResponse<MyScheduleItem> getChanges(@Query("since") long since);

    @POST("/api/sync/my-schedule-items/")
    Response postChanges(@Body List<MyScheduleItem> items);
}
