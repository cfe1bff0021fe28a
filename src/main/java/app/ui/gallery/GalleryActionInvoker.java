/*
 * Zero-argument callback for the full-screen gallery. Depending on arity, it passes the
 * presenter's tracker and either the right-arrow or the left-arrow gallery event object to a_2.l,
 * then returns Unit.
 */
package app.ui.gallery;

import app.analytics2.AdViewGalleryArrowLeft;
import app.analytics2.AdViewGalleryArrowRight;

import com.oblera.scm.evrezo.ui.fullscreengallery.view.FullScreenGalleryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GalleryActionInvoker implements Function0 {
    public final FullScreenGalleryActivity activity;
    public final int arity;

    public GalleryActionInvoker(FullScreenGalleryActivity fullScreenGalleryActivity, int i) {
        this.arity = i;
        this.activity = fullScreenGalleryActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Here arity is a selector, not an argument count: 0 picks the right-arrow event, and
        // every other value falls through to the left-arrow branch.
        switch (this.arity) {
            case 0:
                FullScreenGalleryActivity fullScreenGalleryActivity = this.activity;
                android.support.v4.media.session.a_2.l(fullScreenGalleryActivity.getPresenter().tracker, AdViewGalleryArrowRight.INSTANCE);
                return Unit.INSTANCE;
            default:
                FullScreenGalleryActivity fullScreenGalleryActivity2 = this.activity;
                android.support.v4.media.session.a_2.l(fullScreenGalleryActivity2.getPresenter().tracker, AdViewGalleryArrowLeft.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
