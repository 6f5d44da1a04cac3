/*
 * A project-specific alias of View.OnClickListener that adds no members.
 */
package com.velretix.project.util

import android.view.View

interface OnClickListener : View.OnClickListener {
}
