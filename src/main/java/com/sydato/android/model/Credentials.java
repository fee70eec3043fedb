package com.sydato.android.model;

import android.os.Parcelable;

/**
 * What a sign-in provider hands over for the account service: an optional email and the provider's
 * own fields, sent in their query form (JSON text).
 */
public interface Credentials extends Parcelable {

    String getEmail();

    String toQuery();
}
