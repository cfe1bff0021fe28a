/*
 * Wraps a map in a frame layout and clips its drawing to a rectangle with rounded top corners. The
 * constructor builds g_2 from this layout, the context and map options parsed from the same XML
 * attributes. onLayout then sizes the clip rectangle to the view, and dispatchDraw clips every
 * child draw to that shape.
 */
package com.fenlelia.messaging.core.common.ui.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMapOptions;
import com.oblera.iberica.evrezo.R;

import wd.g_2;

public class RoundedMapView extends FrameLayout {
    public final g_2 mapView;
    public final RectF clipRect;
    public final float cornerRadius;

    public RoundedMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mapView =
            new g_2(this, context, GoogleMapOptions.createFromAttributes(context, attributeSet));
        this.setClickable(true);
        this.clipRect = new RectF();
        this.cornerRadius = context.getResources().getDimension(R.dimen.mc_small_rounded_corner_image);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Until the first layout the rectangle is all zero, so anything drawn earlier is clipped
        // away entirely.
        this.clipRect.set(0.0F, 0.0F, this.getWidth(), this.getHeight());
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        int restoreCount = canvas.save();
        // addRoundRect reads eight radii as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. Filling indices 0 to 3 rounds only the top corners, so with a radius of 8px
        // the bottom edge stays square.
        float[] corners = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        corners[0] = cornerRadius;
        corners[1] = cornerRadius;
        corners[2] = cornerRadius;
        corners[3] = cornerRadius;
        path.addRoundRect(clipRect, corners, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        // Restoring to the saved count drops the clip, so the parent's later drawing is not
        // affected.
        canvas.restoreToCount(restoreCount);
    }
}
