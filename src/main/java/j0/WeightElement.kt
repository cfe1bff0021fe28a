@file:JvmName("WeightElement")

package j0

import androidx.compose.ui.Modifier

/** Compose's weight modifier element (LayoutWeightElement(weight, fill)) under the obfuscated name the decompiled composables construct it by. */
fun k1_2(weight: Float, fill: Boolean): Modifier = WeightCalls.weight(weight, fill)
