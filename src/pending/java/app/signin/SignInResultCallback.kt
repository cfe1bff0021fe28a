package app.signin

import app.ui.animation.j_2
import app.dispatch3.l_2
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.common.api.ApiException as e_2
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import mh.b0_2
import auth.provider.LoginInternalData

internal class SignInResultCallback(val controller: SignInController) :
    SingleOnSubscribe<LoginInternalData>, ActivityResultCallback<ActivityResult> {
    /**
     * The outcome goes only to the current callback; with no callback set it is dropped.
     */
    override fun onActivityResult(result: ActivityResult) {
        try {
            val credential = controller.signInClient.getSignInCredentialFromIntent(result.data)
            val idToken = credential.googleIdToken
            val id: String = credential.id
            val callback = controller.callback
            if (callback != null) {
                // A credential without an id token counts as an error, not a success.
                callback.onSuccess(if (idToken != null) LoginInternalData.Success(idToken, id) else LoginInternalData.Error(null))
                return
            }
        } catch (e: e_2) {
            // Only e_2 is caught here; any other exception type propagates to the caller.
            val callback = controller.callback
            if (callback != null) {
                // Status code 16: the user canceled the sign-in flow
                callback.onSuccess(if (e.statusCode == 16) LoginInternalData.Canceled else LoginInternalData.Error(null))
            }
        }
    }

    /**
     * The emitter is stored before the request starts so the result callback can reach it.
     */
    override fun subscribe(emitter: SingleEmitter<LoginInternalData>) {
        controller.callback = emitter
        val client = controller.signInClient
        val serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
        val requestBuilder = fh.f_2.c()
        b0_2.f(serverClientId)
        val idTokenOptions = fh.b_2(true, serverClientId, null, false, null, null, false, null)
        requestBuilder.e = idTokenOptions
        val passwordOptions = requestBuilder.d as fh.e_2?
        val sessionId = requestBuilder.h as String?
        val autoSelectEnabled = requestBuilder.a
        val theme = requestBuilder.c
        var passkeysOptions = requestBuilder.f as fh.d_2?
        var passkeyJsonOptions = requestBuilder.g as fh.c_2?
        val preferImmediatelyAvailable = requestBuilder.b
        b0_2.i(passwordOptions)
        // Missing passkey options get empty defaults because the request constructor below casts
        // them to non-null types.
        if (passkeysOptions == null) {
            passkeysOptions = fh.d_2(null, false, null)
        }
        if (passkeyJsonOptions == null) {
            passkeyJsonOptions = fh.c_2(false, null)
        }
        // Rebuild the request with the client's own session id
        val sessionBuilder = fh.f_2.c()
        sessionBuilder.e = idTokenOptions
        sessionBuilder.d = passwordOptions
        sessionBuilder.f = passkeysOptions
        sessionBuilder.g = passkeyJsonOptions
        sessionBuilder.a = autoSelectEnabled
        sessionBuilder.c = theme
        sessionBuilder.b = preferImmediatelyAvailable
        if (sessionId != null) {
            sessionBuilder.h = sessionId
        }
        // The request always carries the client's own session id, whatever the builder held
        // before.
        val clientSessionId = client.l
        sessionBuilder.h = clientSessionId
        val request = fh.f_2(
            sessionBuilder.d as fh.e_2,
            sessionBuilder.e as fh.b_2,
            clientSessionId,
            autoSelectEnabled,
            theme,
            sessionBuilder.f as fh.d_2,
            passkeyJsonOptions,
            preferImmediatelyAvailable,
        )
        val apiCallBuilder = j_2.d()
        apiCallBuilder.e = arrayOf(jh.d_2("auth_api_credentials_begin_sign_in", 8L))
        apiCallBuilder.d = l_2(29, client, request)
        apiCallBuilder.c = false
        apiCallBuilder.b = 1553
        val task = client.c(0, apiCallBuilder.c())
        val successListener = app.form.fields.SuccessListenerAdapter(6, app.logs.SignInSuccessAction(17, controller))
        val executor = ti.k_2.a
        // Success and both failure listeners share one executor; each failure listener is bound to
        // this emitter.
        task.e(executor, successListener)
        task.d(executor, SignInFailureListener(emitter))
        task.a(executor, SignInFailureListener(emitter))
    }
}
