package h2;

/**
 * Supplies density, size and layout direction.
 */
public interface a_2 {
    a4.c_2 a();

    /**
     * Returns the size packed into a long; k_2 returns the unspecified value.
     */
    long d();

    a4.LayoutDirection getLayoutDirection();
}
