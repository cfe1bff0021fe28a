/*
 * Renders a read-only summary of a delivery method and a recipient address as the content of a
 * Column, each section shown only when its flag is set. The delivery section joins the method name
 * and detail into one line. The recipient section stacks an optional title, the name, the phone,
 * the postal code with the city, and a street address clipped to two lines. A null or empty
 * optional string produces no Text at all.
 */
package app.delivery3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Because it is a composable lambda with a ColumnScope receiver, an instance can be passed
 * directly as a column content slot.
 */
class AddressSummaryCard(
    val showDeliveryMethod: Boolean,
    val showRecipient: Boolean,
    val showTitle: Boolean,
    val title: String?,
    val recipientName: String,
    val phone: String?,
    val postalCode: String?,
    val city: String?,
    val address: String?,
    val deliveryMethodName: String?,
    val deliveryMethodDetail: String?,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(cardScope: ColumnScope) {
        if (showDeliveryMethod) {
            Text(
                text = "Szállítási mód",
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Név és részlet " - " elválasztóval, ha mindkettő meg van adva
            val sb = StringBuilder()
            if (deliveryMethodName != null) {
                sb.append(deliveryMethodName)
            }
            // The separator needs both parts to be non-empty. A name of "" with detail "X" gives
            // "X". Name "A" with a null detail gives "A".
            if (!deliveryMethodName.isNullOrEmpty() && !deliveryMethodDetail.isNullOrEmpty()) {
                sb.append(" - ")
            }
            if (deliveryMethodDetail != null) {
                sb.append(deliveryMethodDetail)
            }
            val text = sb.toString()
            // When both parts are null or empty the line is skipped, but the heading and the
            // spacer below it are still drawn.
            if (text.isNotEmpty()) {
                Text(text = text, style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(modifier = Modifier.padding(top = 8.dp))
        }
        if (showRecipient) {
            if (showTitle && !title.isNullOrEmpty()) {
                Text(text = title, style = MaterialTheme.typography.titleSmall)
                Spacer(modifier = Modifier.height(16.dp))
            }
            Text(
                text = recipientName,
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            if (!phone.isNullOrEmpty()) {
                Text(text = phone, style = MaterialTheme.typography.bodyMedium)
            }
            // The postal code is shown only together with a city: "1051" and "Budapest" give "1051
            // Budapest". A postal code with no city gives an empty string, so no line is drawn.
            val addressText = if (!postalCode.isNullOrEmpty() && !city.isNullOrEmpty()) {
                "$postalCode $city"
            } else {
                city ?: ""
            }
            if (addressText.isNotEmpty()) {
                Text(text = addressText, style = MaterialTheme.typography.bodyMedium)
            }
            if (!address.isNullOrEmpty()) {
                Text(
                    text = address,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
