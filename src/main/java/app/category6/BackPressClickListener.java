/*
 * Routes a click by kind: 0 triggers back navigation through the host activity's dispatcher, and
 * any other value resets the fragment's listing and reloads it.
 */
package app.category6;

import android.view.View;

import app.savedsearch4.ListingPresenter;

/** Button click handling. */
public final class BackPressClickListener implements View.OnClickListener {
    public final int kind;
    public final VendorListingFragment fragment;

    public BackPressClickListener(VendorListingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed(); break;
            default:
                ListingPresenter presenter = fragment.getPresenter();
                // Location ids are reset to "0,0,0" and the item list is emptied before
                // loadListing, so the reload starts from a blank list.
                presenter.setLocationIds("0,0,0");
                presenter.getListItems().clear();
                presenter.loadListing(); break;
        }
    }
}
