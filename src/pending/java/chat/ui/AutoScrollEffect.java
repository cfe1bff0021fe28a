/*
 * Coroutine body that sends one ScrollEnd event through onScrollEnd when the observed visibility
 * state is true, auto-scroll is enabled and no earlier scroll took place. It runs to completion
 * without suspending, and create copies the captured values into a fresh instance for each launch.
 */
package chat.ui;

import app.category6.ScrollEnd;

import kotlin.coroutines.Continuation;

import compose.runtime.ComposeState;

import shared.CommonKt;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AutoScrollEffect extends SuspendLambda implements Function2 {
    public final ComposeState visibleState;
    public final boolean autoScroll;
    public final boolean wasScrolled;
    public final Function1 onScrollEnd;

    public AutoScrollEffect(ComposeState visibleState, boolean autoScroll, boolean wasScrolled, Function1 onScrollEnd,
                     Continuation continuation) {
        // Arity 2 matches Function2, taking a coroutine scope and a continuation.
        super(2, continuation);
        this.visibleState = visibleState;
        this.autoScroll = autoScroll;
        this.wasScrolled = wasScrolled;
        this.onScrollEnd = onScrollEnd;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AutoScrollEffect(visibleState, autoScroll, wasScrolled, onScrollEnd, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create and starts it with Unit, so runs never
        // share a continuation.
        return ((AutoScrollEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value carries a failure, before any state is read.
        CommonKt.throwOnFailure(data);
        // visibleState is read at run time, while the two booleans were fixed at creation; only
        // visible true, autoScroll true and wasScrolled false dispatches, and every other
        // combination returns early.
        if (!((Boolean) visibleState.getValue()).booleanValue() || !autoScroll || wasScrolled) {
            return Unit.INSTANCE;
        }
        onScrollEnd.invoke(ScrollEnd.INSTANCE);
        return Unit.INSTANCE;
    }
}
