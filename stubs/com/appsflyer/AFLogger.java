package com.appsflyer;

/** Stand-in for the AppsFlyer SDK's logger (see {@link AppsFlyerLib}): only the log levels the app sets. */
public class AFLogger {

    public enum LogLevel {
        NONE
    }
}
