/*
 * Suspend-style operation that takes a block, two floats and a decay function and resumes through
 * a DelegateContinuation.
 */
package app.suspend;

import app.complaint.ComplaintContext;

import kotlin.jvm.functions.Function1;

public interface SuspendExecutor {
    Object execute(ComplaintContext block, Float map, Float completion, Function1 flingDecay, DelegateContinuation continuation);
}
