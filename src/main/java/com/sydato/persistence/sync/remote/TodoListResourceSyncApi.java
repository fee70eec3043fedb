package com.sydato.persistence.sync.remote;

import com.sydato.persistence.sync.local.TodoListResource;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The user's to-do lists on the server: the changes since a version, and this device's changes to keep.
 */
public interface TodoListResourceSyncApi {

    @GET("/api/sync/todo-lists/")
    SyncResponse<TodoListResource> getChanges(@Query("since") long since);

    @POST("/api/sync/todo-lists/")
    Response postChanges(@Body List<TodoListResource> items);
}
