package com.oblera.evrezo.design.component.chatrow.attachments

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class WrappingGridView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GridView(context, attrs, defStyleAttr) {

    // MAX_VALUE shr 2 keeps the size within the 30 bits a MeasureSpec reserves for size. The two
    // top bits stay free for the mode.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure with an effectively unbounded height so the grid wraps all of its rows
        val expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2,
                MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
