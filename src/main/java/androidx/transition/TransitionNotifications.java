package androidx.transition;

/**
 * Public view of Transition's package-private TransitionNotification, so that the app's merged
 * callback class (app.compose2.MultiComponent, ids 1 to 5) can notify transition listeners.
 */
public interface TransitionNotifications extends Transition.TransitionNotification {
}
