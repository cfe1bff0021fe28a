/*
 * Stand-in for the chat SDK's typing indicator dot (io.getstream.chat.android.compose.ui.components.typingindicator;
 * the SDK's Compose UI is not served): a small dot that fades in and out, starting after its delay, so
 * that dots with growing delays ripple.
 */
package io.getstream.chat.android.compose.ui.components.typingindicator

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.LocalColors

@Composable
fun TypingIndicatorAnimatedDot(initialDelayMillis: Int) {
    val alpha by rememberInfiniteTransition(label = "typing").animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(600), RepeatMode.Reverse, StartOffset(initialDelayMillis)),
        label = "typingDot",
    )
    Box(Modifier.size(5.dp).alpha(alpha).background(LocalColors.current.textLowEmphasis, CircleShape))
}
