package h2;

import app.offers.OffersDao;

import kotlin.jvm.functions.Function1;

/**
 * Density that delegates to the current parameters and keeps the last created draw block.
 */
public final class c_2 implements a4.c_2 {
    public OffersDao b;
    /**
     * Starts from the k_2 fallback, so V and a work before a is replaced.
     */
    public a_2 a = k_2.a;

    @Override
    public final float V() {
        return a.a().V();
    }

    @Override
    public final float a() {
        return a.a().a();
    }

    public final OffersDao b(Function1 block) {
        OffersDao drawBlock = new OffersDao(28);
        drawBlock.b = block;
        // Each call replaces b, so only the newest block is kept.
        this.b = drawBlock;
        return drawBlock;
    }
}
