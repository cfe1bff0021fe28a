package app.orders.components;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

/** The my-orders price details sheet ({@link PriceSummary}) under the name the decompiled screen body calls it by. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SummarySheet {
    private SummarySheet() {
    }

    public static void summarySheet(boolean show, String adPrice, String deliveryPrice, String buyerProtectionFee,
            String totalLabel, String totalPrice, Function0 onDismiss, Function0 onConfirm, Composer composer, int changed) {
        PriceSummary.PriceSummarySheet(show, adPrice, deliveryPrice, buyerProtectionFee, totalLabel, totalPrice, onDismiss,
                onConfirm, composer, 0);
    }
}
