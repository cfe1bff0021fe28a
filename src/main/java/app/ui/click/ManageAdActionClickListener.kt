/*
 * Runs one of many screen actions when a view is clicked, picking the action by the integer
 * actionId fixed at construction and casting the untyped target to the type that action expects.
 * Many branches read state from the target's presenter and then act through the presenter's view,
 * which is nullable; when it is null that step is skipped and the click does nothing visible. The
 * one network call (branch 22) subscribes on the io scheduler, delivers on the main thread and is
 * added to the presenter's disposables, so disposing that container drops its callbacks. If
 * actionId and the target's type do not match, the cast in that branch throws ClassCastException
 * at click time.
 */
package app.ui.click

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.features.image.ui.ImageEditActivity
import com.oblera.scm.evrezo.features.imageattachment.ui.ImageAttachmentListView
import com.oblera.scm.evrezo.ui.ad.adview.managead.view.AdDetailManageAdView
import com.oblera.scm.evrezo.ui.fullscreengallery.view.FullScreenGalleryActivity
import com.oblera.scm.evrezo.ui.insertad.category.view.InsertAdCategoryView
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdRealEstatePhoneView
import com.oblera.scm.evrezo.ui.insertad.image.view.ImageUploadFormView
import com.oblera.scm.evrezo.ui.listing.view.SaveSearchFab
import com.oblera.scm.evrezo.ui.main.view.StartupErrorActivity

import auth.AuthIntentFactory as AuthenticationIntentFactory
import app.clicks.DialogDismissListener
import app.clicks.ClickActionListener as DialogLinkListener
import app.ui.adapters.MultiTypeAdapter as ManageAdOptionsAdapter
import app.dispatch3.Delegate as CompositeHolder
import app.ui.util.showInNavigation
import listeners.AttachmentListListener as FormListenerAdapter
import app.dialogs.HighlightInfoDialog as CategoryLayerDialog
import app.dialogs.DeleteSaveSearchDialog as SavedSearchDialog
import app.analytics2.ListingSavedSearch as SaveSearchClickEvent
import app.listactions.DeleteAction as DeleteOption
import app.listactions.EditAction as EditOption
import app.listactions.HighlightAction as HighlightOption
import app.ui.compose4.SwitchingLambda as OptionSelectionCallback
import app.syvonex.SyvoNexSheet as ManageAdBottomSheet
import app.multiselect.MultiSelectFilterView as ListItemView
import app.ad.extras.ContentLayout
import app.ad.extras.MyAdsFragment as PaymentFragment
import app.ad.extras.PaymentResultFragment
import app.ad.extras.TravelPromoAdView
import androidx.fragment.app.DialogFragment as BaseDialogFragment
import app.logs.ActionDispatcher as CodeErrorHandler
import app.form2.FieldChangeEvent as TrackingEvent
import app.voucher.TaxInfoDialog as DidomiPurposesFragment
import app.state3.ActionLambda as CodeSubmittedHandler
import app.tasks.SavedSearchDialogListener
import androidx.fragment.app.setFragmentResult
import com.oblera.scm.evrezo.ui.pay.view.PayActivity
import app.phone.usecase.SmsCodeFetcher as CodeRepository
import form.widget.WebWalkUrlFieldView as DidomiNoticeFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.insertad.InsertAdFragment as PaymentDetailsFragment
import listing.model.Property as ParameterValue
import auth.phone.PhoneNumberRequest as CodeRequest
import consumers.FunctionConsumer as ConsumerAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.view.AdViewHolder as AddImageViewHolder
import app.view.InfoViewToggle as ImageAttachmentListMvpView
import app.category6.SavedSearchListingFragment as FilterDialog
import app.list.items.ListingItemViewHolder as CategoryFilterViewHolder
import app.list.items.AdItemViewHolder as CategoryHeaderViewHolder
import app.resources.StringResolver as ResourceProvider
import android.app.Dialog as CancelableDialog
import ui.binding.DialogBinding as ProgressDialogBinding
import app.ui.callbacks.RequestCodeDialog as CodeInputDialogFragment
import app.ui.callbacks.ActionLambda as ResultListener
import app.account4.AccountProvider as UserRepository
import account3.AccountType
import com.google.android.material.textfield.EndIconAccess
import androidx.appcompat.app.AlertDialog

/**
 * actionId picks the branch in onClick and target is what that branch acts on; nothing but the
 * casts inside each branch ties the two together.
 */
class ManageAdActionClickListener(private val actionId: Int, private val target: Any):
    View.OnClickListener {

    /**
     * The clicked view is passed on only in branch 1, branch 28 and the else branch; every other
     * branch ignores it.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val presenter = (target as AdDetailManageAdView).presenter
                val dependencies = presenter.context
                val resourceProvider = dependencies.first as ResourceProvider
                // fetchAccount may return null; then user?.accountType is null, which is not
                // RESTRICTED, so an unknown account is still offered the edit option.
                val user = (dependencies.second as UserRepository).fetchAccount()
                // Restricted accounts are not offered the edit option
                val editOption = if (user?.accountType != AccountType.RESTRICTED) {
                    EditOption(resourceProvider.getString(R.string.edit))
                } else {
                    null
                }
                // listOfNotNull drops the null edit entry, so a restricted account sees two
                // options (highlight, delete) and any other account sees three, in the order edit,
                // highlight, delete.
                val options = listOfNotNull(
                    editOption,
                    HighlightOption(resourceProvider.getString(R.string.highlight)),
                    DeleteOption(resourceProvider.getString(R.string.delete))
                )
                val adView = presenter.view as AdDetailManageAdView?
                if (adView != null) {
                    val bottomSheet = ManageAdBottomSheet()
                    val adapter = ManageAdOptionsAdapter(OptionSelectionCallback(9, adView))
                    bottomSheet.adapter = adapter
                    (adapter.items as ArrayList<Any>).clear()
                    (adapter.items as ArrayList<Any>).addAll(options)
                    // The items are replaced in place through the ArrayList casts, so the adapter
                    // is only told to redraw by this call; items must be an ArrayList at runtime.
                    adapter.notifyDataSetChanged()
                    val activityContext = adView.activityContext
                    val fragmentManager = (activityContext as AppCompatActivity).supportFragmentManager
                    // activityContext must be an AppCompatActivity; the sheet is added to its
                    // support fragment manager under the tag "c".
                    bottomSheet.show(fragmentManager, "c")
                }
            }
            // Passes the click to the wrapper's own listener with the same view, so both paths
            // behave alike.
            1 -> (target as DefaultInAppMessageViewWrapper).createClickListener().onClick(view)
            2 -> (target as ManageAdBottomSheet).dismiss()
            3 -> ListItemView.launchMultiSelect(target as ListItemView)
            // onRetryClick is nullable; when no retry handler is set the click does nothing.
            4 -> (target as ContentLayout).onRetryClick?.invoke()
            // Opens a new PaymentDetailsFragment through showInNavigation on the PaymentFragment
            // target.
            5 -> (target as PaymentFragment).showInNavigation(PaymentDetailsFragment(), false)
            6 -> {
                val fragment = target as PaymentResultFragment
                val context = fragment.requireContext()
                // requireContext throws if the fragment is not attached, so this branch assumes an
                // attached fragment.
                fragment.startActivity(PayActivity.createIntent(context, false))
            }
            7 -> (target as TravelPromoAdView).onPromotePackageSelected?.invoke()
            8 -> {
                // Braze's modal frame: a click outside the message dismisses it when the manager is set so.
                target as DefaultInAppMessageModalViewFactory
                val manager = com.braze.ui.inappmessage.BrazeInAppMessageManager.getInstance()
                if (manager.doesClickOutsideModalViewDismissInAppMessageView) manager.hideCurrentlyDisplayingInAppMessage(true)
            }
            9 -> (target as ImageEditActivity).saveCroppedImage()
            10 -> {
                val dialog = target as BaseDialogFragment
                // Dismissing after the state is saved or the manager is destroyed would throw
                if (dialog.isAdded && !dialog.childFragmentManager.isDestroyed &&
                    !dialog.childFragmentManager.isStateSaved) {
                    dialog.dismiss()
                }
            }
            11 -> {
                val fragment = target as DidomiPurposesFragment
                val presenter = fragment.presenter
                // The text is null when the input holds no Editable; that case leaves code null
                // and is handled after the let block.
                val code = (fragment.binding.input as TextInputEditText).text?.toString()
                val resourceProvider = presenter.dependency as ResourceProvider
                // handled is Unit only when a code string exists and presenter.view is present.
                // For example "AB12" is put under VOUCHER_CODE in the "pay_with_voucher" fragment
                // result and the dialog is dismissed, while "" shows the empty-field error. Any
                // other outcome leaves handled null.
                val handled = code?.let {
                    if (it.length > 0) {
                        (presenter.view as DidomiPurposesFragment?)?.let { voucherView ->
                            (voucherView.binding.layout as TextInputLayout).isErrorEnabled = true
                            val bundle = Bundle()
                            bundle.putString("VOUCHER_CODE", it)
                            // The result is set before dismiss, so a listener registered for
                            // "pay_with_voucher" on the fragment manager receives the bundle.
                            voucherView.setFragmentResult("pay_with_voucher", bundle)
                            voucherView.dismiss()
                            Unit
                        }
                    } else {
                        (presenter.view as DidomiPurposesFragment?)?.let { voucherView ->
                            voucherView.showError(resourceProvider.getString(R.string.empty_field_error))
                            Unit
                        }
                    }
                }
                // No code entered, or nothing was done with it
                if (handled == null) {
                    (presenter.view as DidomiPurposesFragment?)
                        ?.showError(resourceProvider.getString(R.string.empty_field_error))
                }
            }
            12 -> {
                val noticeView = target as DidomiNoticeFragment
                val builder = MaterialAlertDialogBuilder(noticeView.context, 0)
                builder.setTitle(R.string.web_walk_dialog_title)
                // The positive button closes the dialog through DialogDismissListener; the
                // negative button hands noticeView to DialogLinkListener, which handles the
                // more-information action.
                builder.setPositiveButton(noticeView.resources.getString(R.string.okey), DialogDismissListener(6))
                builder.setNegativeButton(
                    noticeView.resources.getString(R.string.web_walk_dialog_more_information),
                    DialogLinkListener(6, noticeView)
                )
                builder.setMessage(R.string.web_walk_dialog_content)
                builder.show()
            }
            // messageClickableView is nullable; when present, performClick runs the same handlers
            // a real tap on the message would.
            13 -> (target as InAppMessageModalView).messageClickableView?.performClick()
            14 -> {
                val activity = target as FullScreenGalleryActivity
                // The flags go into the bundle taken from the launching intent, and that intent is
                // returned with result code -1 (Activity.RESULT_OK). When the bundle is absent,
                // the result is still sent, but without PRIMARY_IMAGE or IMAGE_ATTACHMENT.
                val arguments = activity.intent.getBundleExtra("EXTRAS_ARGUMENTS")
                if (arguments != null) {
                    arguments.putBoolean("PRIMARY_IMAGE", true)
                    arguments.putParcelable("IMAGE_ATTACHMENT", activity.currentAttachment)
                }
                activity.setResult(-1, activity.intent)
                activity.finish()
            }
            15 -> {
                val presenter = (target as ImageAttachmentListView).presenter
                val preferences = presenter.preferencesManager
                val currentTimeMillis = System.currentTimeMillis()
                val editor = preferences.preferences.edit()
                // Stores the close time in epoch milliseconds. apply() updates the in-memory
                // values at once and writes to disk in the background, so the click does not wait
                // on storage.
                editor.putLong("ai_image_list_info_last_closed_time", currentTimeMillis)
                editor.apply()
                (presenter.view as ImageAttachmentListMvpView?)?.setInfoViewVisibility(false)
            }
            16 -> {
                // Each link in this chain must resolve: the presenter, the listener of its host,
                // and the form view reached through the casts. A null presenter or listener stops
                // the click silently.
                val callback = (target as AddImageViewHolder).presenter
                if (callback != null) {
                    val listener = (callback.host as ImageAttachmentListView).getListener()
                    if (listener != null) {
                        val formView = (listener as FormListenerAdapter).formView as ImageUploadFormView
                        formView.showImageSourceSelector()
                    }
                }
            }
            17 -> {
                val presenter = (target as SaveSearchFab).presenter
                // There are three outcomes. A user who is not logged in is sent to authentication.
                // A logged-in user with a saved query gets the delete dialog. A logged-in user
                // with an unsaved query has the click tracked and is navigated onward with the
                // search parameters.
                if (presenter.accountProvider.isLoggedIn()) {
                    if (presenter.queryIsSaved) {
                        val fab = presenter.view as SaveSearchFab?
                        if (fab != null) {
                            val bundle = Bundle()
                            val dialog = SavedSearchDialog()
                            dialog.arguments = bundle
                            dialog.listener = SavedSearchDialogListener(19, fab)
                            val activityContext = fab.activityContext
                            // activityContext must be an AppCompatActivity; the dialog is shown
                            // with the tag "l" and an empty arguments bundle.
                            dialog.show((activityContext as AppCompatActivity).supportFragmentManager, "l")
                        }
                    } else {
                        // Sends SaveSearchClickEvent.INSTANCE to presenter.tracker through a_2.l
                        // before navigating.
                        android.support.v4.media.session.a_2.l(presenter.tracker, SaveSearchClickEvent.INSTANCE)
                        // toMutableMap copies the map, so removing "sp" below leaves
                        // presenter.searchParameters unchanged. For example {q, sp=["0"]} is
                        // passed on as {q}, while {q, sp=["2"]} is passed on whole.
                        val parameters = presenter.searchParameters.values.toMutableMap()
                        // Only the first "sp" entry is checked. A missing key or an empty list
                        // gives a null sortValue, so nothing is removed.
                        val sortValues = presenter.searchParameters.values["sp"] as List<ParameterValue>?
                        val sortValue = sortValues?.firstOrNull()?.value
                        // The default "sp" value is not stored with the saved search
                        if (sortValue == "0") {
                            parameters.remove("sp")
                        }
                        val fab = presenter.view as SaveSearchFab?
                        if (fab != null) {
                            val searchCount = presenter.count
                            // saveSearchNavigationListener is nullable; when set, it gets the
                            // filtered parameters together with presenter.count.
                            fab.saveSearchNavigationListener?.invoke(parameters, searchCount)
                        }
                    }
                } else {
                    val fab = presenter.view as SaveSearchFab?
                    if (fab != null) {
                        val activity = fab.activityContext as Activity
                        // The auth screen is started for a result, so the activity receives the
                        // login outcome in onActivityResult under request code 200.
                        activity.startActivityForResult(
                            AuthenticationIntentFactory.newIntent(fab.activityContext, null, null, 58),
                            200
                        )
                    }
                }
            }
            18 -> {
                val filterPresenter = (target as FilterDialog).presenter
                // Resets accountProvider to "0,0,0" and empties the item list, so
                // loadSearchResults runs without the rows from the previous load.
                filterPresenter.accountProvider = "0,0,0"
                (filterPresenter.items as ArrayList<*>).clear()
                filterPresenter.loadSearchResults()
            }
            // Branches 19 and 20 both show a fresh CategoryLayerDialog under the tag "e", each on
            // the fragment manager of its view holder's activity.
            19 -> CategoryLayerDialog().show(
                (target as CategoryHeaderViewHolder).activity.supportFragmentManager, "e")
            20 -> CategoryLayerDialog().show(
                (target as CategoryFilterViewHolder).activity.supportFragmentManager, "e")
            // Dialog.cancel runs any cancel listener before dismissing, which dismiss alone would
            // skip.
            21 -> (target as CancelableDialog).cancel()
            22 -> {
                val fragment = target as CodeInputDialogFragment
                val presenter = fragment.presenter
                // The code sent below is whatever text is in newPhoneNumberText, including an
                // empty string.
                val code = fragment.binding.newPhoneNumberText.text.toString()
                val inputView = presenter.view as CodeInputDialogFragment?
                if (inputView != null) {
                    // The progress dialog is built once and kept on the view for later clicks. It
                    // is shown only when not already showing, so repeated taps do not stack
                    // dialogs.
                    if (inputView.progressDialog == null) {
                        val builder = MaterialAlertDialogBuilder(inputView.requireContext(), 0)
                        val root = ProgressDialogBinding.inflate(inputView.layoutInflater).root
                        builder.setView(root)
                        inputView.progressDialog = builder.create()
                    }
                    val dialog = inputView.progressDialog
                    if (dialog != null && !dialog.isShowing) {
                        dialog.show()
                    }
                }
                // The request is sent even when presenter.view is null, in which case no progress
                // dialog appears.
                val disposables = presenter.disposables
                val request = (presenter.dependency as CodeRepository).single(CodeRequest(code, "", ""))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val onSuccess = CodeSubmittedHandler(18, presenter, code)
                val successConsumer = ConsumerAdapter(27, onSuccess)
                val onError = CodeErrorHandler(28, presenter)
                // Success and error consumers are both bound to the presenter. Adding the
                // subscription to presenter.disposables means clearing that container cancels a
                // pending request and its callbacks.
                disposables.add(request.subscribe(successConsumer, ConsumerAdapter(28, onError)))
            }
            23 -> (target as AlertDialog).dismiss()
            24 -> {
                val categoryView = target as InsertAdCategoryView
                val presenter = categoryView.presenter
                val featureName = categoryView.feature
                val resourceProvider = presenter.resources
                // feature is compared with two string resources. A feature that matches neither
                // resource makes the click do nothing.
                if (featureName == resourceProvider.getString(R.string.insert_ad_feature_name)) {
                    val insertView = presenter.view as InsertAdCategoryView?
                    if (insertView != null) {
                        // The insert flow opens the category picker with the currently chosen
                        // category. The edit flow below passes null and uses a different result
                        // handler.
                        val categoryId = presenter.fieldChangeObserver.category
                        insertView.categoryLauncherProxy
                            .launch(categoryId, insertView::handleInsertAdCategoryResult)
                    }
                    // The "main_category_selected" event is emitted even when presenter.view is
                    // null and the picker is not opened.
                    presenter.focusLostObserver.subject.onNext(TrackingEvent("main_category_selected"))
                } else if (featureName == resourceProvider.getString(R.string.edit_ad_feature_name)) {
                    val editView = presenter.view as InsertAdCategoryView?
                    if (editView != null) {
                        editView.categoryLauncherProxy
                            .launch(null, editView::handleEditAdCategoryResult)
                    }
                }
            }
            25 -> (target as ui.vendor.PrivacyTipsDialog).dismiss()
            26 -> {
                val phoneView = target as InsertAdRealEstatePhoneView
                // activityContext must be a FragmentActivity, or the cast throws before any dialog
                // is shown.
                val activity = phoneView.activityContext as FragmentActivity
                val listener = ResultListener(14, phoneView)
                // The enter-phone dialog is shown on this activity, and ResultListener is bound to
                // phoneView.
                CompositeHolder(27, activity, listener, false).showEnterPhoneDialog(null)
            }
            // Delegates the restart to the activity's presenter.
            27 -> (target as StartupErrorActivity).presenter.restartApplicationClicked()
            // Material's clear-text end icon: without an edit text nothing happens; else the text is
            // cleared and the icon's state refreshed.
            28 -> EndIconAccess.iconClick(target, view)
            else -> EndIconAccess.iconClick(target, view)
        }
    }
}
