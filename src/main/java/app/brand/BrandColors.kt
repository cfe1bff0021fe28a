package app.brand

import androidx.compose.runtime.Composer

/** The brand's colours, read with the caller's composer: primary is the accent colour resource (packed). */
class BrandColors(val primary: Long) {
    companion object {
        fun current(composer: Composer): BrandColors =
            BrandColors(f20.a_2.a(composer))
    }
}
