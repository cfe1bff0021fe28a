/*
 * Carries the saved state of a suspended MyOrdersViewModel.access$fetchOrders call. On resumption
 * it stores the delivered value, sets the label's sign bit, and calls that method again with
 * itself as the continuation.
 */
package app.order.flow;

public final class StateSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    // Kept across suspension of the fetch.
    public int page;
    public boolean result;
    public Object sourceLabel;
    // The sign bit marks a resumed call.
    public int label;
    public final MyOrdersViewModel viewModel;
    
    public StateSuspendContinuation(final MyOrdersViewModel viewModel, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invokeSuspend(final Object sourceLabel) {
        // Stores the value this continuation was resumed with, so it is in place before
        // fetchOrders is re-entered.
        this.sourceLabel = sourceLabel;
        this.label |= Integer.MIN_VALUE;
        return MyOrdersViewModel.access$fetchOrders(this.viewModel, 0, false, this);
    }
}
