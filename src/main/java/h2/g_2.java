/*
 * Thin helpers that add Compose alpha, clip, draw, paint and shadow modifiers to a chain; the
 * painter and shadow helpers first fill in default arguments from a bitmask.
 */
package h2;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.draw.PainterModifierKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import k2.b0_2;

import kotlin.jvm.functions.Function1;

/**
 * Static modifier factories used for drawing.
 */
public abstract class g_2 {
    public static final Modifier a(Modifier modifier, float alpha) {
        // An alpha of exactly 1 leaves the chain as is, so a(m, 1f) returns m while a(m, 0.5f)
        // adds an alpha modifier.
        if (alpha == 1.0F) {
            return modifier;
        }
        return AlphaKt.alpha(modifier, alpha);
    }

    public static final Modifier b(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    public static final Modifier c(Modifier modifier) {
        return ClipKt.clipToBounds(modifier);
    }

    public static final Modifier d(Modifier modifier, Function1 block) {
        return DrawModifierKt.drawBehind(modifier, block);
    }

    public static final Modifier e(Modifier modifier, Function1 block) {
        return DrawModifierKt.drawWithCache(modifier, block);
    }

    public static final Modifier f(Modifier modifier, Function1 block) {
        return DrawModifierKt.drawWithContent(modifier, block);
    }

    // Bits of defaults select the default alignment (4) and alpha (0x10)
    public static Modifier g(Modifier modifier, Painter painter, Alignment alignment, ContentScale contentScale, float alpha,
            ColorFilter colorFilter, int defaults) {
        // For example, defaults 0x14 replaces both arguments, giving centre alignment and alpha 1.
        Alignment resolvedAlignment = (defaults & 4) != 0 ? Alignment.Companion.getCenter() : alignment;
        float resolvedAlpha = (defaults & 0x10) != 0 ? 1.0F : alpha;
        // The true argument makes the paint modifier size itself to the painter's intrinsics.
        return PainterModifierKt.paint(modifier, painter, true, resolvedAlignment, contentScale, resolvedAlpha, colorFilter);
    }

    public static Modifier h(Modifier modifier, float elevation, Shape shape, boolean clip, int defaults) {
        // With bit 4 set, clip follows elevation: positive elevation clips, zero or negative does
        // not.
        if ((defaults & 4) != 0) {
            if (Float.compare(elevation, 0) > 0) {
                clip = true;
            } else {
                clip = false;
            }
        }
        // With nothing to draw or clip, no shadow modifier is added; for example, elevation 0 with
        // defaults 4 returns the input chain.
        if (Float.compare(elevation, 0) <= 0 && !clip) {
            return modifier;
        }
        return b0_2.shadow(modifier, elevation, shape, clip);
    }
}
