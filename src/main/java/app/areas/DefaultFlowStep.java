/*
 * A LocationResponse with no state, shared through its INSTANCE singleton.
 */
package app.areas;

public final class DefaultFlowStep implements LocationResponse {
   public static final DefaultFlowStep INSTANCE = new DefaultFlowStep();
}
