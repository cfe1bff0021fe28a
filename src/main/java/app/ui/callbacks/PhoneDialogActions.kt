package app.ui.callbacks

import app.event.ValidationCodeError
import app.phone.usecase.PhoneGateway
import app.phone.usecase.PhoneNumberCheck
import app.state3.ActionLambda
import app.ui.deletereason.DeleteReasonDependencies
import consumers.FunctionConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * What VerifyCodeDialog asks of its presenter (the
 * DeleteReasonDependencies that holds the PhoneNumberCheck). Once the text message has gone out
 * (SmsIntentContract), the waiting dialog shows while the account is checked for the number;
 * ActionLambda 20 shows the outcome, and a failed check counts as not verified.
 */
fun DeleteReasonDependencies.showMessageSentDialog(phoneNumber: String) {
    (a as VerifyCodeView?)?.openMessagesDialog()
    val onResult = ActionLambda(20, this, phoneNumber)
    disposables.add(
        (dependency as PhoneNumberCheck).single(phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(0, onResult), { onResult(false) }),
    )
}

/** VerifyCodeDialog's back button closes the dialog. */
fun DeleteReasonDependencies.onBackPressed() {
    (a as VerifyCodeDialog?)?.dismiss()
}

/**
 * ValidationSmsDialog's send button: the waiting dialog shows while the backend is asked to text a
 * code to the number; ActionLambda 19 shows the answer, and a failed call counts as a refusal.
 */
fun DeleteReasonDependencies.send(phoneNumber: String) {
    (a as RequestFailureHandler?)?.openPhoneNumberDialog()
    val onResult = ActionLambda(19, this, phoneNumber)
    disposables.add(
        (dependency as PhoneGateway).single(phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(0, onResult), { onResult(ValidationCodeError(it.message)) }),
    )
}
