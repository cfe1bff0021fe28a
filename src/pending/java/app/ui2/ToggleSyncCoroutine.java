/*
 * A suspend lambda that takes a Boolean. When that Boolean differs from the current valueState, it
 * calls the callback held in callbackState with it and flips toggleState. invoke makes a fresh
 * instance through create, which stores the argument as pendingValue, and then runs invokeSuspend
 * at once. That body has no suspension point and returns Unit in one step.
 */
package app.ui2;

import kotlin.ResultKt;

public final class ToggleSyncCoroutine extends suspending.SuspendLambda implements kotlin.jvm.functions.Function2 {


    @Override
    public final coroutines.Continuation create(Object o, coroutines.Continuation continuation) {
        ToggleSyncCoroutine result = new ToggleSyncCoroutine(this.valueState, this.callbackState, this.toggleState, continuation);
        result.pendingValue = (Boolean) o;
        return result;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Boolean value = (Boolean) o;
        // A null argument throws NullPointerException here, before any instance is created.
        value.booleanValue();

        return ((ToggleSyncCoroutine) create(value, (coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any state is read.
        ResultKt.throwOnFailure(o);

        boolean nextValue = this.pendingValue;
        float toggleSize = ToggleDimensions.size;
        // For example, valueState false and pendingValue true calls onToggle(true) and flips
        // toggleState; equal values change nothing.
        if (((Boolean) this.valueState.getValue()).booleanValue() != nextValue) {
            kotlin.jvm.functions.Function1 onToggle = (kotlin.jvm.functions.Function1) this.callbackState.getValue();
            // A null callback is skipped, but toggleState is still flipped, and valueState itself
            // is not written here.
            if (onToggle != null) {
                onToggle.invoke(nextValue);
            }

            runtime.MutableState2 mutableState = this.toggleState;
            mutableState.setValue(((Boolean) mutableState.getValue()).booleanValue() ^ true);
        }
        return kotlin.Unit.INSTANCE;
    }

    public ToggleSyncCoroutine(runtime.MutableState2 mutableState, runtime.MutableState2 mutableState2, runtime.MutableState2 mutableState3, coroutines.Continuation continuation) {
        super(2, continuation);
        this.valueState = mutableState;
        this.callbackState = mutableState2;
        this.toggleState = mutableState3;
    }

    public boolean pendingValue;
    public final runtime.MutableState2 valueState;
    public final runtime.MutableState2 callbackState;
    public final runtime.MutableState2 toggleState;
}
