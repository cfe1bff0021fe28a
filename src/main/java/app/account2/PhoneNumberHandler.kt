/*
 * Receives a phone number entered by the user. Type 0 saves it through settingsStore together with
 * the account's shop privacy terms and description. Any other type asks for confirmation before
 * deleting it, and the positive button hands the fragment and number to DialogClickListener type
 * 1.
 */
package app.account2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import app.account2.AccountEventHandler as PresenterCallback

import com.oblera.iberica.evrezo.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import auth.phone.PhoneNumberRequest

class PhoneNumberHandler(val fragment: AccountFragment, val type: Int) : Function1<String, Unit> {
    override fun invoke(s: String) {
        val num = s
        when (type) {
            0 -> {
                // fetchAccountDetails is called twice, once for each shop field.
                val p = fragment.presenter
                // Missing account details fall back to empty shop privacy terms and shop description.
                p.disposables.add(p.settingsStore.single(PhoneNumberRequest(num, p.accountProvider.fetchAccountDetails()?.shopPrivacyTerms
                        ?: "", p.accountProvider.fetchAccountDetails()?.shopDescription
                        ?: "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ConsumerDispatcher(10, PresenterCallback(p, 5)), ConsumerDispatcher(11, PresenterCallback(p, 6))))
            }
            else -> {
                // The confirmation dialog only appears while the presenter holds a fragment.
                fragment.presenter.fragment?.also {
                    MaterialAlertDialogBuilder(it.requireContext(), R.style.ThemeOverlay_Evrezo_Button_Dialog_Delete).also { p ->
                        p.setTitle(R.string.account_phone_delete_modal_title)
                        p.setMessage(R.string.account_phone_delete_question)
                        // Cancel has an empty listener, so the dialog just closes and no request
                        // is made.
                        p.setNegativeButton(R.string.cancel_button) { dialogInterface, i -> }
                        p.setPositiveButton(R.string.delete, DialogClickListener(1, it, num))
                    }.show()
                }
            }
        }
    }

}
