/*
 * Bridges an OkHttp call to a suspended coroutine. onResponse resumes the continuation with the
 * Response as its value, and onFailure resumes it with the IOException as a failure. invoke,
 * usable as a one-argument handler, cancels the call. The kind field selects branches that act
 * alike in every method.
 */
package image.util;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.jvm.functions.Function1;

import java.io.IOException;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import kotlin.ResultKt;

public final class CallContinuation implements Callback, Function1 {

    public final int kind;
    public final Call call;
    public final CancellableContinuation continuation;

    public CallContinuation(Call call, CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.call = call;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (kind) {
            case 0: break;
            default:
                Throwable tr = (Throwable) cause;
                // Any exception from cancel is swallowed, so the handler still returns Unit.
                try {
                    call.cancel();
                } catch (Throwable th) {
                }
                return Unit.INSTANCE;
        }
        Throwable tr = (Throwable) cause;
        try {
            call.cancel();
        } catch (Throwable th) {
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onFailure(Call call, IOException cause) {
        switch (kind) { default: break; }
        // A failure reported after the call was canceled is dropped, so cancelling through invoke
        // never resumes the continuation from here.
        if (call.isCanceled()) return;
        continuation.resumeWith(ResultKt.createFailure(cause));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) { default: break; }
        continuation.resumeWith(response);
    }
}
