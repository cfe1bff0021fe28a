/*
 * Loads categories by id on a background thread and reflects them in the insert-ad form and its
 * category view. saveCategory flags loading and fetches the category, then clears loading and
 * writes the id into the form state. getCategoryFromModel fetches the stored category without
 * writing form state. Results and errors go to CategoryChangeHandler with kinds 1 and 2, and each
 * subscription is added to a CompositeDisposable.
 */
package app.insertad.category2

import category.CategorySelectorView as CategoryView
import android.widget.TextView
import requests.CategoryByIdRequest
import app.category5.FetchCategoryUseCase
import logging.LogEvent as ErrorEvent
import app.forms.ErrorLogger
import app.form2.AdFormState
import app.form2.FieldChangeEvent
import app.form2.FocusLostObserver
import app.form2.LoadingChangeEvent as LoadingChange
import app.form2.LoadingChangeObserver
import app.resources.StringResolver as Resources2
import app.ui.util.ViewUtils2
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.category.view.InsertAdCategoryView
import form.validation.FormValidator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class InsertAdCategoryPresenter(
    private val repository: FetchCategoryUseCase,
    val fieldChangeObserver: AdFormState,
    val focusLostObserver: FocusLostObserver,
    val loadingChangeObserver: LoadingChangeObserver,
    private val formValidator: FormValidator,
    val resources: Resources2,
    private val analytics: ErrorLogger,
) : kx_2(6, false) {

    fun saveCategory(categoryId: Int) {
        loadingChangeObserver.subject.onNext(LoadingChange(true))
        // An id of 0 is still fetched, but an error event is logged first.
        if (categoryId == 0) {
            analytics.log(ErrorEvent())
        }
        repository.single(CategoryByIdRequest(categoryId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                loadingChangeObserver.subject.onNext(LoadingChange(false))
                publishCategoryChange(categoryId)
            }
            .subscribe(
                CategoryChangeHandler(
                    this,
                    1
                ),
                CategoryChangeHandler(
                    this,
                    2
                )
            )
            .let {
                (b as CompositeDisposable).add(it)
            }
    }

    /** Shows the label of the category the form holds now; does nothing while it holds none. */
    fun getCategoryFromModel() {
        val categoryId = fieldChangeObserver.category ?: return
        repository.single(CategoryByIdRequest(categoryId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CategoryChangeHandler(this, 1), CategoryChangeHandler(this, 2))
            .let { (b as CompositeDisposable).add(it) }
    }

    fun publishCategoryChange(categoryId: Int) {
        // Sends the id as a string under the category key, which is the form the form-event
        // handler parses back with toInt.
        val fieldName = resources.resolve(R.string.form_category_key)
        val event = FieldChangeEvent(fieldName, categoryId.toString())
        fieldChangeObserver.updateField(event)
    }

    fun refreshCategoryLabel() {
        val fieldName = resources.resolve(R.string.form_category_key)
        // A null or blank validator error hides the message, and otherwise the text is set before
        // the message is made visible. Both branches do nothing while the CategoryView cast yields
        // null.
        val errorMessage = formValidator.getFieldError(fieldName)

        if (errorMessage.isNullOrBlank()) {
            val view = a as CategoryView?
            if (view != null) {
                ViewUtils2.setVisibleOrGone((view as InsertAdCategoryView).binding.errorMessage as TextView, false)
            }
        } else {
            val view = a as CategoryView?
            if (view != null) {
                val binding = (view as InsertAdCategoryView).binding
                (binding.errorMessage as TextView).text = errorMessage
                ViewUtils2.setVisibleOrGone(binding.errorMessage as TextView, true)
            }
        }
    }
}
