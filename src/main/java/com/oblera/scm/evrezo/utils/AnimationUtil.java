/*
 * Starts the platform's stock fade-in or fade-out animation on a view; either method does nothing
 * when the context or the view is null.
 */
package com.oblera.scm.evrezo.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Fades a view in or out; the callers set its visibility themselves.
 */
public final class AnimationUtil {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private AnimationUtil() {
    }

    public static void setFadeInAnimation(Context context, View view) {
        if (context != null && view != null) {
            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        }
    }

    public static void setFadeOutAnimation(Context context, View view) {
        if (context != null && view != null) {
            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        }
    }
}
