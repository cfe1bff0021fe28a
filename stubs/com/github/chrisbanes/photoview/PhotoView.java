/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only by JitPack, not by the
 * registries here): the gallery's zoomable image view. Only the view type is used (the gallery
 * page binding holds one), so it is a plain image view without the pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
