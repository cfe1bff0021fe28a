/*
 * Supplies a ShapeableImageView's outline: while its l value is set, the OutlineDrawable kept in
 * its k field is sized to e, rounded into a Rect, and copies its outline into the one given.
 */
package shapes;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import drawables.OutlineDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    /**
     * Reused on every call, so getOutline allocates nothing once the drawable exists.
     */
    public final Rect bounds = new Rect();
    public final ShapeableImageView shapeView;

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        this.shapeView = shapeableImageView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (this.shapeView.l == null) {
            return;
        }
        // the outline drawable is created lazily from the view's shape
        if (this.shapeView.k == null) {
            this.shapeView.k = new OutlineDrawable(this.shapeView.l);
        }
        this.shapeView.e.round(this.bounds);
        this.shapeView.k.setBounds(this.bounds);
        this.shapeView.k.getOutline(outline);
    }
}
