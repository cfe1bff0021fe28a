/*
 * ViewGroup.LayoutParams with four extra per-child fields (decor, gravity, widthFactor and
 * needsMeasure), built either from an explicit width and height or from inflated XML attributes.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ConstraintLayoutParams extends ViewGroup.LayoutParams {
    public boolean decor;
    public int gravity;
    public float widthFactor;
    public boolean needsMeasure;

    public ConstraintLayoutParams(int width, int height) {
        super(width, height);
    }

    public ConstraintLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
