/*
 * Declares one suspend-style lookup by ad id, answered through a Kotlin Continuation.
 */
package ads3;

import kotlin.coroutines.Continuation;

public interface VelleRenSource {
    Object getVelleRen(long adId, Continuation continuation);
}
