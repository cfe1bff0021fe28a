/*
 * Lets callers show or hide a view's subscribe-to-push control.
 */
package app.insertad.push;

public interface PushSubscriptionView {
    void setSubscribeToPushVisibility(boolean visible);
}
