package com.oblera.scm.evrezo.d2d.flow.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The shipping flow's step indicator (activity_d2d): one dot a step, the steps up to
 * [currentStep] filled. D2DActivity sets [stepCount] from the flow and moves [currentStep].
 */
class StepperIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val donePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF388E3C.toInt() }
    private val todoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF9E9E9E.toInt() }

    var stepCount: Int = 0
        set(value) { field = value; invalidate() }

    var currentStep: Int = 0
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        if (stepCount == 0) return
        val slot = width.toFloat() / stepCount
        val radius = minOf(slot, height.toFloat()) / 4
        for (step in 0 until stepCount) {
            canvas.drawCircle(slot * step + slot / 2, height / 2f, radius, if (step <= currentStep) donePaint else todoPaint)
        }
    }
}
