/*
 * Routes analytics events and handler registration for a measurement connector. Events from known
 * origins pass validation before going to the connector's client. createHandler stores a handler
 * for an origin in a concurrent map only when none is stored there yet.
 */
package analytics.events;

import android.os.Bundle;

import checks.Guard;

import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.w0_2;

import connector.MeasurementConnector;

import glue.InAppMessagingHandler;

import handles.Handle;

import java.util.concurrent.ConcurrentHashMap;

import listeners.ConnectorListener;

import validation.EventValidator;

public final class AnalyticsEventManager implements AnalyticsEventHandler {
    public static volatile AnalyticsEventManager instance;
    public final MeasurementConnector connector;
    public final ConcurrentHashMap handlers;

    public AnalyticsEventManager(MeasurementConnector connector) {
        Guard.notNull(connector);
        this.connector = connector;
        this.handlers = new ConcurrentHashMap<>();
    }

    public Handle createHandler(String str, ConnectorListener listener) {
        Object obj;
        boolean containsKey;
        if (EventValidator.isKnownOrigin(str)) {
            // A stored non-null handler blocks a new one, so a second createHandler call for the
            // same origin returns null.
            if (str.isEmpty() || !this.handlers.containsKey(str) || this.handlers.get(str) == null) {
                containsKey = false;
            } else {
                containsKey = true;
            }
            if (!containsKey) {
                // Only fiam and clx get a handler; other known origins fall through to null and
                // nothing is stored.
                if ("fiam".equals(str)) {
                    obj = new InAppMessagingHandler(this.connector, listener);
                } else if ("clx".equals(str)) {
                    obj = new MeasurementConnector(this.connector, listener);
                } else {
                    obj = null;
                }
                if (obj != null) {
                    this.handlers.put(str, obj);
                    return new Handle(24);
                }
            }
        }
        return null;
    }

    public void logEvent(String origin, Bundle payload, String name) {
        if (EventValidator.isKnownOrigin(origin)) {
            // An event that fails any check is dropped silently, with nothing returned or logged.
            if (EventValidator.hasValidParams(payload, name) && EventValidator.isAllowed(origin, payload, name)) {
                // The payload is changed in place: a clx event named _ae gets _r set to 1 before
                // sending, so the caller's bundle carries it afterwards.
                if ("clx".equals(origin) && "_ae".equals(name)) {
                    payload.putLong("_r", 1L);
                }
                j1_2 client = (j1_2) this.connector.client;
                client.c(new w0_2(client, origin, name, payload, true));
            }
        }
    }
}
