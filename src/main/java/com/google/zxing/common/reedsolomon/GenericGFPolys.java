package com.google.zxing.common.reedsolomon;

/**
 * Public access to zxing's package-private polynomial constructor, for the decompiled copy of
 * ReedSolomonEncoder's constructor (app.dispatch3.Delegate kind 1), which seeds its generator
 * cache with the constant polynomial 1.
 */
public final class GenericGFPolys {
    private GenericGFPolys() {
    }

    public static Object of(GenericGF field, int[] coefficients) {
        return new GenericGFPoly(field, coefficients);
    }
}
