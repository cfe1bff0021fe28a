/*
 * Keeps at most one EventSender running and rebuilds it each time configuration is reported done.
 * setup stops and unregisters the old sender, then, if the collector URL provider gives a
 * non-empty URL, creates a sender over a new EventService and the current
 * DataCollectorServiceWrapper, registers it to hear new events from EventClient and starts it.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import android.util.Log;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.config.ConfigurationManager;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.event.EventSender;
import com.oblera.pulse.tracker.internal.event.EventService;
import com.oblera.pulse.tracker.internal.event.client.EventClient;
import com.oblera.pulse.tracker.internal.repository.EventDao;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.util.concurrent.Executors;

public class DispatchManager {

    private final ConfigurationManager configurationManager;
    private final Provider<String> dataCollectorUrlProvider;
    private final Provider<DataCollectorServiceWrapper> dataCollectorServiceWrapperProvider;
    private final PulseEnvironment pulseEnvironment;
    private final EventDao eventDao;
    private final EventClient eventClient;
    /**
     * Current sender, or null before the first setup and whenever the URL is empty.
     */
    private EventSender newEventSender;

    public DispatchManager(ConfigurationManager configurationManager, Provider<String> dataCollectorUrlProvider,
                           Provider<DataCollectorServiceWrapper> dataCollectorServiceWrapperProvider, EventDao eventDao, EventClient eventClient,
                           PulseEnvironment pulseEnvironment) {
        // All fields are set before the listener is registered, so a setup run during registration
        // finds them assigned.
        this.configurationManager = configurationManager;
        this.dataCollectorUrlProvider = dataCollectorUrlProvider;
        this.dataCollectorServiceWrapperProvider = dataCollectorServiceWrapperProvider;
        this.pulseEnvironment = pulseEnvironment;
        this.eventDao = eventDao;
        this.eventClient = eventClient;

        // Every onConfigured call runs setup again, which replaces the sender registered with the
        // event client.
        configurationManager.addAndInvokeListener(new ConfigurationManager.Listener() {
            @Override
            public void onConfigured() {
                setup();
            }
        });
    }

    public void setup() {
        // A new configuration replaces the sender: the previous one stops listening and its
        // executor is shut down.
        if (this.newEventSender != null) {
            this.eventClient.removeListener(this.newEventSender);
            this.newEventSender.shutdown();
            this.newEventSender = null;
        }
        // With no URL nothing is dispatched until a later configuration supplies one; EventClient
        // keeps storing events meanwhile.
        if (TextUtils.isEmpty(this.dataCollectorUrlProvider.get())) {
            // An exception from the log call is swallowed so setup still returns normally.
            try {
                Log.w("PULSE", "Dispatching routine disabled because URL unknown.");
            } catch (Exception ignored) {
            }
        } else {
            EventService eventService = new EventService(this.eventDao);
            // Each sender gets its own single-thread executor and EventService, while the DAO is
            // shared across senders.
            this.newEventSender = new EventSender(eventService, this.dataCollectorServiceWrapperProvider.get(),
                    this.pulseEnvironment.getApplicationContext(), Executors.newSingleThreadExecutor());
            this.eventClient.addListener(this.newEventSender);
            this.newEventSender.startIfNecessary();
        }
    }
}
