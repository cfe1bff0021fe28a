package j0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

/**
 * Compose's Arrangement under the obfuscated name the decompiled composables use, its members in
 * the order Arrangement declares them: a Start, b End, c Top, d Bottom, e Center, g SpaceBetween; g(space) spacedBy;
 * i(space, alignment) spacedBy with a vertical alignment.
 */
public final class m {
    private m() {
    }

    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Horizontal b = Arrangement.INSTANCE.getEnd();
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Vertical d = Arrangement.INSTANCE.getBottom();
    public static final Arrangement.HorizontalOrVertical e = Arrangement.INSTANCE.getCenter();
    public static final Arrangement.HorizontalOrVertical g = Arrangement.INSTANCE.getSpaceBetween();

    public static Arrangement.HorizontalOrVertical g(float space) {
        return LayoutCalls.spacedBy(space);
    }

    public static Arrangement.Vertical i(float space, Alignment.Vertical alignment) {
        return LayoutCalls.spacedBy(space, alignment);
    }

    public static Arrangement.Vertical i(int space, Alignment.Vertical alignment) {
        return LayoutCalls.spacedBy(space, alignment);
    }
}
