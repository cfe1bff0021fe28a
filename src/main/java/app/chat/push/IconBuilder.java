/*
 * Declares one call that builds an icon for a chat user and takes a coroutine continuation.
 */
package app.chat.push;

import io.getstream.chat.android.models.User;

import kotlin.coroutines.Continuation;

public interface IconBuilder {

   Object buildIcon(User user, Continuation continuation);
}
