/*
 * Immutable request holding one subscription flag; equality, hash and text form all depend on that
 * flag alone.
 */
package app.account.request;

import strings.StringBuilderHelper;

public final class SetNewsletterSubscriptionStatusRequest {
    public final boolean isSubscribed;

    public SetNewsletterSubscriptionStatusRequest(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetNewsletterSubscriptionStatusRequest)) return false;
        return this.isSubscribed == ((SetNewsletterSubscriptionStatusRequest) other).isSubscribed;
    }

    /**
     * Matches equals: two requests with the same flag always give the same hash.
     */
    @Override
    public int hashCode() { return Boolean.hashCode(this.isSubscribed); }

    @Override
    public String toString() {
        return StringBuilderHelper.wrapBoolean("SetNewsletterSubscriptionStatusRequest(isSubscribed=", ")", this.isSubscribed);
    }
}
