package app.category6;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import p1.u0_2;

import v20.StateValue;

import kotlin.Unit;

/**
 * kind 0 expects Boolean values and any other kind expects StateValue; a mismatched value throws
 * ClassCastException.
 */
public final class SwitchedStateSink
implements FlowCollector {
    public final int kind;
    public final u0_2 state;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int n = this.kind;
        Unit unit = Unit.INSTANCE;
        u0_2 mutableState = this.state;
        switch (n) {
            case 0: {
                Boolean bl = (Boolean)value;
                mutableState.setValue(bl);
                return unit;
            }
            default: {
                StateValue stateValue = (StateValue)value;
                mutableState.setValue(stateValue);
                return unit;
            }
        }
    }

    /**
     * The argument order is (state, kind), the reverse of the field order.
     */
    public SwitchedStateSink(u0_2 other, int id) {
        this.kind = id;
        this.state = other;
    }
}
