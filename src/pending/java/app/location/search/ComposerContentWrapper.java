/*
 * A composable lambda that passes its stored arguments, together with the composer it receives, to
 * LocationSearchUi.requestLocationPermission. The constructor's changed argument is not kept, and
 * the flags passed on always come from p1.h_2.J(7).
 */
package app.location.search;

import layout.s_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import p1.q_2;
import wc0.c0_2;

public final class ComposerContentWrapper implements Function2 {
    public final boolean active;
    public final Function2 content;
    public final s_2 onImageSelected;
    public final boolean onIdle;
    public final Function0 onPickImagesOnly;

    public ComposerContentWrapper(s_2 modifier2, boolean active, boolean idle, Function2 onActiveFromSender, Function0 delay, int changed) {
        this.onImageSelected = modifier2;
        this.active = active;
        this.onIdle = idle;
        this.content = onActiveFromSender;
        this.onPickImagesOnly = delay;
    }

    @Override
    public final Object invoke(Object composer, Object keyColors) {
        q_2 composer4 = (q_2) composer;
        // getClass throws NullPointerException when the second argument is null.
        keyColors.getClass();
        int flags = p1.h_2.J(7);
        LocationSearchUi.requestLocationPermission(this.onImageSelected, this.active, this.onIdle, this.content, this.onPickImagesOnly, composer4, flags);
        return c0_2.a;
    }
}
