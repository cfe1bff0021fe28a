/*
 * Holds the screen width in pixels and the display density, measured once from the first Activity
 * passed to init and then read through a shared instance. init must run first, because getInstance
 * returns null until it has. Later init calls do nothing, so the values are not measured again
 * after a rotation or for another Activity.
 */
package com.oblera.scm.evrezo.utils;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenSizeUtil {

    private int widthInPx;
    private float density;

    private static ScreenSizeUtil instance;

    private ScreenSizeUtil(Activity activity) {
        calculateScreenSizes(activity.getWindowManager(), activity.getResources().getDisplayMetrics());
    }

    public static synchronized void init(Activity activity) {
        if (instance == null) {
            instance = new ScreenSizeUtil(activity);
        }
    }

    public static synchronized ScreenSizeUtil getInstance() {
        return instance;
    }

    private void calculateScreenSizes(WindowManager windowManager, DisplayMetrics metrics) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        density = screenDensity(metrics);
        widthInPx = size.x;
    }

    private float screenDensity(DisplayMetrics metrics) {
        return metrics.density;
    }


    public int getWidthInPx() {
        return widthInPx;
    }

    public float getDensity() {
        return density;
    }
}
