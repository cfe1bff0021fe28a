package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The callback an omitted action of the offer section defaults to
 * (SectionComposables, kind 13): it does nothing.
 */
public final class DefaultActions implements Function0<Unit> {
    public final int kind;

    public DefaultActions(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
