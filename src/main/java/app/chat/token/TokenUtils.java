/*
 * Singleton holder exposing a lazily created logger tagged "Chat:TokenUtils".
 */
package app.chat.token;

import io.getstream.log.StreamLogExtensionKt;

import kotlin.Lazy;

public final class TokenUtils {
    public static final TokenUtils INSTANCE = new TokenUtils();
    public static final Lazy logger = StreamLogExtensionKt.taggedLogger(INSTANCE, "Chat:TokenUtils");
}
