package map;

/**
 * Hilt's entry point for injecting {@code FullscreenMapActivity}: the activity component
 * implements it, and the activity injector (app/contact/chat/ActivityInjector) casts the activity's
 * component to it. The injection itself is done by the injector's own branch, so it declares nothing.
 */
public interface FullscreenMapActivity_GeneratedInjector {
}
