package navigation;

/**
 * Hilt's entry point for injecting the drawer's {@code NavigationView}:
 * the view component implements it, and the view casts its component to it before reading the
 * component's fields. The injection itself is done by the view, so it declares nothing.
 */
public interface NavigationViewInjector {
}
