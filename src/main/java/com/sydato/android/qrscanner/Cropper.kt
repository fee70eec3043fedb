package com.sydato.android.qrscanner

import kotlin.math.min
import io.fotoapparat.preview.Frame

/**
 * Handles cropping a square, centered in the current view.
 *
 * Since the UI may hide part of the camera frame, we also handle some insets
 *  to render the inner square on the part of a frame that last appears on screen.
 */
class Cropper(
    private val viewHeight: Int,
    private val viewWidth: Int,
    private val cropWidthPercent: Float
) {
    data class CropData(
        val width: Int,
        val height: Int,
        val offsetX: Int,
        val offsetY: Int,
        val cropSize: Int
    )

    var insetTop = 0
    var insetBottom = 0

    fun crop(frame: Frame): CropData {
        // Width over height of the view; the inverse is kept separately so both branches below can
        // divide rather than multiply.
        val viewRatio = viewWidth.toFloat() / viewHeight.toFloat()
        val viewRatioInverse = viewHeight.toFloat() / viewWidth

        // Buckle up, we want to make sure we get ALL the orientations right
        val shouldInvertInsets: Boolean
        val shouldInvertRatios: Boolean

        // Rotations of 90 and 270 swap the frame's axes so the crop is worked out in screen
        // orientation; 180 keeps the axes but puts the screen's top at the bottom of the buffer,
        // so insets swap.
        val size = when (frame.rotation()) {
            90 -> {
                shouldInvertInsets = true
                shouldInvertRatios = true
                frame.size().flipDimensions()
            }
            180 -> {
                shouldInvertInsets = true
                shouldInvertRatios = false
                frame.size()
            }
            270 -> {
                shouldInvertInsets = false
                shouldInvertRatios = true
                frame.size().flipDimensions()
            }
            else -> {
                shouldInvertInsets = false
                shouldInvertRatios = false
                frame.size()
            }
        }

        var width = size.width
        var height = size.height

        // We assume we want to crop from exterior to intersect, corner to corner
        // Since the viewfinder width is relative to the height, let's see how to scale
        //  to frame dimensions in either direction (* inverse ratio will let us scale up like here)
        if ((width / height.toFloat()) < viewRatio) {
            height = (width / viewRatio).toInt()
        } else {
            width = (height / viewRatioInverse).toInt()
        }

        // Frame pixels per view pixel on the vertical axis, used to bring view-space insets into
        // frame space.
        val scale = height / viewHeight.toFloat()
        val scaledInsetTop: Int
        val scaledInsetBottom: Int

        if (shouldInvertInsets) {
            scaledInsetTop = (insetBottom * scale).toInt()
            scaledInsetBottom = (insetTop * scale).toInt()
        } else {
            scaledInsetTop = (insetTop * scale).toInt()
            scaledInsetBottom = (insetBottom * scale).toInt()
        }

        // Height of the visible band between the insets; the square must fit inside it as well as
        // within the width.
        val totalSquareHeight = height - scaledInsetTop - scaledInsetBottom

        val minAxis = min(totalSquareHeight, width)
        val frameSize = (minAxis * cropWidthPercent).toInt()
        val offsetX = (size.width - frameSize) / 2
        // Adding the top inset and subtracting the bottom one centers the square in the visible
        // band rather than in the whole frame. Offsets use the full size, not the trimmed width
        // and height, because the trim is centered.
        val offsetY = (size.height + scaledInsetTop - scaledInsetBottom - frameSize) / 2

        // The offsets were computed on flipped axes, so they are swapped back to match the
        // unrotated buffer; width and height always come from the unrotated frame.
        return if (shouldInvertRatios) {
            CropData(frame.size().width, frame.size().height, offsetY, offsetX, frameSize)
        } else {
            CropData(frame.size().width, frame.size().height, offsetX, offsetY, frameSize)
        }
    }
}
