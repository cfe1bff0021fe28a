package ads.manage;

import android.content.Intent;

import app.ads3.Ad;

import app.imageloader.TaggedHolder;

import app.network.usecase.GetAdRequestsUseCase;
import app.network.usecase.RefuseRequestUseCase;

import com.google.android.gms.internal.ads.PresenterBase;

import com.oblera.scm.evrezo.ui.ad.adview.managead.view.AdDetailManageAdView;
import com.oblera.scm.evrezo.ui.editad.view.EditAdActivity;

import delivery2.DeliveryTracking;

import io.AdApiService;

public final class AdsLoader extends PresenterBase {

    /**
     * Mutable and not set by the constructor, so it stays null until assigned. Check it before
     * use.
     */
    public Ad ad;

    public final TaggedHolder context;

    public final AdApiService store;

    public final RefuseRequestUseCase refuseUseCase;

    public final GetAdRequestsUseCase adRequestsUseCase;

    public AdsLoader(
            TaggedHolder context,
            AdApiService store,
            GetAdRequestsUseCase adRequestsUseCase,
            RefuseRequestUseCase refuseUseCase) {
        // The values 6 and false are passed straight to PresenterBase, so their meaning is fixed
        // by that class.
        super(6, false);
        this.context = context;
        this.store = store;
        this.adRequestsUseCase = adRequestsUseCase;
        this.refuseUseCase = refuseUseCase;
    }

    /**
     * The edit choice of the accepted buyer request's dialog (AdDetailManageAdView.showConfirmDialog):
     * the ad opens in the edit screen, as ManageAdCallback opens an ad without an accepted request.
     */
    public final void onResume(DeliveryTracking tracking) {
        AdDetailManageAdView view = (AdDetailManageAdView) a;
        if (view != null) {
            Intent intent = new Intent(view.getContext(), EditAdActivity.class);
            intent.putExtra("AD_ID", ad.getAdId());
            intent.putExtra("HA_SYNC", ad.getHaSync());
            view.getActivityContext().startActivity(intent);
        }
    }
}
