/*
 * Holds one ImageView and passes it to one of two BrazeImageUtils helpers: selector 0 picks the
 * first, and every other value picks the second.
 */
package app.braze;

import android.widget.ImageView;

import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

public final class ImageViewCall implements Function0 {
    public final int selector;
    public final ImageView view;

    public ImageViewCall(ImageView view, int selector) {
        this.selector = selector;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return selector == 0 ? BrazeImageUtils.l(view) : BrazeImageUtils.q(view);
    }
}
