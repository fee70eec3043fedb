package com.sydato.android.qrscanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import kotlin.math.min

/**
 * Drawn over the camera preview of QRScannerView: the preview is dimmed but for the viewfinder, the
 * centred square of the visible band (between insetTop and insetBottom) whose frame the scanner
 * reads codes from (the square Cropper cuts, three quarters of the band's shorter side).
 */
class ScannerOverlayView(context: Context) : View(context) {

    var insetTop: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var insetBottom: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val cropWidthPercent = 0.75f

    private val maskPaint = Paint().apply {
        color = Color.argb(153, 0, 0, 0)
    }

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 2
    }

    fun getViewfinderFramingRect(): Rect {
        val bandHeight = height - insetTop - insetBottom
        val size = (min(bandHeight, width) * cropWidthPercent).toInt()
        val left = (width - size) / 2
        val top = (height + insetTop - insetBottom - size) / 2
        return Rect(left, top, left + size, top + size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = getViewfinderFramingRect()
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), maskPaint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), maskPaint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom.toFloat(), maskPaint)
        canvas.drawRect(0f, frame.bottom.toFloat(), width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(frame, framePaint)
    }
}
