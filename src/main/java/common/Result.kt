@file:JvmName("ResultKt")

package common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import f20.LocalThemeColors
import f20.LocalTypography

// The search results' section texts that the merged lambdas call by these names (the first commit
// lacks them): a section's header and a row's label.

@Composable
fun header(text: String) {
    Text(text, style = LocalTypography.current.title, color = LocalThemeColors.current.textPrimary)
}

@Composable
fun label(text: String) {
    Text(text, style = LocalTypography.current.labelStyle, color = LocalThemeColors.current.textSecondary)
}
