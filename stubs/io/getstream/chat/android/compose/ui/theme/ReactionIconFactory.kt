/*
 * Stand-in for the chat SDK's reaction icons (io.getstream.chat.android.compose.ui.theme; the SDK's
 * Compose UI is not served): each reaction type's icon, plain and chosen, from the app's drawables.
 */
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.oblera.iberica.evrezo.R

data class ReactionIcon(val painter: Painter, val selectedPainter: Painter)

interface ReactionIconFactory {
    @Composable
    fun createReactionIcons(): Map<String, ReactionIcon>
}

/** The reaction types the chat server knows, each with the app's two drawables. */
class DefaultReactionIconFactory : ReactionIconFactory {
    private val drawables = mapOf(
        "like" to (R.drawable.stream_compose_ic_reaction_thumbs_up to R.drawable.stream_compose_ic_reaction_thumbs_up_selected),
        "love" to (R.drawable.stream_compose_ic_reaction_love to R.drawable.stream_compose_ic_reaction_love_selected),
        "haha" to (R.drawable.stream_compose_ic_reaction_lol to R.drawable.stream_compose_ic_reaction_lol_selected),
        "wow" to (R.drawable.stream_compose_ic_reaction_wut to R.drawable.stream_compose_ic_reaction_wut_selected),
        "sad" to (R.drawable.stream_compose_ic_reaction_thumbs_down to R.drawable.stream_compose_ic_reaction_thumbs_down_selected),
    )

    @Composable
    override fun createReactionIcons(): Map<String, ReactionIcon> =
        drawables.mapValues { (_, ids) -> ReactionIcon(painterResource(ids.first), painterResource(ids.second)) }
}

val LocalReactionIconFactory = staticCompositionLocalOf<ReactionIconFactory> { DefaultReactionIconFactory() }
