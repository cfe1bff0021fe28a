package app.signin

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.common.api.ApiException
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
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
        } catch (e: ApiException) {
            // Only ApiException is caught here; any other exception type propagates to the caller.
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
        // The Google id token request: supported, for this server client id, any account of the
        // device (not only those already authorized). The decompiled body built it field by field
        // and then ran SignInClient.beginSignIn inline (the client's own session id, the
        // "auth_api_credentials_begin_sign_in" feature, API call 1553): the served client does both.
        val idTokenOptions = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
            .setSupported(true)
            .setServerClientId(serverClientId)
            .setFilterByAuthorizedAccounts(false)
            .build()
        val request = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(idTokenOptions).build()
        val task = client.beginSignIn(request)
        // The success launches the sign-in screen through the controller's launcher (as
        // app.logs.ActionDispatcher kind 17 does); its result arrives in onActivityResult.
        val successListener = OnSuccessListener<BeginSignInResult> { result ->
            controller.launcher.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
        }
        val executor = TaskExecutors.MAIN_THREAD
        // Success and both failure listeners share one executor; each failure listener is bound to
        // this emitter.
        task.addOnSuccessListener(executor, successListener)
        task.addOnFailureListener(executor, SignInFailureListener(emitter))
        task.addOnCanceledListener(executor, SignInFailureListener(emitter))
    }
}
