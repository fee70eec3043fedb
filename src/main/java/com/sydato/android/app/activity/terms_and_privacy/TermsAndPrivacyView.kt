package com.sydato.android.app.activity.terms_and_privacy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The root of the terms-and-privacy update notice (view_terms_and_privacy_update: a close button,
 * a banner and its text). Nothing of the app shows the notice yet; its binding only needs the view.
 */
class TermsAndPrivacyView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
