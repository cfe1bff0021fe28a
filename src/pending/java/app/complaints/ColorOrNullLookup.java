/*
 * A function that reads a swatch's long value: it returns FALSE when that value equals 16, and
 * otherwise returns the result of b0_2.z on the value.
 */
package app.complaints;

import k2.b0_2;
import k2.r_2;
import kotlin.jvm.functions.Function2;

public final class ColorOrNullLookup implements Function2 {

    public static final ColorOrNullLookup INSTANCE = new ColorOrNullLookup();

    @Override
    public final Object invoke(Object keyColors, Object colorSwatch) {
        long value = ((r_2) colorSwatch).a;
        if (value == 16) {
            return Boolean.FALSE;
        }
        return b0_2.z(value);
    }
}
