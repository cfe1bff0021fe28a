package h2;

/**
 * Supplies density, size and layout direction.
 */
public interface a_2 {
    androidx.compose.ui.unit.Density a();

    /**
     * Returns the size packed into a long; k_2 returns the unspecified value.
     */
    long d();

    androidx.compose.ui.unit.LayoutDirection getLayoutDirection();
}
