package com.oblera.scm.evrezo.utils;

import android.text.method.LinkMovementMethod;

/**
 * The ad page's movement method for texts with links: a tap on a link opens it.
 */
public class BetterLinkMovementMethod extends LinkMovementMethod {

    private static BetterLinkMovementMethod instance;

    public static BetterLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new BetterLinkMovementMethod();
        }
        return instance;
    }
}
