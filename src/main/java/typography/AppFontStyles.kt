package typography

import androidx.compose.material3.Typography
import androidx.compose.ui.text.style.TextDecoration

/** The app's label styles on the current Material 3 typography: buttons, and links underlined. */
class AppFontStyles(typography: Typography) {
    @JvmField val buttonLabel = typography.labelLarge
    @JvmField val linkLabel = typography.labelLarge.copy(textDecoration = TextDecoration.Underline)
}
