package app.areas;

/**
 * Stateless result. Use the shared INSTANCE so identity comparisons hold.
 */
public final class DefaultFlowStep implements LocationResult {
   public static final DefaultFlowStep INSTANCE = new DefaultFlowStep();
}
