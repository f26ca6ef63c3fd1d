/*
 * A square custom view draws a prize wheel of equal coloured slices with curved labels, divider
 * lines and a centre hub, and spins it so a chosen slice ends at the top. setData sets the slice
 * angle and redraws. startSpinning runs a slowing rotation animation. When it ends, the final
 * angle moves into the view's rotation and the listener gets the index.
 */
package com.app.rupiyarush

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation

class LuckyWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var items: List<WheelItem> = emptyList()
    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE; textSize = 35f; textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL_AND_STROKE; strokeWidth = 1f; isFakeBoldText = true
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 4f }
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC107") }
    private var listener: ((Int) -> Unit)? = null
    private val oval = RectF()
    private var sweepAngle = 0f

    /**
     * Each slice gets an equal share of the circle, so eight items give 45°. An empty list gives
     * 0, and onDraw then draws nothing.
     */
    fun setData(newItems: List<WheelItem>) { this.items = newItems; sweepAngle = if (items.isNotEmpty()) 360f / items.size else 0f; invalidate() }
    fun setOnPrizeSelectedListener(listener: (Int) -> Unit) { this.listener = listener }

    /**
     * Shrinks the view to a square of the smaller measured side so the wheel stays circular.
     */
    override fun onMeasure(w: Int, h: Int) { super.onMeasure(w, h); val s = measuredWidth.coerceAtMost(measuredHeight); setMeasuredDimension(s, s) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val cx = width / 2f; val r = cx
        oval.set(20f, 20f, width-20f, height-20f)
        // Starting half a slice before the top centres slice 0 at the top. With 45° slices it
        // spans -112.5° to -67.5°.
        var start = -90f - sweepAngle/2
        for (item in items) {
            slicePaint.color = item.color
            canvas.drawArc(oval, start, sweepAngle, true, slicePaint)
            val path = Path(); path.addArc(oval, start, sweepAngle)
            // The 75 px vertical offset moves each label inward from the rim along its arc.
            canvas.drawTextOnPath(item.text, path, 0f, 75f, textPaint)
            start += sweepAngle
        }
        // Resetting the angle makes the dividers fall on the same slice edges drawn above.
        start = -90f - sweepAngle/2
        for (i in items.indices) {
            val rad = Math.toRadians(start.toDouble())
            // Subtracting 20 matches the oval's 20 px inset, so each divider ends at the rim.
            val x = (width/2 + Math.cos(rad)*(r-20f)).toFloat()
            val y = (height/2 + (r-20f)*Math.sin(rad)).toFloat()
            canvas.drawLine(width/2f, height/2f, x, y, linePaint)
            start += sweepAngle
        }
        canvas.drawCircle(width/2f, height/2f, r/5, centerPaint)
    }

    fun startSpinning(targetIndex: Int) {
        if (items.isEmpty()) return
        // Five full turns, then back by the target slice so it ends at the top
        val targetRot = 1800f - (targetIndex * sweepAngle)
        // The turn starts from the pose an earlier spin left, which moves from the view's rotation
        // into the animation so the two do not add up.
        val anim = RotateAnimation(rotation, targetRot, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            // fillAfter holds the final pose until onAnimationEnd copies it into rotation.
            duration = 4000; interpolator = DecelerateInterpolator(); fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation?) {}
                // With 45° slices and index 2, 1710 % 360 leaves 270°, the same pose the animation
                // ended in.
                override fun onAnimationEnd(a: Animation?) { clearAnimation(); rotation = targetRot % 360; listener?.invoke(targetIndex) }
                override fun onAnimationRepeat(a: Animation?) {}
            })
        }
        rotation = 0f
        startAnimation(anim)
    }
}
