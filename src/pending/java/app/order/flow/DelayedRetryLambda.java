/*
 * Reacts to one ChannelEvent emitted for a MyOrdersViewModel, running one of two near-identical
 * bodies chosen by variant. create binds a copy of the lambda to the event, invoke runs that copy
 * once, and invokeSuspend branches on the event type. A loading event changes nothing. A success
 * hands a DelayedUpdateLambda carrying the same delay to eg0.c0_2.B. An error writes a retry
 * message into the view model's uiState, and any other event type throws.
 */
package app.order.flow;

import androidx.fragment.app.i0_2;
import androidx.lifecycle.x0_2;

import com.oblera.iberica.evrezo.R;

import hg0.h1;

import app.orders2.MyOrdersUiState;

import events.ChannelEvent;
import events.ChannelEventError;
import events.ChannelEventSuccess;
import events.LoadingState;

import kotlin.jvm.functions.Function2;

import app.resources.StringResolver;

import wc0.c0_2;

public final class DelayedRetryLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2
{
    /**
     * Holds the ChannelEvent this instance handles; create sets it before invokeSuspend reads it.
     */
    public Object result;
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * Passed on unchanged to the DelayedUpdateLambda started on success.
     */
    public final long $delayMillis;
    public final MyOrdersViewModel viewModel;
    
    /**
     * The 2 given to the superclass is the lambda's arity, matching the event and continuation
     * that invoke receives.
     */
    public DelayedRetryLambda(final int variant, final long $delayMillis, final ad0.e_2 continuation, final MyOrdersViewModel viewModel) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.$delayMillis = $delayMillis;
        super(2, continuation);
    }
    
    @Override
    public final ad0.e_2 create(final Object o, final ad0.e_2 continuation) {
        // Only variant 0 is copied as 0; every other variant value yields a copy with variant 1,
        // which the default bodies handle.
        switch (this.variant) {
            default: {
                final DelayedRetryLambda delayedRetryLambda = new DelayedRetryLambda(1, this.$delayMillis, continuation, this.viewModel);
                delayedRetryLambda.result = o;
                return delayedRetryLambda;
            }
            case 0: {
                final DelayedRetryLambda delayedRetryLambda2 = new DelayedRetryLambda(0, this.$delayMillis, continuation, this.viewModel);
                delayedRetryLambda2.result = o;
                return delayedRetryLambda2;
            }
        }
    }
    
    @Override
    public final Object invoke(Object invokeSuspend, final Object o) {
        switch (this.variant) {
            default: {
                // Both branches do the same thing: bind a fresh copy to this event and the given
                // continuation, run it once with c0_2.a as the resume value, and return whatever
                // it yields.
                invokeSuspend = ((DelayedRetryLambda)this.create((ChannelEvent)invokeSuspend, (ad0.e_2)o)).invokeSuspend(c0_2.a);
                break;
            }
            case 0: {
                invokeSuspend = ((DelayedRetryLambda)this.create((ChannelEvent)invokeSuspend, (ad0.e_2)o)).invokeSuspend(c0_2.a);
                break;
            }
        }
        return invokeSuspend;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        switch (this.variant) {
            default: {
                final ChannelEvent channelEvent = (ChannelEvent)this.result;
                final bd0.a_2 coroutineSuspended = bd0.a_2.COROUTINE_SUSPENDED;
                a.a_2.C(o);
                // Loading events fall through to the final return with no state change.
                if (channelEvent instanceof LoadingState) {
                    break;
                }
                if (channelEvent instanceof ChannelEventSuccess) {
                    final c0_2 unit = (c0_2)((ChannelEventSuccess)channelEvent).data;
                    // The follow-up DelayedUpdateLambda gets variant 1 to match this body, plus
                    // the same delay and view model, and is passed with x0_2.i of the view model
                    // and 3 to eg0.c0_2.B.
                    eg0.c0_2.B(x0_2.i(this.viewModel), null, new DelayedUpdateLambda(1, this.$delayMillis, null, this.viewModel), 3);
                    break;
                }
                if (!(channelEvent instanceof ChannelEventError)) {
                    // Reached only for a ChannelEvent that is none of loading, success or error.
                    throw new i0_2(0, 0);
                }
                // On error the current state is copied with the try_again_gentle string as its
                // message, and -273 is the mask given to copy$default. The string is resolved
                // again on every retry because it sits inside the loop condition.
                final h1 uiState = this.viewModel.uiState;
                Object value;
                // Retry until the state update wins the compare-and-set.
                do {
                    value = uiState.getValue();
                } while (!uiState.g(value, MyOrdersUiState.copy$default((MyOrdersUiState)value, null, null, null, null, false, null, null, false, ((StringResolver)this.viewModel.resourceProvider).getString(R.string.try_again_gentle), 0, 0, false, false, false, null, null, null, false, false, false, false, false, false, null, null, null, null, null, false, null, false, null, false, null, false, 0, 0, 0, 0, -273, 127)));
                break;
            }
            case 0: {
                // Same flow as the default body. It differs only in starting DelayedUpdateLambda
                // variant 0 on success and in passing the mask -65809 to copy$default on error.
                final ChannelEvent channelEvent2 = (ChannelEvent)this.result;
                final bd0.a_2 coroutineSuspended2 = bd0.a_2.COROUTINE_SUSPENDED;
                a.a_2.C(o);
                if (channelEvent2 instanceof LoadingState) {
                    break;
                }
                if (channelEvent2 instanceof ChannelEventSuccess) {
                    final c0_2 unit2 = (c0_2)((ChannelEventSuccess)channelEvent2).data;
                    eg0.c0_2.B(x0_2.i(this.viewModel), null, new DelayedUpdateLambda(0, this.$delayMillis, null, this.viewModel), 3);
                    break;
                }
                if (!(channelEvent2 instanceof ChannelEventError)) {
                    throw new i0_2(0, 0);
                }
                final h1 uiState2 = this.viewModel.uiState;
                Object value2;
                do {
                    value2 = uiState2.getValue();
                } while (!uiState2.g(value2, MyOrdersUiState.copy$default((MyOrdersUiState)value2, null, null, null, null, false, null, null, false, ((StringResolver)this.viewModel.resourceProvider).getString(R.string.try_again_gentle), 0, 0, false, false, false, null, null, null, false, false, false, false, false, false, null, null, null, null, null, false, null, false, null, false, null, false, 0, 0, 0, 0, -65809, 127)));
                break;
            }
        }
        // Every path that does not throw ends here, so the result is always c0_2.a.
        return c0_2.a;
    }
}
