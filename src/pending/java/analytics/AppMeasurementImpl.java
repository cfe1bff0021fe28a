/*
 * Implements AnalyticsApi over a MeasurementContext and its MeasurementService, checking each
 * context part for null before use. Logging, user ids, screen info, default parameters and
 * conditional properties go straight to the service, the user-id tracker or the screen service.
 * The two property reads work differently: they refuse to run on the analytics worker or the main
 * thread, post a task to the worker, wait for it to fill an AtomicReference, and return an empty
 * result on refusal or timeout.
 */
package analytics;

import android.os.Bundle;
import android.os.SystemClock;

import base.ComponentBase;

import checks.Guard;

import collection.SizedMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jobs.ConditionalUserPropertiesTask;

import measurement.Logger;
import measurement.MeasurementContext;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.ScreenInfo;
import measurement.ScreenService;
import measurement.UserAttribute;
import measurement.UserIdTracker;
import measurement.UserPropertiesTask;
import measurement.WorkerScheduler;

import util.Threads;

public final class AppMeasurementImpl extends AnalyticsBase {
    public final MeasurementContext appContext;
    public final MeasurementService measurement;

    public AppMeasurementImpl(MeasurementContext context) {
        Guard.notNull(context);
        this.appContext = context;
        MeasurementService service = context.service;
        MeasurementContext.checkComponent(service);
        this.measurement = service;
    }

    @Override
    public List getConditionalUserProperties(String origin, String name) {
        MeasurementService service = this.measurement;
        MeasurementContext context = (MeasurementContext) service.host;
        WorkerScheduler scheduler = context.scheduler;
        Logger logger = context.logger;
        MeasurementContext.checkService(scheduler);
        // Either refusal logs an error and returns a new empty list, so the caller gets the same
        // result as for no properties.
        if (scheduler.isWorkerThread()) {
            MeasurementContext.checkService(logger);
            logger.error.log("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList<>(0);
        }
        if (Threads.isMainThread()) {
            MeasurementContext.checkService(logger);
            logger.error.log("Cannot get conditional user properties from main thread");
            return new ArrayList<>(0);
        }
        AtomicReference reference = new AtomicReference<>();
        WorkerScheduler worker = context.scheduler;
        MeasurementContext.checkService(worker);
        // runAndWait blocks this thread, with a limit of 5000, while the task writes its list into
        // the reference; a null afterwards means the task did not finish in time.
        worker.runAndWait(reference, 5000L, "get conditional user properties",
                new ConditionalUserPropertiesTask(service, reference, origin, name));
        List list = (List) reference.get();
        if (list == null) {
            MeasurementContext.checkService(logger);
            logger.error.logWithValue(null, "Timed out waiting for get conditional user properties");
            return new ArrayList<>();
        }
        // A filled reference holds the task's raw list, which toBundleList converts before it is
        // returned.
        return MeasurementUtils.toBundleList(list);
    }

    @Override
    public long generateEventId() {
        MeasurementContext context = this.appContext;
        MeasurementUtils utils = context.utils;
        MeasurementContext.checkUtils(utils);
        return utils.nextEventId();
    }

    @Override
    public void logEvent(String origin, Bundle bundle, String name) {
        // This reads the service from appContext at each call, while most other methods use the
        // one captured in the constructor.
        MeasurementService service = this.appContext.service;
        MeasurementContext.checkComponent(service);
        service.logEvent(origin, bundle, name);
    }

    @Override
    public void clearUserId(String userId) {
        MeasurementContext context = this.appContext;
        UserIdTracker tracker = context.userIds;
        MeasurementContext.checkTracker(tracker);
        // The getClass call only checks that the clock is not null; the timestamp comes from
        // SystemClock.elapsedRealtime, the milliseconds since boot, and setUserId does the same.
        context.clock.getClass();
        tracker.clearUserId(SystemClock.elapsedRealtime(), userId);
    }

    @Override
    public int getMaxUserProperties(String origin) {
        ComponentBase service = this.measurement;
        // The getClass calls only check for null; origin must be non-empty, and every accepted
        // origin gets the same limit, 25.
        service.getClass();
        Guard.notEmpty(origin);
        ((MeasurementContext) service.host).getClass();
        return 25;
    }

    @Override
    public String getCurrentScreenId() {
        ScreenService screens = ((MeasurementContext) this.measurement.host).screens;
        MeasurementContext.checkComponent(screens);
        ScreenInfo current = screens.current;
        // Null when no screen is current; getCurrentScreenName follows the same rule.
        if (current != null) {
            return current.id;
        }
        return null;
    }

    @Override
    public Map getUserProperties(String origin, String name, boolean includeInternal) {
        MeasurementService service = this.measurement;
        MeasurementContext context = (MeasurementContext) service.host;
        WorkerScheduler scheduler = context.scheduler;
        Logger logger = context.logger;
        MeasurementContext.checkService(scheduler);
        if (scheduler.isWorkerThread()) {
            MeasurementContext.checkService(logger);
            logger.error.log("Cannot get user properties from analytics worker thread");
            // Collections.EMPTY_MAP is shared and unmodifiable, so callers must not write to the
            // result on these paths.
            return Collections.EMPTY_MAP;
        }
        if (Threads.isMainThread()) {
            MeasurementContext.checkService(logger);
            logger.error.log("Cannot get user properties from main thread");
            return Collections.EMPTY_MAP;
        }
        AtomicReference reference = new AtomicReference<>();
        WorkerScheduler worker = context.scheduler;
        MeasurementContext.checkService(worker);
        worker.runAndWait(reference, 5000L, "get user properties",
                new UserPropertiesTask(service, reference, origin, name, includeInternal));
        List list = (List) reference.get();
        if (list == null) {
            MeasurementContext.checkService(logger);
            logger.error.logWithValue(includeInternal, "Timed out waiting for handle get user properties, includeInternal");
            return Collections.EMPTY_MAP;
        }
        // The map is sized to the full list, but attributes whose value is null are skipped, so
        // three attributes with one null value yield a two-entry map.
        SizedMap properties = new SizedMap(list.size());
        for (UserAttribute attribute : (List<UserAttribute>) list) {
            Object value = attribute.getValue();
            if (value != null) {
                properties.put(attribute.name, value);
            }
        }
        return properties;
    }

    @Override
    public String getCurrentScreenName() {
        ScreenService screens = ((MeasurementContext) this.measurement.host).screens;
        MeasurementContext.checkComponent(screens);
        ScreenInfo current = screens.current;
        if (current != null) {
            return current.name;
        }
        return null;
    }

    @Override
    public void setUserId(String userId) {
        MeasurementContext context = this.appContext;
        UserIdTracker tracker = context.userIds;
        MeasurementContext.checkTracker(tracker);
        context.clock.getClass();
        tracker.setUserId(SystemClock.elapsedRealtime(), userId);
    }

    @Override
    public String getAppInstanceId() {
        return this.measurement.getAppInstanceId();
    }

    @Override
    public String getGmpAppId() {
        return (String) this.measurement.gmpAppId.get();
    }

    @Override
    public void setConditionalUserProperty(String origin, Bundle bundle, String name) {
        MeasurementService service = this.measurement;
        ((MeasurementContext) service.host).clock.getClass();
        // The parameters arrive as origin, bundle, name and go on as origin, name, bundle, with
        // two true flags and the wall-clock time in milliseconds; the clock is only null-checked.
        service.setConditionalUserProperty(origin, name, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public void setDefaultEventParameters(Bundle bundle) {
        MeasurementService service = this.measurement;
        ((MeasurementContext) service.host).clock.getClass();
        // Default parameters are applied with the wall-clock time, not the elapsedRealtime that
        // the user-id calls use.
        service.applyDefaultEventParameters(bundle, System.currentTimeMillis());
    }
}
