/*
 * Coroutine body with two modes chosen by stateIndex. Mode 0 adds or removes a payload item in a
 * FavoritesController's items list. Mode 1 handles one ChannelEvent from an orders load for
 * MyOrdersViewModel. A loading event is ignored, a success merges or replaces the selected role's
 * order list and updates paging, and an error stores a message. Each state write to uiState is
 * retried until the compare-and-set g accepts it. create builds a fresh instance for each run, and
 * invoke runs that instance straight through with no suspension point.
 */
package app.chat.handlers;

import com.oblera.iberica.evrezo.R;

import androidx.fragment.app.i0_2;

import app.links.UrlHolder;
import app.order.flow.MyOrdersViewModel;
import app.orders2.MyOrdersUiState;
import app.orders2.OrderRole;
import app.orders2.OrdersPage;
import app.orders2.Pagination;

import events.ChannelEvent;
import events.ChannelEventError;
import events.ChannelEventSuccess;
import events.LoadingState;

import hg0.h1;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.resources.StringResolver;

import xc0.o_2;

import java.util.List;

public final class FavoriteUpdateContinuation extends SuspendLambda implements Function2 {
    /**
     * Selects the branch used by create, invoke and invokeSuspend: 0 from the favorites
     * constructor, 1 from the view-model constructor.
     */
    public final int stateIndex;
    public final Object source;
    /**
     * In mode 0, true means add and false means remove. In mode 1, true passes the current list
     * and the new page to T0 instead of replacing the list.
     */
    public final boolean addItem;
    /**
     * Mode 0 holds the item to add or remove. Mode 1 stores the ChannelEvent passed as create's
     * first argument.
     */
    public Object payload;

    public FavoriteUpdateContinuation(Continuation completion, MyOrdersViewModel viewModel, boolean z) {
        super(2, completion);
        this.stateIndex = 1;
        this.source = viewModel;
        this.addItem = z;
    }

    public FavoriteUpdateContinuation(boolean z, FavoritesController target, Object obj, Continuation completion) {
        super(2, completion);
        this.stateIndex = 0;
        this.addItem = z;
        this.source = target;
        this.payload = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.stateIndex) {
            case 0:
                FavoriteUpdateContinuation favoriteUpdateContinuation = new FavoriteUpdateContinuation(this.addItem, (FavoritesController) this.source, this.payload, completion);
                return favoriteUpdateContinuation;
            default:
                // Mode 1 receives the event as the lambda receiver, so each event gets its own
                // instance with the payload set here.
                FavoriteUpdateContinuation favoriteUpdateContinuation2 = new FavoriteUpdateContinuation(completion, (MyOrdersViewModel) this.source, this.addItem);
                favoriteUpdateContinuation2.payload = obj;
                return favoriteUpdateContinuation2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.stateIndex) {
            case 0:
                // Each call builds a new instance and runs it at once; the Unit argument is only
                // the resume value checked by throwOnFailure.
                return ((FavoriteUpdateContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FavoriteUpdateContinuation) create((ChannelEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object INSTANCE) {
        int i = this.stateIndex;
        Unit unit = Unit.INSTANCE;
        Object obj = this.source;
        boolean z = this.addItem;
        switch (i) {
            case 0:
                Object obj2 = this.payload;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value is a failure; otherwise the body runs straight to
                // its return.
                ResultKt.throwOnFailure(INSTANCE);
                FavoritesController favoritesController = (FavoritesController) obj;
                if (z) {
                    favoritesController.items.add(obj2);
                } else {
                    favoritesController.items.remove(obj2);
                }
                return unit;
            default:
                MyOrdersViewModel myOrdersViewModel = (MyOrdersViewModel) obj;
                h1 stateFlow = myOrdersViewModel.uiState;
                ChannelEvent channelEvent = (ChannelEvent) this.payload;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(INSTANCE);
                // Loading events leave the state unchanged.
                if (channelEvent instanceof LoadingState) {
                    return unit;
                }
                if (channelEvent instanceof ChannelEventSuccess) {
                    OrdersPage ordersPage = (OrdersPage) ((ChannelEventSuccess) channelEvent).data;
                    List list = ordersPage.orders;
                    Pagination pagination = ordersPage.pagination;
                    // More pages exist while currentPage is below pageCount: page 2 of 5 gives
                    // true, and page 5 of 5 gives false.
                    boolean z2 = pagination.currentPage < pagination.pageCount;
                    // Retry until the state update wins the compare-and-set.
                    while (true) {
                        // The state is read fresh on each attempt, so a write made elsewhere
                        // between the read and the compare-and-set is built on rather than
                        // overwritten.
                        Object value = stateFlow.getValue();
                        MyOrdersUiState myOrdersUiState = (MyOrdersUiState) value;
                        List list2 = myOrdersUiState.buyingOrders;
                        List list3 = myOrdersUiState.sellingOrders;
                        boolean z3 = myOrdersUiState.selectedRole == OrderRole.BUY;
                        // Only the list of the selected role changes; with BUY selected,
                        // sellingOrders passes through as it was.
                        if (z3) {
                            list2 = z ? o_2.T0(list2, list) : list;
                        }
                        if (myOrdersUiState.selectedRole == OrderRole.SELL) {
                            list3 = z ? o_2.T0(list3, list) : list;
                        }
                        int i2 = pagination.currentPage;
                        int i3 = pagination.pageCount;
                        boolean z4 = myOrdersUiState.selectedRole == OrderRole.BUY;
                        // The new state carries both lists, the page numbers from pagination, the
                        // more-pages flag, whether BUY is selected, and the unchanged selected
                        // role.
                        if (stateFlow.g(value, MyOrdersUiState.copy(myOrdersUiState, null, null, list2, list3, false, null, null, false, null, i2, i3, false, z2, false, null, null, null, false, false, false, false, false, z4, null, null, null, null, null, false, null, false, null, false, myOrdersUiState.selectedRole, false, 0, 0, 0, 0, -4202013, 125))) {
                            return unit;
                        }
                    }
                } else if (channelEvent instanceof ChannelEventError) {
                    UrlHolder urlHolder = ((ChannelEventError) channelEvent).error;
                    while (true) {
                        Object value2 = stateFlow.getValue();
                        MyOrdersUiState myOrdersUiState2 = (MyOrdersUiState) value2;
                        // A null url in the error falls back to the localized try-again string
                        // from the resource provider.
                        String str = urlHolder.url;
                        if (str == null) {
                            str = ((StringResolver) myOrdersViewModel.resourceProvider).getString(R.string.try_again_gentle);
                        }
                        // Only the message argument is filled here; the write is retried like the
                        // success path.
                        if (stateFlow.g(value2, MyOrdersUiState.copy(myOrdersUiState2, null, null, null, null, false, null, null, false, str, 0, 0, false, false, false, null, null, null, false, false, false, false, false, false, null, null, null, null, null, false, null, false, null, false, null, false, 0, 0, 0, 0, -2321, 127))) {
                            return unit;
                        }
                    }
                } else {
                    // An event that is neither loading, success nor error ends in a thrown i0_2.
                    throw new i0_2(0, 0);
                }
        }
    }
}
