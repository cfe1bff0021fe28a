package com.bumptech.glide;

/**
 * The app's push state that R8 merged into one
 * holder of statics. {@code c} is the device's push token (set by the login-state listener, read when
 * registering the device and checking a push's target), {@code d} the id of the last notification
 * received or opened (sent back with the push signals), {@code b} the push notifications' holder
 * (app.notification.NotificationDisplayerHolder, which sets itself here when the graph builds it).
 */
public final class d_2 {
    public static Object b;
    public static String c;
    public static String d;

    private d_2() {
    }
}
