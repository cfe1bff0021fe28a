package com.oblera.scm.evrezo;

import android.content.Context;

import com.oblera.scm.evrezo.backend.container.BasketContainer;
import com.oblera.scm.evrezo.backend.manager.AdActionManager;
import com.oblera.scm.evrezo.backend.manager.PreferencesManager;
import com.oblera.scm.evrezo.utils.MessageBus;

/**
 * The older screens' locator: one instance of each manager for the whole process, made on first
 * use from the application context that {@link MainApplication} hands over at its start.
 */
public final class M {

    private static Context context;
    private static MessageBus messageBus;
    private static PreferencesManager preferencesManager;
    private static BasketContainer basketManager;
    private static AdActionManager adActionManager;
    private static int timer;

    private M() {
    }

    /** Called by the application at its start: the managers made from here on belong to it. */
    public static synchronized void init(Context applicationContext) {
        context = applicationContext.getApplicationContext();
        messageBus = null;
        preferencesManager = null;
        basketManager = null;
        adActionManager = null;
    }

    public static synchronized MessageBus getMessageBus() {
        if (messageBus == null) {
            messageBus = new MessageBus();
        }
        return messageBus;
    }

    public static synchronized PreferencesManager getPreferencesManager() {
        if (preferencesManager == null) {
            preferencesManager = new PreferencesManager(context);
        }
        return preferencesManager;
    }

    public static synchronized void setPreferencesManager(PreferencesManager manager) {
        preferencesManager = manager;
    }

    /** The basket of paid features the promotion, my-ads and pay screens fill and read. */
    public static synchronized BasketContainer getBasketManager() {
        if (basketManager == null) {
            basketManager = new BasketContainer();
        }
        return basketManager;
    }

    /** The insert or edit form's session (the ad being written), one for the process. */
    public static synchronized AdActionManager getAdActionManager() {
        if (adActionManager == null) {
            adActionManager = new AdActionManager();
        }
        return adActionManager;
    }

    /** Seconds the list and ad screens have been on screen, counted towards the rating prompt. */
    public static int getTimer() {
        return timer;
    }

    public static void setTimer(int value) {
        timer = value;
    }
}
