/*
 * Runs the account registration screen. onCreate injects the presenter and the two trackers, then
 * logs the start of registration. onResume wires the buttons, builds the terms text with two
 * tappable parts that each open a web page, and sets the toolbar title. Tapping register shows a
 * progress dialog and hands the form values to the presenter. The view callbacks
 * onRegistrationFailed and onRegistrationSuccess close that dialog, then either show the message
 * or show a confirmation dialog that leads to the login screen.
 */
package com.oblera.scm.evrezo.account.registration.view

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.R
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerCallbackHandler
import com.oblera.scm.evrezo.account.base.view.fragment.BaseAccountLoginFragment
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule
import com.oblera.scm.evrezo.account.login.view.LoginFragment
import com.oblera.scm.evrezo.di.ApplicationModule
import com.oblera.scm.evrezo.features.webview.WebViewActivity
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager
import com.oblera.scm.evrezo.tracking.braze.BrazeManager

import javax.inject.Inject

import timber.log.Timber

class RegistrationFragment : BaseAccountLoginFragment(), RegistrationView {

    @JvmField
    @Inject
    var appsFlyerManager: AppsFlyerManager? = null

    @JvmField
    @Inject
    var brazeManager: BrazeManager? = null

    @JvmField
    @Inject
    var presenter: RegistrationPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before any field is used; the cast assumes the application object
        // is a MainApplication, and the ?. calls elsewhere do nothing if a field stayed null.
        repositoryComponent.presenter(
            ApplicationModule((context?.applicationContext as MainApplication)
                .applicationComponent.application()), EvrezoAuthenticatorViewPresenterModule(this)
        ).inject(this)

        brazeManager?.log("registration_start")
    }

    /**
     * Delegates to the base class overload, passing the layout and the id of its main view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(
            R.layout.fragment_registration,
            inflater, container, savedInstanceState,
            R.id.registration_fragment_main_view
        )

    /**
     * Runs on every resume, so the listeners and spans are rebuilt and replace the previous ones
     * each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<Button>(R.id.registration_fragment_register_button)
            .setOnClickListener { onRegisterClicked(it) }
        requireView().findViewById<TextView>(R.id.registration_has_account_field)
            .setOnClickListener { onHasAccountClicked(it) }

        // Both parts are inserted into the terms template, so each one appears as a substring that
        // setSpannableTermsString can find and make clickable.
        val spannableString = SpannableString(
            getString(
                R.string.registration_terms,
                getString(R.string.registration_terms_user_part),
                getString(R.string.registration_terms_gdpr_part)
            )
        )
        spannableString.setSpannableTermsString(
            getString(R.string.registration_terms_user_part),
            getString(R.string.user_terms_fragment_title),
            getString(R.string.registration_terms_user_url)
        )
        spannableString.setSpannableTermsString(
            getString(R.string.registration_terms_gdpr_part),
            getString(R.string.gdpr_terms_fragment_title),
            getString(R.string.registration_terms_gdpr_url)
        )
        requireView().findViewById<TextView>(R.id.registration_term_text_field).text =
            spannableString
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan objects.
        requireView().findViewById<TextView>(R.id.registration_term_text_field).movementMethod =
            LinkMovementMethod.getInstance()

        activity.setToolbarTitle(getString(R.string.registration))

        EvrezoAccountManagerCallbackHandler.getInstance().sendTealiumCall(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
    }

    private fun showProgress() {
        showProgressDialog(
            getString(R.string.registration_progress),
            getString(R.string.please_wait)
        )
    }

    private fun SpannableString.setSpannableTermsString(
        spanToClick: String,
        title: String,
        url: String
    ) {
        // The span covers only the first occurrence of spanToClick. The part must occur in the
        // text, because indexOf returns -1 otherwise and setSpan rejects a negative start. For
        // example, a part of length 10 found at index 13 spans 13 to 23.
        setSpan(
            getWebViewClickableSpan(title, url),
            toString().indexOf(spanToClick),
            toString().indexOf(spanToClick) + spanToClick.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun getWebViewClickableSpan(title: String, url: String): ClickableSpan =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                // When the fragment has no context, such as after detaching, the tap is ignored. A
                // missing activity is logged as a warning instead of crashing the screen.
                context?.let { context ->
                    val intent = WebViewActivity.newIntent(context, url, title)
                    try {
                        context.startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                        Timber.w(exception, "Actvity was not found for intent, $intent")
                    }
                }
            }
        }

    private fun onRegisterClicked(view: View) {
        hideKeyBoard()
        // The dialog stays open until one of the two registration callbacks hides it.
        showProgress()
        // Sends the raw text of the email, password and repeated password fields and the checkbox
        // state; nothing is trimmed or checked here.
        presenter?.register(
            requireView().findViewById<EditText>(R.id.registration_fragment_email_field)
                .text.toString(),
            requireView().findViewById<EditText>(R.id.registration_fragment_password_field)
                .text.toString(),
            requireView().findViewById<EditText>(R.id.registration_fragment_retry_password_field)
                .text.toString(),
            requireView().findViewById<CheckBox>(R.id.registration_term_checkbox_field).isChecked
        )
        // Both submit events are logged as soon as the request is handed off, whatever its
        // outcome.
        brazeManager?.log("registration_submit")
        appsFlyerManager?.log("registration_submit", emptyMap())
    }

    private fun onHasAccountClicked(view: View) {
        // Uses the same "login_fragment" tag as the success path, so both routes reach the same
        // login entry.
        popBackOrStartFragment(LoginFragment.getInstance(), "login_fragment")
    }

    override fun onRegistrationFailed(message: String) {
        hideProgressDialog()
        showSnackBar(message)
    }

    override fun onRegistrationSuccess() {
        hideProgressDialog()
        successDialogBuilder(
            getString(R.string.registration_validation_needed),
            getString(R.string.registration_validation_email_sent)
        )
            .onPositive { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Navigation to login happens only after the user confirms the dialog.
                popBackOrStartFragment(
                    LoginFragment.getInstance(), "login_fragment"
                )
            }
            .show()
    }

    companion object
}
