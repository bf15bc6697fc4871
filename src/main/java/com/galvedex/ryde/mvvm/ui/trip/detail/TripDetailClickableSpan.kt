/*
 * Turns a span of text into a tap target that runs the given lambda, drawn without the default
 * underline.
 */
package com.galvedex.ryde.mvvm.ui.trip.detail

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TripDetailClickableSpan(private val onIconClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onIconClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
