/*
 * Runs a phone verification as a chain of dialogs. The user enters a number, the number and the
 * account email go to the agent to request a code, and the returned code is shown. The code is
 * then handed to the device's SMS app as a message body, and the outcome arrives from a validation
 * socket. Every dialog is built on the activity held by a weak reference, and each step skips its
 * UI when that activity is gone. Outcomes meet in showResultDialog, which closes the socket,
 * progress dialog, pending subscriptions and open dialogs before showing success or failure to the
 * optional result callback.
 */
package com.oblera.scm.evrezo.features.phonevalidation

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.oblera.iberica.evrezo.R
import com.oblera.evrezo.design.R.color.green
import com.oblera.evrezo.design.R.color.grey_dark
import com.oblera.evrezo.design.R.color.orange
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.backend.socket.PhoneValidationListener
import com.oblera.scm.evrezo.backend.socket.PhoneValidationSocket
import com.oblera.scm.evrezo.backend.socket.PhoneValidatonModel
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent
import com.oblera.scm.evrezo.features.phonevalidation.data.RequestSmsResponse
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog
import com.oblera.scm.evrezo.ui.view.CustomToast
import com.oblera.scm.evrezo.utils.Utils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.TimeUnit

import retrofit2.Response

/**
 * Subclasses View, whose context and resources back every dialog, string and color lookup here.
 * The referenced activity must still exist at construction, because an empty reference makes the
 * cast to Context throw.
 */
class PhoneDialogFlowView(val activity: WeakReference<Activity>) : View(activity.get() as Context) {

    /**
     * Must be set through setPhoneValidationAgent before smsRequest runs, or reading this lateinit
     * property throws.
     */
    private lateinit var agent: PhoneValidationAgent

    /**
     * Each is replaced by a fresh instance whenever its step is shown. showResultDialog dismisses
     * the first two, so both must have been created by then.
     */
    private lateinit var phoneNumberDialog: AlertDialog
    private lateinit var verifyDialog: AlertDialog
    private lateinit var resultVerifyDialog: AlertDialog

    /**
     * Set to true by the socket path in handleValidationResponse and reset to false when the user
     * confirms sending the code. The delayed path in startListening reads it.
     */
    private var hasSocketAnswer = false

    /**
     * Prefills the entry dialog when it is reopened, is shown in the verify dialog, and is the
     * number reported to the success callback.
     */
    internal var lastPhoneNumber = ""
    /**
     * Kept so the failure dialog's retry button can rebuild the verify dialog with the same code.
     */
    private var lastCode: String? = null

    /**
     * Socket callbacks go to handleValidationResponse, which moves the work onto the UI thread
     * before touching dialogs.
     */
    private val socketListener = object : PhoneValidationListener {
        override fun onPhoneValidationResponse(validationModel: PhoneValidatonModel?) {
            handleValidationResponse(validationModel)
        }
    }

    private val socket: PhoneValidationSocket

    private val progressDialog: ProgressDialog
    private val compositeDisposable: CompositeDisposable
    private var validationResultCallback: ValidationResultCallback? = null

    init {
        // Created once with the account token. showVerifyDialog calls onCreate and the teardown
        // paths call onDestroy, so a retry reopens this same instance.
        socket = PhoneValidationSocket(socketListener, M.getAccountManager().token)
        // Built once and reused; startListening shows it and the result paths dismiss it.
        progressDialog = CustomProgressDialog.get(activity.get(), context.getString(R.string.mandatory_on_process))
        compositeDisposable = CompositeDisposable()
    }

    fun showPhoneNumberDialog() {
        val activityRef = activity.get()
        activityRef?.let { activityNN ->

            val layout = View.inflate(
                context,
                R.layout.dialog_phone_verifier_code_request, null
            )

            // Prefilled with the previous number, so returning through the verify dialog's modify
            // link shows what was typed before.
            val text = layout.findViewById<EditText>(com.oblera.scm.evrezo.R.id.phone_verifier_new_number)
            text.setText(lastPhoneNumber)

            val builder = CustomAlertDialog.get(
                activityNN,
                context.getString(R.string.mandatory_dialog_title)
            )
            builder
                .setView(layout)
                .setNegativeButton(
                    context.getString(R.string.cancel_button)
                ) { dialog, _ ->
                    val activity = this.activity.get()
                    Utils.hideKeyboardByView(activity, text)
                    dialog.dismiss()
                }
                .setPositiveButton(
                    context.getString(R.string.mandatory_code_request)
                ) { dialog, _ ->
                    this.lastPhoneNumber = text.text.toString()
                    // Blank input, including whitespace only, shows a toast and sends no request.
                    if (lastPhoneNumber.isBlank()) {
                        CustomToast.show(
                            context, resources.getString(R.string.error_no_text)
                        )
                    } else {
                        Utils.hideKeyboardByView(activityNN, text)
                        dialog.dismiss()
                        // Moves to the next step: the code request, whose success opens the verify
                        // dialog.
                        smsRequest(lastPhoneNumber)
                    }
                }.setCancelable(false)
            phoneNumberDialog = builder.create()

            // AlertDialog buttons are only available once the dialog is shown, so their colors are
            // set in the show listener rather than on the builder.
            phoneNumberDialog.setOnShowListener {
                val buttonNeutral = phoneNumberDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                buttonNeutral.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        grey_dark,
                        null
                    )
                )

                val buttonPos = phoneNumberDialog.getButton(
                    AlertDialog.BUTTON_POSITIVE
                )
                buttonPos.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        orange,
                        null
                    )
                )
            }

            phoneNumberDialog.show()
        }
    }

    fun startListening() {
        // The progress dialog stays up until a result path dismisses it.
        showProgressDialog()
        // Times out after 20 seconds unless the socket answers first
        val completable = Single.just(hasSocketAnswer)
            .delay(20000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> showResultDialog(response) },
                { showResultDialog(hasSocketAnswer) }
            )
        // Registering the timer here lets clear() cancel it, so a socket answer that arrives first
        // stops the delayed second result.
        compositeDisposable.add(completable)
    }

    /**
     * CompositeDisposable.clear cancels pending work, the SMS request and the timer, but stays
     * usable for later additions, unlike dispose.
     */
    fun clear() {
        compositeDisposable.clear()
        socket.onDestroy()
    }

    fun setPhoneValidationAgent(agent: PhoneValidationAgent) {
        this.agent = agent
    }

    fun setResultCallback(callback: ValidationResultCallback) {
        validationResultCallback = callback
    }

    /**
     * Receives outcomes from both the socket and the timer. It first closes everything from the
     * earlier steps, then builds a result dialog whose buttons decide whether the callback fires.
     */
    private fun showResultDialog(isSuccess: Boolean) {
        socket.onDestroy()
        closeProgressDialog()
        phoneNumberDialog.dismiss()
        verifyDialog.dismiss()
        // Also calls socket.onDestroy a second time. Cancelling the disposables here stops the
        // 20-second timer from producing another result after this one.
        clear()

        val activityRef = activity.get()
        activityRef?.let { activityNN ->

            val resultLayout = View.inflate(
                context,
                R.layout.dialog_phone_verifier_validation_result, null
            )
            val resultTitleLayout = View.inflate(
                context,
                R.layout.dialog_phone_verifier_header, null
            )
            val resultText =
                resultLayout.findViewById<TextView>(com.oblera.scm.evrezo.R.id.phone_verifier_result_text)
            val resultTitle =
                resultTitleLayout.findViewById<TextView>(com.oblera.scm.evrezo.R.id.phone_verifier_result_title)
            val resultImage =
                resultTitleLayout.findViewById<ImageView>(com.oblera.scm.evrezo.R.id.phone_verifier_result_icon)

            if (isSuccess) {
                // Successful validation refreshes the account data before the success text is
                // shown.
                M.getAccountManager().refresh()
                resultText.text = context.getString(R.string.mandatory_success_text)
                resultTitle.text = context.getString(R.string.mandatory_success_title)
                resultTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        green,
                        null
                    )
                )
                resultImage.setBackgroundResource(R.drawable.ic_check_green)

                val resultBuilder =
                    CustomAlertDialog.get(activityNN, "")
                // The success dialog has only this button, and it reports success with
                // lastPhoneNumber.
                resultBuilder.setPositiveButton(
                    context.getString(R.string.got_it)
                ) { dialog, _ ->
                    callResultInteface(isSuccess)
                    dialog.dismiss()
                }

                resultVerifyDialog = resultBuilder.create()
            } else {
                resultText.text = context.getString(R.string.mandatory_failed_text)
                resultTitle.text = context.getString(R.string.mandatory_failed_title)
                resultTitle.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        orange,
                        null
                    )
                )
                resultImage.setBackgroundResource(R.drawable.ic_error_outline_orange)

                val resultBuilder =
                    CustomAlertDialog.get(activityNN, "")
                // Only cancel reports failure. Retry skips the callback and reopens the verify
                // dialog with lastCode, which also calls socket.onCreate again.
                resultBuilder.setNegativeButton(
                    context.getString(R.string.cancel_button)
                ) { dialog, _ ->
                    callResultInteface(isSuccess)
                    dialog.dismiss()
                }
                    .setPositiveButton(
                        context.getString(R.string.mandatory_retry)
                    ) { dialog, _ ->
                        dialog.dismiss()
                        showVerifyDialog(lastCode)
                    }
                resultVerifyDialog = resultBuilder.create()
            }

            // The custom header carries the icon and colored title, so the builders above get an
            // empty title string.
            resultVerifyDialog.setCustomTitle(resultTitleLayout)
            resultVerifyDialog.setView(resultLayout)

            resultVerifyDialog.setCancelable(false)
            resultVerifyDialog.setOnShowListener {
                val buttonNeutral = resultVerifyDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                buttonNeutral.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        grey_dark,
                        null
                    )
                )

                val buttonPos = resultVerifyDialog.getButton(
                    AlertDialog.BUTTON_POSITIVE
                )
                buttonPos.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        orange,
                        null
                    )
                )
            }


            val window = resultVerifyDialog.window
            // Widens the dialog to full screen width while letting its height follow the content.
            window?.setLayout(MATCH_PARENT, WRAP_CONTENT)

            resultVerifyDialog.show()
        }
    }

    /**
     * With no callback registered, the outcome is dropped.
     */
    private fun callResultInteface(isSuccess: Boolean) {
        validationResultCallback?.also { interfaceNN ->
            if (isSuccess) {
                interfaceNN.success(lastPhoneNumber)
            } else {
                interfaceNN.failed()
            }
        }
    }

    private fun showProgressDialog() {
        progressDialog.show()
    }

    private fun closeProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Runs teardown when the object is garbage collected, in case clear() was never called.
     */
    protected fun finalize() {
        clear()
    }

    internal fun smsRequest(phoneNumber: String) {

        val params = HashMap<String, String?>()
        params["phone"] = phoneNumber
        // The email is null when the account manager or its account info is missing; the
        // null-aware calls pass that null into the map.
        params["email"] = M.getAccountManager()?.accountInfo?.email

        // The map is recast to the agent's parameter type. Because of type erasure this succeeds
        // at runtime even when the email value is null.
        val requestDisposable = agent.requestSmsCode(params as HashMap<String, Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: Response<RequestSmsResponse> ->
                if (response.isSuccessful) {
                    val smsResponse = response.body()
                    // A successful response with an empty body shows nothing, neither a dialog nor
                    // an error.
                    smsResponse?.also { smsResponse ->
                        showVerifyDialog(smsResponse.smsCode)
                    }
                } else {
                    // For example, a 400 reply shows the localized phone validation error, while a
                    // 500 reply shows the HTTP status message the server sent.
                    val errorMsg = if (response.code() == 400) {
                        context.resources.getString(R.string.phone_validation_error)
                    } else {
                        response.message()
                    }
                    showErrorMessage(errorMsg)
                }
            }) {
                // Network and other thrown errors get the same localized message as a 400 reply.
                showErrorMessage(
                    context.resources.getString(
                        R.string.phone_validation_error
                    )
                )
            }
        compositeDisposable.add(requestDisposable)
    }

    private fun showErrorMessage(errorMsg: String) {
        // The toast is skipped once the activity has been released.
        if (activity.get() != null) {
            CustomToast.show(activity.get(), errorMsg)
        }
    }

    private fun showVerifyDialog(smsCode: String?) {
        // The socket is opened before the activity check, so it starts listening even when no
        // dialog can be shown.
        socket.onCreate()
        val activityRef = activity.get()
        activityRef?.let { activityNN ->
            lastCode = smsCode

            val layout = View.inflate(
                context,
                R.layout.dialog_phone_verifier_code_verify, null
            )

            val codeTv = layout.findViewById<TextView>(com.oblera.scm.evrezo.R.id.phone_verifier_code_tv)
            codeTv.text = smsCode

            val phoneNumTv =
                layout.findViewById<TextView>(com.oblera.scm.evrezo.R.id.phone_verifier_phone_number_tv)
            phoneNumTv.text = lastPhoneNumber

            val modifyTv =
                layout.findViewById<TextView>(com.oblera.scm.evrezo.R.id.phone_verifier_phonenumber_modify)
            // Opens a new number dialog, prefilled with lastPhoneNumber, and then closes this one.
            modifyTv.setOnClickListener {
                this.showPhoneNumberDialog()
                verifyDialog.dismiss()
            }
            val resultBuilder =
                CustomAlertDialog.get(
                    activityNN,
                    context.getString(R.string.mandatory_dialog_title)
                )
            // Confirming resets hasSocketAnswer to false, so only a socket answer received after
            // this point counts, and then hands the code to the SMS app.
            resultBuilder
                .setView(layout)
                .setNegativeButton(
                    context.getString(R.string.cancel_button)
                ) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(
                    context.getString(R.string.mandatory_code_verify)
                ) { dialog, _ ->
                    hasSocketAnswer = false
                    dialog.dismiss()
                    openSms(smsCode)

                }.setCancelable(false)
            verifyDialog = resultBuilder.create()

            verifyDialog.setOnShowListener { dialog ->
                val buttonNeutral = verifyDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                buttonNeutral.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        grey_dark,
                        null
                    )
                )

                val buttonPos = verifyDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                buttonPos.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        orange,
                        null
                    )
                )
            }

            verifyDialog.show()
        }
    }

    private fun openSms(smsCode: String?) {
        val activityRef = activity.get()
        if (activityRef != null) {
            val smsIntent = Intent(Intent.ACTION_SENDTO)
            // SENDTO with an smsto URI opens an SMS composer addressed to this fixed recipient,
            // with the code as the message body.
            smsIntent.data = Uri.parse("smsto:06301234567")
            smsIntent.putExtra("sms_body", smsCode)
            smsIntent.putExtra("exit_on_sent", true)
            try {
                // The composer's result comes back to the activity's onActivityResult under this
                // request code. With no app able to send SMS, the same error toast is shown as
                // when the activity is gone.
                activity.get()!!.startActivityForResult(smsIntent, 4242)
            } catch (e: ActivityNotFoundException) {
                CustomToast.show(context, context.resources.getString(R.string.sms_error))
            }
        } else {
            CustomToast.show(context, context.resources.getString(R.string.sms_error))
        }
    }

    private fun handleValidationResponse(validationModel: PhoneValidatonModel?) {
        // Nothing happens if the activity is gone, so neither the progress dialog nor a result
        // appears in that case.
        activity.get()?.apply {
            runOnUiThread {
                closeProgressDialog()
                hasSocketAnswer = true
                if (validationModel != null) {
                    // isSuccess counts only when it is exactly true. A null flag, like a null
                    // model, is treated as failure.
                    showResultDialog(validationModel.isSuccess == true)
                } else {
                    showResultDialog(false)
                }
            }
        }
    }

    companion object


}
