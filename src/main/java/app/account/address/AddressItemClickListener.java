/*
 * Handles a click on an address row in one of two ways, chosen by an action code fixed in the
 * constructor together with an owner and an address. Code 0 opens the address editor through the
 * account fragment's edit launcher, and any other code shows a styled confirmation dialog. Both
 * paths read the owner's host and need it to be an AccountFragment, or the cast throws
 * ClassCastException.
 */
package app.account.address;

import android.content.Context;
import android.content.Intent;
import android.view.View;


import account3.Address;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.account2.AccountFragment;
import app.account2.DialogClickListener;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.base.model.AddressModel;
import com.oblera.scm.evrezo.ui.account.view.AccountAddressChangeActivity;

import offers.OffersDao;

import app.clicks.NavigationDialogListener;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public final class AddressItemClickListener implements View.OnClickListener {

    /**
     * Picks the switch branch in onClick: 0 goes to the editor, and every other value goes to the
     * delete dialog.
     */
    public final int action;

    public final OffersDao fragment;
    public final Address address;

    public AddressItemClickListener(OffersDao offersDao, Address address2, int i) {
        this.action = i;
        this.fragment = offersDao;
        this.address = address2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Address address2 = this.address;
        OffersDao owner = this.fragment;
        switch (i) {
            case 0:
                // Opens the address editor for this address
                owner.getClass();
                // The getClass() call just above throws NullPointerException when the owner is
                // null, before its host is read.
                AccountFragment accountFragment = (AccountFragment) owner.host;
                Context context = accountFragment.getContext();
                // getContext returns null while the fragment is not attached to a host, and the
                // click is then silently dropped.
                if (context != null) {
                    ActivityResultLauncher editLauncher = accountFragment.getEditLauncher();
                    int defaultValue = AccountAddressChangeActivity.DEFAULT_VALUE;
                    // The fragment's context must be a Hilt FragmentContextWrapper; any other
                    // context type makes this cast throw.
                    FragmentContextWrapper contextWrapper = (FragmentContextWrapper) context;
                    AddressModel.Companion companion = AddressModel.Companion;
                    Intent intent = new Intent(contextWrapper, AccountAddressChangeActivity.class);
                    // The editor gets the address converted to an AddressModel under the key
                    // address_for_edit, and its result returns through the fragment's registered
                    // launcher.
                    intent.putExtra("address_for_edit", companion.from(address2));
                    editLauncher.launch(intent);
                    return;
                }
                return;
            default:
                // Asks for confirmation before deleting the address
                owner.getClass();
                // The fragment here comes from the presenter, not from the host directly; when the
                // presenter holds none, no dialog appears.
                AccountFragment it = ((AccountFragment) owner.host).getPresenter().getFragment();
                if (it != null) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(it.requireContext(), R.style.ThemeOverlay_Evrezo_Button_Dialog_Delete);
                    builder.setTitle(R.string.address_deletion);
                    builder.setMessage(R.string.address_delete_question);
                    builder.setNegativeButton(R.string.cancel_button, new NavigationDialogListener(2));
                    // Only the positive button's listener gets the fragment and the address; the
                    // negative one gets just the code 2.
                    builder.setPositiveButton(R.string.delete, new DialogClickListener(0, it, address2));
                    builder.show();
                    return;
                }
                return;
        }
    }
}
