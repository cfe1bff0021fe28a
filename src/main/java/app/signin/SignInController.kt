package app.signin

import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.identity.Identity
import io.reactivex.rxjava3.core.SingleEmitter
import app.config2.EnvironmentConfig
import auth.provider.LoginInternalData

internal class SignInController(activityContext: Context, val environmentConfig: EnvironmentConfig) {
    /**
     * Set by SignInResultCallback.b before each request, so results reach the latest emitter.
     */
    var callback: SingleEmitter<LoginInternalData>? = null

    val signInClient = Identity.getSignInClient(activityContext)
    /**
     * Throws ClassCastException at construction unless activityContext is an l.j_2; results arrive
     * in SignInResultCallback.
     */
    val launcher =
        (activityContext as l.j_2).registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), SignInResultCallback(this))
}
