/*
 * Stores the state, event source and callbacks of one AttachmentUi.contentScreen call and replays
 * that call when invoked with a p1.q_2 and an integer. The integer passed to the constructor is
 * not kept.
 */
package ui.order;

import app.chat.ui4.AttachmentUi;

import form.data.OrderUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OrderContent implements Function2 {
    public final OrderUiState state;
    public final hg0.h_2 events;
    public final Function1 onAction;
    public final Function0 onBack;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function0 onDetail;
    public final Function0 onRetry;
    public final Function0 onTertiary;

    public OrderContent(OrderUiState orderUiState, hg0.h_2 events, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function12, Function0 function05, Function0 function06, Function0 function07, int i) {
        this.state = orderUiState;
        this.events = events;
        this.onAction = function1;
        this.onBack = function0;
        this.onPrimary = function02;
        this.onSecondary = function03;
        this.onDismiss = function04;
        this.onSelect = function12;
        this.onDetail = function05;
        this.onRetry = function06;
        this.onTertiary = function07;
    }

    /**
     * The integer argument is only unboxed; it does not change what is passed to contentScreen.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.q_2 composer = (p1.q_2) obj;
        ((Number) obj2).intValue();
        // Computed from the constant 1 on every call, independent of the stored fields and of the
        // integer argument.
        int updateChangedFlags = p1.h_2.J(1);
        // Argument order must match contentScreen's parameters, since every callback is an untyped
        // function object and a swapped pair would still compile.
        AttachmentUi.contentScreen(this.state, this.events, this.onAction, this.onBack, this.onPrimary, this.onSecondary, this.onDismiss, this.onSelect, this.onDetail, this.onRetry, this.onTertiary, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
