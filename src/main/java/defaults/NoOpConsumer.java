package defaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The callback an omitted one-argument action defaults to (the price
 * sheet's range change, kind 16): it does nothing.
 */
public final class NoOpConsumer implements Function1<Object, Unit> {
    public final int kind;

    public NoOpConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        return Unit.INSTANCE;
    }
}
