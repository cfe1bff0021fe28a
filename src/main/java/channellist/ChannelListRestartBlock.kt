/*
 * Stores the arguments of one AppUtils.channelListContent call and replays them with whatever
 * composer invoke receives; only the changed flags are altered on the way.
 */
package channellist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.util.AppUtils
import channelstate.ChannelsState
import runtime.ComposeHelpers

/** Recomposes AppUtils.channelListContent with the arguments of its last run (R8's name). */
class ChannelListRestartBlock(
    private val channelsState: ChannelsState,
    private val lazyListState: LazyListState,
    private val onLastItemReached: () -> Unit,
    private val modifier: Modifier,
    private val contentPadding: PaddingValues,
    private val overlayContent: (Any?, Composer, Int) -> Unit,
    private val footerContent: (Any?, Composer, Int) -> Unit,
    private val itemContent: ComposableLambda,
    private val separatorContent: (Any?, Composer, Int) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument goes unused; changed gets its lowest bit set before
     * ComposeHelpers.updateChangedFlags, so stored flags of 6 reach the call as 7, and flags of 7
     * stay 7.
     */
    override fun invoke(composer: Composer, force: Int) =
        AppUtils.channelListContent(
            channelsState, lazyListState, onLastItemReached, modifier, contentPadding, overlayContent, footerContent,
            itemContent, separatorContent, composer, ComposeHelpers.updateChangedFlags(changed or 1),
        )
}
