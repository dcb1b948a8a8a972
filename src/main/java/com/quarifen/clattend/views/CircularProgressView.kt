/*
 * Draws a progress ring. setProgress clamps the value and asks for a redraw. onDraw then sizes the
 * grey track, the coloured arc and the centred percentage text from the smaller side of the view.
 */
package com.quarifen.clattend.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.quarifen.clattend.R

/**
 * A ring whose coloured arc shows a percentage (0..100) with the number in its middle.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0
    private val ring = RectF()
    private val trackPaint = stroke(R.color.grey200)
    private val progressPaint = stroke(R.color.colorPrimary)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.black)
        textAlign = Paint.Align.CENTER
    }

    fun setProgress(percentage: Float) {
        // toInt truncates before clamping, so 42.9 becomes 42, -5 becomes 0 and 150 becomes 100.
        progress = percentage.toInt().coerceIn(0, 100)
        contentDescription = "$progress%"
        invalidate()
    }

    fun getProgress(): Int = progress

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The ring fits a square of the smaller side, placed at the top-left. For size 200, inset
        // and stroke are both 20, the ring spans 20..180, and 25% sweeps 90 degrees clockwise from
        // the top.
        val size = minOf(width, height).toFloat()
        val inset = size / 10
        trackPaint.strokeWidth = inset
        progressPaint.strokeWidth = inset
        ring.set(inset, inset, size - inset, size - inset)
        canvas.drawArc(ring, 0f, 360f, false, trackPaint)
        canvas.drawArc(ring, -90f, progress * 3.6f, false, progressPaint)
        textPaint.textSize = size / 4
        // Moving the baseline down by a third of the text size roughly centres the digits
        // vertically.
        canvas.drawText("$progress%", size / 2, size / 2 + textPaint.textSize / 3, textPaint)
    }

    private fun stroke(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.color = ContextCompat.getColor(context, color)
    }
}
