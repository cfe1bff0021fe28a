package j0;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * foundation's BoxScopeInstance under the made-up name the decompiled composables read it by: {@code a} is
 * the instance, its {@code a(modifier, alignment)} the box scope's align.
 */
public final class w_2 {
    public static final w_2 a = new w_2();

    private w_2() {
    }

    public Modifier a(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
