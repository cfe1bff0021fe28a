package gallery;

import com.google.android.gms.internal.ads.kx_2;

import events.AnalyticsEvents;

import io.FetchAndStoreAd;

import app.analytics3.EventTracker;

public final class GalleryFetchTask extends kx_2 {
    /**
     * When true, g() skips the analytics call.
     */
    public boolean dismissed;
    public final FetchAndStoreAd scope;
    public final EventTracker navigator;

    public GalleryFetchTask(FetchAndStoreAd scope, EventTracker navigator) {
        super(6, false);
        this.scope = scope;
        this.navigator = navigator;
    }

    @Override
    public final void g() {
        // Tracking happens before super.g(), and only if the task was not dismissed.
        if (!this.dismissed) {
            android.support.v4.media.session.a_2.l(this.navigator, AnalyticsEvents.INSTANCE);
        }
        super.g();
    }
}
