package app.signin

import auth.provider.LoginCancelled
import auth.provider.LoginError
import auth.provider.LoginInternalData
import auth.provider.LoginResult
import auth.provider.LoginSuccess
import io.reactivex.rxjava3.core.Single
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import social.GoogleAuthGateway

/**
 * The Google sign-in that GoogleLoginUseCase runs, through the
 * activity's [SignInController] (its request, and the sign-in screen's result in
 * SignInResultCallback). The credential's id is the account's email.
 */
internal class GoogleSignInGateway(private val controller: SignInController) : GoogleAuthGateway {
    override suspend fun login(): LoginResult {
        val data = suspendCancellableCoroutine<LoginInternalData> { continuation ->
            val subscription = Single.create(SignInResultCallback(controller))
                .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
            continuation.invokeOnCancellation { subscription.dispose() }
        }
        return when (data) {
            is LoginInternalData.Success -> LoginSuccess(data.idToken, data.id.orEmpty())
            is LoginInternalData.Error -> LoginError(data.error)
            LoginInternalData.Canceled -> LoginCancelled
        }
    }
}
