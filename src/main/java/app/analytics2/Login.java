/*
 * Analytics event reported as login that records the sign-up method, and is equal and hashed by
 * that method alone.
 */
package app.analytics2;

import app.analytics.item.AnalyticsEvent;

public final class Login implements AnalyticsEvent {
    public final SignUpMethod method;

    public Login(final SignUpMethod method) {
        this.method = method;
    }

    @Override
    public String name() {
        return "login";
    }

    @Override
    public boolean equals(final Object o) {
        // method is compared with ==, by reference.
        return this == o || (o instanceof Login && this.method == ((Login) o).method);
    }

    @Override
    public int hashCode() {
        // method must be non-null here, since its hashCode is called directly.
        return this.method.hashCode();
    }

    @Override
    public String toString() {
        return "Login(method=" + this.method + ")";
    }
}
