/*
 * Fades a bitmap in when it is drawn into an ImageView: alpha rises linearly from 0 to full over
 * fadeDuration milliseconds, measured on the uptime clock from construction. Each partial frame
 * calls invalidateSelf to request the next draw, and once the time is up the drawable draws
 * normally and calls the optional callback.
 */
package com.oblera.scm.evrezo.ui.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.widget.ImageView;

public class FadeinDrawable extends BitmapDrawable {

    public interface FadeinDrawableCallback {
        void onFullyDisplayed();
    }

    private boolean animating;
    private long startTimeMillis;
    private final float fadeDuration;
    private int curAlpha = 255;
    private FadeinDrawableCallback mFadeInDrawableCallback;

    public static void setBitmap(ImageView target, Context context, Bitmap source, float fadeDuration) {
        setBitmap(target, context, source, fadeDuration, null);
    }

    public static void setBitmap(ImageView target, Context context, Bitmap source, float fadeDuration, FadeinDrawableCallback callback) {
        FadeinDrawable fadeDrawable = new FadeinDrawable(context.getResources(), source, fadeDuration, callback);
        target.setImageDrawable(fadeDrawable);

    }

    private FadeinDrawable(Resources res, Bitmap bitmap, float fadeDuration, FadeinDrawableCallback callback) {
        super(res, bitmap);

        mFadeInDrawableCallback = callback;
        this.fadeDuration = fadeDuration;
        animating = true;
        // The fade clock starts here, so time that passes before the first draw counts toward the
        // fade.
        startTimeMillis = SystemClock.uptimeMillis();
    }

    @Override
    public void draw(Canvas canvas) {

        if (!animating) {
            super.draw(canvas);
        } else {
            float normalized = (float) (SystemClock.uptimeMillis() - startTimeMillis) / fadeDuration;
            if (normalized >= 1f) {
                // Cleared before the callback, so later draws take the plain path and the callback
                // runs only once.
                animating = false;
                super.draw(canvas);
                if (mFadeInDrawableCallback != null) {
                    mFadeInDrawableCallback.onFullyDisplayed();
                }
            } else {
                // Example: with fadeDuration 300 and 150 ms elapsed, normalized is 0.5 and alpha
                // is (int)(255 * 0.5) = 127.
                int partialAlpha = (int) (curAlpha * normalized);
                setAlpha(partialAlpha);
                super.draw(canvas);
                // Restores full alpha after drawing, so the drawable's own alpha setting stays at
                // 255 between frames.
                setAlpha(curAlpha);
                invalidateSelf();
            }
        }
    }


}
