/*
 * Captures every argument of one ListingScreen call so that call can be rerun on its own. invoke
 * receives a composer and an integer, turns the stored flags into fresh change flags and replays
 * the same call with the same state, event flow and callbacks.
 */
package app.category6;

import com.oblera.scm.evrezo.ui.listing.model.ListingUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListingContent implements Function2 {
    public final ListingUiState state;
    public final kotlinx.coroutines.flow.Flow events;
    public final Function1 onIntent;
    public final Function0 onBack;
    public final Function0 onFilter;
    public final Function2 onChange;
    public final Function1 onOpen;
    public final Function1 onReset;
    public final Function1 onConfirm;
    public final Function0 onDismiss;
    public final Function2 onAction;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final Function0 onShare;
    /**
     * Change flags from the original call; each replay re-derives flags from them rather than
     * passing them on as they are.
     */
    public final int changed;
    /**
     * Passed through untouched as ListingScreen's last argument, so the replay repeats the first
     * call's value there.
     */
    public final int defaultFlags;

    public ListingContent(ListingUiState listingUiState, kotlinx.coroutines.flow.Flow events, Function1 function1, Function0 function0, Function0 function02, Function2 function2, Function1 function12, Function1 function13, Function1 function14, Function0 function03, Function2 function22, Function0 function04, Function1 function15, Function0 function05, int i, int i2) {
        this.state = listingUiState;
        this.events = events;
        this.onIntent = function1;
        this.onBack = function0;
        this.onFilter = function02;
        this.onChange = function2;
        this.onOpen = function12;
        this.onReset = function13;
        this.onConfirm = function14;
        this.onDismiss = function03;
        this.onAction = function22;
        this.onClick = function04;
        this.onSelect = function15;
        this.onShare = function05;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // ORs in the lowest bit before handing the flags to the runtime's updateChangedFlags, so
        // stored flags 6 are passed as 7; the integer argument of invoke does not feed into this.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Argument order must match ListingScreen's parameters exactly, since every callback is an
        // untyped function object and a swapped pair would still compile; the literal 0 fills the
        // second flag slot.
        ListingScreenKt.ListingScreen(this.state, this.events, this.onIntent, this.onBack, this.onFilter, this.onChange, this.onOpen, this.onReset, this.onConfirm, this.onDismiss, this.onAction, this.onClick, this.onSelect, this.onShare, composer, updatedFlags, 0, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
