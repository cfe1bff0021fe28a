package foundation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Compose foundation's background modifier and dark-theme check under the made-up name the
 * decompiled composables call them by (app/attachment/ComposeScreenLambda).
 */
object Foundation {
    @JvmStatic fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /** isSystemInDarkTheme(), called with the composer by hand. */
    @JvmStatic fun isDarkTheme(composer: Composer): Boolean = DarkThemeCalls.isDarkTheme(composer)
}

/** Compose foundation's Spacer under the made-up name app.interop.MiscHelpers calls it by. */
object Spacers {
    @Composable
    @JvmStatic
    fun spacer(modifier: Modifier) = Spacer(modifier)
}
