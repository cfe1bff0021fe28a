/*
 * Stateless singleton subclass of ChatComposeUtils whose only own behavior is returning a fixed
 * name from toString.
 */
package app.connection.state;

import app.chat.compose6.ChatComposeUtils;

public final class WebSocketNotAvailable extends ChatComposeUtils {
    public static final WebSocketNotAvailable instance = new WebSocketNotAvailable();

    @Override
    public final String toString() {
        return "WebSocketNotAvailable";
    }
}
