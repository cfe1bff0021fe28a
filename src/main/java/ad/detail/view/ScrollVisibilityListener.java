/*
 * One-shot scroll listener on the ad detail scroll view. Once the velleRen view becomes partly
 * visible, it loads that view with the presenter's index and item list name and then removes
 * itself.
 */
package ad.detail.view;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailActivity;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {

    public final AdDetailActivity activity;

    public ScrollVisibilityListener(AdDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged() {
        Rect scrollBounds = new Rect();
        final AdDetailActivity activity = this.activity;
        activity.getBinding().scrollView.getHitRect(scrollBounds);
        // getLocalVisibleRect overwrites the rect with the view's visible part; only its true or
        // false result is used.
        if (activity.getBinding().velleRenView.getLocalVisibleRect(scrollBounds)) {
            // Inferred from its callers: the lazy content's load is the suggested ads' setVelleRen.
            activity.getBinding().velleRenView.setVelleRen(activity.getPresenter().index, activity.getPresenter().itemListName);
            // Removing the listener makes the load run at most once per registration.
            activity.getBinding().scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
    }
}
