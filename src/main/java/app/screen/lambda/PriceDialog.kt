/*
 * Draws a panel with rounded top corners in the theme background colour. An info button and a
 * close button sit in a row, with the price, an optional top price line and the total stacked
 * below. Both buttons only forward to the callbacks passed in.
 */
package app.screen.lambda

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui2.LocalThemeColors

@Composable
fun PriceDialog(
    price: String,
    topPrice: String?,
    total: String,
    onDismiss: () -> Unit,
    onMoreInfoClick: () -> Unit
) {
    Surface(
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = LocalThemeColors.colors.current.background
    ) {
        Column {
            Row {
                IconButton(onClick = onMoreInfoClick) {
                    Icon(Icons.Filled.Info, contentDescription = null)
                }
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            Text(text = price)
            // A null topPrice drops that line entirely instead of showing an empty Text.
            if (topPrice != null) {
                Text(text = topPrice)
            }
            Text(text = total)
        }
    }
}
