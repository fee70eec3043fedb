/*
 * Base for sign-in providers that open authorization in a custom tab and get a verifier back.
 * getCredentials stores the listener and has the subclass show the tab. The
 * SignInFragment.Listener callbacks then turn a cancel, an error or a verifier into
 * ProviderListener calls. A verifier is exchanged for Credentials through the subclass's
 * getCredentials(String).
 */
package com.sydato.android.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.sydato.android.app.fragment.SignInFragment;
import com.sydato.android.model.Credentials;
import com.sydato.android.view.Provider;
import com.sydato.models.ErrorResponse;

import io.reactivex.Single;

import twitter4j.TwitterException;

import io.reactivex.schedulers.Schedulers;

public abstract class CustomTabBasedProvider implements Provider, SignInFragment.Listener {

    protected Activity activity;
    protected CustomTabBasedProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getCredentials(ProviderListener listener) {
        // The listener is stored before showCustomTab, so the later fragment callbacks have
        // someone to report to.
        this.listener = listener;
        showCustomTab(listener);
    }

    @Override
    public void onCancel() {
        listener.onCancelled();
    }

    @Override
    public void onError(String error) {
        listener.onError(ErrorResponse.TYPE.NETWORK_ERROR, error);
    }

    @Override
    public void onVerifierReceived(final String verifier) {
        // An empty or null verifier counts as a cancel. Otherwise getCredentials(verifier) runs on
        // the io scheduler, and any exception it throws reaches the listener as a NETWORK_ERROR
        // through doOnError. The empty error consumer in subscribe keeps RxJava from treating that
        // error as unhandled.
        if (!TextUtils.isEmpty(verifier)) {
            // Credentials are fetched off the main thread and the result or error delivered on the
            // scheduler set by observeOn().
            Single.fromCallable(() -> getCredentials(verifier))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError(throwable -> listener.onError(ErrorResponse.TYPE.NETWORK_ERROR, throwable.getMessage()))
            .subscribe(credentials -> listener.onCredentialsReceived(CustomTabBasedProvider.this, credentials), throwable -> { });
        } else if (listener != null) {
            listener.onCancelled();
        }
    }



    /**
     * Returns the full authentication URL.
     *
     * @return the url to open to request authorization
     */
    protected abstract String getAuthenticationUrl();

    protected abstract void showCustomTab(ProviderListener listener);

    /**
     * Runs on a background thread. Anything it throws becomes the listener's error message.
     */
    protected abstract Credentials getCredentials(String verifier) throws RuntimeException, TwitterException;

    protected SignInFragment fragment;

    private ProviderListener listener;

}
