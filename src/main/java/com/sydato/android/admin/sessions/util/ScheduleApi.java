/*
 * Declares the Retrofit calls for reading, editing, deleting and searching the sessions of a
 * guide. Both list queries ask for a fixed server ordering by start_time, rank, end_time and
 * name_enUS, and then by id descending. The @Url variant fetches any further page by its full
 * link.
 */
package com.sydato.android.admin.sessions.util;

import com.sydato.models.PaginatedResponse;
import com.sydato.rest.rest.BuilderAuthAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ScheduleApi {
    @BuilderAuthAPI
    @GET
    Call<PaginatedResponse<Session>> getSessions(@Url String url);

    @BuilderAuthAPI
    @GET("api/sessions/?ordering=start_time,rank,end_time,name_enUS,-id")
    Call<PaginatedResponse<Session>> getSessions(@Query("guide") int guideId, @Query("min_start_time") String minStartTime, @Query("max_start_time") String maxStartTime);

    /**
     * PATCH sends the Session body for a partial update of the session with the given id.
     */
    @BuilderAuthAPI
    @PATCH("api/sessions/{id}/")
    Call<ResponseBody> updateSession(@Path("id") int sessionId, @Body Session session);

    @BuilderAuthAPI
    @DELETE("api/sessions/{id}/")
    Call<ResponseBody> deleteSession(@Path("id") int id);
    
    @BuilderAuthAPI
    @GET("api/sessions/?ordering=start_time,rank,end_time,name_enUS,-id")
    Call<PaginatedResponse<Session>> searchSessions(@Query("guide") int guideId, @Query("search") String query);
}
