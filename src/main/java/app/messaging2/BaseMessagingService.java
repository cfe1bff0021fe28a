/*
 * Injects dependencies into a push messaging service: a lazily built component manager supplies
 * the service component, and onCreate copies singleton services into the concrete service's
 * fields. A single flag makes injection happen once per instance.
 */
package app.messaging2;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.oblera.scm.evrezo.features.pushnotification.CommonFirebaseMessagingService;

import app.di.NetworkComponent;
import app.di.ViewModelComponent;
import app.notification.NotificationHelper;
import app.retry.SignalSubscriber;
import app.dispatch5.PreferencesManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import push.PushServiceInjector;

import signal.SignalAgentProvider;

public abstract class BaseMessagingService
        extends FirebaseMessagingService
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked check in generatedComponent sees a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards against injecting twice if onCreate runs again on the same instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Injection runs before super.onCreate, so the fields are already set when the base
        // service's own startup code runs.
        if (!injected) {
            injected = true;
            PushServiceInjector entryPoint = (PushServiceInjector) generatedComponent();
            // Assumes this instance is a CommonFirebaseMessagingService, and the component is a
            // service component (ViewModelComponent); otherwise the casts throw.
            CommonFirebaseMessagingService service = (CommonFirebaseMessagingService) this;
            ViewModelComponent serviceComponent = (ViewModelComponent) entryPoint;
            NetworkComponent singleton = serviceComponent.appComponent;
            service.signalMessagingService = new SignalAgentProvider(
                    (SignalSubscriber) singleton.signalSubscriberProvider.get());
            // The same SignalAgentProvider object fills both fields, so they share one subscriber.
            service.analyticsTracker = service.signalMessagingService;
            service.notificationHelper = (NotificationHelper) singleton.provider28.get();
            service.tokenStore = (PreferencesManager) singleton.preferencesManagerProvider.get();
            service.streamOfflineLoginUseCase = singleton.createPushSessionManager();
        }
        super.onCreate();
    }
}
