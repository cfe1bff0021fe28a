/*
 * Builds a lookup table sized to the number of OrderState constants and maps positions 4, 3, 1 and
 * 2 to the values 1 to 4; every other position keeps 0.
 */
package app.chat.compose3;

import app.orders2.OrderState;

public abstract class OrderStateSwitchTable {
    public static final int[] $SwitchMap$app$orders2$OrderState;

    static {
        int[] iArr = new int[OrderState.values().length];
        try {
            iArr[4] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[3] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[1] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[2] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$app$orders2$OrderState = iArr;
    }
}
