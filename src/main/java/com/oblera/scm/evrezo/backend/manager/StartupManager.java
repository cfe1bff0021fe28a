package com.oblera.scm.evrezo.backend.manager;

/**
 * Where the app's start stands, as the older list screen reads it: 0 not started, 1 running,
 * 2 finished, 3 failed (no connection). A connection that comes back to a failed start lets it
 * run again. Nothing in the first commit reports the start's steps to it yet, so it stays at 0.
 */
public final class StartupManager {

    private static final StartupManager INSTANCE = new StartupManager();

    private int status;

    private StartupManager() {
    }

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getStatus() {
        return status;
    }

    public synchronized void notifyConnectionAvailable() {
        if (status == 3) {
            status = 1;
        }
    }
}
