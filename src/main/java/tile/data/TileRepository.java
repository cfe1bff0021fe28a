/*
 * Coroutine repository with one call that fetches tiles through a Continuation.
 */
package tile.data;

import kotlin.coroutines.Continuation;

public interface TileRepository {

    Object getTiles(Continuation $completion);

}
