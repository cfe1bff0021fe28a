package app.scale

import androidx.compose.ui.layout.ContentScale

/** Compose's ContentScale under the made-up name the decompiled composables read it by: the default (Fit, as Image's). */
object ContentScales {
    @JvmField
    val defaultScale: ContentScale = ContentScale.Fit
}
