/*
 * Describes the built-in sign-in provider for the Provider interface: a fixed title and id, always
 * enabled, the app icon and an empty description. getCredentials does nothing, so the listener
 * passed to it gets no callback.
 */
package com.sydato.android.controller;

import android.content.Context;
import android.widget.ImageView;

import com.sydato.android.R;
import com.sydato.android.view.Provider;

public class GuidebookProvider implements Provider {

    @Override
    public String getDescriptionString (Context context) {
        return "";
    }

    @Override
    public int getButtonId () {
        return R.id.guidebook;
    }

    @Override
    public boolean isEnabled (Context context) {
        return true;
    }

    @Override
    public String getTitle () {
        return "Guidebook";
    }

    @Override
    public void setIcon (ImageView view) {
        view.setImageResource(R.mipmap.icon);
    }

    @Override
    public String getProvider () {
        return "guidebook";
    }

    @Override
    public void getCredentials (ProviderListener listener) {}

}
