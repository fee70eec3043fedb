/*
 * Asks the linked-accounts API to unlink one account, identified by provider and id, and reports
 * the outcome to an optional listener.
 */
package com.sydato.android.network;

import com.sydato.models.UserAccount;
import com.sydato.rest.requestqueue.Request;
import com.sydato.rest.requestqueue.Response;

public class UnlinkAccountRequest implements Request<Object, String> {
    private final LinkedAccountsApi mApi;
    private final UserAccount mAccount;
    private Listener mListener;

    public UnlinkAccountRequest(UserAccount account, LinkedAccountsApi api, Listener listener) {
        mApi = api;
        mAccount = account;
        mListener = listener;
    }

    @Override
    public Response<Object, String> execute() {
        try {
            mApi.unlinkAccount(mAccount.getProvider(), mAccount.getUuid());
            // The API's return value is not used, so success carries a placeholder object.
            return Response.success(new Object());
        } catch (Exception ex) {
            // Any exception becomes an error string; a null message turns into the text "null"
            // through string concatenation.
            return Response.error("" + ex.getMessage());
        }
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onSuccess(Object response) {
        // With a null listener the outcome is ignored.
        if (mListener != null) {
            mListener.onUnlinkSuccess();
        }
    }

    @Override
    public void onError(String error) {
        if (mListener != null) {
            mListener.onUnlinkError(error);
        }
    }

    public interface Listener {
        public void onUnlinkError(String error);
        public void onUnlinkSuccess();
    }
}
