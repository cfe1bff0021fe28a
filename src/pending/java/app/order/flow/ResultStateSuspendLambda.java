/*
 * Handles one ChannelEvent for a MyOrdersViewModel, running one of five bodies chosen by variant.
 * Each body ignores loading events, reacts to success and error in its own way, and throws on any
 * other event type. create binds a copy of the lambda to the event, invoke runs that copy once,
 * and invokeSuspend performs the update. Errors are shown by writing a message into the view
 * model's uiState through a read-then-g loop. Depending on the variant, a success reloads orders,
 * sends OrdersRefreshIntent, stores paging counters or starts a ResumableTask.
 */
package app.order.flow;

import androidx.fragment.app.i0_2;
import androidx.lifecycle.x0_2;

import com.oblera.iberica.evrezo.R;

import hg0.h1;

import app.orders2.MyOrdersUiState;
import app.orders2.OrdersPage;
import app.orders2.OrdersRefreshIntent;

import app.links.UrlHolder;

import app.order.Order;

import app.chat.handlers.ResumableTask;

import events.ChannelEvent;
import events.ChannelEventError;
import events.ChannelEventSuccess;
import events.LoadingState;

import kotlin.jvm.functions.Function2;

import app.resources.StringResolver;

import wc0.c0_2;

public final class ResultStateSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2
{
    /**
     * Holds the event for this run, stored by create on the fresh copy.
     */
    public Object result;
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final MyOrdersViewModel viewModel;
    
    /**
     * Arity 2 goes to the superclass, matching the event and continuation passed to invoke; here
     * the variant comes last, unlike the sibling lambda's constructor.
     */
    public ResultStateSuspendLambda(ad0.e_2 continuation, MyOrdersViewModel myOrdersViewModel, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = myOrdersViewModel;
    }
    
    @Override
    public final ad0.e_2 create(Object o, ad0.e_2 continuation) {
        // Variants 0 to 3 are copied as themselves, and any other value, including 4, maps to 4.
        // For example, variant 7 yields a copy with variant 4, which the default body of
        // invokeSuspend handles.
        switch (this.variant) {
            default: {
                final ResultStateSuspendLambda resultStateSuspendLambda = new ResultStateSuspendLambda(continuation, this.viewModel, 4);
                resultStateSuspendLambda.result = o;
                return resultStateSuspendLambda;
            }
            case 0: {
                final ResultStateSuspendLambda resultStateSuspendLambda2 = new ResultStateSuspendLambda(continuation, this.viewModel, 0);
                resultStateSuspendLambda2.result = o;
                return resultStateSuspendLambda2;
            }
            case 1: {
                final ResultStateSuspendLambda resultStateSuspendLambda3 = new ResultStateSuspendLambda(continuation, this.viewModel, 1);
                resultStateSuspendLambda3.result = o;
                return resultStateSuspendLambda3;
            }
            case 2: {
                final ResultStateSuspendLambda resultStateSuspendLambda4 = new ResultStateSuspendLambda(continuation, this.viewModel, 2);
                resultStateSuspendLambda4.result = o;
                return resultStateSuspendLambda4;
            }
            case 3: {
                final ResultStateSuspendLambda resultStateSuspendLambda5 = new ResultStateSuspendLambda(continuation, this.viewModel, 3);
                resultStateSuspendLambda5.result = o;
                return resultStateSuspendLambda5;
            }
        }
    }
    
    @Override
    public final Object invoke(Object o, final Object o2) {
        // Every branch is identical: bind a copy to the event and continuation, run it with
        // c0_2.a, and return what it yields.
        switch (this.variant) {
            default: {
                return ((ResultStateSuspendLambda)this.create((ChannelEvent)o, (ad0.e_2)o2)).invokeSuspend(c0_2.a);
            }
            case 0: {
                return ((ResultStateSuspendLambda)this.create((ChannelEvent)o, (ad0.e_2)o2)).invokeSuspend(c0_2.a);
            }
            case 1: {
                return ((ResultStateSuspendLambda)this.create((ChannelEvent)o, (ad0.e_2)o2)).invokeSuspend(c0_2.a);
            }
            case 2: {
                return ((ResultStateSuspendLambda)this.create((ChannelEvent)o, (ad0.e_2)o2)).invokeSuspend(c0_2.a);
            }
            case 3: {
                return ((ResultStateSuspendLambda)this.create((ChannelEvent)o, (ad0.e_2)o2)).invokeSuspend(c0_2.a);
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        switch (this.variant) {
            default: {
                // Default body: a success reloads orders through the static reloadOrders before
                // clearing the banner.
                final ChannelEvent channelEvent2 = (ChannelEvent)this.result;
                final bd0.a_2 coroutineSuspended2 = bd0.a_2.COROUTINE_SUSPENDED;
                a.a_2.C(o);
                if (channelEvent2 instanceof LoadingState) {
                    break;
                }
                if (channelEvent2 instanceof ChannelEventSuccess) {
                    final c0_2 unit2 = (c0_2)((ChannelEventSuccess)channelEvent2).data;
                    MyOrdersViewModel.reloadOrders(this.viewModel);
                    // clearBanner runs after the reload on success and after the message write on
                    // error, so the banner is cleared on every outcome except loading.
                    this.viewModel.clearBanner();
                    break;
                }
                if (!(channelEvent2 instanceof ChannelEventError)) {
                    throw new i0_2(0, 0);
                }
                // On error the message comes from try_again_gentle with copy mask -273, the same
                // mask that variants 0 and 3 use.
                final h1 uiState2 = this.viewModel.uiState;
                Object value2;
                // Retry until the state update wins the compare-and-set.
                do {
                    value2 = uiState2.getValue();
                } while (!uiState2.g(value2, MyOrdersUiState.copy$default((MyOrdersUiState)value2, null, null, null, null, false, null, null, false, ((StringResolver)this.viewModel.resourceProvider).getString(R.string.try_again_gentle), 0, 0, false, false, false, null, null, null, false, false, false, false, false, false, null, null, null, null, null, false, null, false, null, false, null, false, 0, 0, 0, 0, -273, 127)));
                this.viewModel.clearBanner();
                break;
            }
            case 3: {
                // In variant 3, a success carrying an Order leads to a full refresh through
                // handleIntent with the single OrdersRefreshIntent instance.
                final ChannelEvent channelEvent3 = (ChannelEvent)this.result;
                final bd0.a_2 coroutineSuspended3 = bd0.a_2.COROUTINE_SUSPENDED;
                a.a_2.C(o);
                if (channelEvent3 instanceof LoadingState) {
                    break;
                }
                if (channelEvent3 instanceof ChannelEventSuccess) {
                    final Order order = (Order)((ChannelEventSuccess)channelEvent3).data;
                    this.viewModel.handleIntent(OrdersRefreshIntent.INSTANCE);
                    break;
                }
                if (!(channelEvent3 instanceof ChannelEventError)) {
                    throw new i0_2(0, 0);
                }
                // The error path matches variant 0: the try_again_gentle message with mask -273,
                // and no banner clearing.
                final h1 uiState3 = this.viewModel.uiState;
                Object value3;
                do {
                    value3 = uiState3.getValue();
                } while (!uiState3.g(value3, MyOrdersUiState.copy$default((MyOrdersUiState)value3, null, null, null, null, false, null, null, false, ((StringResolver)this.viewModel.resourceProvider).getString(R.string.try_again_gentle), 0, 0, false, false, false, null, null, null, false, false, false, false, false, false, null, null, null, null, null, false, null, false, null, false, null, false, 0, 0, 0, 0, -273, 127)));
                break;
            }
            case 2: {
                // Variant 2 handles a page of orders. uiState is taken up front because both the
                // success and the error path write to it.
                final h1 uiState4 = this.viewModel.uiState;
                final ChannelEvent channelEvent4 = (ChannelEvent)this.result;
                final bd0.a_2 coroutineSuspended4 = bd0.a_2.COROUTINE_SUSPENDED;
                a.a_2.C(o);
                if (channelEvent4 instanceof LoadingState) {
                    break;
                }
                if (channelEvent4 instanceof ChannelEventSuccess) {
                    // On success the four paging counters from OrdersPage fill the last four value
                    // arguments of copy$default, with the masks -1 and 7. For example, a page with
                    // currentPage 2 and totalPages 5 leaves 2 and 5 in those slots.
                    final OrdersPage ordersPage = (OrdersPage)((ChannelEventSuccess)channelEvent4).data;
                    Object value4;
                    do {
                        value4 = uiState4.getValue();
                    } while (!uiState4.g(value4, MyOrdersUiState.copy$default((MyOrdersUiState)value4, null, null, null, null, false, null, null, false, null, 0, 0, false, false, false, null, null, null, false, false, false, false, false, false, null, null, null, null, null, false, null, false, null, false, null, false, ordersPage.currentPage, ordersPage.pageSize, ordersPage.totalPages, ordersPage.totalCount, -1, 7)));
                    break;
                }
                if (!(channelEvent4 instanceof ChannelEventError)) {
                    throw new i0_2(0, 0);
                }
                // On error the text is the error's url field when that is non-null, otherwise
                // try_again_gentle. A null url therefore shows the generic message. It is
                // recomputed on each retry, and the mask here is -257 rather than -273.
                final UrlHolder urlHolder = ((ChannelEventError)channelEvent4).error;
                Object value5;
                String message;
                do {
                    value5 = uiState4.getValue();
                    message = urlHolder.url;
                    if (message == null) {
                        message = ((StringResolver)this.viewModel.resourceProvider).getString(R.string.try_again_gentle);
                    }
                } while (!uiState4.g(value5, MyOrdersUiState.copy$default((MyOrdersUiState)value5, null, null, null, null, false, null, null, false, message, 0, 0, false, false, false, null, null, null, false, false, false, false, false, false, null, null, null, null, null, false, null, false, null, false, null, false, 0, 0, 0, 0, -257, 127)));
                break;
            }
            case 1: {
                // Variant 1 acts like variant 3 on success by sending OrdersRefreshIntent, but its
                // error write uses mask -257 instead of -273.
                final ChannelEvent channelEvent5 = (ChannelEvent)this.result;
                final bd0.a_2 coroutineSuspended5 = bd0.a_2.COROUTINE_SUSPENDED;
                a.a_2.C(o);
                if (channelEvent5 instanceof LoadingState) {
                    break;
                }
                if (channelEvent5 instanceof ChannelEventSuccess) {
                    final Order order2 = (Order)((ChannelEventSuccess)channelEvent5).data;
                    this.viewModel.handleIntent(OrdersRefreshIntent.INSTANCE);
                    break;
                }
                if (!(channelEvent5 instanceof ChannelEventError)) {
                    throw new i0_2(0, 0);
                }
                final h1 uiState5 = this.viewModel.uiState;
                Object value6;
                do {
                    value6 = uiState5.getValue();
                } while (!uiState5.g(value6, MyOrdersUiState.copy$default((MyOrdersUiState)value6, null, null, null, null, false, null, null, false, ((StringResolver)this.viewModel.resourceProvider).getString(R.string.try_again_gentle), 0, 0, false, false, false, null, null, null, false, false, false, false, false, false, null, null, null, null, null, false, null, false, null, false, null, false, 0, 0, 0, 0, -257, 127)));
                break;
            }
            case 0: {
                // Variant 0: a success builds a ResumableTask from the view model, null and 24,
                // and passes it to eg0.c0_2.B with x0_2.i of the view model and 3.
                final ChannelEvent channelEvent6 = (ChannelEvent)this.result;
                final bd0.a_2 coroutineSuspended6 = bd0.a_2.COROUTINE_SUSPENDED;
                a.a_2.C(o);
                if (channelEvent6 instanceof LoadingState) {
                    break;
                }
                if (channelEvent6 instanceof ChannelEventSuccess) {
                    final c0_2 unit3 = (c0_2)((ChannelEventSuccess)channelEvent6).data;
                    eg0.c0_2.B(x0_2.i(this.viewModel), null, new ResumableTask(this.viewModel, null, 24), 3);
                    break;
                }
                if (!(channelEvent6 instanceof ChannelEventError)) {
                    throw new i0_2(0, 0);
                }
                final h1 uiState6 = this.viewModel.uiState;
                Object value7;
                do {
                    value7 = uiState6.getValue();
                } while (!uiState6.g(value7, MyOrdersUiState.copy$default((MyOrdersUiState)value7, null, null, null, null, false, null, null, false, ((StringResolver)this.viewModel.resourceProvider).getString(R.string.try_again_gentle), 0, 0, false, false, false, null, null, null, false, false, false, false, false, false, null, null, null, null, null, false, null, false, null, false, null, false, 0, 0, 0, 0, -273, 127)));
                break;
            }
        }
        // Reached by every branch that does not throw, and none of them returns
        // COROUTINE_SUSPENDED, so callers always get c0_2.a.
        return c0_2.a;
    }
}
