package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * An icon entry.
 *
 * @param id The [Int] ID for the entry.
 * @param background The background color for the entry.
 * @param iconPainter The painter used to render an icon.
 * @param iconTint The tint for the icon.
 * @param iconLabel The label for the current icon entry.
 */
public class IconEntry(
    public val id: Int,
    public val background: Color,
    public val iconPainter: Painter,
    public val iconTint: Color,
    public val iconLabel: IconLabel?,
)
