package palette

import android.content.res.Configuration
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/** The round icon backgrounds of the chat's option rows (ChatUiUtils.InfoRow), packed, for a light and a dark screen. */
object IconPalette {
    @JvmField
    val light: Long = Color(0xFFE9EAED).value.toLong()

    @JvmField
    val dark: Long = Color(0xFF2E3035).value.toLong()

    /** [dark] when the screen is in night mode, else [light]. */
    @JvmStatic
    fun resolve(light: Long, dark: Long, composer: Composer): Long {
        val uiMode = composer.consume(LocalConfiguration).uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (uiMode == Configuration.UI_MODE_NIGHT_YES) dark else light
    }
}
