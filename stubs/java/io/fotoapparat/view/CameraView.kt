// Stand-in for Fotoapparat (io.fotoapparat.view.CameraView), which no registry here serves.
package io.fotoapparat.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import io.fotoapparat.parameter.ScaleType

/**
 * Shows the camera preview.
 */
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Shows a still bitmap in an ImageView, unlike Fotoapparat, whose CameraView renders live
     * camera frames.
     */
    private val preview = ImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    init {
        addView(preview)
    }

    internal fun showPreview(image: Bitmap?, scaleType: ScaleType) {
        preview.scaleType = when (scaleType) {
            ScaleType.CenterCrop -> ImageView.ScaleType.CENTER_CROP
        }
        preview.setImageBitmap(image)
    }
}
