/*
 * Holds six long values, named after colour roles, with value-based equals and a hash built from
 * all six.
 */
package app.ui.compose3;

import app.orders.HashUtils;

import k2.r_2;

public final class ColorSet {
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long surface;
    public final long background;
    public final long error;

    public ColorSet(long primary, long secondary, long tertiary, long surface, long background, long error) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.surface = surface;
        this.background = background;
        this.error = error;
    }

    /**
     * Fields are compared in declaration order with r_2.c, and the first pair for which it returns
     * false makes the result false; a null argument or one that is not a ColorSet is unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorSet)) return false;
        ColorSet that = (ColorSet) other;
        if (!r_2.c(this.primary, that.primary)) return false;
        if (!r_2.c(this.secondary, that.secondary)) return false;
        if (!r_2.c(this.tertiary, that.tertiary)) return false;
        if (!r_2.c(this.surface, that.surface)) return false;
        if (!r_2.c(this.background, that.background)) return false;
        if (!r_2.c(this.error, that.error)) return false;
        return true;
    }

    /**
     * Starts from primary's Long.hashCode times 31, folds in secondary through background with
     * HashUtils.combine and 31, then adds error's hash without a further multiply.
     */
    @Override
    public int hashCode() {
        int unspecified = r_2.j;
        int result = Long.hashCode(this.primary) * 31;
        result = HashUtils.combine(result, this.secondary, 31);
        result = HashUtils.combine(result, this.tertiary, 31);
        result = HashUtils.combine(result, this.surface, 31);
        result = HashUtils.combine(result, this.background, 31);
        return Long.hashCode(this.error) + result;
    }

}
