package layout;

import androidx.compose.ui.Alignment;

/**
 * Compose's Alignment.Companion under the obfuscated name the decompiled composables use, its
 * members lettered in the order Alignment declares them: a TopStart, e Center, j Top, m Start,
 * o End (only those the files read).
 */
public final class d_2 {
    private d_2() {
    }

    public static final Alignment a = Alignment.Companion.getTopStart();
    public static final Alignment e = Alignment.Companion.getCenter();
    public static final Alignment.Vertical j = Alignment.Companion.getTop();
    public static final Alignment.Horizontal m = Alignment.Companion.getStart();
    public static final Alignment.Horizontal o = Alignment.Companion.getEnd();
}
