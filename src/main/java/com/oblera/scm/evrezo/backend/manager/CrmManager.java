/*
 * Holds the traffic and preferences managers given at construction beside a device UUID field, and
 * exposes log for event messages.
 */
package com.oblera.scm.evrezo.backend.manager;

import com.oblera.scm.evrezo.backend.bus.messages.EventMessage;
import com.oblera.scm.evrezo.network.TrafficManager;

public class CrmManager {

    private TrafficManager trafficManager;
    private final PreferencesManager preferencesManager;
    private final String deviceUUID;

    public CrmManager(TrafficManager trafficManager, PreferencesManager preferencesManager) {
        this.trafficManager = trafficManager;
        this.preferencesManager = preferencesManager;
        // deviceUUID is final and assigned only here, so it stays null for the object's life.
        this.deviceUUID = null;
    }

    public void log(EventMessage event) {

    }
}
