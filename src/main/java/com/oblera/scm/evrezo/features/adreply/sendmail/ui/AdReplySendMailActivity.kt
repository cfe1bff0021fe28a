/*
 * Shows the ad reply email form, fills it from the presenter's user data and the ad passed in the
 * start intent, and sends a request model built from the current field values. onCreate injects
 * the presenter, reads the ad, attaches the activity as the view, then starts form validation and
 * the phone dialog flow. Each field's validity is an RxBinding observable mapped through a
 * presenter validator. The view callbacks enable the send button, close the screen with a success
 * toast, or show an error toast. The activity listens on the message bus for account updates from
 * onCreate until onDestroy, and refreshes the phone choices when one succeeds.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.oblera.hungary.analytics.PulseContactTrackType
import com.oblera.hungary.analytics.PulsePageTrackType
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler
import com.oblera.scm.evrezo.analytics.PulseHelper
import com.oblera.scm.evrezo.backend.bus.messages.AccountMessage
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailAdDataModel
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailRequestModel
import com.oblera.scm.evrezo.features.adreply.sendmail.di.DaggerAdReplySendMailComponent
import com.oblera.scm.evrezo.formatHyperLinks
import com.oblera.scm.evrezo.ui.view.CustomToast
import com.oblera.scm.evrezo.utils.Utils
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_adreply_sendmail.*
import javax.inject.Inject

class AdReplySendMailActivity : AppCompatActivity(), AdReplySendMailView {

    companion object {

        /**
         * The extra key must match the one readMailAdData looks up; starting the screen through
         * this intent is what makes mailAdData available.
         */
        fun newInstance(context: Context, mailAdData: AdReplySendMailAdDataModel): Intent {

            return Intent(context, AdReplySendMailActivity::class.java).apply {
                putExtra("mailAdData", mailAdData)
            }
        }
    }

    @Inject
    lateinit var presenter: AdReplySendMailPresenter

    private lateinit var mailAdData: AdReplySendMailAdDataModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adreply_sendmail)
        // Injection must run before the presenter is first used, because an unassigned lateinit
        // presenter throws on access.
        DaggerAdReplySendMailComponent.builder()
            .applicationComponent((applicationContext as MainApplication).applicationComponent)
            .build().inject(this)

        // The ad is loaded before the presenter is attached, so the click handler, analytics and
        // onResume can read mailAdData.
        readMailAdData()

        presenter.attachView(this)
        presenter.setValidationOnForm()
        presenter.initPhoneDialogFlow(this)

        // Registering lets the bus deliver AccountMessage to onAccountResponse; onDestroy pairs it
        // with an unregister.
        M.getMessageBus().register(this)
    }

    override fun showInitialViewState() {
        setUpActionBar()

        // Returning false leaves the touch unconsumed, so the container still scrolls after the
        // keyboard is hidden.
        scroll_container.setOnTouchListener { _, _ ->
            Utils.hideSoftKeyboard(this)
            false
        }

        prefillScreenWithUserData()
        agree_privacy_policy_checkbox.formatHyperLinks()

        // The request is sent with a snapshot of the fields at click time, and the analytics event
        // is tagged afterwards.
        send_email_button.setOnClickListener { _ ->
            presenter.onSendButtonClicked(getRequestModel())

            val pulseContactTrackType = getPulseContactTrackType("lead_send_email")
            GeneralAnalyticsHandler.tagEvent(this,
                                             "lead_send_email",
                                             mailAdData.level2SiteName,
                                             "lead_send_email", pulseContactTrackType
            )
        }
    }

    override val nameInput: Observable<Boolean> get() {
        // Without skipInitialValue this emits once on subscription, so the prefilled name is
        // validated at once.
        return RxTextView.textChanges(name_input).map { presenter.isNameValid(it) }
    }

    override val phoneSpinner: Observable<Boolean> get() {
        // skipInitialValue means this emits nothing until the phone text first changes, for
        // example when a number is picked from the dropdown. The validator reads the field's
        // current text rather than the emitted value.
        return RxTextView.textChanges(phone_number_spinner).skipInitialValue().map { presenter.isPhoneValid(
            phone_number_spinner.text.toString()) }
    }

    override val messageInput: Observable<Boolean> get() {
        // Like the phone field, this stays silent until the user first edits the message.
        return RxTextView.textChanges(message_input).skipInitialValue().map { presenter.isMessageValid(it) }
    }

    override val policyCheck: Observable<Boolean> get() {
        // checkedChanges emits the current state on subscription, so an unchecked box is validated
        // at once.
        return RxCompoundButton.checkedChanges(agree_privacy_policy_checkbox).map { presenter.isPrivacyCheckValid(it) }
    }

    override fun updateSubmitButtonViewState(isValid: Boolean) {
        send_email_button.isEnabled = isValid
    }

    override fun showSuccess() {
        CustomToast.showLong(this, this.resources.getString(R.string.send_msg_success))
        this.finish()
    }

    override fun showError(message: String?) {
        // A null or empty message falls back to a generic resource string. For example, null shows
        // that string, while "Timeout" is shown as it is.
        val toastMsg = if (message.isNullOrEmpty())
            this.resources.getString(R.string.failed_forget)
        else
            message
        CustomToast.showLong(this, toastMsg)
    }

    private fun getPulseContactTrackType(split: String): PulseContactTrackType {

        // The contact tracking type combines the account list id, the category tree the presenter
        // builds for the ad's category, the subject and the list id as a string.
        return PulseHelper.convertContactTrackType(
            split,
            M.getAccountManager().accountListId,
            presenter.getCategoryTree(mailAdData.categoryId),
            mailAdData.subject, mailAdData.listId.toString(), null
        )
    }


    private fun readMailAdData() {
        val intent = intent
        // mailAdData is assigned only when the extra is present; otherwise every later read of it
        // throws.
        if (intent.hasExtra("mailAdData")) {
            mailAdData = intent.getParcelableExtra("mailAdData")
        }
    }

    private fun getRequestModel(): AdReplySendMailRequestModel {

        return AdReplySendMailRequestModel(
            listId = mailAdData.listId,
            message = message_input.text.toString(),
            name = name_input.text.toString(),
            phone = phone_number_spinner.text.toString(),
            terms = agree_privacy_policy_checkbox.isChecked,
            copy = ask_for_copy_checkbox.isChecked,
            messageType = mailAdData.messageType
            )
    }

    private fun setUpActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun prefillScreenWithUserData() {
        val userData = presenter.getUserData()

        val newNumberOption = resources
            .getString(R.string.b2b_email_screen_form_new_phone_number_label)

        val adapter = AdReplySendMailAddNewOptionAdapter(this,
                                                         userData.phoneNumbers,
                                                         newNumberOption,
                                                         View.OnClickListener { onAddNewPhoneNumberClicked() })

        name_input.setText(userData.userName)
        // Any focus change, gained or lost, toggles the dropdown: it closes an open popup and
        // opens a closed one.
        phone_number_spinner.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            if (phone_number_spinner.isPopupShowing) {
                phone_number_spinner.dismissDropDown()
            } else {
                phone_number_spinner.showDropDown()
            }
        }

        // Clearing focus when the dropdown closes lets the next tap change focus again and reopen
        // it.
        phone_number_spinner.setOnDismissListener { phone_input_layout.clearFocus() }

        // With no key listener the field cannot be typed into, so a phone number can only come
        // from the dropdown.
        phone_number_spinner.keyListener = null
        phone_number_spinner.setDropDownAnchor(phone_input_layout.id)
        phone_number_spinner.setAdapter(adapter)
    }

    /**
     * The adapter's add-new option routes here, and the presenter then shows the phone number
     * dialog.
     */
    fun onAddNewPhoneNumberClicked() {
        presenter.showPhoneNumberDialog()
    }

    @Subscribe
    fun onAccountResponse(accountMessage: AccountMessage) {
        // Failed account responses are ignored, and the list is only refreshed while the spinner
        // holds this adapter type.
        if (accountMessage.isSuccess) {
            val adapter = phone_number_spinner.adapter
            if (adapter is AdReplySendMailAddNewOptionAdapter) {
                // The adapter's addAll clears the entries first, so they are replaced with the
                // current list; a null phone number list adds nothing.
                presenter.getUserData().phoneNumbers?.let { adapter.addAll(it) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 4242 restarts the presenter's listening; other
        // results are left to the superclass.
        if (requestCode == 4242 && resultCode == Activity.RESULT_OK) {
            presenter.startListening()
        }
    }

    override fun onResume() {
        super.onResume()
        val accountManager = M.getAccountManager()
        GeneralAnalyticsHandler.tagView(this,
                                        "view_send_email",
                                        mailAdData.level2SiteName,
                                        PulsePageTrackType("view_send_email", accountManager.accountId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the presenter and unregistering from the bus pair with the setup done in
        // onCreate.
        presenter.clear()
        M.getMessageBus().unregister(this)
    }
}
