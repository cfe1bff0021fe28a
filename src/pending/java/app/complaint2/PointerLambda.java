/*
 * Pointer input handler that starts tap detection in the given scope, passing an OwnerLambda built
 * on the same handle, which requests focus when called. Both kinds behave alike and differ only in
 * the kind they pass on.
 */
package app.complaint2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.complaint.TaskRunnerKt;

import app.focus.FocusHandle;

import pointer.PointerInputScope;

import coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class PointerLambda implements PointerInputEventHandler {
    public final int kind;
    public final FocusHandle owner;

    public PointerLambda(FocusHandle owner,int kind) { this.kind = kind;
        this.owner = owner; }

    @Override
    public final Object invoke(PointerInputScope f,Continuation n) {
        switch (kind) {
            case 0:
            {
                Object ms=TaskRunnerKt.detectTaps(f,null,null,
                        new OwnerLambda(owner,0),n,7);
                // The suspension marker is passed up unchanged so the coroutine can resume later;
                // any other result completes the handler with Unit.
                return ms==CoroutineSingletons.COROUTINE_SUSPENDED?ms
                        :Unit.INSTANCE;
            }
            default:
            {
                Object s= TaskRunnerKt.detectTaps(f,null,null,
                        new OwnerLambda(owner,1),n,7);
                return s==CoroutineSingletons.COROUTINE_SUSPENDED?s
                        :Unit.INSTANCE;
            }
        }
    }
}
