/*
 * Callback for the regular phone field. Mode 0 fills the field from the account and shows it. Any
 * other mode requests the category path for the form's category. It hands the result and any error
 * to two RegularPhoneViewHandler instances, which set the field's visibility on the main thread.
 */
package app.contacts.ui

import requests.AdRequest as CategoryPathParams
import app.ui.util.emptyToNull
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdRegularPhoneView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class RegularPhoneHandler(
    val presenter: RegularPhoneBase,
    val view: InsertAdRegularPhoneView,
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val account = presenter.accountProvider.fetchAccount()
                // The account phone is passed through emptyToNull, with the first valid phone as
                // the fallback. For example, a blank phone with validPhones ["555"] gives "555".
                val phone = account?.phone?.emptyToNull() ?: account?.validPhones?.firstOrNull()
                // With neither number present, the field keeps its current value and visibility.
                if (phone != null) {
                    view.setValue(phone)
                    view.setViewVisibility(true)
                }
            }
            else -> {
                val categoryId = presenter.fieldChangeObserver.category
                // With no category selected, no lookup starts.
                if (categoryId != null) {
                    (presenter.b as CompositeDisposable).add(
                        presenter.repository.single(CategoryPathParams(categoryId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                RegularPhoneViewHandler(presenter, view),
                                RegularPhoneViewHandler(view),
                            ),
                    )
                }
            }
        }
    }
}
