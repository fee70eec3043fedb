/*
 * Links an external account to the current user through LinkedAccountsApi and reports the result
 * to an optional Listener. execute turns the API call's outcome into a success or error Response,
 * with any error carried as a message string. onSuccess and onError then pass on either the
 * account data or that message.
 */
package com.sydato.android.network;

import android.content.Context;

import com.sydato.android.model.Credentials;
import com.sydato.android.model.LinkAccountResponse;
import com.sydato.models.UserAccount;
import com.sydato.rest.requestqueue.Request;
import com.sydato.rest.requestqueue.Response;

import retrofit.RetrofitError;

public class LinkAccountRequest implements Request<LinkAccountResponse, String> {
    private final String mProvider;
    private final Credentials mCredentials;
    private Context mContext;
    private final LinkedAccountsApi mApi;
    private Listener mListener;

    public interface Listener {
        public void onLinkSuccess(UserAccount data);
        public void onLinkError(String error);
    }

    public LinkAccountRequest(Context context, String provider, Credentials credentials, LinkedAccountsApi api, Listener listener) {
        mContext = context;
        mProvider = provider;
        mCredentials = credentials;
        mApi = api;
        mListener = listener;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Response<LinkAccountResponse, String> execute() {
        try {
            return Response.success(mApi.linkAccount(mProvider, mCredentials));
        } catch (Exception e) {
            // The message falls back to the HTTP reason phrase only for a RetrofitError that has
            // no message but still has a response; otherwise the message can stay null.
            String errorMsg = e.getMessage();
            if (errorMsg == null && e instanceof RetrofitError) {
                RetrofitError retrofitError = (RetrofitError)e;
                // A network-level failure carries no response.
                if (retrofitError.getResponse() != null) {
                    errorMsg = retrofitError.getResponse().getReason();
                }
            }

            return Response.error(errorMsg);
        }
    }

    @Override
    public void onError(String error) {
        // Both callbacks do nothing when no listener was given.
        if (mListener != null) {
            mListener.onLinkError(error);
        }
    }

    @Override
    public void onSuccess(LinkAccountResponse linkAccountResponse) {
        if (mListener != null) {
            mListener.onLinkSuccess(linkAccountResponse.getData());
        }
    }
}
