/*
 * Builds a table from reaction type strings to drawable resources chosen by kind, then turns
 * entries into painter pairs for the unselected and selected states during composition. iconFor
 * looks up a type, requires it to exist and casts the stored value according to kind before
 * loading painters. resolveIcons runs iconFor over every key, while hasIcon checks membership
 * without composition.
 */
package reactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.oblera.iberica.evrezo.R
import y80.DialogOwner
import y80.ReactionIconPair

/**
 * Maps reaction types to drawable icons and resolves them to painters.
 *
 * Kind 1 holds the default reaction icons with separate selected drawables; any other kind holds
 * the emoji set, which is resolved as single emoji drawables only for kind 0.
 */
public class ReactionIcons(val kind: Int) {
    /**
     * Values are typed Any because kind 1 stores ReactionIconPair entries and other kinds store
     * raw drawable ids, so iconFor must cast to match the kind.
     */
    val icons: Map<String, Any> =
        when (kind) {
            1 ->
                mapOf(
                    "like" to ReactionIconPair(R.drawable.stream_compose_ic_reaction_thumbs_up, R.drawable.stream_compose_ic_reaction_thumbs_up_selected),
                    "love" to ReactionIconPair(R.drawable.stream_compose_ic_reaction_love, R.drawable.stream_compose_ic_reaction_love_selected),
                    "haha" to ReactionIconPair(R.drawable.stream_compose_ic_reaction_lol, R.drawable.stream_compose_ic_reaction_lol_selected),
                    "wow" to ReactionIconPair(R.drawable.stream_compose_ic_reaction_wut, R.drawable.stream_compose_ic_reaction_wut_selected),
                    "sad" to ReactionIconPair(R.drawable.stream_compose_ic_reaction_thumbs_down, R.drawable.stream_compose_ic_reaction_thumbs_down_selected),
                )

            else ->
                mapOf(
                    "like" to R.drawable.emoji_like,
                    "smile" to R.drawable.emoji_smile,
                    "love" to R.drawable.emoji_love,
                    "dislike" to R.drawable.emoji_dislike,
                    "sad" to R.drawable.emoji_sad,
                )
        }

    @Composable
    fun iconFor(type: String): DialogOwner {
        // A type missing from the map throws IllegalArgumentException here; hasIcon can be checked
        // first.
        val icon = requireNotNull(icons[type])

        return when (kind) {
            0 -> {
                // Emoji entries have one drawable, so both painters load the same id; "smile"
                // yields two painters from emoji_smile.
                val mainIcon = icon as Int
                val emojiPainter = painterResource(id = mainIcon)

                DialogOwner(
                    iconPainter = emojiPainter,
                    selectedIconPainter = painterResource(id = mainIcon),
                )
            }

            else -> {
                // Pair entries give distinct painters; "like" maps to thumbs_up and
                // thumbs_up_selected.
                val pairIcon = icon as ReactionIconPair
                val iconPainter = painterResource(id = pairIcon.unselected)
                val selectedPainter = painterResource(id = pairIcon.selected)

                DialogOwner(
                    iconPainter = iconPainter,
                    selectedIconPainter = selectedPainter,
                )
            }
        }
    }

    @Composable
    fun resolveIcons(): Map<String, DialogOwner> =
        icons.mapValues { (type, _) -> iconFor(type) }

    /**
     * Only the map keys are checked; nothing is loaded.
     */
    fun hasIcon(type: String): Boolean = type in icons
}
