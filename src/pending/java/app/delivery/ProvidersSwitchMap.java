/*
 * Static table indexed by ProviderType ordinal: ordinal 0 maps to 1, ordinal 1 maps to 2, and
 * every other ordinal stays 0.
 */
package app.delivery;

import app.orders2.ProviderType;

public abstract class ProvidersSwitchMap {
    public static final int[] $SwitchMap$app$orders2$ProviderType;

    static {
        int[] values = new int[ProviderType.values().length];
        try {
            values[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$orders2$ProviderType = values;
    }
}
