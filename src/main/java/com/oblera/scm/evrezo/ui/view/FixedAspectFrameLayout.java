/*
 * A FrameLayout that can derive its height from its width. The ratio is read from styled
 * attributes once in the constructor. onMeasure applies it and falls back to normal FrameLayout
 * measuring when the ratio is zero or negative.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.di.AttrIds;

public class FixedAspectFrameLayout extends FrameLayout {

    /**
     * Height-to-width factor, where 0 means unset. It is public and mutable, but a change takes
     * effect only on the next measure pass.
     */
    public float aspectRatio = 0;

    public FixedAspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.aspectRatioAttrs);
        try {
            // Index 0 of the styleable holds the aspect ratio
            aspectRatio = array.getFloat(0, aspectRatio);
        } finally {
            // Returns the TypedArray to its pool, so it must not be read after this.
            array.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            // Uses the spec size whatever the mode, so an UNSPECIFIED spec of size 0 yields a 0x0
            // view.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 400 with ratio 0.75 gives height 300. The cast truncates, so ratio
            // 0.333 on width 100 gives 33.
            int height = (int) (width * aspectRatio);
            // Both dimensions are forced EXACTLY, so children are measured against the fixed box.
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
