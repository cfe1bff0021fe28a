/*
 * Presenter for the real estate phone field that picks a number from the account. It takes the
 * account's phone, else the first of its valid phones, then sets that number as validated and
 * clears the field's error message.
 */
package app.contacts.ui

import app.account4.AccountProvider
import app.category5.CategoryPathCollector as AdActionsRepository
import app.form2.ConfigChangeObserver
import app.form2.AdFormState as FieldChangeObserver
import app.form2.RefreshAccountObserver
import com.google.android.gms.internal.ads.kx_2
import contacts.RealEstatePhoneView
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdRealEstatePhoneView

class RealEstatePhonePresenter(
    val repository: AdActionsRepository,
    val configChangeObserver: ConfigChangeObserver,
    val fieldChangeObserver: FieldChangeObserver,
    val refreshAccountObserver: RefreshAccountObserver,
    val accountProvider: AccountProvider,
) : kx_2(6, false) {

    fun updatePhoneNumber() {
        // fetchAccount is called again on the fallback rather than kept, so each lookup reads the
        // provider afresh.
        var phoneNumber = accountProvider.fetchAccount()?.phone
        if (phoneNumber == null) {
            phoneNumber = accountProvider.fetchAccount()?.validPhones?.firstOrNull()
        }
        // A null account or an empty validPhones list leaves phoneNumber null, and the view is not
        // touched.
        if (phoneNumber != null) {
            (a as RealEstatePhoneView?)?.setValidatedPhoneNumber(phoneNumber)
            (a as InsertAdRealEstatePhoneView?)?.clearErrorMessage()
        }
    }
}
