/*
 * Provides stateless Compose pieces for chat screens: a price-breakdown bottom sheet, a full-width
 * selectable option box, and a label-and-price row. Visibility, selection, colors and click
 * handling all come from the caller's arguments, so none of these keep state of their own.
 */
package app.chat.compose3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose3.AppTheme

object ChatUiComponents {
    @Composable
    fun priceBreakdown(
        visible: Boolean,
        title: String,
        subtitle: String,
        unit: String,
        currency: String,
        suffix: String,
        onZoom: () -> Unit,
        onReload: () -> Unit,
    ) {
        // Visibility and onReload are handed to the titled sheet. onZoom and the text values go to
        // the breakdown content inside it.
        TitledBottomSheet(visible, onReload, "\u00c1r r\u00e9szletez\u00e9se") {
            PriceBreakdownContent(title, subtitle, suffix, unit, currency, onZoom)
        }
    }

    // Selected items are filled, the others only outlined
    @Composable
    fun clickableItem(
        label: String,
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
        shape: RoundedCornerShape?,
    )
    {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .then(shape?.let { Modifier.clip(it) } ?: Modifier)
                .then(
                    if (selected) {
                        // With no shape, both the fill and the border use a zero-radius rectangle,
                        // so a null shape yields square corners.
                        Modifier.background(
                            MaterialTheme.colorScheme.secondary,
                            shape ?: RoundedCornerShape(0.dp)
                        )
                    } else {
                        Modifier.border(
                            1.dp,
                            MaterialTheme.colorScheme.secondary,
                            shape ?: RoundedCornerShape(0.dp)
                        )
                    }
                )
                .clickable(onClick = onClick)
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center
        ){
            Text(
                text = label,
                color = if (selected) AppTheme.colors.onSelected else MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

    @Composable
    fun priceRow(label: String, price: String, color: Color = MaterialTheme.colorScheme.onSecondary) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {

            // weight(1f) gives the label all width left after the spacer and price. A long label
            // wraps to two lines and then ends in an ellipsis.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.width(8.dp))
            // With softWrap off and Visible overflow, the price stays on one untruncated line. Row
            // measures it before the weighted label, so the price takes its full width first and
            // the label shrinks instead.
            Text(
                text = price,
                color = MaterialTheme.colorScheme.onPrimary,
                overflow = TextOverflow.Visible,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

}
