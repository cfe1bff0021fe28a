package app.messaging2;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.oblera.scm.evrezo.features.pushnotification.CommonFirebaseMessagingService;

import app.di.ServiceComponent;
import app.di.SingletonComponent;
import app.dispatch5.PreferencesManager;

import channels.NotificationChannels;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import messaging.MessageRepository;

import notification.NotificationFactory;

import push.PushMessageHandler;

public abstract class BaseMessagingService
        extends FirebaseMessagingService
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null check sees a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager, and later calls skip
        // the lock.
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
        // The flag makes injection run once, even if onCreate is entered again.
        if (!injected) {
            injected = true;
            MessagingEntryPoint entryPoint = (MessagingEntryPoint) generatedComponent();
            // Assumes this instance is a CommonFirebaseMessagingService, and the component is a
            // ServiceComponent; otherwise the casts throw.
            CommonFirebaseMessagingService service = (CommonFirebaseMessagingService) this;
            ServiceComponent serviceComponent = (ServiceComponent) entryPoint;
            SingletonComponent singleton = serviceComponent.singletonComponent;
            service.pushMessageHandler = new PushMessageHandler(
                    (MessageRepository) singleton.messageRepositoryProvider.get());
            service.pushTracker = singleton.pushTracker();
            service.notificationFactory = new NotificationFactory(
                    singleton.intentFactory(),
                    (PreferencesManager) singleton.preferencesManagerProvider.get());
            service.notificationChannels = new NotificationChannels(
                    (Context) singleton.contextProvider.get());
        }
        // Fields are set before the base onCreate runs, so they are ready when messages arrive.
        super.onCreate();
    }
}
