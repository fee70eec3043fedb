/*
 * Sends a logout call for the current session token through the shared request queue. logout
 * builds the request and queues it; execute makes the call and maps success, network failure and
 * other failures to success, retry and error responses, and an error is handed to AccountUtil.
 */
package com.sydato.android.network;

import android.content.Context;

import com.sydato.android.util.AccountUtil;
import com.sydato.models.ErrorResponse;
import com.sydato.models.ServerResponseImpl;
import com.sydato.persistence.BaseSessionState;
import com.sydato.rest.ApiUtil;
import com.sydato.rest.ErrorResponseUtil;
import com.sydato.rest.RequestQueue;
import com.sydato.rest.requestqueue.Request;
import com.sydato.rest.requestqueue.Response;

import retrofit.RetrofitError;

public class LogoutUser implements Request<ServerResponseImpl, ErrorResponse> {
    private final Context context;
    private AccountApi api;
    private final String jwt;

    public LogoutUser(Context context) {
        this.context = context;
        // The token is read once here, so the request logs out the session that was current when
        // it was built, even if it changes before execute runs.
        this.jwt = BaseSessionState.getInstance().getData();
        this.api = ApiUtil.newApi(context, AccountApi.class);
    }

    public static void logout(final Context context) {
        final LogoutUser logoutUser = new LogoutUser(context);
        RequestQueue.getInstance().queue(logoutUser);
    }

    @Override
    public Response<ServerResponseImpl, ErrorResponse> execute() {
        try {
            return Response.success(api.logout(jwt, ""));
        } catch (RetrofitError e) {
            if (e.isNetworkError()) {
                // Network errors are returned as a retry response so the request is queued again.
                return Response.retry();
            }
            e.printStackTrace();
            // Non-network failures are parsed into an ErrorResponse for onError.
            return Response.error(ErrorResponseUtil.parseError(e));
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onSuccess(ServerResponseImpl response) {

    }

    @Override
    public void onError(ErrorResponse error) {
        AccountUtil.consumeNotAuthorizedError(this.context, error, true);
    }
}
