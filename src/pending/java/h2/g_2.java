package h2;

import layout.s_2;

import k2.b0_2;
import k2.c0_2;
import k2.r0_2;

import kotlin.jvm.functions.Function1;

/**
 * Static modifier factories used for drawing.
 */
public abstract class g_2 {
    public static final s_2 a(s_2 modifier, float alpha) {
        // An alpha of exactly 1 returns the modifier unchanged and adds no layer.
        if (alpha == 1.0F) {
            return modifier;
        }
        return b0_2.p(modifier, 0.0F, alpha, 0.0F, null, 520187);
    }

    public static final s_2 b(s_2 modifier, r0_2 shape) {
        return b0_2.p(modifier, 0.0F, 0.0F, 0.0F, shape, 518143);
    }

    public static final s_2 c(s_2 modifier) {
        return b0_2.p(modifier, 0.0F, 0.0F, 0.0F, null, 520191);
    }

    public static final s_2 d(s_2 modifier, Function1 block) {
        return modifier.f(new e_2(block));
    }

    public static final s_2 e(s_2 modifier, Function1 block) {
        return modifier.f(new h_2(block));
    }

    public static final s_2 f(s_2 modifier, Function1 block) {
        return modifier.f(new i_2(block));
    }

    // Bits of defaults select the default alignment (4) and alpha (0x10)
    public static s_2 g(s_2 modifier, o2.c_2 painter, d2.f_2 alignment, a3.i_2 contentScale, float alpha,
            k2.s_2 colorFilter, int defaults) {
        d2.f_2 resolvedAlignment = (defaults & 4) != 0 ? d2.d_2.e : alignment;
        float resolvedAlpha = (defaults & 0x10) != 0 ? 1.0F : alpha;
        return modifier.f(new l_2(painter, resolvedAlignment, contentScale, resolvedAlpha, colorFilter));
    }

    public static s_2 h(s_2 modifier, float elevation, r0_2 shape, boolean clip, int defaults) {
        // With bit 4 set, the clip argument is ignored and clipping follows whether elevation is
        // above zero.
        if ((defaults & 4) != 0) {
            if (a4.f_2.a(elevation, 0) > 0) {
                clip = true;
            } else {
                clip = false;
            }
        }
        long color = c0_2.a;
        // Zero or negative elevation without clipping adds nothing and returns the modifier as is.
        if (a4.f_2.a(elevation, 0) <= 0 && !clip) {
            return modifier;
        }
        return modifier.f(new o_2(elevation, shape, clip, color, color));
    }
}
