package com.sydato.android.view;

import android.view.View;

import com.sydato.android.registration.LoginProviderViewListener;

/**
 * A sign-in provider's button: a click on it tells the listener which provider was picked.
 */
public class BaseProviderView {

    protected final Provider provider;
    protected final View root;

    public BaseProviderView(Provider provider, View root) {
        this.provider = provider;
        this.root = root;
    }

    public void setListener(final LoginProviderViewListener listener) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(provider);
            }
        });
    }
}
