package app.geometry

import androidx.compose.ui.geometry.Offset

/** A position boxed for a callback that takes Any? (Offset as an object). */
fun OffsetValue(position: Offset): Any = position
