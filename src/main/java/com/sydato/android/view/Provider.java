package com.sydato.android.view;

import android.content.Context;
import android.widget.ImageView;

import com.sydato.android.controller.ProviderListener;

/**
 * A way to sign in (the app's own accounts, a social network, a space's single sign-on): its
 * button, title and icon, its name for the account service, and how it gets the user's
 * credentials.
 */
public interface Provider {

    String getDescriptionString(Context context);

    int getButtonId();

    boolean isEnabled(Context context);

    String getTitle();

    void setIcon(ImageView view);

    String getProvider();

    void getCredentials(ProviderListener listener);
}
