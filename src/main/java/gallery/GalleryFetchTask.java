package gallery;

import com.google.android.gms.internal.ads.kx_2;

import app.analytics2.AdViewGalleryClose;

import io.FetchAndStoreAd;

import app.analytics3.EventTracker;
import app.analytics2.AdViewGalleryArrowLeft;
import app.analytics2.AdViewGalleryArrowRight;

public final class GalleryFetchTask extends kx_2 {
    /**
     * When true (the gallery opened from the insert form), g() skips the analytics call.
     */
    public boolean fromAdInsertion;
    public final FetchAndStoreAd getAdUseCase;
    public final EventTracker tracker;

    public GalleryFetchTask(FetchAndStoreAd getAdUseCase, EventTracker tracker) {
        super(6, false);
        this.getAdUseCase = getAdUseCase;
        this.tracker = tracker;
    }

    @Override
    public final void g() {
        // Tracking happens before super.g(), and only if the task was not dismissed.
        if (!this.fromAdInsertion) {
            android.support.v4.media.session.a_2.l(this.tracker, AdViewGalleryClose.INSTANCE);
        }
        super.g();
    }

    /**
     * A swipe to the next image: the gallery passes this first to its PagerDirectionListener, whose
     * first callback fires on a later page (the right arrow). The first commit calls it and lacks it.
     */
    public final void trackViewDeletedImage() {
        android.support.v4.media.session.a_2.l(this.tracker, AdViewGalleryArrowRight.INSTANCE);
    }

    /** A swipe to the previous image (the listener's second callback: the left arrow). */
    public final void trackViewRightArrow() {
        android.support.v4.media.session.a_2.l(this.tracker, AdViewGalleryArrowLeft.INSTANCE);
    }
}
