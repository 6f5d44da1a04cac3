/*
 * A click callback that receives the tapped ImageView itself, not a plain View.
 */
package com.velretix.project.util

import android.widget.ImageView

interface OnImageViewClickListener {
    fun onClick(view: ImageView)
}
