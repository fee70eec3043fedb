/*
 * Text view that meets the LocationView contract without showing any map.
 */
package com.sydato.android.mapview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class EmptyLocationView : AppCompatTextView, LocationView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The body is empty, so any coordinates passed in are dropped and the text is left unchanged.
     */
    override fun setLocation(lat: Double, lon: Double) {
    }
}
