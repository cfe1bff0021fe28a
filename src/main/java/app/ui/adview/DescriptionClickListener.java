package app.ui.adview;

import android.view.View;

import com.oblera.scm.evrezo.ui.ad.adview.description.view.AdDetailDescriptionView;

public final class DescriptionClickListener implements View.OnClickListener {
    public final int id;
    public final AdDetailDescriptionView descriptionView;

    /**
     * i is 0 for the expand container and 1 for the collapse container, as
     * DescriptionLayoutListener registers them. Any other value takes the default branch.
     */
    public DescriptionClickListener(AdDetailDescriptionView adDetailDescriptionView, int i) {
        this.id = i;
        this.descriptionView = adDetailDescriptionView;
    }

    @Override
    public final void onClick(View view) {
        AdDetailDescriptionView adDetailDescriptionView = this.descriptionView;
        // Expand and collapse containers both forward to the same presenter action.
        switch (this.id) {
            case 0:
                adDetailDescriptionView.getPresenter().expandDescription();
                return;
            default:
                adDetailDescriptionView.getPresenter().expandDescription();
                return;
        }
    }
}
