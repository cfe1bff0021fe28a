@file:JvmName("PriceSummary")

package app.orders.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.compose3.PriceRow
import app.ui.components.ActionButton
import app.ui.components.TitledDialog

/**
 * The price details of an order on the my-orders screen (its SummarySheet): the ad's price, the delivery and
 * buyer-protection fees and the total, as ShowPriceDetails fills them; rows without a price are left out.
 */
@Composable
fun PriceSummarySheet(
    show: Boolean,
    adPrice: String?,
    deliveryPrice: String?,
    buyerProtectionFee: String?,
    totalLabel: String,
    totalPrice: String?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    TitledDialog(visible = show, onDismiss = onDismiss, title = "Ár részletei") {
        Column {
            // Inferred from its callers: the rows and their labels.
            PriceRow(label = "Termék ára:", price = adPrice, isProtected = false, showInfo = false)
            PriceRow(label = "Szállítási díj:", price = deliveryPrice, isProtected = false, showInfo = false)
            PriceRow(label = "Vevővédelmi díj:", price = buyerProtectionFee, isProtected = false, showInfo = false)
            HorizontalDivider()
            PriceRow(label = totalLabel, price = totalPrice, isProtected = buyerProtectionFee != null, showInfo = false)
            Spacer(Modifier.height(16.dp))
            ActionButton(modifier = Modifier.fillMaxWidth(), text = "OK", onClick = onConfirm)
        }
    }
}
