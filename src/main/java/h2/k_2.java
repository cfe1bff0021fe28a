package h2;

/**
 * Fallback parameters: unit density, left-to-right layout and an unspecified size.
 */
public final class k_2 implements a_2 {
    /**
     * Shared instance that c_2 uses as the initial value of its parameters.
     */
    public static final k_2 a = new k_2();
    public static final androidx.compose.ui.unit.LayoutDirection b = androidx.compose.ui.unit.LayoutDirection.Ltr;
    /**
     * Both values are 1, giving the unit density described above.
     */
    public static final androidx.compose.ui.unit.Density c = androidx.compose.ui.unit.DensityKt.Density(1.0F, 1.0F);

    @Override
    public final androidx.compose.ui.unit.Density a() {
        return c;
    }

    // Packed size with NaN width and height
    @Override
    public final long d() {
        return 9205357640488583168L;
    }

    @Override
    public final androidx.compose.ui.unit.LayoutDirection getLayoutDirection() {
        return b;
    }
}
