/*
 * Shows a floating action button in primary colour with white content, in one of two forms chosen
 * by showProgress: the extended form with label text and icon, or the plain round form. In both
 * forms a click calls onRetry with the same value as showProgress.
 */
package chat.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedContentScope.AnimatedLoadingContent(
  showProgress: Boolean,
  onRetry: (Boolean) -> Unit,
  showLabel: Boolean,
) {
  if (showProgress) {
    // Elevation is 1 dp at rest, 4 dp when pressed and 2 dp on hover or focus; the plain button
    // below uses the same values.
    ExtendedFloatingActionButton(
      text = { ScrollButtonText(showLabel) },
      onClick = { onRetry(true) },
      icon = { ScrollButtonIcon(showLabel) },
      backgroundColor = MaterialTheme.colors.primary,
      contentColor = Color.White,
      elevation = FloatingActionButtonDefaults.elevation(1.dp, 4.dp, 2.dp, 2.dp),
    )
  } else {
    FloatingActionButton(
      onClick = { onRetry(false) },
      backgroundColor = MaterialTheme.colors.primary,
      contentColor = Color.White,
      elevation = FloatingActionButtonDefaults.elevation(1.dp, 4.dp, 2.dp, 2.dp),
    ) {
      ScrollButtonContent(showLabel)
    }
  }
}
