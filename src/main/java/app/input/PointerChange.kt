package app.input

import androidx.compose.ui.input.pointer.PointerInputChange

/** Compose's PointerInputChange under the made-up name the decompiled gesture lambdas use. */
typealias PointerChange = PointerInputChange
