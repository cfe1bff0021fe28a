/*
 * Animation listener that applies a stored visibility to a floating text view at a moment chosen
 * by mode. Mode 0 applies it as the animation starts, and any other mode applies it when the
 * animation ends. Repeats change nothing.
 */
package app.ui3;

import android.view.animation.Animation;

import com.oblera.scm.evrezo.ui.view.TextViewFloat;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    
    public final int mode;
    public final TextViewFloat textView;

    public final int visibility;

    public VisibilityAnimationListener(TextViewFloat textView, int visibility, int mode) {
        this.mode = mode;
        this.textView = textView;
        this.visibility = visibility;
    }

    private void cancelAnimation(Animation animation) {
    }

    private void pauseAnimation(Animation animation) {
    }

    private void resumeAnimation(Animation animation) {
    }

    private void restartAnimation(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Mode 0 already applied the visibility in onAnimationStart, so only other modes act here.
        switch (mode) {
            case 0:
                break;
            default:
                textView.setVisibility(visibility);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (mode) {
            default:
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Setting visibility at the start lets a view being shown become visible while the
        // animation plays.
        switch (mode) {
            case 0:
                textView.setVisibility(visibility);

                break;
            default:
                break;
        }
    }
}
