/*
 * Click callback for the media gallery's arrows. It records an analytics event through the media
 * view's tracking use case and returns Unit. caseIndex 0 records the left arrow event, and every
 * other value records the right arrow event.
 */
package ad.detail.view;

import android.support.v4.media.session.EventTracking;

import app.analytics2.AdViewGalleryArrowLeft;
import app.analytics2.AdViewGalleryArrowRight;

import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailMediaView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TrackingEventAction implements Function0 {
    public final int caseIndex;
    public final AdDetailMediaView mediaView;

    public TrackingEventAction(AdDetailMediaView mediaView, int caseIndex) {
        this.caseIndex = caseIndex;
        this.mediaView = mediaView;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        AdDetailMediaView mediaView = this.mediaView;
        // Nothing is cached between calls, so each invocation tracks exactly one event.
        switch (caseIndex) {
            case 0: {
                int defaultValue = AdDetailMediaView.DEFAULT_VALUE;
                EventTracking.track(mediaView.getTrackingEventUseCase(), AdViewGalleryArrowLeft.INSTANCE);
                return unit;
            }
            default: {
                int defaultValue = AdDetailMediaView.DEFAULT_VALUE;
                EventTracking.track(mediaView.getTrackingEventUseCase(), AdViewGalleryArrowRight.INSTANCE);
                return unit;
            }
        }
    }
}
