/*
 * Makes a RelativeLayout square by letting its width decide its height.
 */
package com.fenvano.baseapp.utils.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

// A RelativeLayout as tall as it is wide (the feedback thumbnails).
class SquareRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec stands in for the height, so any height the parent asks for is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
