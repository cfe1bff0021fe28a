/*
 * Lists each delivery method of pickupData as a clickable row with a radio button, name, price and
 * optional description. Under the row whose id matches selectedItem's selected method, it expands
 * DeliveryTypeContent. Tapping a row or its radio button reports that method through onSelect. The
 * expanded details share the same callback and can report null. Most parameters are only passed on
 * to DeliveryTypeContent. The expanded section is given selectedItem rather than pickupData, so
 * what it shows depends on the selected provider's method.
 */
package app.delivery3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import delivery.DeliveryMethod
import delivery.ShippingProvider
import designsystem.appColors
import parcel.ParcelSelectStrings
import app.ui.compose3.AppTheme
import app.styles.FormConfig

@Composable
internal fun AnimatedVisibilityScope.ParcelListContent(
    pickupData: ShippingProvider,
    selectedItem: ShippingProvider?,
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
    val methods = pickupData.availableDeliveryMethods
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        methods.forEach { method ->
            val isSelected = selectedItem?.selectedMethod?.id == method.id
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(method) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = isSelected,
                    onClick = { onSelect(method) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = appColors().accent,
                        unselectedColor = MaterialTheme.colorScheme.outline
                    )
                )
                Spacer(Modifier.width(12.dp))
                Column(Modifier.fillMaxWidth()) {
                    Row {
                        Text(text = method.name, style = MaterialTheme.typography.titleMedium)
                        // The weighted spacer takes the free width, pushing the price to the end
                        // of the row.
                        Spacer(Modifier.weight(1f))
                        Text(text = method.price.text, style = MaterialTheme.typography.titleMedium)
                    }
                    Spacer(Modifier.height(8.dp))
                    // A null, empty or whitespace-only description is dropped, so no text is
                    // drawn. The 8dp spacer above it stays either way.
                    val description = method.description?.takeIf { it.isNotBlank() }
                    if (description != null) {
                        Text(
                            text = description,
                            color = MaterialTheme.colorScheme.onSecondary,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
            // Details of the selected method expand below its row
            AnimatedVisibility(
                visible = isSelected,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                // This gets selectedItem instead of pickupData, so the chosen address type comes
                // from the selected provider.
                DeliveryTypeContent(
                    pickupData = selectedItem,
                    onSelect = onSelect,
                    theme = theme,
                    label = label,
                    strings = strings,
                    showDoorOptions = showDoorOptions,
                    labels = labels,
                    config = config,
                    items = items,
                    isSelectable = isSelectable,
                    query = query,
                    index = index
                )
            }
            // The check uses equality, not position. A method equal to the last one gets no
            // divider after it, even if it appears earlier. With three distinct methods, two
            // dividers are drawn. An empty list never reaches last(), because forEach runs no
            // iterations.
            if (method != methods.last()) {
                HorizontalDivider(Modifier.padding(vertical = 16.dp))
            }
        }
    }
}
