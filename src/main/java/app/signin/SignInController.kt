/*
 * Holds the state that one Google sign-in shares: the Identity sign-in client, a launcher whose
 * results go to SignInResultCallback, and the emitter that this callback completes.
 */
package app.signin

import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.identity.Identity
import io.reactivex.rxjava3.core.SingleEmitter
import app.config2.EnvironmentConfig
import auth.provider.LoginInternalData
import androidx.appcompat.app.AppCompatActivity

internal class SignInController(activityContext: Context, val environmentConfig: EnvironmentConfig) {
    /**
     * Set by SignInResultCallback.subscribe. While it is null, arriving results complete nothing.
     */
    var callback: SingleEmitter<LoginInternalData>? = null

    val signInClient = Identity.getSignInClient(activityContext)
    /**
     * Throws ClassCastException at construction unless activityContext is an AppCompatActivity; results arrive
     * in SignInResultCallback.
     */
    val launcher =
        (activityContext as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), SignInResultCallback(this))
}
