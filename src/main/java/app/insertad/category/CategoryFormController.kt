/*
 * Loads the ad types for the chosen category and shows the category field's validation error.
 * submit registers a change handler on the form state, so later category changes call
 * submitCategory. submitCategory fetches the category on an IO thread and delivers the result on
 * the main thread. A failed fetch falls through to validateCategory, which sets or clears the
 * error on the ad type view's text input.
 */
package app.insertad.category

import app.analytics3.EventTracker
import requests.CategoryByIdRequest
import app.category5.FetchCategoryUseCase
import app.chat.attrs.FormEvent
import app.resources.StringResolver as AppResources
import app.resources.StringResolver as Resources2
import app.form2.AdFormState
import app.form2.FocusLostObserver
import app.form2.LoadingChangeObserver
import app.form2.LoadingChangeEvent as LoadingEvent
import app.forms.ErrorLogger
import app.state3.ActionLambda
import com.google.android.gms.internal.ads.kx_2
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.adtype.view.InsertAdAdTypeView
import form.validation.FormValidator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

class CategoryFormController(
    val navigator: FetchCategoryUseCase,
    val fieldChangeObserver: AdFormState,
    val focusLostObserver: FocusLostObserver,
    val loadingChangeObserver: LoadingChangeObserver,
    val formValidator: FormValidator,
    val resources: Resources2,
    val analytics: ErrorLogger,
    val draft: EventTracker
) : kx_2(6, false) {
    val adTypes = ArrayList<Any>()

    /**
     * Follows the category field: each change reloads the category's ad types, starting with the
     * category and ad type the form holds now.
     */
    fun submit() {
        fieldChangeObserver.subscribe(CategoryChangeHandler(this, 0))
        submitCategory(fieldChangeObserver.category, fieldChangeObserver.adType)
    }

    /**
     * Does nothing when path is null. Otherwise it turns the loading flag on, and the flag goes
     * off again whether the request succeeds or fails. selectedId is handed with the result to the
     * success callback.
     */
    fun submitCategory(path: Int?, selectedId: String?) {
        path?.let {
            loadingChangeObserver.subject.onNext(LoadingEvent(true))
            // A category id of zero is logged as an event, and the request is still sent
            // afterwards.
            if (path == 0)
                analytics.log(FormEvent())

            (b as CompositeDisposable).add(navigator.single(CategoryByIdRequest(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ -> loadingChangeObserver.subject.onNext(LoadingEvent(false)) }
                .subscribe(ActionLambda(14, this, selectedId)::invoke, { validateCategory() }))
        }
    }

    /**
     * A blank or missing error for the category key clears the error state; otherwise the message
     * is set and the error is enabled.
     */
    fun validateCategory() {
        val errorFieldValue = formValidator.getFieldError((resources as AppResources).resolve(R.string.form_category_key))
        if (errorFieldValue.isNullOrBlank()) {
            // When the cast yields null, nothing is changed.
            val view = a as FilterView?
            if (view != null) {
                ((view as InsertAdAdTypeView).holder.first as TextInputLayout).isErrorEnabled = false
            }
        } else {
            val view = a as FilterView?
            if (view != null) {
                val binding = (view as InsertAdAdTypeView).holder
                (binding.first as TextInputLayout).error = errorFieldValue
                (binding.first as TextInputLayout).isErrorEnabled = true
            }
        }
    }
}
