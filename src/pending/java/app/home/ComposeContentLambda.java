package app.home;

import app.chat.ui4.AttachmentUi;
import app.chat.compose6.d1_2;

/**
 * Composable lambda with two bodies chosen by variant. Variant 0 wraps a variant-1 instance in a
 * themed surface.
 */
public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final HomeFragment owner;

    public ComposeContentLambda(HomeFragment homeFragment, int variant) {
        this.variant = variant;
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.q_2 composer = (p1.q_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                // Runs the body only when S accepts the low change bits; otherwise V is called and
                // nothing is emitted.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    AttachmentUi.themedSurface(48, composer, x1.d_2.d(196507011, composer, new ComposeContentLambda(this.owner, 1)), false);
                } else {
                    composer.V();
                }
                return wc0.c0_2.a;
            default:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    HomeFragment homeFragment = this.owner;
                    // When the fragment differs from last time, a fresh callback replaces the
                    // stored one.
                    boolean changed = composer.h(homeFragment);
                    Object remembered = composer.P();
                    // The callback is kept across recompositions until the fragment changes
                    if (changed || remembered == p1.m.a) {
                        remembered = new n0.d0_2(10, homeFragment);
                        composer.m0(remembered);
                    }
                    d1_2.e((kotlin.jvm.functions.Function1) remembered, composer, 0);
                } else {
                    composer.V();
                }
                return wc0.c0_2.a;
        }
    }
}
