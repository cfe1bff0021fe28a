/*
 * Shows and edits the signed-in user's account screen: contact details, the first address, the
 * bank number, a password change and the buyer D2D setting. It acts as the passive AccountView for
 * AccountPresenter. onCreate injects the presenter, and onViewCreated attaches this fragment and
 * asks for a refresh. The presenter then calls back into the show*, toggle* and set*Visibility
 * methods to fill fields, flag errors and enable buttons, while typed text travels the other way
 * through the get*Text observables. Nearly every method dereferences view with !!, so these
 * callbacks only work while the fragment's view exists.
 */
package com.oblera.scm.evrezo.features.account.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.base.model.AccountModel
import com.oblera.scm.evrezo.base.model.AddressModel
import com.oblera.scm.evrezo.config.ConfigValues
import com.oblera.scm.evrezo.empty
import com.oblera.scm.evrezo.features.account.data.AccountPasswordValidationState
import com.oblera.scm.evrezo.features.account.di.DaggerAccountComponent
import com.oblera.scm.evrezo.features.phonevalidation.PhoneValidationHandler
import com.oblera.scm.evrezo.tracking.EventType
import com.oblera.scm.evrezo.ui.fragment.StateFulFragment
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog
import com.oblera.scm.evrezo.ui.view.CustomToast
import com.oblera.scm.evrezo.ui.view.ErrorText
import com.oblera.scm.evrezo.ui.view.TextViewFloat
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils
import com.oblera.scm.evrezo.utils.Utils
import com.oblera.scm.evrezo.utils.intent.IntentsCreator
import io.reactivex.Observable
import javax.inject.Inject

class AccountFragment : StateFulFragment(), AccountView {

    /**
     * Injected in onCreate. Every callback and click handler below goes through it, so none of
     * them may run before injection.
     */
    @Inject
    lateinit var presenter: AccountPresenter

    /**
     * Injected alongside the presenter and only read in onResume, to decide whether screen events
     * carry the launch intent's query parameters.
     */
    @Inject
    lateinit var configValues: ConfigValues
    /**
     * Built in onCreate from the same application component used for injection. It fills and
     * empties phone_management_container during refreshes and is cleared in onDestroy.
     */
    private var phoneValidationHandler: PhoneValidationHandler? = null

    /**
     * Assigned only by showProgressDialogWithText. Because it is lateinit, it must have been
     * assigned before dismissProgressDialog reads it.
     */
    private lateinit var progressDialog: ProgressDialog

    companion object {
        /**
         * Returned by getFragmentTag.
         */
        private val TAG: String = AccountFragment::class.java.simpleName

        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }

    /**
     * Each get*Text method builds a fresh observable of text-change events on one EditText, looked
     * up in the current view. The presenter can therefore subscribe only after onCreateView has
     * produced a view.
     */
    override fun getUserNameText(): Observable<TextViewTextChangeEvent> {
        return RxTextView.textChangeEvents(view!!.findViewById(R.id.account_real_name))
    }

    override fun getTelephoneText(): Observable<TextViewTextChangeEvent> {
        return RxTextView.textChangeEvents(view!!.findViewById(R.id.account_telephone))
    }

    override fun getZipText(): Observable<TextViewTextChangeEvent> {
        return RxTextView.textChangeEvents(view!!.findViewById(R.id.account_zip_code))
    }

    override fun getCityText(): Observable<TextViewTextChangeEvent> {
        return RxTextView.textChangeEvents(view!!.findViewById(R.id.account_city))
    }

    override fun getStreetText(): Observable<TextViewTextChangeEvent> {
        return RxTextView.textChangeEvents(view!!.findViewById(R.id.account_street))
    }

    override fun getBankNumberText(): Observable<TextViewTextChangeEvent> {
        return RxTextView.textChangeEvents(view!!.findViewById(R.id.account_bank_number))
    }

    override fun getPasswordOldText(): Observable<TextViewTextChangeEvent> {
        return RxTextView.textChangeEvents(view!!.findViewById(R.id.account_old_password))
    }

    override fun getPasswordNewText(): Observable<TextViewTextChangeEvent> {
        return RxTextView.textChangeEvents(view!!.findViewById(R.id.account_new_password))
    }

    override fun getPasswordNewReTypeText(): Observable<TextViewTextChangeEvent> {
        return RxTextView.textChangeEvents(view!!.findViewById(R.id.account_new_password_re))
    }

    /**
     * Both state hooks are empty; field contents come back through the presenter's refresh
     * instead.
     */
    override fun onLoadState(state: Bundle) {}

    override fun onSaveState(state: Bundle) {}

    /**
     * The DaggerAccountComponent is built on the application component taken from MainApplication
     * and fills presenter and configValues. This must happen before onViewCreated, where the
     * presenter is first used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainApplication = context?.applicationContext as MainApplication
        val component = mainApplication.applicationComponent
        DaggerAccountComponent
                .builder()
                .applicationComponent(component)
                .build()
                .inject(this)
        phoneValidationHandler = PhoneValidationHandler(component)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflater.inflate(com.oblera.iberica.evrezo.R.layout.container_account, null)
        return inflater.inflate(com.oblera.iberica.evrezo.R.layout.activity_account,
                view?.findViewById<FrameLayout>(R.id.account_contents))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching before refreshAccount lets the presenter call back into this view as soon as
        // account data or errors arrive. The loading string resource is handed over for the
        // presenter to use as progress text.
        presenter.attachView(this)
        presenter.refreshAccount(com.oblera.iberica.evrezo.R.string.loading)
    }

    /**
     * Called once the presenter has stored the new D2D setting. Outside
     * showD2DRelatedViewsOnAccountRefresh, this is the only place that sets the check mark. The
     * toast inserts the on or off label into the success message.
     */
    override fun successfulBuyerD2DParameterUpdate(isD2DEnabled: Boolean) {
        view!!.findViewById<CheckedTextView>(R.id.buyer_d2d_is_enabled).isChecked = isD2DEnabled
        val switchState = if (isD2DEnabled) com.oblera.iberica.evrezo.R.string.switch_on
                else com.oblera.iberica.evrezo.R.string.switch_off
        CustomToast.show(context,
                getString(com.oblera.iberica.evrezo.R.string.d2d_account_parameter_successful_update,
                getString(
                        switchState)
                )
            )
    }

    override fun failedBuyerD2DParameterUpdate(errorMessage: String?) {
        // Falls back to the generic retry message when the presenter supplies no error text.
        CustomToast.show(context, errorMessage ?: getString(com.oblera.iberica.evrezo.R.string.retry_error))
    }

    /**
     * Asks for confirmation before changing the D2D setting. Cancel only closes the dialog, while
     * the positive button tags an analytics event and then forwards isD2DParameterDisabled to the
     * presenter. In this class it is only reached with true, from the checked state in
     * showD2DRelatedViewsOnAccountRefresh.
     */
    private fun showBuyerD2DUpdateDialog(isD2DParameterDisabled: Boolean) {
        CustomAlertDialog.get(context, getString(com.oblera.iberica.evrezo.R.string.d2d_account_parameter_dialog_title))
                .setMessage(com.oblera.iberica.evrezo.R.string.d2d_account_parameter_dialog_content)
                .setNegativeButton(com.oblera.iberica.evrezo.R.string.cancel_button) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(com.oblera.iberica.evrezo.R.string.d2d_account_parameter_dialog_positive_button) {
                    _, _ ->
                    GeneralAnalyticsHandler.tagEvent(context,
                                    "buyer_d2d_account_disable",
                                    "account",
                                    "d2dRequestDisable")
                    presenter.updateBuyerD2DIsDisabledParameter(isD2DParameterDisabled)
                }
                .show()
    }

    override fun showProgressDialogWithText(stringResId: Int) {
        // Does nothing while the fragment has no activity, leaving progressDialog unassigned or
        // still holding the previous dialog.
        activity?.let {
             progressDialog = CustomProgressDialog.get(it, resources.getString(stringResId))
            progressDialog.show()
        }
    }

    override fun dismissProgressDialog() {
        // Dismisses only a showing dialog, so repeated calls after the first one do nothing.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun hideKeyBoard() {
        activity?.let { Utils.hideKeyboard(it) }
    }

    /**
     * True when the company button is the checked one in account_type_radio. It is read at click
     * time, so the choice shown on screen at that moment is what gets sent.
     */
    private val isCompany get() =
        view!!.findViewById<RadioGroup>(R.id.account_type_radio)
                .checkedRadioButtonId == R.id.company_account_radio


    /**
     * Shows a long re-login message and finishes the host activity; both are skipped if the
     * fragment is detached.
     */
    override fun showWrongAuthentication() {
        activity?.let { activity ->
            CustomToast.showLong(activity, resources.getString(com.oblera.iberica.evrezo.R.string.error_re_login))
            activity.finish()
        }
    }

    /**
     * Deselects and unfocuses all eight input fields. It is used from the scroll view's touch
     * listener, so touching the scroll area takes every field out of editing.
     */
    override fun resetInputFields() {
        view!!.findViewById<EditText>(R.id.account_telephone).isSelected = false
        view!!.findViewById<EditText>(R.id.account_real_name).isSelected = false
        view!!.findViewById<EditText>(R.id.account_zip_code).isSelected = false
        view!!.findViewById<EditText>(R.id.account_street).isSelected = false
        view!!.findViewById<EditText>(R.id.account_bank_number).isSelected = false
        view!!.findViewById<EditText>(R.id.account_old_password).isSelected = false
        view!!.findViewById<EditText>(R.id.account_new_password).isSelected = false
        view!!.findViewById<EditText>(R.id.account_new_password_re).isSelected = false
        view!!.findViewById<EditText>(R.id.account_telephone).clearFocus()
        view!!.findViewById<EditText>(R.id.account_real_name).clearFocus()
        view!!.findViewById<EditText>(R.id.account_zip_code).clearFocus()
        view!!.findViewById<EditText>(R.id.account_street).clearFocus()
        view!!.findViewById<EditText>(R.id.account_bank_number).clearFocus()
        view!!.findViewById<EditText>(R.id.account_old_password).clearFocus()
        view!!.findViewById<EditText>(R.id.account_new_password).clearFocus()
        view!!.findViewById<EditText>(R.id.account_new_password_re).clearFocus()
    }

    override fun setAccountButtonListeners() {
        // Sends name, phone, company flag and bank number. The phone passes through
        // Utils.replaceInternationalPhonePrefix first, and the city, zip and street fields are not
        // part of this call.
        view!!.findViewById<Button>(R.id.account_ok_data).setOnClickListener {
            presenter.modifyAccount(com.oblera.iberica.evrezo.R.string.loading,
                    view!!.findViewById<EditText>(R.id.account_real_name).text!!.toString(),
                    Utils.replaceInternationalPhonePrefix(
                            view!!.findViewById<EditText>(R.id.account_telephone).text!!.toString()
                    ),
                    isCompany, view!!.findViewById<EditText>(
                    R.id.account_bank_number
            ).text!!
                            .toString()
            )
        }
        view!!.findViewById<Button>(R.id.account_ok).setOnClickListener {
            // The three password fields are handed over as views rather than strings, so the
            // presenter reads their text itself.
            presenter.changeAccountPassword(
                    view!!.findViewById(R.id.account_old_password),
                    view!!.findViewById(R.id.account_new_password),
                    view!!.findViewById(R.id.account_new_password_re))
        }
    }

    override fun showRefreshedAccountInfo(accountInfo: AccountModel) {
        // A null company flag leaves the radio group untouched. True checks the company button and
        // disables the private one, so a company account cannot be switched to private here. False
        // checks private and re-enables both the group and the button.
        accountInfo.company?.let {
            if (it) {
                view!!.findViewById<RadioGroup>(R.id.account_type_radio)
                        .check(R.id.company_account_radio)
                view!!.findViewById<RadioButton>(R.id.private_account_radio).isEnabled = false
            } else {
                view!!.findViewById<RadioGroup>(R.id.account_type_radio)
                        .check(com.oblera.iberica.evrezo.R.id.private_account_radio)
                view!!.findViewById<RadioGroup>(R.id.account_type_radio).isEnabled = true
                view!!.findViewById<RadioButton>(R.id.private_account_radio).isEnabled = true
            }
        }
        accountInfo.email?.let {
            view!!.findViewById<TextView>(R.id.account_your_email).text = accountInfo.email
        }
        // A null phone or name becomes an empty string, so text from an earlier refresh is
        // overwritten rather than kept.
        view!!.findViewById<EditText>(R.id.account_telephone).setText(accountInfo.phone?.let {
            accountInfo.phone
        } ?: String.empty())
        // Existing phone rows are removed before the model's validPhones are added, so repeated
        // refreshes do not stack duplicate rows.
        phoneValidationHandler?.removeSubviews(
                view!!.findViewById(R.id.phone_management_container)
        )
        phoneValidationHandler?.addValidPhoneNumbers(
                accountInfo.validPhones,
                view!!.findViewById(R.id.phone_management_container),
                activity
        )
        view!!.findViewById<EditText>(R.id.account_real_name).setText(accountInfo.name?.let {
            accountInfo.name
        } ?: String.empty())
        // Only the first address is shown. With a null or empty list, the three address fields are
        // cleared and the d2d_address block is hidden.
        if (accountInfo.addresses != null && accountInfo.addresses!!.size > 0) {
            view!!.findViewById<LinearLayout>(R.id.d2d_address).visibility = View.VISIBLE
            val addressModel: AddressModel = accountInfo.addresses!![0]
            addressModel.city?.let {
                view!!.findViewById<EditText>(R.id.account_city).setText(addressModel.city)
            } ?: run {
                view!!.findViewById<EditText>(R.id.account_city).setText(String.empty())
            }
            // The zip code is shown through toInt().toString() rather than in its stored form.
            addressModel.zipcode?.let {
                view!!.findViewById<EditText>(R.id.account_zip_code)
                        .setText(addressModel.zipcode!!.toInt().toString())
            } ?: run {
                view!!.findViewById<EditText>(R.id.account_zip_code).setText(String.empty())
            }
            addressModel.street?.let {
                view!!.findViewById<EditText>(R.id.account_street).setText(addressModel.street)
            } ?: run {
                view!!.findViewById<EditText>(R.id.account_street).setText(String.empty())
            }
        } else {
            view!!.findViewById<EditText>(R.id.account_city).setText(String.empty())
            view!!.findViewById<EditText>(R.id.account_street).setText(String.empty())
            view!!.findViewById<EditText>(R.id.account_zip_code).setText(String.empty())
            view!!.findViewById<LinearLayout>(R.id.d2d_address).visibility = View.GONE
        }
        // Like the other fields, the bank number is cleared when the model has none.
        accountInfo.bankAccountNumber?.let {
            view!!.findViewById<EditText>(R.id.account_bank_number)
                    .setText(accountInfo.bankAccountNumber)
        } ?: run {
            view!!.findViewById<EditText>(R.id.account_bank_number).setText(String.empty())
        }
    }

    /**
     * Used when the refresh yields no account. It clears and hides only the address block and
     * leaves name, phone and bank number as they were.
     */
    override fun showRefreshedNullAccountInfo() {
        view!!.findViewById<EditText>(R.id.account_city).setText(String.empty())
        view!!.findViewById<EditText>(R.id.account_street).setText(String.empty())
        view!!.findViewById<EditText>(R.id.account_zip_code).setText(String.empty())
        view!!.findViewById<LinearLayout>(R.id.d2d_address).visibility = View.GONE
    }

    /**
     * Empties the old, new and re-typed password fields.
     */
    override fun resetPasswordInputFields() {
        view!!.findViewById<EditText>(R.id.account_old_password).setText(String.empty())
        view!!.findViewById<EditText>(R.id.account_new_password).setText(String.empty())
        view!!.findViewById<EditText>(R.id.account_new_password_re).setText(String.empty())
    }

    /**
     * Binds the D2D information link and the check box to the refreshed account.
     */
    override fun showD2DRelatedViewsOnAccountRefresh(accountInfo: AccountModel) {
        view!!.findViewById<TextView>(R.id.buyer_d2d_information_link).setOnClickListener {
            val intent = IntentsCreator.createD2DIntent(context)
            startActivity(intent)
        }
        // D2D counts as enabled unless buyerD2DDisabled is true. For example, null or false gives
        // a checked box, and true gives an unchecked one.
        val isD2DEnabled = accountInfo.buyerD2DDisabled == null ||
                !accountInfo.buyerD2DDisabled!!
        view!!.findViewById<CheckedTextView>(R.id.buyer_d2d_is_enabled).isChecked =
                isD2DEnabled
        view!!.findViewById<CheckedTextView>(R.id.buyer_d2d_is_enabled).setOnClickListener {
            // The check mark is not flipped here. A checked box (D2D enabled) opens the
            // confirmation dialog that asks to disable it, while an unchecked one re-enables at
            // once by sending false. The mark changes only when successfulBuyerD2DParameterUpdate
            // runs.
            if (view!!.findViewById<CheckedTextView>(R.id.buyer_d2d_is_enabled).isChecked) {
                showBuyerD2DUpdateDialog(true)
            } else {
                presenter.updateBuyerD2DIsDisabledParameter(false)
            }
            hideKeyBoard()
        }
    }

    /**
     * Each set*SubtitleVisibility method takes goneVisible true to make the floating title
     * INVISIBLE, which keeps its layout space, and false to show it. The same rule holds for all
     * eight titles below.
     */
    override fun setTelephoneSubtitleVisibility(goneVisible: Boolean) {
        view!!.findViewById<TextViewFloat>(R.id.account_title_telephone).visibility =
                if (goneVisible)
                    View.INVISIBLE
                else
                    View.VISIBLE
    }

    override fun setNameSubtitleVisibility(goneVisible: Boolean) {
        view!!.findViewById<TextViewFloat>(R.id.account_title_real_name).visibility =
                if (goneVisible)
                    View.INVISIBLE
                else
                    View.VISIBLE
    }

    override fun setZipSubtitleVisibility(goneVisible: Boolean) {
        view!!.findViewById<TextViewFloat>(R.id.account_title_zip).visibility =
                if (goneVisible)
                    View.INVISIBLE
                else
                    View.VISIBLE
    }

    override fun setCitySubtitleVisibility(goneVisible: Boolean) {
        view!!.findViewById<TextViewFloat>(R.id.account_title_city).visibility =
                if (goneVisible)
                    View.INVISIBLE
                else
                    View.VISIBLE
    }

    override fun setStreetSubtitleVisibility(goneVisible: Boolean) {
        view!!.findViewById<TextViewFloat>(R.id.account_title_street).visibility =
                if (goneVisible)
                    View.INVISIBLE
                else
                    View.VISIBLE
    }

    override fun setBankNumberSubtitleVisibility(goneVisible: Boolean) {
        view!!.findViewById<TextViewFloat>(R.id.account_title_bank_number).visibility =
                if (goneVisible)
                    View.INVISIBLE
                else
                    View.VISIBLE
    }

    override fun setPasswordOldSubtitleVisibility(goneVisible: Boolean) {
        view!!.findViewById<TextViewFloat>(R.id.account_title_old_password).visibility =
                if (goneVisible)
                    View.INVISIBLE
                else
                    View.VISIBLE
    }

    override fun setPasswordNewSubtitleVisibility(goneVisible: Boolean) {
        view!!.findViewById<TextViewFloat>(R.id.account_title_new_password).visibility =
                if (goneVisible)
                    View.INVISIBLE
                else
                    View.VISIBLE
    }

    override fun setPasswordNewReTypeSubtitleVisibility(goneVisible: Boolean) {
        view!!.findViewById<TextViewFloat>(R.id.account_title_new_password_re).visibility =
                if (goneVisible)
                    View.INVISIBLE
                else
                    View.VISIBLE
    }

    /**
     * Puts the error on the EditText named by the state. A missing id means no change, and an id
     * without a message clears that field's error. The view?. lookup makes the call a no-op once
     * the view is gone.
     */
    override fun showPasswordErrors(accountPasswordValidationState: AccountPasswordValidationState) {
        accountPasswordValidationState.textViewIdRes?.let {
            view?.findViewById<EditText>(it)?.error =
                accountPasswordValidationState.messageStringResId?.let { message ->
                    ErrorText.getErrorView(resources, message)
                }
        }
    }

    /**
     * Sets or clears the name field's error, with ErrorText building the message from the
     * error_name resource.
     */
    override fun toggleNameErrors(hasError: Boolean) {
        if (hasError) {
            view!!.findViewById<EditText>(R.id.account_real_name).error =
                    ErrorText.getErrorView(resources, com.oblera.iberica.evrezo.R.string.error_name)
        } else {
            view!!.findViewById<EditText>(R.id.account_real_name).error = null
        }
    }

    /**
     * The presenter decides when each submit button is usable; these two methods only set
     * isEnabled on the password and account buttons.
     */
    override fun toggleChangePasswordAccessibility(enabled: Boolean) {
        view!!.findViewById<Button>(R.id.account_ok).isEnabled = enabled
    }

    override fun toggleModifyAccountAccessibility(enabled: Boolean) {
        view!!.findViewById<Button>(R.id.account_ok_data).isEnabled = enabled
    }

    override fun showInitialViewState() {
        // The listener returns false so the ScrollView still gets the touch and scrolls normally
        // after fields are reset and the keyboard is hidden.
        view!!.findViewById<ScrollView>(R.id.account_sv).setOnTouchListener { _, _ ->
            resetInputFields()
            hideKeyBoard()
            false
        }
    }

    override fun getFragmentTag(): String = TAG

    override fun onResume() {
        super.onResume()
        // Posts the account page screen event on every resume. When push notification tracking is
        // enabled, the launching intent's query parameters are added as a map, or null if there is
        // no activity or intent.
        if (configValues.isPushNotificationTrackingEnabled()) {
            presenter.postScreenEvent(
                EventType.PAGE_MY_INFORMATION,
                "account",
                "account_page",
                activity?.intent?.let { with(DeepLinkIntentUtils) { it.extractQueryParametersToHashMap() } }
            )
        } else {
            presenter.postScreenEvent(
                EventType.PAGE_MY_INFORMATION,
                "account",
                "account_page"
            )
        }
    }

    override fun onDestroy() {
        // Releases the phone handler and the presenter after the superclass teardown. View is null
        // by this point, so any later callback into the !!-based methods would throw.
        super.onDestroy()
        phoneValidationHandler?.clear()
        presenter.clear()
    }
}
