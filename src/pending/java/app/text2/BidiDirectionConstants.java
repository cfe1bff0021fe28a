/*
 * Holds four shared DirectionHeuristic instances. Two have no algorithm, with the RTL flag off or
 * on. The other two pair the first-strong algorithm with each flag value.
 */
package app.text2;

import app.ui.animation.DirectionHeuristic;

public abstract class BidiDirectionConstants {

  public static final DirectionHeuristic LTR_DIRECTION = new DirectionHeuristic(null, false);

  public static final DirectionHeuristic RTL_DIRECTION = new DirectionHeuristic(null, true);

  public static final DirectionHeuristic FIRST_STRONG_LTR = new DirectionHeuristic(
      TextDirectionAlgorithm.FIRST_STRONG, false);

  public static final DirectionHeuristic FIRST_STRONG_RTL = new DirectionHeuristic(
      TextDirectionAlgorithm.FIRST_STRONG, true);
}
