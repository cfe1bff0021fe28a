/*
 * A non-blocking flag lock: lock succeeds only for the caller that turns it from free to held, and
 * unlock succeeds only while it is held. Nothing records which thread locked it, and a second lock
 * call from the same thread returns false.
 */
package com.oblera.scm.evrezo.utils;

public class SingleLock {
    Boolean locked = false;
    private final Object mutex = new Object();

    public boolean lock() {
        synchronized (mutex) {
            if(!locked) {
                locked = true;
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean unlock() {
        synchronized (mutex) {
            if(locked) {
                locked = false;
                return true;
            } else {
                return false;
            }
        }
    }
}
