/*
 * Moves a small red dot along a quadratic curve inside a RelativeLayout and removes the dot when
 * the motion ends. Callers normally get the single shared instance from getInstance. Each frame,
 * the animator's update listener writes the current x and y into a shared two-float buffer and
 * then moves the dot to that point.
 */
package com.velretix.project.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import com.velretix.project.R

class BezierCurveUtil{

    /**
     * Holds x at index 0 and y at index 1. It is reused by every frame and every call.
     */
    private val mCurrentPosition = FloatArray(2)

    /**
     * Animates a red dot along a quadratic Bezier curve inside [parentView] and removes it at the end.
     */
    fun quadraticBezierCurve(context: Context, parentView: RelativeLayout, startX: Float,
                             startY: Float, endX: Float, endY: Float) {
        val goods = ImageView(context)
        goods.setImageResource(R.drawable.ic_red_point_1dp)
        // The dot is 50 by 50 pixels, and no layout rules are set, so it sits at the parent's
        // top-left corner and the translations below are in the parent's coordinates.
        val params = RelativeLayout.LayoutParams(50, 50)
        parentView.addView(goods, params)

        val parentLocation = IntArray(2)
        parentView.getLocationInWindow(parentLocation)

        var path = Path()
        path.moveTo(startX, startY)
        // The control point has x = (startX + endX) * 2 / 5 and y = startY. For a start x of 100
        // and an end x of 500, the control point x is 240.
        path.quadTo((startX + endX) * 2 / 5f, startY, endX, endY)
        var pathMeasure = PathMeasure(path, false)
        // The animated value is a distance along the path, from 0 to its full length. getPosTan
        // turns that distance into a point.
        var valueAnimator = ValueAnimator.ofFloat(0f, pathMeasure.getLength())
        valueAnimator.setDuration(500)
        // The dot takes 500 ms and speeds up as it goes.
        valueAnimator.setInterpolator(AccelerateInterpolator())

        valueAnimator.addUpdateListener { animation ->
            val value = animation.getAnimatedValue() as Float
            pathMeasure.getPosTan(value, mCurrentPosition, null)
            goods.setTranslationX(mCurrentPosition[0])
            goods.setTranslationY(mCurrentPosition[1])
        }

        valueAnimator.start()
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Removing the dot here stops finished dots from piling up in the parent.
                parentView.removeView(goods)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    companion object {
        private val LOCK = Any()
        private var sInstance: BezierCurveUtil? = null
        /**
         * Creates the instance under LOCK the first time and returns that same instance afterward.
         */
        fun getInstance(): BezierCurveUtil? {
            if (sInstance == null) {
                synchronized(LOCK) {
                    if (sInstance == null)
                        sInstance = BezierCurveUtil()
                }
            }
            return sInstance
        }
    }
}
