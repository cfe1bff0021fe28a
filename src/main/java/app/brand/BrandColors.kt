package app.brand

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.oblera.iberica.evrezo.R

/** The brand's colours, read with the caller's composer: primary is the accent colour resource (packed). */
class BrandColors(val primary: Long) {
    companion object {
        fun current(composer: Composer): BrandColors =
            BrandColors(Color(ContextCompat.getColor(composer.consume(LocalContext), R.color.accent_primary)).value.toLong())
    }
}
