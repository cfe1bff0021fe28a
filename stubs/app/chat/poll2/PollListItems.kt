/*
 * Stand-in for the chat SDK's poll list items (its Compose UI is not served), under the names the
 * app's copy of the poll content (app.chat.poll2.PollContent) calls them: the title, the
 * description, one row per option that votes or takes the vote back, and the buttons that open the
 * add-option and add-answer dialogs, the answers, all options and the results, or end the vote.
 */
package app.chat.poll2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import compose.StateHolder
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.Vote
import io.getstream.chat.android.ui.common.state.messages.poll.PollSelectionType

@Composable
fun PollTitle(poll: Poll) {
    Text(poll.name, modifier = Modifier.padding(8.dp), fontWeight = FontWeight.Bold)
}

@Composable
fun PollDescription(poll: Poll) {
    if (poll.description.isNotEmpty()) Text(poll.description, modifier = Modifier.padding(horizontal = 8.dp))
}

/** An option with its vote count; a tap votes for it, or takes back the user's vote on it. */
@Composable
fun PollOptionItem(poll: Poll, option: Option, onVote: (Vote) -> Unit, onRemoveVote: (Vote) -> Unit) {
    val ownVote = poll.ownVotes.firstOrNull { it.optionId == option.id }
    val enabled = !poll.closed
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { if (ownVote != null) onRemoveVote(ownVote) else onVote(Vote(optionId = option.id)) }
            .padding(8.dp),
    ) {
        Text(option.text, modifier = Modifier.weight(1f), fontWeight = if (ownVote != null) FontWeight.Bold else null)
        Text(poll.votes.count { it.optionId == option.id }.toString())
    }
}

@Composable
fun PollAddOptionButton(showDialog: StateHolder) {
    // Inferred from its callers: the buttons' labels below (no file holds them).
    TextButton(onClick = { showDialog.value = true }) { Text("Suggest an option") }
}

@Composable
fun PollAddAnswerButton(showDialog: StateHolder) {
    TextButton(onClick = { showDialog.value = true }) { Text("Add a comment") }
}

@Composable
fun PollAnswersButton(onSelect: (Any?, Any?, Any?) -> Unit, message: Message, poll: Poll) {
    TextButton(onClick = { onSelect(message, poll, PollSelectionType.ViewAnswers) }) { Text("View comments (${poll.answers.size})") }
}

@Composable
fun PollMoreOptionsButton(poll: Poll, onSelect: (Any?, Any?, Any?) -> Unit, message: Message) {
    TextButton(onClick = { onSelect(message, poll, PollSelectionType.MoreOptions) }) { Text("See all ${poll.options.size} options") }
}

@Composable
fun PollResultsButton(onSelect: (Any?, Any?, Any?) -> Unit, message: Message, poll: Poll) {
    TextButton(onClick = { onSelect(message, poll, PollSelectionType.ViewResults) }) { Text("View results") }
}

@Composable
fun PollEndVoteButton(onEnd: (Poll) -> Unit, poll: Poll) {
    TextButton(onClick = { onEnd(poll) }) { Text("End vote") }
}
