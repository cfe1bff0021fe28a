/*
 * Loads the ads for one ad id and drives an AdsScreen through loading, list, empty and error
 * states. loadAd starts the request on the io scheduler and delivers the result on the Android
 * main thread. There, AdsResultHandler instances for success and error update the screen, adList
 * and the listener. adId must be set before loadAd is called; otherwise the screen root is hidden.
 */
package app.ads.list;

import com.google.android.gms.internal.ads.kx_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.conversation.ui2.ResultHandler;
import app.network.suggest.VelleRenRequest;
import app.parsing.OrderStateParser;
import app.suggest.VelleRenAction;

public final class AdsPresenter extends kx_2 {
    public Long adId;
    public final ArrayList adList;

    public AdsListener listener;

    public final LinkedHashSet pendingIds;
    public final VelleRenAction fetchAdUseCase;
    public final OrderStateParser tracker;

    public AdsPresenter(VelleRenAction velleRenAction, OrderStateParser orderStateParser) {
        super(6, false);
        this.adList = new ArrayList();
        this.pendingIds = new LinkedHashSet();
        this.fetchAdUseCase = velleRenAction;
        this.tracker = orderStateParser;
    }

    public final void loadAd() {
        Long l = this.adId;
        if (l != null) {
            long jLongValue = l.longValue();
            // When the inherited a field is null, no screen state changes, but the request still
            // runs.
            AdsScreen adsScreen = (AdsScreen) this.a;
            if (adsScreen != null) {
                adsScreen.setRootVisibility(true);
                adsScreen.setShimmerVisibility(true);
                adsScreen.setErrorVisibility(false);
                adsScreen.setListVisibility(false);
            }
            // The screen shows only the shimmer until a callback replaces that state; the
            // subscription is kept in getDisposables().
            getDisposables().add(this.fetchAdUseCase.single(new VelleRenRequest(jLongValue)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultHandler(19, new AdsResultHandler(this, 0)), new ResultHandler(20, new AdsResultHandler(this, 1))));
            return;
        }
        AdsScreen adsScreen2 = (AdsScreen) this.a;
        if (adsScreen2 != null) {
            adsScreen2.setRootVisibility(false);
        }
    }

    @Override
    public final void g() {
        this.pendingIds.clear();
        super.g();
    }
}
