/*
 * Stand-in for Fabric's Crashlytics kit (no longer served; the app's current crash reports go to
 * Firebase Crashlytics): it keeps the log lines, the exceptions, the keys and the user it is told in
 * memory for the process and sends nothing.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics extends Kit {

    private static final List<String> logs = new ArrayList<>();
    private static final List<Throwable> exceptions = new ArrayList<>();
    private static final Map<String, String> keys = new HashMap<>();

    public static synchronized void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
        logs.add(tag + ": " + msg);
    }

    public static synchronized void logException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public static synchronized void setUserIdentifier(String identifier) {
        keys.put("user_identifier", identifier);
    }

    public static synchronized void setUserName(String userName) {
        keys.put("user_name", userName);
    }

    public static synchronized void setUserEmail(String userEmail) {
        keys.put("user_email", userEmail);
    }
}
