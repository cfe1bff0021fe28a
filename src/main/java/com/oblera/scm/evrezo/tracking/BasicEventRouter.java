/*
 * Fans tracking out to named EventLogger instances. Every EventMessage from the bus and every
 * forwarded activity lifecycle call goes to each logger registered under a destination key. Event
 * messages arrive through Otto's @Subscribe, so the router receives them only while it is
 * registered on the bus; lifecycle calls come from whoever invokes it directly. Loggers added
 * later miss earlier events, because nothing is buffered or replayed.
 */
package com.oblera.scm.evrezo.tracking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblera.scm.evrezo.backend.bus.messages.EventMessage;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class BasicEventRouter implements EventRouter {

    /**
     * Keyed by destination, so registering the same destination again replaces the earlier logger.
     * HashMap iteration order is unspecified, so loggers are called in no fixed order.
     */
    private Map<String, EventLogger> eventLoggers = new HashMap<>(3);

    @Override
    public void registerEventLogger(String destination, EventLogger eventLogger) {
        eventLoggers.put(destination, eventLogger);
    }

    @Override
    @Subscribe
    public void log(EventMessage message) {
        // The event type is logged once here, before any logger runs; a message whose getEventType
        // returns null throws at toString and reaches no logger.
        Timber.tag("BasicEventRouter").i(message.getEventType().toString());
        for (Map.Entry<String, EventLogger> entry : eventLoggers.entrySet()) {
            entry.getValue().log(message);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (Map.Entry<String, EventLogger> entry : eventLoggers.entrySet()) {
            entry.getValue().onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (Map.Entry<String, EventLogger> entry : eventLoggers.entrySet()) {
            entry.getValue().onStart(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (Map.Entry<String, EventLogger> entry : eventLoggers.entrySet()) {
            entry.getValue().onDestroy(activity);
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle savedInstanceState) {
        for (Map.Entry<String, EventLogger> entry : eventLoggers.entrySet()) {
            entry.getValue().onSaveInstanceState(activity, savedInstanceState);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (Map.Entry<String, EventLogger> entry : eventLoggers.entrySet()) {
            entry.getValue().onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (Map.Entry<String, EventLogger> entry : eventLoggers.entrySet()) {
            entry.getValue().onPause(activity);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, EventLogger> entry : eventLoggers.entrySet()) {
            entry.getValue().onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
