/*
 * Reuses BaseHomeCollapsingToolbar unchanged, offering only the context-and-attributes constructor
 * that layout inflation calls.
 */
package com.sydato.android.offboarding

import android.content.Context
import android.util.AttributeSet

import com.sydato.android.home.view.BaseHomeCollapsingToolbar

class OffboardingHeaderView : BaseHomeCollapsingToolbar {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
