/*
 * Transition that handles a load result at once, reading the drawable from either accepted result
 * type with no timing step.
 */
package app.cache.transition;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.i0_2;

import app.chat.image.j_2;

import app.imageloader2.d_2;
import app.imageloader2.i_2;
import app.imageloader2.o_2;

public final class ImmediateTransition implements Transition {

    public final j_2 target;

    public final i_2 source;

    public ImmediateTransition(j_2 target, i_2 source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public final void run() {

        boolean isSuccess;
        j_2 target;

        i_2 source = this.source;

        // o_2 and d_2 are the two accepted source types; each exposes its drawable in field a.
        isSuccess = source instanceof o_2;
        target = this.target;

        if (isSuccess) {

            Drawable drawable = ((o_2) source).a;

            // getClass throws NullPointerException when target is null, so a null target fails
            // here.
            target.getClass();

        } else {

            // Any source of a third type throws i0_2.
            if (!(source instanceof d_2)) throw new i0_2(0, 0);

            Drawable drawable = ((d_2) source).a;

            target.getClass();
        }
    }
}
