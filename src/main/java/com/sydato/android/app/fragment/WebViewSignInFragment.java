/*
 * Abstract sign-in screen that inflates the subclass's layout, takes its AuthenticationWebView
 * with id content, gives it the current state and this fragment, then passes it to setUpView.
 */
package com.sydato.android.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydato.android.R;
import com.sydato.android.view.AuthenticationWebView;

public abstract class WebViewSignInFragment extends SignInFragment {

    protected static final  String TAG = "WebViewSignInFragment";

    private AuthenticationWebView view;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(getLayout(), container, false);
        view = (AuthenticationWebView) result.findViewById(R.id.content);
        view.setState(getState());
        view.setFragment(this);
        setUpView(view);
        return result;
    }

    /**
     * The layout must contain an AuthenticationWebView with id content, or the cast in
     * onCreateView fails.
     */
    protected abstract int getLayout();
}
