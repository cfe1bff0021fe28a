package app.analytics.item;

/**
 * Subtype of Named for the events that name themselves through eventName(), which is their label.
 */
public interface NamedItem extends Named {
    String eventName();

    @Override
    default String label() {
        return eventName();
    }
}
