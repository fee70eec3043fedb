/*
 * A spinner subclass that keeps the Context it was built with and makes onDetachedFromWindow
 * public, delegating straight to the parent.
 */
package com.sydato.survey.view

import android.content.Context
import android.util.AttributeSet

import com.sydato.ui.themeable.ChameleonGBAppCompatSpinner

class CollapsableSpinner : ChameleonGBAppCompatSpinner {
    /**
     * Assigned only by the one-argument constructor; the other constructors leave it unset.
     */
    lateinit internal var context: Context

    constructor(context: Context) : super(context) {
        this.context = context
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }
}
