/*
 * Returns a composable lambda rather than being composable itself, so callers invoke the result
 * inside a composition. The lambda draws a padded, colored column: an optional title row with an
 * optional leading icon, then the trailing slot, then an optional right-aligned text button that
 * calls onClick. A null label drops the button and switches to even padding. A null text drops the
 * whole title row. Null tints fall back to the theme icon color or to Color.Unspecified.
 */
package app.ui.iconrow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import theme.iconColor
import theme.listTitle

fun IconRowContent(
    backgroundColor: Color,
    label: String?,
    text: String?,
    trailing: @Composable () -> Unit,
    icon: ImageVector?,
    iconTint: Color?,
    onClick: () -> Unit,
    labelTint: Color?,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(backgroundColor)
            .then(
                // Without an action button below, the bottom padding matches the top one
                if (label != null) {
                    Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 0.dp)
                } else {
                    Modifier.padding(horizontal = 16.dp, vertical = 14.dp)
                }
            )
    ) {
        if (text != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon sits inside the text branch, so an icon given with null text is not
                // drawn.
                if (icon != null) {
                    Icon(
                        imageVector = icon,
                        contentDescription = "Icon",
                        tint = iconTint ?: MaterialTheme.colorScheme.iconColor
                    )
                    Spacer(Modifier.width(12.dp))
                }
                Text(
                    text = text,
                    style = MaterialTheme.typography.listTitle
                )
            }
        }
        // This gap is always added, even when there is no title row.
        Spacer(Modifier.height(4.dp))
        trailing()
        if (label != null) {
            Spacer(Modifier.height(4.dp))
            TextButton(
                onClick = onClick,
                modifier = Modifier.align(Alignment.End)
            ) {
                Text(
                    text = label,
                    color = labelTint ?: Color.Unspecified
                )
            }
        }
    }
}
