package app.signin

import android.content.Context
import androidx.fragment.app.h1
import fh.j_2
import app.config2.EnvironmentConfig
import auth.provider.LoginInternalData

internal class SignInController(activityContext: Context, val environmentConfig: EnvironmentConfig) {
    /**
     * Set by SignInResultCallback.b before each request, so results reach the latest emitter.
     */
    var callback: kc0.a_2<LoginInternalData>? = null

    val signInClient = zh.a_2(activityContext, j_2())
    /**
     * Throws ClassCastException at construction unless activityContext is an l.j_2; results arrive
     * in SignInResultCallback.
     */
    val signInLauncher =
        (activityContext as l.j_2).registerForActivityResult(h1(7), SignInResultCallback(this))
}
