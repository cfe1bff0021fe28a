package email;

/**
 * Hilt's entry point for injecting {@code SendEmailActivity}: the activity
 * component implements it, and the activity injector casts the activity's component to it. The
 * injection itself is done by the injector's own branch, so it declares nothing.
 */
public interface SendEmailActivity_GeneratedInjector {
}
