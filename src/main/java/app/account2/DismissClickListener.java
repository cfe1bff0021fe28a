/*
 * Closes a ShopStatusRenewalDialog when a view is clicked; the index is stored, but every index,
 * zero or otherwise, ends in the same dismiss call on the dialog held since construction.
 */
package app.account2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final int index;
    public final ShopStatusRenewalDialog dialog;

    public DismissClickListener(ShopStatusRenewalDialog shopStatusRenewalDialog, int index) {
        this.index = index;
        this.dialog = shopStatusRenewalDialog;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        // Only dismiss is needed, so the dialog is held as a plain DialogFragment.
        DialogFragment dismissibleDialog = this.dialog;
        switch (index) {
            case 0:
                dismissibleDialog.dismiss();
                return;
            default:
                dismissibleDialog.dismiss();
                return;
        }
    }
}
