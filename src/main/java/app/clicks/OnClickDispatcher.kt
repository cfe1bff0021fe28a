/*
 * Routes clicks from many screens through one listener class. Each instance holds an action number
 * and a target object, and onClick picks a branch by that number and casts the target to the type
 * that branch needs. Some branches only forward to the target, for example to dismiss a dialog or
 * call its own listener. Others check form input and start an RxJava request whose results go to
 * presenter callbacks, or build a result Intent and finish an activity. The request branches
 * subscribe on the io scheduler, observe on the main thread, and add the subscription to the
 * presenter's CompositeDisposable.
 */
package app.clicks

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import app.accountdeletion.AccountDeletionView
import app.adapters.BlockingAdapter
import renronor.RenroNorView
import renronor.ResultHandler
// Inferred from its callers: AiFragment is the insert form.
import app.insertad.InsertAdFragment as AiFragment
import app.analytics2.AdInsertionButtonClick
import app.analytics2.LeadFloatingSellerClick
import app.analytics2.PasswordResetError
import app.auth2.RegisterWithEmailUseCase
import app.auth2.ResetPasswordUseCase
import app.login.LoginResultHandler as AuthFormCallback
import app.chat.order.SwitchComparator
import contact.item.ChatItem
import contact.item.ContactItem
import contact.item.LinkItem
import contact.item.LocationItem
import app.contact.items.PhoneItem
import contact.item.SendEmailItem
import contact.item.SendFirstContactEmailItem
import app.contact.items.SmsItem
import app.contact.ui.ContactInfoDialog
import app.contact.ui.ContactLinkAdapter
import ui.binding.ForgotPasswordFragmentBinding as ForgotPasswordBinding
import ui.binding.SettingsFormBinding as RegistrationBinding
import app.dialogs.DeclarationInfoDialog
import app.dialogs.HighlightInfoDialog
import app.dialogs.HighlightInfoDialog2
import app.dialogs.RefusedReasonDialog
import app.favourites.FavouriteAdsFragment
import app.chat.compose.CallbackDispatcher as LambdaDispatcher
import app.functions.VoidLambda
import app.chat.handlers.LambdaDispatcher as HandlerCallback
import app.form2.FieldChangeEvent
import homepage.lastviewed.LastViewedAdsView
import auth.AuthIntentFactory as AuthenticationIntents
import app.login2.ForgotPasswordFragment
import app.login2.RegistrationFragment
import app.login2.RegistrationView
import view.MultiSelectFilterView
import tracking.TrackingParameters
import auth.RegisterWithEmailRequest
import auth.ResetPasswordRequest
import app.ui.fragment.SavedSearchFragment
import app.shops.ShopsHeaderView
import app.resources.StringResolver as ResourceStringProvider
import consumers.FunctionConsumer as TaskDispatcher
import terms.TermsDialogCallback
import termsview.TermsView
import filter.FilterToolbarView as FilterableToolbarView
import app.analytics3.EventTracker as TrackingEventUseCase
import app.ui.AccountAwareLayout
import app.ui.util.ViewUtils2 as ViewUtils
import app.widgets.ClickableWidget
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionActivity
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionAuthenticationActivity
import com.oblera.scm.evrezo.ui.ad.adview.contact.view.AdDetailContactView
import com.oblera.scm.evrezo.ui.auth.view.SocialRegistrationActivity
import com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar
import com.oblera.scm.evrezo.ui.extraservices.view.MultiBumpSelectorActivity
import com.oblera.scm.evrezo.ui.extraservices.view.RibbonHighlightSelectorActivity
import com.oblera.scm.evrezo.ui.insertad.image.view.ImageUploadFormView
import com.oblera.scm.evrezo.ui.insertad.newslettersubscription.view.InsertAdNewsletterSubscriptionView
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import com.oblera.scm.evrezo.ui.multiselectfilter.view.MultiSelectFilterActivity
import com.oblera.scm.evrezo.ui.search.view.SearchActivity
import com.oblera.scm.evrezo.ui.shop.view.ShopsActivity
import com.oblera.scm.evrezo.ui.terms.view.TermsDialog
import com.oblera.scm.evrezo.ui.view.AlertBanner
import io.didomi.sdk.view.mobile.DidomiToggle

/**
 * Pairs an action number with the object it acts on. Both are fixed at construction, so an
 * instance always performs the same action. The target must be the type that the matching branch
 * casts to; otherwise the first click throws ClassCastException.
 */
class OnClickDispatcher(
   val actionId: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * The clicked view is passed on only in branches 2, 5 and 21. All other branches ignore it and
     * act on target alone.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // Asks for confirmation before account-deletion authentication. Nothing is shown when
            // the presenter's a property is null, and the cast on the next lines requires that
            // value to be the AccountDeletionActivity itself.
            0 -> {
                val activity = target as AccountDeletionActivity
                val presenter = activity.presenter
                val deletionView = presenter.a as AccountDeletionView?
                if (deletionView != null) {
                    val deletionActivity = deletionView as AccountDeletionActivity
                    // An override theme of 0 makes the Material builder take its dialog theme from
                    // the activity's own theme.
                    val builder = MaterialAlertDialogBuilder(deletionActivity, 0)
                    builder.setTitle(R.string.account_deletion_authentication)
                    builder.setMessage(R.string.account_deletion_authentication_dialog_text)
                    // The positive button uses the same number-plus-target pattern:
                    // ClickActionListener built with 0 and the activity carries the follow-up
                    // action. Cancel goes to a NavigationDialogListener built with 0.
                    builder.setPositiveButton(
                        R.string.account_deletion_authentication,
                        ClickActionListener(0, deletionActivity)
                    )
                    builder.setNegativeButton(R.string.cancel_button, NavigationDialogListener(0))
                    builder.create().show()
                }
            }
            1 -> {
                val activity = target as AccountDeletionAuthenticationActivity
                // Sends the typed text only after the validator accepts the input layout; on
                // rejection, no authenticate call is made.
                if (activity.inputValidator.isPasswordValid(activity.binding.inputField as TextInputLayout, null)) {
                    activity.presenter
                        .authenticate((activity.binding.editTextField as TextInputEditText).text.toString())
                }
            }
            2 -> {
                (target as BlockingAdapter).clickListener?.onClick(view)
            }
            3 -> {
                (target as VoidLambda).invoke()
            }
            4 -> {
                // Shows the highlight info dialog under the tag "e" on the callbacks' host, which
                // must be a ShopsActivity. When callbacks is null, nothing happens.
                val callbacks = (target as ShopsHeaderView).callbacks
                callbacks?.let { item ->
                    HighlightInfoDialog().show(
                        (item.host as ShopsActivity).supportFragmentManager,
                        "e"
                    )
                }
            }
            5 -> {
                (target as LockersActivity).adapterClickListener.onClick(view)
            }
            6 -> {
                (target as ClickableWidget).handleClick()
            }
            7 -> {
                // Registration: every field is checked, the keyboard is hidden, and the request is
                // sent only when all checks pass.
                val fragment = target as RegistrationFragment
                val binding = fragment.binding as RegistrationBinding
                val isEmailValid = fragment.inputValidator.validateEmail(binding.editTextEmail).isValid
                val passwordLayout = binding.editTextPhone
                // Kotlin's infix and evaluates both sides, so every validator in this chain runs
                // even after an earlier one fails. For example, an invalid email still runs the
                // password, repeat and terms checks, and each field can show its own error;
                // isValid then ends up false.
                val isPasswordValid =
                    isEmailValid and fragment.inputValidator.isPasswordValid(passwordLayout, null)
                val isPasswordRepeatValid =
                    isPasswordValid and fragment.inputValidator
                        .isPasswordRepeatValid(binding.editTextUsername, passwordLayout)
                // The terms check is combined last, so isValid is true only when all four checks
                // pass.
                val isValid =
                    fragment.inputValidator
                        .isTermsChecked(binding.termsAndConditionsView) and isPasswordRepeatValid
                val presenter = fragment.presenter
                // Field values are read whether or not the input is valid; they are used only when
                // isValid holds.
                val email = (fragment.binding as RegistrationBinding).editTextEmail.editText?.text.toString()
                val password = (fragment.binding as RegistrationBinding).editTextPhone.editText?.text.toString()
                val allowsMarketing = (fragment.binding as RegistrationBinding).termsAndConditionsConsent.isChecked
                // The soft keyboard is hidden whenever the presenter's view has an activity with a
                // focused view, for valid and invalid input alike.
                val registrationFragment = presenter.view as RegistrationFragment?
                registrationFragment?.activity?.let { activity ->
                    val inputMethodManager =
                        activity.getSystemService("input_method") as InputMethodManager
                    activity.currentFocus?.let { focusedView ->
                        val windowToken = focusedView.windowToken
                        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                    }
                }
                if (isValid) {
                    // prepareView is called before the request is built, so the view changes
                    // before any result can arrive.
                    val loadingFragment = presenter.view as RegistrationFragment?
                    loadingFragment?.prepareView()
                    val request = RegisterWithEmailRequest(email, password, allowsMarketing)
                    val disposables = presenter.disposables as CompositeDisposable
                    // The request runs on the io scheduler and delivers on the main thread. Adding
                    // it to the CompositeDisposable means disposing that container also stops a
                    // pending result from reaching the consumers.
                    val single = (presenter.useCase as RegisterWithEmailUseCase).single(request)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    // The success consumer wraps a presenter callback that also receives the
                    // email; the failure consumer wraps a separate presenter callback.
                    disposables.add(
                        single.subscribe(
                            TaskDispatcher(25, HandlerCallback(9, presenter, email)),
                            TaskDispatcher(26, LambdaDispatcher(12, presenter))
                        )
                    )
                }
            }
            8 -> {
                // Password reset follows the same shape as branch 7, but with a single email
                // check.
                val fragment = target as ForgotPasswordFragment
                val presenter = fragment.presenter
                val email = (fragment.binding as ForgotPasswordBinding).forgotPasswordEmailField.editText?.text.toString()
                val isValid =
                    fragment.inputValidator.validateEmail((fragment.binding as ForgotPasswordBinding).forgotPasswordEmailField).isValid
                // As in branch 7, the keyboard is hidden before validity is looked at.
                val forgotPasswordFragment = presenter.view as ForgotPasswordFragment?
                forgotPasswordFragment?.activity?.let { activity ->
                    val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                    activity.currentFocus?.let { focusedView ->
                        val windowToken2 = focusedView.windowToken
                        inputMethodManager.hideSoftInputFromWindow(windowToken2, 0)
                    }
                }
                if (isValid) {
                    val loadingFragment = presenter.view as ForgotPasswordFragment?
                    loadingFragment?.prepareView()
                    val disposables = presenter.disposables as CompositeDisposable
                    // Success and failure go to the same AuthFormCallback type, told apart by 0
                    // and 1.
                    val single = (presenter.useCase as ResetPasswordUseCase).single(ResetPasswordRequest(email))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    disposables.add(
                        single.subscribe(
                            TaskDispatcher(27, AuthFormCallback(presenter, 0)),
                            TaskDispatcher(28, AuthFormCallback(presenter, 1))
                        )
                    )
                } else {
                    // PasswordResetError is reported here only for input that fails the email
                    // check; request failures go through the second consumer above instead.
                    android.support.v4.media.session.a_2.l(
                        presenter.trackingUseCase as TrackingEventUseCase,
                        PasswordResetError.INSTANCE
                    )
                }
            }
            9 -> {
                // Finishes through the presenter's view; when the presenter has no view, the click
                // does nothing.
                val activity2 = target as SocialRegistrationActivity
                (activity2.presenter.view as RegistrationView?)?.finish()
            }
            10 -> {
                val layout = target as AccountAwareLayout
                // Nothing happens unless tracked is true, and then the click is tracked before
                // navigating.
                if (layout.tracked) {
                    android.support.v4.media.session.a_2.l(layout.trackingEventUseCase, AdInsertionButtonClick.INSTANCE)
                    val mainActivity = layout.activityContext as MainActivity
                    val trackingParameters = TrackingParameters(
                        source = "homepage",
                        sourceDetail = "ai_button"
                    )
                    // The tracking extra is put on MainActivity's existing intent rather than a
                    // new one. Code that later reads that intent therefore sees source homepage
                    // and detail ai_button.
                    val intent = mainActivity.intent
                    intent.putExtra("tracking_parameters", trackingParameters)
                    val navigationView = mainActivity.binding.navigationView as NavigationView
                    navigationView.showFragment(AiFragment(), true, false)
                }
            }
            11 -> {
                // The filler is shown only when the presenter has a view, but the event tracker
                // request starts on every click, even with no view.
                val presenter = (target as TermsDialog).presenter
                val termsView = presenter.view as TermsView?
                if (termsView != null) {
                    val termsDialog = termsView as TermsDialog
                    val filler = termsDialog.filler
                    val supportFragmentManager =
                        (termsDialog.activityContext as AppCompatActivity).supportFragmentManager
                    filler.show(supportFragmentManager)
                }
                val disposables = presenter.disposables as CompositeDisposable
                val single = presenter.eventTracker.single(Unit)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                // The two ResultHandler objects, built with 7 and 8, wrap the presenter's success
                // and failure callbacks.
                disposables.add(
                    single.subscribe(
                        ResultHandler(
                            7,
                            TermsDialogCallback(presenter, 2)
                        ), ResultHandler(8, TermsDialogCallback(presenter, 3))
                    )
                )
            }
            12 -> {
                // Contact button: builds the seller's contact options and shows them in a dialog,
                // or sends a logged-out user to authentication.
                val detailContactView = target as AdDetailContactView
                val presenter2 = detailContactView.presenter
                val ad = presenter2.ad
                val isPhoneHidden = ad.phoneHidden
                val contactInfo = ad.contactInfo
                // The lead click is tracked before the login check, so it is recorded for
                // logged-out users too.
                android.support.v4.media.session.a_2.l(presenter2.analyticsSink, LeadFloatingSellerClick.INSTANCE)
                if (presenter2.accountProvider.isLoggedIn()) {
                    // The button is disabled while the list is built. It is enabled again at the
                    // end of the logged-in path, whichever outcome was reached.
                    val baseContactView = presenter2.view as RenroNorView?
                    baseContactView?.setContactButtonEnabled(false)
                    val options = contactInfo?.members
                    // Goes on when there is at least one option or the phone is visible; otherwise
                    // the view shows try-again. The options may still all be dropped below, which
                    // leads to the same try-again through the empty-list branch.
                    if (!options.isNullOrEmpty() || !isPhoneHidden) {
                        val mapper = presenter2.contactOptionsMapper
                        // Options are sorted with SwitchComparator(4), and those whose value is
                        // null or empty are then removed. That is why value!! below always finds a
                        // non-null value.
                        val contactItems: Collection<ContactItem> = if (contactInfo != null) {
                            // Only options that carry a value become contact items
                            val filledOptions = contactInfo.members
                                .sortedWith(SwitchComparator(4))
                                .filter { !it.value.isNullOrEmpty() }
                            val items = ArrayList<ContactItem>()
                            for (option in filledOptions) {
                                val type = option.type
                                val value = option.value
                                val label = option.label
                                // Maps by the type's ordinal. Ordinal 0 and any ordinal above 5
                                // give null, and that option is dropped. The first-contact email
                                // and chat items take only the label, not the value.
                                val item: ContactItem? = when (type.ordinal) {
                                    1 -> LocationItem(label, value!!)
                                    2 -> LinkItem(label, value!!)
                                    // For each item that takes a flag, the flag is the inverse of
                                    // ad.isContactDisabled(), so one disabled ad turns them all
                                    // off.
                                    3 -> SendEmailItem(label, value!!, !ad.isContactDisabled())
                                    4 -> SendFirstContactEmailItem(label, !ad.isContactDisabled())
                                    5 -> ChatItem(label, !ad.isContactDisabled())
                                    else -> null
                                }
                                if (item != null) {
                                    items.add(item)
                                }
                            }
                            items
                        } else {
                            emptyList()
                        }
                        val allItems = contactItems.toMutableList()
                        // Phone and SMS go at indexes 0 and 1, ahead of every mapped item, with
                        // the same enabled flag.
                        if (!isPhoneHidden) {
                            val stringProvider = mapper.stringProvider as ResourceStringProvider
                            val phoneLabel = stringProvider.getString(R.string.phone)
                            allItems.add(0, PhoneItem(phoneLabel, !ad.isContactDisabled()))
                            val smsLabel = stringProvider.getString(R.string.ad_contact_type_label_sms)
                            allItems.add(1, SmsItem(smsLabel, !ad.isContactDisabled()))
                        }
                        // The first link item is moved to the top of the list
                        val linkItem = allItems.filterIsInstance<LinkItem>().firstOrNull()
                        // For example, mapped items [Location, Link] with the phone visible become
                        // [Phone, Sms, Location, Link] and then [Link, Phone, Sms, Location]. Only
                        // the first LinkItem moves.
                        if (linkItem != null) {
                            allItems.remove(linkItem)
                            allItems.add(0, linkItem)
                        }
                        val finalItems = allItems.toList()
                        // The list is empty only when every option was filtered out or unmapped
                        // and the phone is hidden.
                        if (finalItems.isNotEmpty()) {
                            val baseContactView2 = presenter2.view as RenroNorView?
                            if (baseContactView2 != null) {
                                val contactView = baseContactView2 as AdDetailContactView
                                // The ad and the adapter are set, and the list is submitted,
                                // before the dialog is shown under the tag "c".
                                val dialog = ContactInfoDialog()
                                dialog.ad = ad
                                val adapter = ContactLinkAdapter(contactView)
                                dialog.adapter = adapter
                                adapter.submitList(finalItems)
                                val supportFragmentManager =
                                    (contactView.activityContext as AppCompatActivity).supportFragmentManager
                                dialog.show(supportFragmentManager, "c")
                            }
                        } else {
                            val baseContactView2 = presenter2.view as RenroNorView?
                            baseContactView2?.let { (it as AdDetailContactView).showTryAgain() }
                        }
                    } else {
                        val baseContactView2 = presenter2.view as RenroNorView?
                        baseContactView2?.let { (it as AdDetailContactView).showTryAgain() }
                    }
                    val baseContactView3 = presenter2.view as RenroNorView?
                    baseContactView3?.setContactButtonEnabled(true)
                } else {
                    // A logged-out user gets the authentication screen, started for a result with
                    // request code 200 and built with null, null and 58. No contact list is built,
                    // and the button state is not touched.
                    val baseContactView4 = presenter2.view as RenroNorView?
                    baseContactView4?.let {
                        val contactView = it as AdDetailContactView
                        val ctx = contactView.activityContext as Activity
                        ctx.startActivityForResult(
                            AuthenticationIntents.newIntent(contactView.activityContext, null, null, 58),
                            200
                        )
                    }
                }
            }
            13 -> {
                // Opens SearchActivity with an empty SEARCH_PARAMETERS map and two added flags.
                // Branch 22 does the same from the favourites screen.
                val fragment = target as SavedSearchFragment
                fragment.requireContext().let { contextStart ->
                    Intent(contextStart, SearchActivity::class.java).apply {
                        addFlags(67108864)
                        addFlags(268435456)
                        putExtra("SEARCH_PARAMETERS", HashMap<String, String>())
                    }
                }.let {
                    fragment.startActivity(it)
                }
            }
            14 -> {
                (target as ContactInfoDialog).dismiss()
            }
            15 -> {
                (target as LastViewedAdsView).presenter.vibrate()
            }
            16 -> {
                val imageForm = target as ImageUploadFormView
                imageForm.showImageSourceSelector()
            }
            17 -> {
                // appcompat's PopupMenu.show(): without an anchor it throws IllegalStateException.
                (target as androidx.appcompat.widget.PopupMenu).show()
            }
            18 -> {
                (target as AlertBanner).hide()
            }
            19 -> {
                // Returns the three picks as positions in their value lists. indexOf gives -1 when
                // a field's text matches no entry, and that -1 is returned unchanged.
                val activity3 = target as MultiBumpSelectorActivity
                val result = Intent().apply {
                    putExtra("occurrence",  activity3.occurrenceValues.indexOf((activity3.binding.occurrenceField as AutoCompleteTextView).text.toString()))
                    putExtra("day", activity3.dayValues.indexOf((activity3.binding.inputField as AutoCompleteTextView).text.toString()))
                    putExtra("time_of_day", activity3.timeOfDayValues.indexOf((activity3.binding.timeOfDayField as AutoCompleteTextView).text.toString()))
                }
                // setResult comes before finish, so the caller gets RESULT_OK together with these
                // extras.
                activity3.setResult(android.app.Activity.RESULT_OK, result)
                activity3.finish()
            }
            20 -> {
                val activity5 = target as RibbonHighlightSelectorActivity
                val result2 = Intent().apply {
                    // selected_type is the RadioGroup's checked id as it stands.
                    // urgent_type_change is true only when a previous_ribbon_text extra exists and
                    // differs from the array_urgent_type entry looked up with that same value.
                    putExtra("selected_type", (activity5.binding.e as RadioGroup).checkedRadioButtonId)
                    putExtra("urgent_type_change", activity5.intent?.extras?.getString("previous_ribbon_text") != activity5.resources.getTextArray(
                        R.array.array_urgent_type)[(activity5.binding.e as RadioGroup).checkedRadioButtonId].toString() && activity5.intent?.extras?.getString("previous_ribbon_text") != null)
                }
                activity5.setResult(android.app.Activity.RESULT_OK, result2)
                activity5.finish()
            }
            21 -> {
                DidomiToggle.a(target as DidomiToggle, view)
            }
            22 -> {
                val fragment = target as FavouriteAdsFragment
                fragment.requireContext().let { contextStart2 ->
                    Intent(contextStart2, SearchActivity::class.java).apply {
                        addFlags(67108864)
                        addFlags(268435456)
                        putExtra("SEARCH_PARAMETERS", HashMap<String, String>())
                    }
                }.let {
                    fragment.startActivity(it)
                }
            }
            23 -> {
                // Sends the newsletter field's key with "2" when the box is checked and "0" when
                // it is not, reading the checkbox at click time.
                val formView = target as InsertAdNewsletterSubscriptionView
                val isChecked = (formView.binding.checkBox as MaterialCheckBox).isChecked
                formView.fieldChangeObserver.updateField(FieldChangeEvent(formView.newsletterField.key, if (isChecked) "2" else "0"))
            }
            24 -> {
                // The search toolbar has three states: title shown; search open with text; search
                // open and empty.
                val toolbar = target as FilterableToolbar
                val presenter3 = toolbar.presenter
                val binding = toolbar.binding
                // Both flags are read before any change is made, so one click makes exactly one
                // change of state.
                val isTitleVisible = binding.title.isShown
                val isQueryEmpty = binding.dropdown.text.isEmpty()
                // With the title showing, search mode opens: the title is hidden, the dropdown is
                // shown with a close icon, and the dropdown takes focus and asks for the keyboard.
                if (isTitleVisible) {
                    (presenter3.a as FilterableToolbarView?)?.let {
                        val filterableToolbar = it as FilterableToolbar
                        val toolbarBinding = filterableToolbar.binding
                        val title = toolbarBinding.title
                        val dropdown: View = toolbarBinding.dropdown
                        ViewUtils.hide(title)
                        toolbarBinding.icon.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(filterableToolbar.context, R.drawable.close)
                        )
                        ViewUtils.show(dropdown)
                        dropdown.requestFocus()
                        val inputMethodManager =
                            dropdown.context.getSystemService("input_method") as InputMethodManager
                        inputMethodManager.showSoftInput(dropdown, 1)
                    }
                } else {
                    // With the title hidden and text typed, the first click only clears the query;
                    // the next click, now with empty text, leaves search mode.
                    if (!isQueryEmpty) {
                        (presenter3.a as FilterableToolbarView?)?.let {
                            (it as FilterableToolbar).binding.dropdown.text.clear()
                        }
                    } else {
                        (presenter3.a as FilterableToolbarView?)?.let {
                            // Leaving search mode hides the keyboard first, then restores the
                            // title and the magnify icon and hides the dropdown.
                            val filterableToolbar = it as FilterableToolbar
                            val toolbarBinding = filterableToolbar.binding
                            ViewUtils.hideKeyboard(toolbarBinding.root)
                            ViewUtils.show(toolbarBinding.title)
                            ViewUtils.hide(toolbarBinding.dropdown)
                            toolbarBinding.icon.setImageDrawable(
                                androidx.core.content.ContextCompat.getDrawable(filterableToolbar.context, R.drawable.magnify)
                            )
                        }
                    }
                }
            }
            25 -> {
                (target as DeclarationInfoDialog).dismiss()
            }
            26 -> {
                (target as HighlightInfoDialog).dismiss()
            }
            27 -> {
                (target as HighlightInfoDialog2).dismiss()
            }
            28 -> {
                (target as RefusedReasonDialog).dismiss()
            }
            else -> {
                // Every action number not matched above, negative ones included, lands here. A
                // number meant for another branch therefore fails on this cast unless its target
                // is a MultiSelectFilterActivity.
                val activity6 = target as MultiSelectFilterActivity
                val presenter5 = activity6.presenter
                // Nothing happens when the presenter has no view.
                val view6 = presenter5.view as MultiSelectFilterView?
                if (view6 != null) {
                    // Only items checked at click time are returned. With none checked, the list
                    // is empty but RESULT_OK is still set, alongside the presenter's
                    // selectorFieldKey.
                    val checkedItems = presenter5.checkBoxItems.filter { multiCheckboxItem ->
                        multiCheckboxItem.isChecked }
                    val activity = view6 as MultiSelectFilterActivity
                    val newIntent = Intent().apply {
                        putParcelableArrayListExtra("MULTI_SELECT_SELECTED_ITEMS", ArrayList(checkedItems))
                        putExtra("selector_field_key", activity.presenter.selectorFieldKey)
                    }
                    activity.setResult(Activity.RESULT_OK, newIntent)
                    activity.finish()
                }
            }
        }
    }
}
