/*
 * Forwards every AnalyticsApi call to one wrapped implementation, passing arguments in the order
 * received and returning its result unchanged; it adds no checks, threading or logging of its own.
 */
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.AnalyticsApi;

public final class DelegatingAnalytics extends AnalyticsBase {
    /**
     * Fixed at construction and not null-checked here, so a null delegate fails only at the first
     * forwarded call.
     */
    public final AnalyticsApi delegate;

    public DelegatingAnalytics(AnalyticsApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public List getConditionalUserProperties(String origin, String name) {
        return this.delegate.getConditionalUserProperties(origin, name);
    }

    @Override
    public long generateEventId() {
        return this.delegate.generateEventId();
    }

    @Override
    public void logEvent(String origin, Bundle bundle, String name) {
        this.delegate.logEvent(origin, bundle, name);
    }

    @Override
    public void clearUserId(String userId) {
        this.delegate.clearUserId(userId);
    }

    @Override
    public int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }

    @Override
    public String getCurrentScreenId() {
        return this.delegate.getCurrentScreenId();
    }

    @Override
    public Map getUserProperties(String origin, String name, boolean includeInternal) {
        // The map and list results are the delegate's own objects, so their mutability follows the
        // delegate; AppMeasurementImpl, for one, can return the unmodifiable
        // Collections.EMPTY_MAP.
        return this.delegate.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public void setUserId(String userId) {
        this.delegate.setUserId(userId);
    }

    @Override
    public String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override
    public String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override
    public void setConditionalUserProperty(String origin, Bundle bundle, String name) {
        this.delegate.setConditionalUserProperty(origin, bundle, name);
    }

    @Override
    public void setDefaultEventParameters(Bundle bundle) {
        this.delegate.setDefaultEventParameters(bundle);
    }
}
