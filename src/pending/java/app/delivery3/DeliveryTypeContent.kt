/*
 * Shows the details for a provider's chosen delivery method, picking a sub-section by the method's
 * address type, with a full-width button below it. The "post_office", "pickup_point" and "locker"
 * types all render the same PickupPointSection. The "door" type renders DoorDeliverySection, but
 * only when showDoorOptions is true. Any other type, or a missing provider or method, leaves only
 * the spacer and button. The button reports null through onSelect, while the sections receive the
 * same callback.
 */
package app.delivery3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import delivery.DeliveryMethod
import delivery.ShippingProvider
import parcel.ParcelSelectStrings
import app.ui.compose3.AppTheme
import app.styles.ActionButton
import app.styles.FormConfig

@Composable
internal fun AnimatedVisibilityScope.DeliveryTypeContent(
    pickupData: ShippingProvider?,
    onSelect: (DeliveryMethod?) -> Unit,
    theme: AppTheme,
    label: String?,
    strings: ParcelSelectStrings,
    showDoorOptions: Boolean,
    labels: Map<String, String>,
    config: FormConfig,
    items: List<*>,
    isSelectable: Boolean,
    query: String,
    index: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp)
    ) {
        // If pickupData or its selectedMethod is null, the whole when is skipped and nothing
        // appears above the spacer.
        pickupData?.selectedMethod?.let { method ->
            when (method.addressType) {
                "post_office" -> {
                    // The post office, pickup point and locker branches make identical calls, so
                    // these three types look the same on screen.
                    PickupPointSection(theme, label, strings.pickupPointLabels, onSelect)
                }

                "pickup_point" -> {
                    PickupPointSection(theme, label, strings.pickupPointLabels, onSelect)
                }
                "door" -> {
                    // A door method with showDoorOptions false shows no section, unlike the other
                    // matched types.
                    if (showDoorOptions) {
                        DoorDeliverySection(
                            labels = labels,
                            config = config,
                            items = items,
                            isSelectable = isSelectable,
                            doorLabels = strings.doorLabels,
                            query = query,
                            onSelect = onSelect,
                            index = index
                        )
                    }
                }
                "locker" -> {
                    PickupPointSection(theme, label, strings.pickupPointLabels, onSelect)
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        // The button text is a fixed literal rather than coming from strings. Its click passes
        // null, not a method.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Tovább",
            color = MaterialTheme.colorScheme.secondary,
            onClick = { onSelect(null) }
        )
    }
}
