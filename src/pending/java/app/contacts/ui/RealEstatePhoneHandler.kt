/*
 * Callback for the real estate phone field, with three modes. Mode 0 fills the phone choices from
 * the account's valid phones and lets the presenter pick one. Mode 1 fetches the category path for
 * the form's category. Any other mode receives that path and shows the field only when the path
 * starts at category 1000. Mode 1 subscribes a new handler in mode 2 for the result, and errors
 * are only logged.
 */
package app.contacts.ui

import app.category4.Category
import app.category5.CategoryPathParams
import app.ui.util.setVisibleOrGone
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdRealEstatePhoneView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import listing.model.Property
import timber.log.Timber

class RealEstatePhoneHandler(
    val presenter: RealEstatePhonePresenter,
    val view: InsertAdRealEstatePhoneView,
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val accountProvider = presenter.accountProvider
                if (accountProvider.fetchAccount().validPhones.isNotEmpty()) {
                    // Each valid phone becomes a Property whose two values are the same phone
                    // string.
                    val accountPhoneProperties = accountProvider.fetchAccount().validPhones.map {
                        Property(it, it)
                    }
                    view.setPhoneValues(accountPhoneProperties)
                    presenter.updatePhoneNumber()
                } else {
                    // With no valid phones, the phone layout is hidden instead of being shown
                    // empty.
                    view.binding.phoneLayout.setVisibleOrGone(false)
                }
            }
            1 -> {
                val categoryId = presenter.fieldChangeObserver.category
                // With no category selected, no lookup starts.
                if (categoryId != null) {
                    (presenter.b as CompositeDisposable).add(
                        presenter.repository.getCategoryPath(CategoryPathParams(categoryId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                RealEstatePhoneHandler(presenter, view, 2),
                                { Timber.e(it) },
                            ),
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val categories = p1 as List<Category>
                // For example, a path whose first id is 1000 shows the field, while an empty path
                // or a first id of 2000 hides it.
                if (categories.isNotEmpty() && categories[0].id == 1000) {
                    view.setViewVisibility(true)
                    // The field is made visible first, then filled from the account through the
                    // presenter.
                    presenter.updatePhoneNumber()
                } else {
                    view.setViewVisibility(false)
                }
            }
        }
    }
}
