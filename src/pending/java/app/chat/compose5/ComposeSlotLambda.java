/*
 * Restartable wrapper that re-invokes one of three composables with the stored items, modifier,
 * callback, third function and flags each time the composer calls it again.
 */
package app.chat.compose5;

import com.google.android.gms.internal.measurement.i4_2;

import app.ui.util.ItemList;

import java.util.List;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;

import widgets.OptionsList;

import kotlin.Unit;

public final class ComposeSlotLambda implements Function2 {

    // Selects which composable this lambda forwards to.
    public final int index;
    public final List items;
    /**
     * Despite its name, this holds the Modifier passed as the second argument of each target call.
     */
    public final Modifier content;
    public final Function1 callback;
    public final Function3 state;
    public final int flags;

    /**
     * The caller-supplied index picks the target: 0 renders OptionsList, 1 calls i4_2.a, and
     * anything else renders ItemList.
     */
    public ComposeSlotLambda(List items, Modifier content, Function1 callback, Function3 state, int flags, int index) {
        this.index = index;
        this.items = items;
        this.content = content;
        this.callback = callback;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object origin, Object rawChangedFlags) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) origin;
                ((Integer) rawChangedFlags).intValue();
                // Bit 0 of the stored flags is set before updateChangedFlags adjusts them, and the
                // incoming changed flags are only unboxed, not forwarded.
                OptionsList.render(ComposeHelpers.updateChangedFlags(this.flags | 1), this.content, this.items, this.callback, this.state, composer);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) origin;
                ((Integer) rawChangedFlags).intValue();
                i4_2.a(ComposeHelpers.updateChangedFlags(this.flags | 1), this.content, this.items, this.callback, this.state, composer2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) origin;
                ((Integer) rawChangedFlags).intValue();
                ItemList.render(ComposeHelpers.updateChangedFlags(this.flags | 1), this.content, this.items, this.callback, this.state, composer3);
                return Unit.INSTANCE;
        }
    }

    /**
     * This shorter form is fixed to index 2, so it always renders ItemList; the callback comes
     * before the modifier here, the reverse of the main constructor.
     */
    public ComposeSlotLambda(List items, Function1 callback, Modifier content, Function3 state, int flags) {
        this.index = 2;
        this.items = items;
        this.callback = callback;
        this.content = content;
        this.state = state;
        this.flags = flags;
    }
}
