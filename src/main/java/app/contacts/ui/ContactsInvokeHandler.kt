/*
 * Runs one of three steps for the contacts form, picked by mode. Mode 0 fills the user name from
 * the account. Mode 1 looks up the form's category through the repository. Mode 2, which the short
 * constructor uses, receives the resulting category list and sets the ad-reply warning. Mode 1
 * chains into mode 2 by subscribing a new handler, so the list arrives on the main thread, and an
 * error hides the warning.
 */
package app.contacts.ui

import app.category4.Category
import requests.AdRequest as CategoryPathParams
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdContactsView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ContactsInvokeHandler(
    val presenter: PhoneContactsBase,
    val view: InsertAdContactsView,
    val mode: Int,
) : (Any?) -> Unit {

    constructor(view: InsertAdContactsView, presenter: PhoneContactsBase) : this(presenter, view, 2)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // With no account or no name, the view is left unchanged.
                val name = presenter.accountProvider.fetchAccount()?.name
                if (name != null) {
                    view.setUserName(name)
                }
            }
            1 -> {
                val categoryId = presenter.fieldChangeObserver.category
                // With no category selected, nothing is requested.
                if (categoryId != null) {
                    (presenter.b as CompositeDisposable).add(
                        presenter.repository.single(CategoryPathParams(categoryId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ContactsInvokeHandler(view, presenter),
                                { view.setAdReplyWarningVisibility(false) },
                            ),
                    )
                }
            }
            else -> {
                // p1 must be a List<Category>, or the cast throws.
                @Suppress("UNCHECKED_CAST")
                val categories = p1 as List<Category>
                // For example, ids [2000, 15] with haSync true show the warning, while an empty
                // list, a first id of 15, or haSync false hides it.
                val visible = categories.isNotEmpty() && categories[0].id == 2000 &&
                    presenter.fieldChangeObserver.haSync
                view.setAdReplyWarningVisibility(visible)
            }
        }
    }
}
