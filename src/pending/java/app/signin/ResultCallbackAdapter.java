/*
 * Adapts success and error callbacks onto one a_2 value: success passes AuthSuccess.INSTANCE to
 * its c method, and an error passes an AuthFailure built from the exception.
 */
package app.signin;

import authresult.AuthFailure;
import authresult.AuthSuccess;

import callbacks.ErrorCallback;
import callbacks.ResultCallback;

import kc0.a_2;

public final class ResultCallbackAdapter implements ResultCallback, ErrorCallback {
    public final a_2 callback;

    public ResultCallbackAdapter(a_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Exception error) {
        // The exception is passed on as the cause of the failure.
        AuthFailure failure = new AuthFailure(error);
        this.callback.c(failure);
    }

    @Override
    public void onSuccess() {
        this.callback.c(AuthSuccess.INSTANCE);
    }
}
