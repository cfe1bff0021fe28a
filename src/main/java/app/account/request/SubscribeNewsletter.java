/*
 * Request with no state of its own; callers share INSTANCE.
 */
package app.account.request;

public final class SubscribeNewsletter extends AddressRequest {

    public static final SubscribeNewsletter INSTANCE = new SubscribeNewsletter();
}
