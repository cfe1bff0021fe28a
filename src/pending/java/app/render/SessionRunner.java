/*
 * Runs a suspend block against a given LayoutScope and returns the outcome as an Object.
 */
package app.render;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public interface SessionRunner {
    Object perform(LayoutScope layoutScope, SuspendLambda block);
}
