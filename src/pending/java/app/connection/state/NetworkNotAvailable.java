/*
 * Stateless singleton subclass of ChatComposeUtils whose only own behavior is returning a fixed
 * name from toString.
 */
package app.connection.state;

import app.chat.compose6.ChatComposeUtils;

public final class NetworkNotAvailable extends ChatComposeUtils {
    public static final NetworkNotAvailable instance = new NetworkNotAvailable();

    @Override
    public final String toString() {
        return "NetworkNotAvailable";
    }
}
