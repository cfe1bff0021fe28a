/*
 * Wraps a no-argument reflective method and its target, so that calling produce returns whatever
 * that method returns. Equality uses an equal method and the identical target instance, and the
 * hash is fixed at construction. Clearing valid makes every later produce call throw
 * IllegalStateException. Checked exceptions from the call escape unchecked through sneakyThrow.
 */
package app.events2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class EventProducer {
    public final int hash;
    public final Method method;
    public final Object target;
    public boolean valid = true;

    public EventProducer(Object target, Method method) {
        if (method == null) {
            throw new NullPointerException("EventProducer method cannot be null.");
        }
        this.target = target;
        this.method = method;
        method.setAccessible(true);
        // The target's hashCode is called here, so a null target throws NullPointerException.
        // Example: target hash 7 and method hash 2 give 7 + 33 * 31 = 1030.
        this.hash = target.hashCode() + ((method.hashCode() + 31) * 31);
    }

    public final Object produce() {
        try {
            if (!this.valid) {
                StringBuilder sb = new StringBuilder();
                sb.append(toString());
                sb.append(" has been invalidated and can no longer produce events.");
                throw new IllegalStateException(sb.toString());
            }
            try {
                // A null argument array means the call passes no arguments, so the method must
                // take none.
                return this.method.invoke(this.target, null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            } catch (InvocationTargetException e2) {
                // An Error from the producer method escapes unwrapped; other causes keep their
                // wrapper.
                if (e2.getCause() instanceof Error) {
                    throw ((Error) e2.getCause());
                }
                throw e2;
            }
        } catch (Throwable th) {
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
        if (obj == null || EventProducer.class != obj.getClass()) {
            return false;
        }
        EventProducer eventProducer = (EventProducer) obj;
        return this.method.equals(eventProducer.method) && this.target == eventProducer.target;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return "[EventProducer " + this.method + "]";
    }
}
