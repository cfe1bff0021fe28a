package app.chat.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import f20.LocalThemeColors
import f20.LocalTypography

/**
 * The chat screens' shared composables that the merged lambdas call by this name (the first commit
 * lacks the class); members only as called.
 */
object ChatComposables {
    /** An empty result: the image, its title and the message below it, centred. */
    @JvmStatic
    @Composable
    fun emptyState(modifier: Modifier? = null, message: String, image: Painter, title: String) {
        Column(
            (modifier ?: Modifier).fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(image, contentDescription = null)
            Text(title, style = LocalTypography.current.title, color = LocalThemeColors.current.textPrimary, textAlign = TextAlign.Center)
            Text(message, style = LocalTypography.current.bodyStyle, color = LocalThemeColors.current.textSecondary, textAlign = TextAlign.Center)
        }
    }
}
