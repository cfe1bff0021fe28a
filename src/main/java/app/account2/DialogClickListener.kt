/*
 * A dialog button handler whose `type` decides how `first` and `second` are cast; a wrong pairing
 * throws ClassCastException. Types 0 and 1 start presenter calls that run on the io scheduler and
 * deliver to presenter callbacks on the main thread. Type 2 forwards delivery tracking to an ad
 * view's presenter. Every other type updates the navigation selection and dismisses the dialog.
 */
package app.account2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import app.account2.AccountEventHandler as PresenterCallback

import account3.Address2
import android.content.DialogInterface
import com.oblera.scm.evrezo.ui.ad.adview.managead.view.AdDetailManageAdView
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import auth.phone.PhoneNumberRequest
import delivery2.DeliveryTracking

class DialogClickListener(val type: Int, val first: Any?, val second: Any?) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val b = first
        val c = second
        when (type) {
            0 -> {
                val fragment = b as AccountFragment
                val a = c as Address2
                val p = fragment.presenter
                // Only the address's id is sent to the tracker call.
                p.disposables.add(p.tracker.single(a.addressId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ConsumerDispatcher(18, PresenterCallback(p, 13)), ConsumerDispatcher(20, PresenterCallback(p, 14))))
            }
            1 -> {
                val fragment = b as AccountFragment
                val a = c as String
                val p = fragment.presenter
                // This runs from the phone-delete confirmation built in PhoneNumberHandler. The
                // request carries the number and two empty strings, while the save path fills
                // those fields with shop data.
                p.disposables.add(p.dataSource.single(PhoneNumberRequest(a, "", ""))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ConsumerDispatcher(16, PresenterCallback(p, 11)), ConsumerDispatcher(17, PresenterCallback(p, 12))))
            }
            2 -> {
                val view = b as AdDetailManageAdView
                val tracking = c as DeliveryTracking
                view.presenter.onResume(tracking)
            }
            else -> {
                val number = b as Int?
                val navigationView = c as NavigationView
                // A null number leaves the checked item as it was, but the dialog is dismissed
                // either way.
                if (number != null) {
                    navigationView.setCheckedItem(number)
                }
                di.dismiss()
            }
        }
    }

}
