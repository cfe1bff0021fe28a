/*
 * Zero-argument function over one MutableState, where variant picks a single action: read the
 * value, write true or false, flip a Boolean, count up, store Unit, or build lazy-layout content
 * from a stored builder. Write variants return Unit, and read variants return the value or the
 * built object. Every variant except 25 dereferences state, so a null state throws
 * NullPointerException on invoke. A variant outside 0 to 28 acts like the set-false cases.
 */
package app.chat.handlers;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.material3.MenuAnchorType;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import app.dispatch2.LibraryPrivates;

public final class StateAccessor implements Function0 {

    public final int variant;
    public final MutableState state;

    public StateAccessor(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Variants 1, 6, 7, 9 and 21 store true. Variants 4, 5, 8, 10, 18, 19, 20, 22, 23 and the
        // default store false. Variants 2, 3 and 11 flip the current value.
        int switchValue = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (switchValue) {
            case 0:
                // Variant 0 returns the held Offset (a value class: the same packed long).
                return (Offset) state.getValue();
            case 1:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 2:
                // Flipping unboxes the held value, so the state must hold a non-null Boolean. True
                // becomes false and false becomes true.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 3:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 4:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 5:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 6:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 7:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 8:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 9:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 10:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 11:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 12:
                // A new LazyListIntervalContent is built on every call from the Function1 held in
                // state, so each caller gets a fresh object.
                return new LazyListIntervalContent((Function1) state.getValue());
            case 13:
                // Writes the Unit singleton itself, so repeated calls store the same object each
                // time.
                state.setValue(unit);
                return unit;
            case 14:
                // current is read and cast before the write, so a held value that is not a
                // MenuAnchorType throws ClassCastException.
                MenuAnchorType current = (MenuAnchorType) state.getValue();
                // Variant 14 always replaces the value with MenuAnchorType.PrimaryEditable, whatever it
                // held before (Java boxes the value class only through its box-impl).
                state.setValue(LibraryPrivates.call(MenuAnchorType.class, null, "box-impl", "PrimaryEditable"));
                return unit;
            case 15:
                // Unlike variants 27 and 28, this read returns null when the state holds null.
                return (LayoutCoordinates) state.getValue();
            case 16:
                return new LazyGridIntervalContent((Function1) state.getValue());
            case 17:
                // The state holds a provider function, not the item provider itself. The function
                // is invoked on each call and its result is cast.
                return (LazyLayoutItemProvider) ((Function0) state.getValue()).invoke();
            case 18:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 19:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 20:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 21:
                state.setValue(Boolean.valueOf(true));
                return unit;
            case 22:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 23:
                state.setValue(Boolean.valueOf(false));
                return unit;
            case 24:
                // Counts up by one from any Number: 3 becomes 4, and Integer.MAX_VALUE wraps to
                // Integer.MIN_VALUE. The new value is stored as an Integer.
                state.setValue(((Number) state.getValue()).intValue() + 1);
                return unit;
            case 25:
                // This is the only variant that checks state for null; it returns null instead of
                // throwing.
                return state != null ? (List) state.getValue() : null;
            case 26:
                Boolean flagValue = (Boolean) state.getValue();
                // Unboxing throws NullPointerException when the state holds null. Otherwise the
                // same Boolean object is returned.
                flagValue.booleanValue();
                return flagValue;
            case 27:
                LayoutCoordinates required = (LayoutCoordinates) state.getValue();
                // Variants 27 and 28 never return null. They throw IllegalStateException with a
                // message instead.
                if (required == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                return required;
            case 28:
                LayoutCoordinates requiredValue = (LayoutCoordinates) state.getValue();
                if (requiredValue == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                return requiredValue;
            default:
                state.setValue(Boolean.valueOf(false));
                return unit;
        }
    }
}
