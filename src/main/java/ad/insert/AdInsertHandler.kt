/*
 * Dispatches one of fifteen numbered behaviours of the ad insertion form, chosen by handlerId, so
 * one Function1 class can serve as the callback for many Rx streams and listeners. Handler 6
 * starts the form: it routes every field change to handler 4 and sends the saved draft to handler
 * 5. Handler 4 arms a timer that ends in handler 10, which creates a draft (its id is stored by
 * handler 13) or updates the known one. Handler 0 handles the insert result, and on success it
 * deletes that draft. All handlers share state through the FormViewModel: pendingText holds the
 * draft id, and several boolean flags keep tracking steps from repeating.
 */
package ad.insert

import account.SetNotificationSubscriptionRequest
import adcallbacks.InsertedAdCallback
import ads.FailedInsertAd
import ads.InsertAdResult
import ads.SuccessfulInsertAd
import ads.draft.CreateDraftAdRequest
import ads.draft.DeleteDraftAdRequest
import ads.draft.DraftAd
import ads.draft.DraftAdResult
import ads.draft.UpdateDraftAdRequest
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.analytics2.PostAdStart
import app.analytics2.PostAdStep4
import app.analytics2.PostAdStep5
import app.category4.Category
import app.chat.compose.UnaryLambda
import app.dispatch5.ResultHandler
import ad.insert.AdViewData as AdInsertCallback
import app.form2.AccountRefreshEvent
import app.form2.ConfigChangeEvent
import app.form2.FieldChangeEvent
import app.form2.LoadingChangeEvent
import app.insertad.DialogClickHandler
import app.insertad.InsertAdFragment
import app.result.BasketEmpty
import app.result.BasketFailure
import app.result.BasketResponse
import app.result.BasketSuccess
import app.ui.compose4.SwitchingLambda
import app.ui.util.ViewUtils2
import requests.AdRequest
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView
import com.oblera.scm.evrezo.ui.pay.view.PayActivity
import app.dialogs.SwitchAction as FormCallback
import form.validation.ItemRenderer as FormFieldView
import geocallbacks.GeoLookupCallback
import model.request.GetCityByZipcodeRequest
import consumers.FunctionConsumer as DefaultObserver
import consumers.FunctionConsumer as DefaultConsumer
import consumers.FunctionConsumer as DefaultSubscriber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Each instance is bound to one FormViewModel and one handlerId. The same pair always runs the
 * same branch, and new instances are created freely, for example one per field change in handler
 * 6.
 */
class AdInsertHandler (
    val viewModel: FormViewModel,
    val handlerId: Int
) : Function1<Any?, Any?> {

    /**
     * The expected type of p depends on handlerId, for example InsertAdResult for 0 and
     * FieldChangeEvent for 4 and 7. A value of another type makes the cast in that branch throw
     * ClassCastException.
     */
    override operator fun invoke(p: Any?): Any? {
        // Branches 0–14 set this to Unit after their side effects; only the fallback branch sets
        // it to a Single.
        var result: Any?
        when (handlerId) {
            // Handles the InsertAdResult of a submitted ad, either by showing payment, the success
            // screen and draft cleanup, or by showing errors.
            0 -> {
                val resources = viewModel.resources
                when (val insertResult = p as InsertAdResult) {
                    is SuccessfulInsertAd -> {
                        val adId = insertResult.adId
                        val formState = viewModel.fieldChangeObserver
                        // The category's path goes with the tracking (AdRequest takes a category id).
                        val adType = formState.category
                        // The tracking lookup runs only when both the category and the zipcode are
                        // set; without either, this step is skipped silently.
                        if (adType != null) {
                            val intValue = adType.toInt()
                            val zipcode = formState.zipcode
                            if (zipcode != null) {
                                // zip emits a single Pair only after both the category and the
                                // city requests succeed; if either fails, the error goes to the
                                // second consumer and InsertedAdCallback is not called.
                                val combined = Observable.zip(
                                    viewModel.categoryRepository.single(AdRequest(intValue)).toObservable(),
                                    viewModel.geoCall.single(GetCityByZipcodeRequest(Integer.parseInt(zipcode))).toObservable(),
                                    BiFunction<Any, Any, Any> { category, city -> Pair(category, city) }
                                )
                                // Both subscribeOn and observeOn use the io scheduler, so
                                // InsertedAdCallback runs off the main thread and must not touch
                                // views.
                                val scheduler = Schedulers.io()
                                combined.subscribeOn(scheduler).observeOn(scheduler).subscribe(
                                    DefaultConsumer(0, InsertedAdCallback(viewModel, adId, 2)),
                                    DefaultSubscriber(15, ResultHandler(3))
                                )
                            }
                        }
                        // A paid ad shows a payment prompt instead of the success screen. The
                        // draft deletion below runs in both cases.
                        if (insertResult.shouldPay) {
                            val fragment = viewModel.view as InsertAdFragment?
                            if (fragment != null) {
                                // The server message is used as the dialog title when present, and
                                // the generic pay title is used otherwise.
                                val title = insertResult.message
                                    ?: fragment.getString(R.string.pay_pop_up_ad_title)
                                val builder = MaterialAlertDialogBuilder(fragment.requireActivity(), 0)
                                builder.setTitle(title)
                                builder.setPositiveButton(fragment.resources.getString(R.string.pay), DialogClickHandler(fragment, 0))
                                builder.setNegativeButton(fragment.resources.getString(R.string.pay_pop_up_no), DialogClickHandler(fragment, 1))
                                // With cancelable false, a back press or an outside tap does not
                                // close the dialog, so the user must choose one of the two
                                // buttons.
                                builder.setCancelable(false)
                                builder.create().show()
                            }
                        } else {
                            val fragment = viewModel.view as InsertAdFragment?
                            if (fragment != null) {
                                // The cast throws if the hosting activity is not an
                                // AppCompatActivity.
                                val supportActionBar = (fragment.requireActivity() as AppCompatActivity).supportActionBar
                                if (supportActionBar != null) {
                                    // The custom view is cleared so the plain success title set
                                    // next is the one that shows.
                                    supportActionBar.customView = null
                                    supportActionBar.title = fragment.getString(R.string.insert_ad_success_title)
                                }
                                // binding!! throws if the fragment's view binding is already null,
                                // for example after its view was destroyed.
                                ViewUtils2.setVisibleOrGone(fragment.binding!!.formContent, false)
                                ViewUtils2.setVisibleOrGone(fragment.binding!!.successView.container as ConstraintLayout, true)
                                val pushAlert = fragment.binding!!.successView.pushPermissionAlert as PushPermissionAlertView
                                pushAlert.setMessage(fragment.getString(R.string.insert_ad_success_view_push_message))
                            }
                        }
                        // The ad was published, so its saved draft is no longer needed
                        val draftId = viewModel.pendingText
                        // The deletion result is ignored on both success and error. Adding it to
                        // disposables lets it be cancelled together with the view model's other
                        // work.
                        if (draftId != null) {
                            viewModel.disposables.add(
                                viewModel.deleteDraftCall.single(DeleteDraftAdRequest(draftId))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ }, { })
                            )
                        }
                    }
                    is FailedInsertAd -> {
                        // Errors that name a field go into a map keyed by field name, where a
                        // later error for the same field replaces an earlier one; all other
                        // messages are joined with newlines, so general errors "A" and "B" become
                        // "A\nB".
                        val errors = insertResult.errors
                        if (!errors.isEmpty()) {
                            val errorMessageBuilder = StringBuilder()
                            val fieldErrors = mutableMapOf<String, String?>()
                            errors.forEachIndexed { index, item ->
                                val fieldName = item.fieldName
                                val message = item.message
                                if (fieldName != null) {
                                    fieldErrors[fieldName] = message
                                } else {
                                    errorMessageBuilder.append(message)
                                    if (index != errors.size - 1) {
                                        errorMessageBuilder.append("\n")
                                    }
                                }
                            }
                            // Field errors take precedence: if any are present, general messages
                            // are not shown. The generic retry text is used only when there is
                            // nothing else to show.
                            if (fieldErrors.isNotEmpty()) {
                                (viewModel.view as InsertAdFragment?)?.scrollToFirstError(fieldErrors)
                            } else if (errorMessageBuilder.length > 0) {
                                (viewModel.view as InsertAdFragment?)?.showError(errorMessageBuilder.toString())
                            } else {
                                (viewModel.view as InsertAdFragment?)?.showError(resources.getString(R.string.try_again_gentle))
                            }
                        } else {
                            (viewModel.view as InsertAdFragment?)?.showError(resources.getString(R.string.try_again_gentle))
                        }
                    }
                }
                result = Unit
            }
            // Shows the generic retry message, which fits an error callback; p is not read.
            1 -> {
                (viewModel.view as InsertAdFragment?)?.showError(viewModel.resources.getString(R.string.try_again_gentle))
                result = Unit
            }
            // Applies a loaded draft to the form. Results other than DraftAd are ignored.
            2 -> {
                val draftResult = p as DraftAdResult
                if (draftResult is DraftAd) {
                    // The draft values are set on the form state before the field views are
                    // rebound, so that each bind() reads the new values.
                    viewModel.fieldChangeObserver.setDraft(draftResult.editableAd)
                    (viewModel.view as InsertAdFragment?)?.setDraftCardVisible(false)
                    val fragment = viewModel.view as InsertAdFragment?
                    if (fragment != null) {
                        // Only children that are FormFieldView are rebound; other children are
                        // skipped.
                        for (child in fragment.binding!!.fieldsContainer.children) {
                            (child as? FormFieldView)?.bind()
                        }
                    }
                    (viewModel.view as InsertAdFragment?)?.scrollToFirstError(viewModel.formValidator.getAllErrors())
                }
                result = Unit
            }
            // Calls showError with null; p is not read.
            3 -> {
                (viewModel.view as InsertAdFragment?)?.showError(null)
                result = Unit
            }
            // Runs on every field change, which handler 6 wires up. A change to the ad type key
            // also calls submitForm, and any change arms the draft autosave.
            4 -> {
                val event = p as FieldChangeEvent
                if (event.key == viewModel.resources.getString(R.string.form_ad_type_key)) {
                    viewModel.submitForm(FormCallback(22, viewModel))
                }
                // Restarts the draft autosave timer unless one is already pending
                val subscription = viewModel.subscription
                if (subscription == null || subscription.isDisposed) {
                    (viewModel.view as InsertAdFragment?)?.setDraftCardVisible(false)
                    val unit = TimeUnit.SECONDS
                    val scheduler = Schedulers.computation()
                    java.util.Objects.requireNonNull(unit, "unit is null")
                    java.util.Objects.requireNonNull(scheduler, "scheduler is null")
                    // The timer is not restarted by later edits. With edits at 0 s, 2 s and 4 s,
                    // only the first arms it and it fires at 5 s, which is
                    // DRAFT_SAVE_DELAY_SECONDS after the first edit, not the last. After it fires,
                    // the RxJava subscription reports disposed, so the next edit arms a new timer.
                    viewModel.subscription = Single.timer(DRAFT_SAVE_DELAY_SECONDS, unit, scheduler).subscribe(
                        DefaultConsumer(6, AdInsertHandler(viewModel, 10)),
                        DefaultSubscriber(18, ResultHandler(3))
                    )
                }
                result = Unit
            }
            // Records the id of an existing draft and shows the draft card so the user can choose
            // to restore it.
            5 -> {
                val draftResult = p as DraftAdResult
                if (draftResult is DraftAd) {
                    // pendingText holds the draft id; handler 10 then updates this draft instead
                    // of creating a new one.
                    viewModel.pendingText = draftResult.id
                    (viewModel.view as InsertAdFragment?)?.setDraftCardVisible(true)
                }
                result = Unit
            }
            // Starts the form: refreshes the account, connects field changes, loads any saved
            // draft and logs the form views.
            6 -> {
                viewModel.refreshAccountObserver.subject.onNext(AccountRefreshEvent)
                // Every emitted field change is passed to a new handler 4.
                viewModel.fieldChangeObserver.subscribe { AdInsertHandler(viewModel, 4).invoke(it) }
                // Loading is set to true before the draft request starts. doFinally runs
                // AdInsertCallback(viewModel, 4) after either success or error.
                viewModel.loadingChangeObserver.subject.onNext(LoadingChangeEvent(true))
                val draftRequest = viewModel.getDraftCall.single(Unit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                viewModel.disposables.add(
                    draftRequest.doFinally(AdInsertCallback(viewModel, 4)).subscribe(
                        DefaultObserver(29, AdInsertHandler(viewModel, 5)),
                        DefaultSubscriber(14, ResultHandler(3))
                    )
                )
                viewModel.submitForm(null)
                // Pushes a FieldChangeEvent with the key "ad_insertion_form_viewed" to
                // focusLostObserver, which marks the form as viewed.
                viewModel.focusLostObserver.subject.onNext(FieldChangeEvent("ad_insertion_form_viewed"))
                viewModel.brazeManager.braze?.logCustomEvent("ad_insert_start")
                result = Unit
            }
            // Tracks post-ad funnel steps as fields change, and starts the one-time zipcode city
            // lookup.
            7 -> {
                val event = p as FieldChangeEvent
                val message = event.value
                val page = viewModel.eventTracker
                val formState = viewModel.fieldChangeObserver

                // Each post-ad funnel step is tracked only once per form
                if (!viewModel.isSubmitting) {
                    viewModel.isSubmitting = true
                    android.support.v4.media.session.a_2.l(page, PostAdStart.INSTANCE)
                }

                // isRefreshing is set only when the lookup is started. The lookup parses the
                // stored zipcode, and parseInt throws on non-digit text.
                if (!viewModel.isRefreshing && formState.price != null && formState.zipcode != null) {
                    val zipcode = formState.zipcode
                    // Only a four-digit zipcode starts the lookup, so "1234" qualifies and "12345"
                    // does not.
                    if (zipcode != null && zipcode.length == 4) {
                        val price = formState.price
                        if (price != null) {
                            // isRefreshing is not reset in this handler, so this branch starts at
                            // most one lookup per view model, even if that lookup fails.
                            viewModel.isRefreshing = true
                            val scheduler = Schedulers.io()
                            viewModel.disposables.add(
                                viewModel.geoCall.single(GetCityByZipcodeRequest(Integer.parseInt(zipcode)))
                                    .subscribeOn(scheduler)
                                    .observeOn(scheduler)
                                    .subscribe(
                                        DefaultConsumer(2, GeoLookupCallback(22, viewModel, price)),
                                        DefaultSubscriber(17, ResultHandler(3))
                                    )
                            )
                        }
                    }
                }

                // Step 4 is logged once, on the first change after both the delivery enabled value
                // and the package size value are present.
                if (!viewModel.isDirty
                        && formState.getValueForResource(R.string.form_delivery_enabled_key) != null
                        && formState.getValueForResource(R.string.form_package_size_key) != null) {
                    viewModel.isDirty = true
                    android.support.v4.media.session.a_2.l(page, PostAdStep4())
                }

                // Step 5 fires only for a change to the phone hidden field, and only after the
                // name and phone fields both have values.
                if (event.key == viewModel.resources.getString(R.string.form_phone_hidden_key)
                        && !viewModel.isVisible
                        && formState.getValueForResource(R.string.form_name_key) != null
                        && formState.getValueForResource(R.string.form_phone_key) != null) {
                    viewModel.isVisible = true
                    // PostAdStep5 gets true only when the value is exactly "1"; "0", another value
                    // or null give false.
                    android.support.v4.media.session.a_2.l(page, PostAdStep5(message == "1"))
                }
                result = Unit
            }
            // Handles the basket response of the payment flow: success opens payment, and the
            // empty and failure cases show an error.
            8 -> {
                val resources = viewModel.resources
                when (val response = p as BasketResponse) {
                    is BasketSuccess -> {
                        val fragment = viewModel.view as InsertAdFragment?
                        if (fragment != null) {
                            // PayActivity opens through the fragment's activityResultLauncher, so
                            // its result comes back to that launcher's callback.
                            fragment.activityResultLauncher.launch(
                                PayActivity.createIntent(fragment.requireContext(), true)
                            )
                        }
                    }
                    is BasketEmpty -> {
                        (viewModel.view as InsertAdFragment?)?.showError(resources.getString(R.string.error_empty_basket))
                    }
                    is BasketFailure -> {
                        val fragment = viewModel.view as InsertAdFragment?
                        if (fragment != null) {
                            // The server's failure message is preferred, and the generic error
                            // text is the fallback.
                            fragment.showError(response.message ?: resources.getString(R.string.error_happened))
                        }
                    }
                    else -> {}
                }
                result = Unit
            }
            // Shows the generic error text; p is not read.
            9 -> {
                (viewModel.view as InsertAdFragment?)?.showError(viewModel.resources.getString(R.string.error_happened))
                result = Unit
            }
            // Saves the draft when the autosave timer from handler 4 fires.
            10 -> {
                val draftId = viewModel.pendingText
                val formState = viewModel.fieldChangeObserver
                val disposable = viewModel.disposables

                if (draftId != null) {
                    // With a known draft id, the draft is updated in place. The fields are copied
                    // into a new LinkedHashMap, so edits made after this call do not change the
                    // request, and field order is kept.
                    disposable.add(
                        viewModel.updateDraftCall.single(UpdateDraftAdRequest(draftId, LinkedHashMap(formState.fieldsWithoutPromo) as LinkedHashMap<String, Any>))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                DefaultSubscriber(21, UnaryLambda(29)),
                                DefaultSubscriber(22, ResultHandler(3))
                            )
                    )
                } else {
                    // Without an id, a draft is created; handler 13 stores the returned id so that
                    // the next autosave updates that draft.
                    disposable.add(
                        viewModel.createDraftCall.single(CreateDraftAdRequest(LinkedHashMap(formState.fieldsWithoutPromo)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                DefaultConsumer(9, AdInsertHandler(viewModel, 13)),
                                DefaultSubscriber(20, ResultHandler(3))
                            )
                    )
                }
                result = Unit
            }
            // Applies a new form template list. The dynamic field values are cleared first, so
            // values from the earlier configuration are gone before the new ConfigChangeEvent is
            // pushed.
            11 -> {
                val templateList = p as List<*>
                viewModel.fieldChangeObserver.dynamicFieldValues.clear()
                viewModel.configChangeObserver.subject.onNext(ConfigChangeEvent(templateList as List<Any>))
                result = Unit
            }
            12 -> {
                (viewModel.view as InsertAdFragment?)?.showError(viewModel.resources.getString(R.string.try_again_gentle))
                result = Unit
            }
            13 -> {
                // Stores the id of a new draft; a null id leaves the form with no known draft, so
                // the next save creates one again.
                viewModel.pendingText = p as String?
                result = Unit
            }
            // Logs the submit event with up to three levels of category name taken from list
            // positions 0, 1 and 2.
            14 -> {
                val categories = p as List<*>
                val properties = mutableMapOf<String, String>()
                // getOrNull makes a shorter list safe, but an element that is not a Category
                // throws on the cast.
                val category = categories.getOrNull(0) as Category?
                if (category != null) {
                    val name = category.name
                    if (name != null) {
                        properties["category"] = name
                    }
                }
                val subcategory = categories.getOrNull(1) as Category?
                if (subcategory != null) {
                    val name = subcategory.name
                    if (name != null) {
                        properties["subcategory"] = name
                    }
                }
                val leafCategory = categories.getOrNull(2) as Category?
                if (leafCategory != null) {
                    val name = leafCategory.name
                    if (name != null) {
                        properties["leaf_category"] = name
                    }
                }
                // For a two-element list whose names are "Motor" and "Cars", the properties are
                // category=Motor and subcategory=Cars, with no leaf_category key.
                viewModel.brazeManager.logEvent("ad_insert_submit", properties)
                result = Unit
            }
            else -> {
                // Every id outside 0–14 comes here. Unlike the other branches, it returns a
                // Single, so it fits a flatMap over insert results.
                val state = p as InsertAdResult
                // The notification subscription request is sent only for a successful insert when
                // the form state reports isValidated. The chained SwitchingLambda receives the
                // original result.
                result = if (state is SuccessfulInsertAd && viewModel.fieldChangeObserver.isValidated) {
                    viewModel.accountSettings.single(SetNotificationSubscriptionRequest(true, "ai"))
                        .flatMap(DefaultObserver(28, SwitchingLambda(26, state)) as Function<Any, SingleSource<Any>>)
                } else {
                    // A failed insert, or a success without isValidated, is passed on unchanged.
                    Single.just(state)
                }
            }
        }
        // Callers that use this as a flatMap function receive the Single; all other callers
        // receive Unit.
        return result
    }
}

/** The draft autosave's wait after an edit (R8 folded the first commit's value into its timer). */
// Inferred from its callers: no file holds the value, so 5 s.
private const val DRAFT_SAVE_DELAY_SECONDS = 5L
