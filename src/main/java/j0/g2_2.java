package j0;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/** Compose's RowScopeInstance under the obfuscated name the decompiled composables hand a Row's content. */
public final class g2_2 {
    public static final RowScope a = RowScopeInstance.INSTANCE;

    private g2_2() {
    }
}
