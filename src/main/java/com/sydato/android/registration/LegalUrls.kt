package com.sydato.android.registration

import android.content.Context
import com.sydato.android.R

/**
 * Where the privacy policy and terms of service pages are, as set in the build values.
 */
fun getPrivacyPolicyUrl(context: Context): String = context.getString(R.string.url_privacy)

fun getTermsOfServiceUrl(context: Context): String = context.getString(R.string.url_terms)
