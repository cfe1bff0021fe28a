/*
 * Coroutine body that shows the order state's error message in a snackbar when one is present.
 * create builds a fresh instance carrying the same state, controller and variant; invoke creates
 * that instance and runs invokeSuspend directly, returning Unit. Both variants behave the same.
 */
package ui.order;

import app.ui.chips.SnackbarController;

import form.data.OrderUiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.SnackbarDuration;

import kotlin.ResultKt;

public final class OrderLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final OrderUiState state;
    public final SnackbarController snackbar;

    public OrderLoadEffect(OrderUiState orderUiState, SnackbarController snackbarController, Continuation continuation, int i) {
        // Arity 2 matches the (scope, continuation) pair passed to invoke.
        super(2, continuation);
        this.variant = i;
        this.state = orderUiState;
        this.snackbar = snackbarController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Keeps the variant, so the new instance takes the same branch in invokeSuspend.
        switch (this.variant) {
            case 0:
                return new OrderLoadEffect(this.state, this.snackbar, continuation, 0);
            default:
                return new OrderLoadEffect(this.state, this.snackbar, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so running invokeSuspend inline and returning Unit is enough;
        // it always returns Unit, never COROUTINE_SUSPENDED.
        switch (this.variant) {
            case 0:
                ((OrderLoadEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((OrderLoadEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure result, before any snackbar
                // work.
                ResultKt.throwOnFailure(obj);
                String str = this.state.error;
                // A null error means nothing to report, so no snackbar appears; an error of
                // "Timeout" would show exactly that text.
                if (str != null) {
                    SnackbarDuration snackbarDuration = SnackbarDuration.Short;
                    this.snackbar.showSnackbar(str);
                }
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                String str2 = this.state.error;
                if (str2 != null) {
                    SnackbarDuration snackbarDuration2 = SnackbarDuration.Short;
                    this.snackbar.showSnackbar(str2);
                }
                return Unit.INSTANCE;
        }
    }
}
