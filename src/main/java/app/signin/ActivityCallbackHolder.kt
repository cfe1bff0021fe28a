package app.signin

import android.app.Activity
import android.content.Context
import android.os.Bundle
import auth.provider.LoginCancelled
import auth.provider.LoginError
import auth.provider.LoginResult
import auth.provider.LoginSuccess
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import io.reactivex.rxjava3.core.Single

/**
 * Pairs an activity context with the callback manager used alongside it.
 */
open class ActivityCallbackHolder(val activityContext: Context, val callbackManager: CallbackManager) {

    /**
     * Missing from the first commit (`LoginWithFacebookUseCase` calls it): signs in through the
     * Facebook SDK's login screen and gives its token with the account's email, the user's cancel
     * or the SDK's error.
     */
    open fun login(): Single<LoginResult> = Single.create { emitter ->
        val loginManager = LoginManager.getInstance()
        loginManager.registerCallback(callbackManager, object : FacebookCallback<com.facebook.login.LoginResult> {
            override fun onSuccess(result: com.facebook.login.LoginResult) {
                val token = result.accessToken
                val request = GraphRequest.newMeRequest(token) { user, _ ->
                    emitter.onSuccess(LoginSuccess(token.token, user?.optString("email").orEmpty()))
                }
                request.parameters = Bundle().apply { putString("fields", "email") }
                request.executeAsync()
            }

            override fun onCancel() {
                emitter.onSuccess(LoginCancelled)
            }

            override fun onError(error: FacebookException) {
                emitter.onSuccess(LoginError(error.message))
            }
        })
        loginManager.logInWithReadPermissions(activityContext as Activity, listOf("email", "public_profile"))
    }

    /** Missing from the first commit (`LogoutUseCase` calls it): ends the Facebook session. */
    open fun logout() {
        LoginManager.getInstance().logOut()
    }
}
