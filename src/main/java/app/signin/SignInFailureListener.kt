package app.signin

import auth.provider.LoginInternalData
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Missing from the first commit (SignInResultCallback hands one to the sign-in request's failure
 * and cancel listeners): a request that fails ends the sign-in with an error, a cancelled one as
 * cancelled.
 */
internal class SignInFailureListener(val emitter: SingleEmitter<LoginInternalData>) :
    OnFailureListener, OnCanceledListener {

    override fun onFailure(e: Exception) {
        emitter.onSuccess(LoginInternalData.Error(e.message))
    }

    override fun onCanceled() {
        emitter.onSuccess(LoginInternalData.Canceled)
    }
}
