/*
 * Transition that builds an r8.a_2 from the result's drawable, its b().y value, the duration and a
 * cache flag, then throws for results that are neither o_2 nor d_2.
 */
package app.cache.transition;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.i0_2;

import app.chat.image.j_2;

import app.imageloader2.d_2;
import app.imageloader2.i_2;
import app.imageloader2.o_2;

public final class TimedFadeTransition implements Transition {

    public final j_2 target;

    public final i_2 source;

    public final int durationMillis;

    public TimedFadeTransition(j_2 target, i_2 source, int durationMillis) {
        this.target = target;
        this.source = source;
        this.durationMillis = durationMillis;
        if (durationMillis <= 0) throw new IllegalArgumentException("durationMillis must be > 0.");
    }

    @Override
    public final void run() {

        // Throws NullPointerException early for a null target.
        target.getClass();

        i_2 result = source;
        Drawable drawable = result.a();
        z8.f_2 parameters = result.b().y;

        boolean isSuccess = (result instanceof o_2);
        // The short-circuit keeps the o_2 cast from running on other types; the flag is false only
        // for an o_2 whose g is true.
        boolean preventCache = !isSuccess || !((o_2) result).g;

        int duration = durationMillis;
        new r8.a_2(drawable, parameters, duration, preventCache);

        if (isSuccess || (result instanceof d_2)) return;

        throw new i0_2(0, 0);
    }
}
