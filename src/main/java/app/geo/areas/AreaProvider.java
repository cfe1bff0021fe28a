/*
 * Declares one lookup that supplies areas through a suspending, Continuation-based call.
 */
package app.geo.areas;

import kotlin.coroutines.Continuation;

public interface AreaProvider {
    Object getAreas(Continuation continuation);
}
