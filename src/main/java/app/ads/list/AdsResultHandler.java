/*
 * Receives the outcome of the ads request started by AdsPresenter.loadAd and applies it to the
 * presenter's screen, adList and listener. One class serves both the success branch and the error
 * branch, chosen by callbackType.
 */
package app.ads.list;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import velleren.VelleRen;

import kotlin.Unit;

/**
 * callbackType 0 handles a VelleRen success. Any other value is the error path, where obj is
 * ignored.
 */
public final class AdsResultHandler implements Function1 {
    public final int callbackType;
    public final AdsPresenter presenter;

    public AdsResultHandler(AdsPresenter presenter, int callbackType) {
        this.callbackType = callbackType;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.callbackType) {
            case 0:
                VelleRen response = (VelleRen) obj;
                AdsPresenter adsPresenter = this.presenter;
                AdsScreen adsScreen = (AdsScreen) adsPresenter.a;
                // With no screen attached nothing happens: adList is not extended and the listener
                // is not notified.
                if (adsScreen != null) {
                    Object ads = response.getAds();
                    // An empty ads list hides the whole root instead of showing an empty list. A
                    // non-empty one is appended to adList, so repeated loads accumulate; it
                    // replaces the shimmer, sets the title and is forwarded to the listener's
                    // appendAds.
                    if (!((Collection) ads).isEmpty()) {
                        adsPresenter.adList.addAll((Collection) ads);
                        adsScreen.setShimmerVisibility(false);
                        adsScreen.setListVisibility(true);
                        adsScreen.setAds((List) ads);
                        AdsScreen adsScreen2 = (AdsScreen) adsPresenter.a;
                        if (adsScreen2 != null) {
                            adsScreen2.setTitle(response.getTitle());
                        }
                        AdsListener adsListener = adsPresenter.listener;
                        if (adsListener != null) {
                            adsListener.appendAds((List) ads);
                        }
                    } else {
                        adsScreen.setRootVisibility(false);
                    }
                }
                return Unit.INSTANCE;
            // Hides the shimmer and shows the error, while the list stays hidden as loadAd left
            // it.
            default:
                AdsPresenter adsPresenter2 = this.presenter;
                AdsScreen adsScreen3 = (AdsScreen) adsPresenter2.a;
                if (adsScreen3 != null) {
                    adsScreen3.setShimmerVisibility(false);
                    adsScreen3.setErrorVisibility(true);
                }
                return Unit.INSTANCE;
        }
    }
}
