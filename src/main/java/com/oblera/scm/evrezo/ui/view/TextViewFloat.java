package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui3.VisibilityAnimationListener;

/**
 * The floating label above a form field: shown while the field has text, hidden while it is empty.
 * Written from its callers (the first commit does not hold it): {@link #setFloating(int)} takes the
 * visibility to reach and fades the label to it; a label shown becomes visible as the fade starts,
 * a label hidden keeps showing until the fade ends.
 */
public class TextViewFloat extends AppCompatTextView {

    private static final long FADE_MILLIS = 200;

    public TextViewFloat(Context context) {
        super(context);
    }

    public TextViewFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFloat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFloating(int visibility) {
        if (getVisibility() == visibility) {
            return;
        }
        boolean show = visibility == View.VISIBLE;
        Animation fade = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        fade.setDuration(FADE_MILLIS);
        fade.setAnimationListener(new VisibilityAnimationListener(this, visibility, show ? 0 : 1));
        if (show) {
            // A view that does not show draws no animation, so the fade in would never start.
            setVisibility(visibility);
        }
        startAnimation(fade);
    }
}
