package webview;

/**
 * Hilt's entry point for injecting {@code WebViewActivity}: the activity component
 * implements it, and the activity injector (app/contact/chat/ActivityInjector) casts the activity's
 * component to it. The injection itself is done by the injector's own branch, so it declares nothing.
 */
public interface WebViewActivity_GeneratedInjector {
}
