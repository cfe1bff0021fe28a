/*
 * Action whose run dispatches on kind. Kind 0 calls the presenter's static updateFavouriteState.
 * Any other value hides progress on the presenter's view when a view is attached.
 */
package adview;

import ad.detail.view.AdDetailView;

import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity;

import gallery.Action;

public final class AdDetailRunnable implements Action {
    public final AdDetailPresenter presenter;
    /**
     * Any value other than 0 takes the default branch.
     */
    public final int kind;

    public AdDetailRunnable(AdDetailPresenter adDetailPresenter, int i) {
        this.kind = i;
        this.presenter = adDetailPresenter;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AdDetailPresenter adDetailPresenter = this.presenter;
        switch (kind) {
            case 0:
                AdDetailPresenter.updateFavouriteState(adDetailPresenter);
                return;
            default:
                // The view may be null, in which case nothing happens; otherwise the cast assumes
                // it is an AdDetailActivity and throws ClassCastException if not.
                AdDetailView adDetailView = (AdDetailView) adDetailPresenter.view;
                if (adDetailView != null) {
                    ((AdDetailActivity) adDetailView).setProgressVisibility(false);
                    return;
                }
                return;
        }
    }
}
