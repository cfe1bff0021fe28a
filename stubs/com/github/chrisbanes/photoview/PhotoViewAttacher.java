/*
 * Stand-in for PhotoView's attacher (com.github.chrisbanes:PhotoView, served only by JitPack): the
 * zoom state of an image view, its extra matrix over the view's own. Only the members the app's files
 * call: the current and the maximum scale, the matrix a zoom step scales, and applying it to the view.
 */
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private float maxScale = 3.0f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /** The zoom of the extra matrix: its x scale (1 when not zoomed). */
    public float currentScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /** Shows the image through the matrix as it stands now. */
    public void applyMatrix() {
        imageView.setImageMatrix(matrix);
    }
}
