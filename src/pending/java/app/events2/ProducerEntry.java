/*
 * Holds one object reference, target, set from the constructor's second argument.
 */
package app.events2;

import app.forms.EventSource;

public final class ProducerEntry {
    public final Object target;

    public ProducerEntry(EventSource source, Object instance) {
        this.target = instance;
    }
}
