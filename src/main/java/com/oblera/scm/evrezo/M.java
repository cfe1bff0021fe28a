package com.oblera.scm.evrezo;

import android.content.Context;

import com.oblera.scm.evrezo.backend.container.BasketContainer;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.backend.manager.AdActionManager;
import com.oblera.scm.evrezo.backend.manager.PreferencesManager;
import com.oblera.scm.evrezo.utils.MessageBus;
import com.oblera.scm.evrezo.utils.ObjectCacheUtil;
import com.oblera.scm.evrezo.backend.manager.ConfigManager;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.base.rest.APIManagerInterface;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.network.TrafficManager;
import com.oblera.scm.evrezo.base.rest.di.component.DaggerRestComponent;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule;
import okhttp3.logging.HttpLoggingInterceptor;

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
        accountManager = null;
        apiManager = null;
        mainAdListManager = null;
        vendorFilteredAdListManager = null;
        configManager = null;
        trafficManager = null;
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

    private static UserAccountManager accountManager;
    private static APIManagerInterface apiManager;
    private static RemoteAdListManager mainAdListManager;
    private static RemoteAdListManager vendorFilteredAdListManager;
    private static ConfigManager configManager;

    public static synchronized UserAccountManager getAccountManager() {
        if (accountManager == null) {
            MainApplication application = (MainApplication) context;
            accountManager = new UserAccountManager(context, getApiManager(), application.favouriteHandler, application.signalHandler);
        }
        return accountManager;
    }

    public static synchronized APIManagerInterface getApiManager() {
        if (apiManager == null) {
            // The client id the account authenticator hands its login screen's RestModule.
            apiManager = DaggerRestComponent.builder().restModule(new RestModule(context, "YOUR_CLIENT_ID", HttpLoggingInterceptor.Level.NONE)).build().provideAPIManager();
        }
        return apiManager;
    }

    public static synchronized RemoteAdListManager getMainAdListManager() {
        if (mainAdListManager == null) {
            startWithNewSearch();
            mainAdListManager = new RemoteAdListManager(context);
        }
        return mainAdListManager;
    }

    public static synchronized RemoteAdListManager getVendorFilteredAdListManager(Context ctx) {
        if (vendorFilteredAdListManager == null) {
            startWithNewSearch();
            vendorFilteredAdListManager = new RemoteAdListManager(ctx.getApplicationContext());
        }
        return vendorFilteredAdListManager;
    }

    /**
     * The filtered list's manager (a saved search's ads, FilteredRemoteListActivity), through which its ad pages
     * (RemoteDetailSavedSearch*Activity) page: the main list manager, which that screen loads the search on.
     */
    public static synchronized RemoteAdListManager getActiveFilteredAdListManager(Context ctx) {
        return getMainAdListManager();
    }

    /**
     * A list manager starts from the cached last search, which only the filter screen writes: before
     * any search was run, that is a new search of all ads (the splash screen loads it, the list
     * screens read and fill it).
     */
    private static void startWithNewSearch() {
        if (ObjectCacheUtil.get().read() == null) {
            ObjectCacheUtil.get().write(new SearchParametersContainer());
        }
    }

    public static synchronized ConfigManager getConfigManager() {
        if (configManager == null) {
            configManager = new ConfigManager(context);
        }
        return configManager;
    }

    private static TrafficManager trafficManager;

    /** The older screens' Volley queue (their APIRequests against the settings' backends). */
    public static synchronized TrafficManager getTrafficManager() {
        if (trafficManager == null) {
            trafficManager = new TrafficManager(context);
        }
        return trafficManager;
    }

    /** The category database's checks, which the older DaoManager made (M hands out no DaoManager: see README). */
    public static CategoriesAgent getCategoriesAgent() {
        return new CategoriesAgent(((MainApplication) context).getApplicationComponent().getDBCategoryDataSource());
    }

    /** Seconds the list and ad screens have been on screen, counted towards the rating prompt. */
    public static int getTimer() {
        return timer;
    }

    public static void setTimer(int value) {
        timer = value;
    }
}
