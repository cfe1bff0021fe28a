package ads.manage;

import android.content.Context;

import app.ads3.Ad;

import app.imageloader.TaggedHolder;

import app.network.usecase.GetAdRequestsUseCase;
import app.network.usecase.RefuseRequestUseCase;

import com.google.android.gms.internal.ads.PresenterBase;

import com.oblera.scm.evrezo.ui.ad.adview.managead.view.AdDetailManageAdView;
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy;
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity;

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
     * the seller goes on in the delivery flow for the buyer's request, as the first commit's older ad
     * details screen does (MyAdDetailsFragment's buyer dialogs open D2DActivity.createBuyerEdit).
     */
    public final void onResume(DeliveryTracking tracking) {
        AdDetailManageAdView view = (AdDetailManageAdView) a;
        if (view != null) {
            Context context = view.getActivityContext();
            context.startActivity(D2DActivity.Companion.createBuyerEdit(context, tracking.getListId(), tracking.getPrice(),
                    tracking.getCategoryId(), BoxProviderLegacy.Companion.convert(tracking.getDeliveryProvider())));
        }
    }
}
