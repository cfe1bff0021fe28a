package phoneview

import android.view.MenuItem
import app.ui3.VerifiedPhoneView

/**
 * The menu of a verified phone number on the account page (R8 merged its entries' listeners under
 * this name): [kind] 0 is the main action, 1 the deletion; either hands the row's number to its
 * handler (AccountPresenter gives each its PhoneNumberHandler).
 */
class VerifiedPhoneMenuListener(
    val kind: Int,
    val handler: (String) -> Unit,
    val phoneView: VerifiedPhoneView,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        handler(phoneView.phoneNumber)
        return true
    }
}
