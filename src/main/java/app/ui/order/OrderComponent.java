package app.ui.order;

/**
 * Hilt's entry point for injecting {@code OrderActivity}: the activity component
 * implements it, and the activity injector (app/clicks/ActivityInjector) casts the activity's
 * component to it. The injection itself is done by the injector's own branch, so it declares nothing.
 */
public interface OrderComponent {
}
