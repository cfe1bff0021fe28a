/*
 * Wraps a reflective method and the object it belongs to, so that an event can be delivered by
 * calling that method with the event as its only argument. Two handlers are equal when they have
 * equal methods and the very same target instance, and the hash is computed once in the
 * constructor. Once valid is set to false, every later dispatch throws IllegalStateException.
 * Exceptions from the invoked method reach the caller unchecked through sneakyThrow.
 */
package app.events2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class EventHandler {
    public final int hash;
    public final Method method;
    public final Object target;
    public boolean valid = true;

    public EventHandler(Object target, Method method) {
        if (method == null) {
            throw new NullPointerException("EventHandler method cannot be null.");
        }
        this.target = target;
        this.method = method;
        method.setAccessible(true);
        // A null target fails here with NullPointerException, although only method is checked
        // above. Example: target hash 10 and method hash 5 give 10 + (5 + 31) * 31 = 1126.
        this.hash = target.hashCode() + ((method.hashCode() + 31) * 31);
    }

    public final void dispatch(Object event) {
        try {
            if (!this.valid) {
                StringBuilder sb = new StringBuilder();
                sb.append(toString());
                sb.append(" has been invalidated and can no longer handle events.");
                throw new IllegalStateException(sb.toString());
            }
            try {
                this.method.invoke(this.target, event);
            } catch (IllegalAccessException e) {
                // The constructor already called setAccessible(true), so an access failure is
                // treated as impossible.
                throw new AssertionError(e);
            } catch (InvocationTargetException e2) {
                // An Error thrown by the handler is rethrown unwrapped; any other cause stays
                // wrapped in the InvocationTargetException.
                if (e2.getCause() instanceof Error) {
                    throw ((Error) e2.getCause());
                }
                throw e2;
            }
        } catch (Throwable th) {
            // Every throwable, including the IllegalStateException and AssertionError raised
            // above, is rethrown as is without being declared.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EventHandler.class != obj.getClass()) {
            return false;
        }
        EventHandler eventHandler = (EventHandler) obj;
        // The target is compared by reference, so two distinct but equal targets give unequal
        // handlers. This stays consistent with the stored hash.
        return this.method.equals(eventHandler.method) && this.target == eventHandler.target;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return "[EventHandler " + this.method + "]";
    }
}
