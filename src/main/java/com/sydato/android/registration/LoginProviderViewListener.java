package com.sydato.android.registration;

import com.sydato.android.view.Provider;

/**
 * Told which sign-in provider the user picked.
 */
public interface LoginProviderViewListener {
    void onClick(Provider provider);
}
