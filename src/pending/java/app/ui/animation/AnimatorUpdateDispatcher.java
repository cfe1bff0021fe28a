/*
 * Forwards each animation frame to a target chosen by kind: the drawable of a bottom sheet, a
 * drawable to redraw, a tab strip to scroll, or a text input layout.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import ge.d_2;

import social2.i_2;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 3 expect a Float animated value and kind 2 an Integer; any other
                // type fails the cast.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                i_2 shapeDrawable = bottomSheetBehavior.i;
                // With no drawable set, the frame is skipped.
                if (shapeDrawable != null) {
                    shapeDrawable.q(floatValue);
                    return;
                }
                return;
            case 1:
                ((d_2) this.target).invalidateSelf();
                return;
            case 2:
                ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            default:
                ((TextInputLayout) this.target).c1.m(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
