/*
 * Stand-in for the chat SDK's menu (io.getstream.chat.android.compose.ui.components.SimpleMenu; the
 * SDK's Compose UI is not served): a card at the bottom over a dimmed screen that a tap outside
 * dismisses, with a header above the main content.
 */
package io.getstream.chat.android.compose.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Composable
fun SimpleMenu(
    modifier: Modifier = Modifier,
    shape: Shape,
    overlayColor: Color,
    onDismiss: () -> Unit = {},
    headerContent: @Composable ColumnScope.() -> Unit = {},
    centerContent: @Composable ColumnScope.() -> Unit = {},
) {
    Box(
        modifier = Modifier.fillMaxSize().background(overlayColor).clickable(onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The card takes its own taps, so only taps on the dimmed part dismiss the menu.
        Surface(
            modifier = modifier.fillMaxWidth().clickable(remember { MutableInteractionSource() }, indication = null) {},
            shape = shape,
            color = MaterialTheme.colors.surface,
        ) {
            Column {
                headerContent()
                centerContent()
            }
        }
    }
}
