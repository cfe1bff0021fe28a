package androidx.compose.material3;

import androidx.compose.foundation.interaction.Interaction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Public view of Material 3's file-private FloatingActionButtonElevationAnimatable, for the R8-merged
 * copy of the floating action button's interaction collector in app.orders.OrderFlowCoroutine.
 */
public final class FabElevations {
    private FabElevations() {
    }

    /** Animates the button's elevation to the one of target (null: the default elevation). */
    public static Object animateElevation(Object animatable, Interaction target, Continuation<? super Unit> continuation) {
        return ((FloatingActionButtonElevationAnimatable) animatable).animateElevation(target, continuation);
    }
}
