/*
 * Flow collector that writes each emitted value into one Compose MutableState: kind 0 expects
 * Boolean values and any other kind expects StateValue, and every emission returns Unit without
 * suspending.
 */
package app.category6;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import androidx.compose.runtime.MutableState;

import v20.StateValue;

import kotlin.Unit;

public final class SwitchedStateSink
implements FlowCollector {
    public final int kind;
    public final MutableState state;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int n = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        // The kind is fixed at construction, so one sink always applies the same cast.
        switch (n) {
            case 0: {
                Boolean bl = (Boolean)value;
                mutableState.setValue(bl);
                return unit;
            }
            // Every kind except 0 lands here, so a non-StateValue value throws ClassCastException.
            default: {
                StateValue stateValue = (StateValue)value;
                mutableState.setValue(stateValue);
                return unit;
            }
        }
    }

    public SwitchedStateSink(MutableState other, int id) {
        this.kind = id;
        this.state = other;
    }
}
