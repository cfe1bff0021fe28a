/*
 * Stand-in for the chat SDK's poll option row (the SDK's Compose UI is not served; the app's
 * decompiled message list calls it under this made-up name, with the composer passed): the SDK draws
 * the option with its votes and voters; the stand-in draws nothing.
 */
package app.poll

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.User

object PollContent {
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    @JvmStatic
    fun PollOption(
        modifier: Modifier?, poll: Poll, option: Option, voteCount: Int, totalVotes: Int, voters: List<User>,
        currentUserVotes: Int, selected: Boolean, onOptionClick: Function0<*>, onPollClick: Function0<*>,
        composer: Composer, changed: Int,
    ) {
    }
}
