/*
 * Declares a single suspending-style fetch that takes a coroutine continuation.
 */
package app.image.loader;

import kotlin.coroutines.Continuation;

public interface Fetcher {

    public abstract Object fetch(Continuation continuation);
}
