/*
 * Request with no state of its own; callers share INSTANCE.
 */
package app.account.request;

public final class UnsubscribeNewsletter extends NewsletterCommandBase {

    public static final UnsubscribeNewsletter INSTANCE = new UnsubscribeNewsletter();
}
