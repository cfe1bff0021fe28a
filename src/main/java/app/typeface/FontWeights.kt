package app.typeface

import androidx.compose.ui.text.font.FontWeight

/** Compose's FontWeight constants under the made-up name the decompiled composables read them by. */
object FontWeights {
    val bold: FontWeight = FontWeight.Bold
}
