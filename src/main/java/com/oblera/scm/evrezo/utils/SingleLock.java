package com.oblera.scm.evrezo.utils;

public class SingleLock {
    Boolean locked = false;

    /**
     * Returns true only for the caller that switched the flag from unlocked to locked.
     */
    public boolean lock() {
        synchronized (locked) {
            if(!locked) {
                locked = true;
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean unlock() {
        synchronized (locked) {
            if(locked) {
                locked = false;
                return true;
            } else {
                return false;
            }
        }
    }
}
