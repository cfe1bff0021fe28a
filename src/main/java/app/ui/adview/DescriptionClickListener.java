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
        // The expand container lifts the line limit; the collapse container clamps the text to 8
        // lines again and shows the expand control, as a long description first appears.
        switch (this.id) {
            case 0:
                adDetailDescriptionView.getPresenter().expandDescription();
                return;
            default:
                adDetailDescriptionView.setMaxLines(8);
                adDetailDescriptionView.setExpandDescriptionVisibility(true);
                return;
        }
    }
}
