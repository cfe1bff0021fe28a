/*
 * Builds, once at class load, a table indexed by DeliveryPaymentType ordinal that gives each of
 * the first four ordinals a case number for a switch; any further ordinals map to 0.
 */
package ui.order;

import payment.DeliveryPaymentType;

public abstract class OrderStateSwitchMap {
    // Maps DeliveryPaymentType ordinals to switch case numbers.
    public static final int[] PAYMENT_TYPE_MAPPING;

    static {
        // Needs at least four enum constants; a shorter array would throw
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch.
        int[] iArr = new int[DeliveryPaymentType.values().length];
        try {
            DeliveryPaymentType type = DeliveryPaymentType.ORDER;
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            DeliveryPaymentType type2 = DeliveryPaymentType.ORDER;
            iArr[3] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            DeliveryPaymentType type3 = DeliveryPaymentType.ORDER;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            DeliveryPaymentType type4 = DeliveryPaymentType.ORDER;
            iArr[0] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        PAYMENT_TYPE_MAPPING = iArr;
    }
}
