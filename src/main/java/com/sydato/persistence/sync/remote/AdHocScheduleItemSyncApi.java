package com.sydato.persistence.sync.remote;

import com.sydato.persistence.AdHocScheduleItem;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The user's own schedule items on the server: the changes since a version, and this device's changes to keep.
 */
public interface AdHocScheduleItemSyncApi {

    @GET("/api/sync/ad-hoc-schedule-items/")
    SyncResponse<AdHocScheduleItem> getChanges(@Query("since") long since);

    @POST("/api/sync/ad-hoc-schedule-items/")
    Response postChanges(@Body List<AdHocScheduleItem> items);
}
