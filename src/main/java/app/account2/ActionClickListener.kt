/*
 * Routes a click on the account page by the `type` code fixed at construction. Each code either
 * shows a dialog in the fragment's child fragment manager, starts another screen, or starts an Rx
 * call on a presenter source. For those calls, work runs on the io scheduler and results arrive on
 * the main thread. Success and error each go to a presenter callback wrapped in a
 * ConsumerDispatcher, and each subscription is added to the presenter's disposables.
 */
package app.account2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import app.account2.AccountEventHandler as PresenterCallback

import app.account3.ChangeDataDialog as AccountDetailsDialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account3.ChangeDataDialog
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import changepassword.ChangePasswordDialogFragment
import com.oblera.scm.evrezo.ui.account.view.AccountAddressChangeActivity
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionActivity
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import app.dispatch3.Delegate

class ActionClickListener(val fragment: AccountFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val f = fragment
        // Codes 0 to 9 have their own branches; every other code falls to the address-change
        // launch at the end.
        when (type) {
            9 -> ChangeDataDialog().show(f.childFragmentManager, "b")
            0 -> ChangePasswordDialogFragment().show(f.childFragmentManager, "c")
            1 -> {
                val p = f.presenter
                // The address lookup is keyed by the email in the current account details.
                p.disposables.add(p.addressSource.single(p.accountProvider.fetchAccountDetails().email)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ConsumerDispatcher(14, PresenterCallback(p, 9)), ConsumerDispatcher(15, PresenterCallback(p, 10))))
            }
            2 -> {
                val p = f.presenter
                // fetchAccount is called first. The same dialog as code 9 then opens under the
                // same tag "b", but only while the presenter holds a fragment.
                p.accountProvider.fetchAccount()
                p.fragment?.also {
                    AccountDetailsDialog().show(it.childFragmentManager, "b")
                }
            }
            // Codes 3 and 4 do the same thing: both open the picture change screen through the
            // presenter.
            3 -> {
                f.presenter.openPictureChange()
            }
            4 -> {
                f.presenter.openPictureChange()
            }
            5 -> {
                // The fragment must be attached here; a null activity makes this cast throw. The
                // phone check's dialogs follow each other from here (number, code to send); its
                // callback captures nothing: the check's account sync refreshes the page.
                val activity = f.activity as FragmentActivity
                Delegate(27, activity, { _: Any? -> Unit }, false).showEnterPhoneDialog(null)
            }
            6 -> {
                // When the presenter holds no fragment, the deletion screen is not started.
                f.presenter.fragment?.also {
                    it.startActivity(Intent(it.activity, AccountDeletionActivity::class.java))
                }
            }
            7 -> {
                val p = f.presenter
                // The loading state is shown before the shop renewal starts; the result goes to
                // presenter callbacks 3 and 4.
                p.fragment?.showDialogs()
                p.disposables.add(p.shopStore.single(Unit)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ConsumerDispatcher(7, PresenterCallback(p, 3)), ConsumerDispatcher(9, PresenterCallback(p, 4))))
            }
            8 -> {
                f.startActivity(Intent(f.context, DeclarationActivity::class.java))
            }
            else -> f.context?.also {
                // The context is cast to AppCompatActivity, so a context of another type throws.
                // The screen is started through editLauncher rather than startActivity, so its
                // result comes back to that launcher's callback.
                val p = f.editLauncher
                p.launch(Intent(it as BaseActivity, AccountAddressChangeActivity::class.java))
            }
        }
    }

}
