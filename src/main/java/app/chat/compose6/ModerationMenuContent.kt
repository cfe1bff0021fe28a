package app.chat.compose6

import androidx.compose.runtime.Composable

/**
 * The menu that ChatComposeUtils.moderateContent draws in its rounded surface (the first commit
 * lacks it). Nothing calls moderateContent, and no caller shows the menu's entries or the intents
 * it hands [onIntent], so it draws nothing.
 */
@Composable
fun ModerationMenuContent(onIntent: (Any) -> Unit) {
}
