/*
 * Callback pair for a gallery load, chosen by kind. Kind 0 receives the loaded Ad and passes it to
 * the attached gallery's setupGallery. Any other kind receives the error, shows a short toast and
 * closes the activity.
 */
package gallery;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.fullscreengallery.view.FullScreenGalleryActivity;

import app.ads3.Ad;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.events.Utils;

public final class GalleryImageCallback implements Function1 {
    public final int kind;
    public final GalleryFetchTask owner;

    public GalleryImageCallback(GalleryFetchTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                {
                    Ad ad = (Ad) p0;
                    // The owner's field a is read on each call; if it is null, the result is
                    // dropped and Unit is still returned.
                    FullScreenGalleryView fullScreenGalleryView = (FullScreenGalleryView) owner.a;
                    if (fullScreenGalleryView != null) {
                        ((FullScreenGalleryActivity) fullScreenGalleryView).setupGallery(ad);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Throwable error = (Throwable) p0;
                    FullScreenGalleryView fullScreenGalleryView = (FullScreenGalleryView) owner.a;
                    if (fullScreenGalleryView != null) {
                        // The view must be a FullScreenGalleryActivity or this cast throws
                        // ClassCastException; the error itself is not shown to the user, only a
                        // fixed message.
                        FullScreenGalleryActivity fullScreenGalleryActivity = (FullScreenGalleryActivity) fullScreenGalleryView;
                        Utils.showShortToast(fullScreenGalleryActivity, fullScreenGalleryActivity.getString(R.string.image_load_failed_try_again));
                        fullScreenGalleryActivity.finish();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
