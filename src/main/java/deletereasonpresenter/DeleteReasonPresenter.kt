package deletereasonpresenter

import app.ads3.DeleteReason
import app.chat.compose.CallbackDispatcher
import app.ui.deletereason.DeleteReasonDependencies
import deletereason.DeleteReasonModel
import deletereason.DeleteReasonView
import io.AdFetcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * The delete-reason screen's presenter (the first commit lacks it under this name): R8 merged it into
 * [DeleteReasonDependencies], which the activity injector builds over the reasons' fetch ([AdFetcher]);
 * its own steps are written here on that class.
 */
typealias DeleteReasonPresenter = DeleteReasonDependencies

/** Loads the reasons a user can give for deleting an ad and shows them, none checked; loading shows meanwhile. */
fun DeleteReasonPresenter.createOptionsList() {
    (a as DeleteReasonView?)?.showLoading()
    disposables.add(
        (c as AdFetcher).single(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { (a as DeleteReasonView?)?.hideLoading() }
            .subscribe(
                { reasons ->
                    (a as DeleteReasonView?)?.showOptionList((reasons as List<*>).map { DeleteReasonModel(it as DeleteReason, false) })
                },
                { Timber.e(it) },
            )
    )
}

/** A checked reason is the answer: the screen returns it (CallbackDispatcher kind 14). */
fun DeleteReasonPresenter.checkOption(option: DeleteReasonModel) {
    option.isChecked = true
    val view = a ?: return
    CallbackDispatcher(14, view).invoke(option.reason)
}

fun DeleteReasonPresenter.uncheckOption(option: DeleteReasonModel) {
    option.isChecked = false
}
