/*
 * Registers app-wide analytics and tracking objects with Dagger. It provides an AnalyticsAgent
 * that receives a list of analytics providers and a Tealium builder. It also provides a Braze
 * manager and an AppsFlyer manager, each built from the Application and a converter the graph
 * supplies. All three methods are @Singleton and need an Application binding from elsewhere in the
 * component.
 */
package com.oblera.scm.evrezo.di;

import android.app.Application;

import com.oblera.hungary.analytics.AnalyticsAgent;
import com.oblera.hungary.analytics.TealiumBuilder;
import com.oblera.hungary.analytics.tealium.TealiumEnvironment;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsProvider;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerConverter;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@dagger.Module
public class AnalyticsModule {

    /**
     * Gives the agent a one-element provider list. Passing the application context to
     * GeneralAnalyticsProvider means it never receives an Activity context.
     */
    @Singleton @Provides
    public AnalyticsAgent provideAnalyticsAgent(final Application application) {
        final List analyticsProviderList = new ArrayList<>();
        analyticsProviderList.add(new GeneralAnalyticsProvider(application.getApplicationContext()));
        return new AnalyticsAgent(application, analyticsProviderList, new TealiumBuilder(
                "<tealium-account>", "<tealium-profile>", TealiumEnvironment.getEnvForVariant(false)));
    }

    @Singleton @Provides
    public BrazeManager provideBrazeManager(Application application, BrazeParameterConverter brazeParameterConverter) {
        return new BrazeManager(application, brazeParameterConverter);
    }

    /**
     * Same rule as the Braze binding: AppsFlyerConverter must be resolvable by the component for
     * this method to be callable.
     */
    @Singleton @Provides
    public AppsFlyerManager provideAppsFlyerManager(Application application, AppsFlyerConverter appsFlyerConverter) {
        return new AppsFlyerManager(application, appsFlyerConverter);
    }
}
