/*
 * Forwards RxJava values, activity results and mapping calls to a target chosen by id, casting
 * target to the type that id expects. It implements the Consumer of both RxJava 2 and RxJava 3, so
 * one instance can subscribe in either. onActivityResult ends or reports the login and
 * registration flows. apply ignores id and always maps through a CallbackDispatcher. An id paired
 * with a target of another type fails with a ClassCastException only when the call arrives.
 */
package renronor

import app.chat.compose.CallbackDispatcher
import adedit.EditAdEventHandler
import adedit.EditAdStateHandler
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.auth.view.AuthenticationActivity
import com.oblera.scm.evrezo.ui.terms.view.TermsDialog
import app.chat.handlers.LambdaDispatcher
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.login2.LoginFragment
import app.login2.RegistrationFragment2 as RegistrationFragment
import app.login2.SocialAuthResultHandler
import terms.TermsDialogCallback

/**
 * Consumer, activity-result callback and mapping function in one class; [id] selects
 * what is done with [target].
 */
class ResultHandler(
    private val id: Int,
    private val target: Any?,
) : Consumer<Any>, io.reactivex.rxjava3.functions.Consumer<Any>, ActivityResultCallback<Any?>, Function<Any, Single<*>> {

    override fun accept(p: Any) {
        when (id) {
            // Ids 0 to 4 all forward the value unchanged; the ContactActionHandler's own id
            // decides what is done with it.
            0 -> (target as ContactActionHandler).invoke(p)
            1 -> (target as ContactActionHandler).invoke(p)
            2 -> (target as ContactActionHandler).invoke(p)
            3 -> (target as ContactActionHandler).invoke(p)
            4 -> (target as ContactActionHandler).invoke(p)
            5, 6, 7, 8 -> (target as TermsDialogCallback).invoke(p)
            15 -> (target as SocialAuthResultHandler).invoke(p)
            16 -> (target as SocialAuthResultHandler).invoke(p)
            18 -> (target as EditAdEventHandler).invoke(p)
            20 -> (target as EditAdEventHandler).invoke(p)
            21 -> (target as EditAdEventHandler).invoke(p)
            17, 22 -> (target as EditAdEventHandler).invoke(p)
            23 -> (target as EditAdEventHandler).invoke(p)
            26 -> (target as EditAdEventHandler).invoke(p)
            24 -> (target as LambdaDispatcher).invoke(p)
            25 -> (target as EditAdEventHandler).invoke(p)
            27 -> (target as EditAdEventHandler).invoke(p)
            28 -> (target as EditAdEventHandler).invoke(p)

            else -> (target as EditAdStateHandler).invoke(p)
        }
    }

    // Results of the login and registration screens; 8593411 carries an error message.
    override fun onActivityResult(p: Any?) {
        when (id) {
            // Id 11 hands the ActivityResult to a function target without looking at it.
            11 -> (target as (ActivityResult) -> Unit).invoke(p as ActivityResult)
            // Id 12 ignores the result and only finishes the authentication activity.
            12 -> (target as AuthenticationActivity).finishWithResult()
            13 -> { val fragment = target as LoginFragment
                    val result = p as ActivityResult
                    // RESULT_OK finishes authentication, and 8593411 shows the message from the
                    // extra, or nothing if the extra is absent. Any other code, cancellation
                    // included, shows the cancelled banner.
                    when (result.resultCode) {
                      Activity.RESULT_OK -> fragment.finishAuthentication()
                      8593411 -> { result.data?.getStringExtra("registration_error_message_key")?.let(fragment::showAlertBanner) }
                      else -> fragment.binding.alertBanner.showMessage(fragment.getString(R.string.social_auth_cancelled)) } }
            else -> { val fragment = target as RegistrationFragment
                    val result = p as ActivityResult
                    when (result.resultCode) {
                      // The safe cast means success does nothing when the fragment has no activity
                      // or sits in another activity.
                      Activity.RESULT_OK -> { val activity = fragment.activity as? AuthenticationActivity; if (activity != null) {
                      activity.setResult(Activity.RESULT_OK)
                      (activity.binding.d as TermsDialog).load { activity.finish() } } }
                      8593411 -> { result.data?.getStringExtra("registration_error_message_key")?.let(fragment::showAlertBanner) }
                      else -> fragment.binding.alertBanner.showMessage(fragment.getString(R.string.social_auth_cancelled)) } }
        }
    }

    /**
     * The dispatcher's return value must be a Single, or the cast throws.
     */
    override fun apply(p: Any): Single<*> = (target as CallbackDispatcher).invoke(p) as Single<*>
}
