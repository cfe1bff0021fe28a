package app.analytics.item;

/**
 * An event the screens hand to the trackers. An event names itself through name() or eventName(),
 * overriding one of them; the other, and the label the trackers read, give the same name.
 */
public interface AnalyticsEvent extends Named {
    default String name() {
        return eventName();
    }

    default String eventName() {
        return name();
    }

    @Override
    default String label() {
        return name();
    }
}
