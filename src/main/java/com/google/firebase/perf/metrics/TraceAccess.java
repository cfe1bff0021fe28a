package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;
import java.util.List;
import java.util.Map;

/**
 * The package-private readers of Firebase Performance's Trace and Counter, for the copy of the
 * SDK's trace-to-metric conversion that R8 merged into the app (app.wrapper.TaggedWrapper kind 11),
 * which reads them as the SDK's own TraceMetricBuilder does.
 */
public final class TraceAccess {
    private TraceAccess() {
    }

    public static Map<String, Counter> counters(Trace trace) {
        return trace.getCounters();
    }

    public static Timer startTime(Trace trace) {
        return trace.getStartTime();
    }

    public static Timer endTime(Trace trace) {
        return trace.getEndTime();
    }

    public static List<Trace> subtraces(Trace trace) {
        return trace.getSubtraces();
    }

    public static List<PerfSession> sessions(Trace trace) {
        return trace.getSessions();
    }

    public static String name(Counter counter) {
        return counter.getName();
    }

    public static long count(Counter counter) {
        return counter.getCount();
    }
}
