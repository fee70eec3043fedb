package com.sydato.persistence;

import android.content.Context;

/**
 * Stands for a guide whose bundle could not be found or unpacked: it never exists.
 */
public class InvalidGuideBundle extends GuideBundle {

    public InvalidGuideBundle(String productIdentifier, Context context) {
        super(productIdentifier, context);
    }

    @Override
    public boolean exists() {
        return false;
    }
}
