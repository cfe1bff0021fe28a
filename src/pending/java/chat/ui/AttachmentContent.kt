/*
 * Lays out one attachment in a Column, choosing the composable from the runtime type of
 * attachment. Each branch gets only the values it needs: question for text, count for counters,
 * the preview, listState for lists, and isLoading with answers for the answer set. onEvent goes to
 * every branch except the preview.
 */
package chat.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads3.AnswerAttachment
import app.ads3.AttachmentState
import app.ads3.CountAttachment
import app.ads3.ListAttachment
import app.ads3.PreviewAttachment
import app.ads3.TextAttachment

@Composable
fun AnimatedVisibilityScope.AttachmentContent(
  attachment: AttachmentState,
  onEvent: (Any?) -> Unit,
  listState: LazyListState,
  isLoading: Boolean,
  answers: List<Any?>,
  question: String,
  count: Int,
) {
  Column {
    when (attachment) {
      is TextAttachment -> {
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
          AttachmentText(question, onEvent)
        }
      }
      is CountAttachment -> {
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
          AttachmentCounter(attachment, count, onEvent)
        }
      }
      is PreviewAttachment -> {
        AttachmentPreview(
          modifier = Modifier.padding(horizontal = 16.dp),
          preview = attachment.preview,
        )
      }
      is ListAttachment -> {
        // Unlike the other three branches, the list and answer branches are not wrapped in 16 dp
        // horizontal padding here.
        AttachmentList(attachment, onEvent, listState)
      }
      is AnswerAttachment -> {
        AttachmentAnswers(isLoading, answers, onEvent)
      }
    }
  }
}
