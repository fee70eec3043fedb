package com.sydato.android.attendance.ui

import android.content.Context
import android.util.AttributeSet
import com.squareup.picasso.Transformation
import com.sydato.android.home.feed.view.ImageSetImageView
import com.sydato.android.home.util.OldGuideIconTransformation
import com.sydato.util.DimensionUtil

/**
 * A guide's icon. An icon with a frame of its own (not the raw icon) has that frame trimmed and
 * its corners rounded when it loads.
 */
class GuideImageView(context: Context, attrs: AttributeSet?) : ImageSetImageView(context, attrs) {

    private var hasFrame = false

    fun setImageHasFrame(hasFrame: Boolean) {
        this.hasFrame = hasFrame
    }

    override fun getTransformation(): Transformation? {
        return if (hasFrame) OldGuideIconTransformation(DimensionUtil.dpToPx(context, CORNER_RADIUS_DP)) else null
    }

    companion object {
        private const val CORNER_RADIUS_DP = 4f
    }
}
