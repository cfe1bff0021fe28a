package com.oblera.scm.evrezo.ui.view;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

/**
 * The gallery page's zoomable image (MediaPagerAdapter): pinch and double-tap zoom come from the
 * PhotoView library (com.github.chrisbanes.photoview:library 1.2.4 on Maven Central), whose view hands
 * the scale type and each new picture the adapter sets to its attacher; the attacher is kept as the
 * view's tag, where the adapter finds it to clean it up when the page goes.
 */
public class ImageViewZoomable extends PhotoView {

    public ImageViewZoomable(Context context) {
        super(context);
        setTag(getIPhotoViewImplementation());
    }
}
