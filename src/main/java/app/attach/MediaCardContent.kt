/*
 * Builds column content for a circular media card: a clickable box fills the available space, and
 * the icon is centred inside it.
 */
package app.attach

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Returns the content as a ColumnScope lambda rather than drawing it directly, so the caller
 * places it inside its own column. The clip comes before clickable, so the click indication is
 * drawn within the circle.
 */
private fun MediaCardContent(
  onClick: () -> Unit,
  iconPainter: Painter,
  title: String,
  tint: Color,
): @Composable ColumnScope.() -> Unit = {
  Box(
    modifier =
    Modifier
      .clip(CircleShape)
      .fillMaxSize()
      .clickable(onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    // A 48dp size with 12dp padding on each side leaves a 24dp area for the glyph, and the title
    // doubles as its content description.
    Icon(
      painter = iconPainter,
      contentDescription = title,
      modifier =
      Modifier
        .size(48.dp)
        .padding(12.dp),
      tint = tint,
    )
  }
}
