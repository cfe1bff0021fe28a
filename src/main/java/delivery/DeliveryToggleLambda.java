package delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The checkout's delivery toggle row's change lambda (R8's merged class; kind 0 is the only one
 * built): it hands the toggle the flipped value of the flag the row shows.
 */
public final class DeliveryToggleLambda implements Function1<Object, Object> {
    private final Function1<? super Boolean, ?> onToggle;
    private final boolean enabled;
    private final int kind;

    public DeliveryToggleLambda(Function1<? super Boolean, ?> onToggle, boolean enabled, int kind) {
        this.onToggle = onToggle;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        onToggle.invoke(!enabled);
        return Unit.INSTANCE;
    }
}
