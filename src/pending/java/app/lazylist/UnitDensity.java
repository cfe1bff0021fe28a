package app.lazylist;

/**
 * Both factors are 1, so conversions through this density leave values unchanged.
 */
public final class UnitDensity implements a4.c_2 {
    @Override
    public final float V() {
        return 1.0f;
    }

    @Override
    public final float a() {
        return 1.0f;
    }
}
