/*
 * Stand-in for Facebook's login service (the SDK's login screen, which goes to Facebook's app, a browser
 * tab or a web dialog, and the Graph "me" call for the address; this host reaches none of them), as the
 * app.signin.ActivityCallbackHolder that the Facebook login and the logout run: it signs in the device's
 * Facebook account, the first account of type "com.facebook.auth.login" in the AccountManager, with a
 * token of the Google stand-in's shape (a JWT whose payload names the account's "sub" and "email";
 * unsigned), which the backend stand-in's social endpoints read. A device without a Facebook account
 * gets the service's refusal. It keeps no session, so its logout has nothing to end.
 */
package stubs.signin

import android.accounts.AccountManager
import android.content.Context
import app.signin.ActivityCallbackHolder
import auth.provider.LoginError
import auth.provider.LoginResult
import auth.provider.LoginSuccess
import com.facebook.CallbackManager
import io.reactivex.rxjava3.core.Single

class StandInFacebookSignIn(activityContext: Context, callbackManager: CallbackManager) :
    ActivityCallbackHolder(activityContext, callbackManager) {

    override fun login(): Single<LoginResult> = Single.fromCallable {
        val email = AccountManager.get(activityContext).getAccountsByType("com.facebook.auth.login").firstOrNull()?.name
        if (email == null) LoginError("No Facebook account on this device.") else LoginSuccess(standInIdToken(email), email)
    }

    override fun logout() {
    }
}
