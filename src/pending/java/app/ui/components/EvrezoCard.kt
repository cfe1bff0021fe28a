/*
 * Builds an info card. Inside an EvrezoCard, a top row holds an optional tinted info icon, a
 * weighted box with the optional subtitle above the caller's content, and an optional close icon.
 * An optional end-aligned title follows the row. Each optional part is left out when its parameter
 * is null, so with every nullable argument null only the content slot is shown.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Kártya információs ikonnal, alcímmel, bezárás ikonnal és alsó címmel.
 */
@Composable
fun InfoCard(
    title: String?,
    subtitle: String? = null,
    onCloseClick: (() -> Unit)? = null,
    infoIcon: Painter? = null,
    closeIcon: Painter? = null,
    infoTint: androidx.compose.ui.graphics.Color = AccentDefault,
    onItemClick: (() -> Unit)? = null,
    contentSlot: @Composable () -> Unit
) {
    EvrezoCard {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            // The info icon is drawn only when a painter is given, so infoTint has no effect
            // without infoIcon.
            infoIcon?.let { icon ->
                Icon(
                    painter = icon,
                    contentDescription = "Információ",
                    // Alcím nélkül az ikon lejjebb kerül
                    modifier = (if (subtitle != null) Modifier else Modifier.padding(top = 4.dp))
                        .size(22.dp),
                    tint = infoTint
                )
            }
            // weight(1f) gives the content all the width the icons leave, which keeps the close
            // icon at the row's end.
            Box(modifier = Modifier.weight(1f)) {
                // With a subtitle, the subtitle sits above the content in a column, indented 12dp
                // from the info icon. Without one, the content fills the box directly.
                if (subtitle != null) {
                    Column {
                        Text(
                            text = subtitle,
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier.padding(start = 12.dp)
                        )
                        contentSlot()
                    }
                } else {
                    contentSlot()
                }
            }
            // The close icon appears only when both a click handler and a painter are supplied.
            // Either one alone shows nothing.
            if (onCloseClick != null) {
                closeIcon?.let { icon ->
                    Icon(
                        painter = icon,
                        contentDescription = "Bezárás",
                        modifier = Modifier.clickable(onClick = onCloseClick)
                    )
                }
            }
        }
        // The title's click goes to onItemClick. When that is null, tapping the title does
        // nothing.
        if (title != null) {
            titleText(
            modifier = Modifier.align(Alignment.End),
            title = title,
            color = MaterialTheme.colorScheme.secondary,
            onClick = { onItemClick?.invoke() }
        )
        }
    }
}
