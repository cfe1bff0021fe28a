package com.oblera.scm.evrezo.ui.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The gallery page's zoomable image (MediaPagerAdapter): pinch and double-tap zoom come from the
 * PhotoView library's attacher (com.github.chrisbanes.photoview:library 1.2.4 on Maven Central),
 * kept as the view's tag, where the adapter finds it to clean it up when the page goes.
 */
public class ImageViewZoomable extends AppCompatImageView {

    public ImageViewZoomable(Context context) {
        super(context);
        setTag(new PhotoViewAttacher(this));
    }
}
