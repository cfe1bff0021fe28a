package com.google.firebase.abt.component;

import android.content.Context;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.ComponentContainer;

/**
 * Reaches AbtComponent's protected constructor for the app's merged component factory
 * (app.compose2.MultiComponent, any id but 6), as AbtRegistrar builds it.
 */
public final class AbtComponents {
    private AbtComponents() {
    }

    public static AbtComponent create(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class), container.getProvider(AnalyticsConnector.class));
    }
}
