/*
 * Shows a row with the message's media content followed by an end-aligned count of its
 * attachments.
 */
package app.chat.poll2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.chat.media.MessageMediaContent
import app.chat.theme.ChatLocals
import com.oblera.iberica.evrezo.R
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message

@Composable
fun showUploadCount(
    message: Message,
    modifier: Modifier
) {
    // Counts attachments whose upload state is Success; the string receives this count plus one
    // and the total, e.g. 1 of 3 finished gives the arguments 2 and 3.
    val uploading = message.attachments.count { attachment ->
        attachment.uploadState is Attachment.UploadState.Success
    }
    val totalAttachments = message.attachments.size
    // A message with no attachments still produces the row, with string arguments 1 and 0.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier, content = {
            MessageMediaContent(
                message,
                null
            )
            Text(
                text = stringResource(
                    R.string.stream_compose_upload_file_count,
                    uploading + 1, totalAttachments
                ),
                textAlign = TextAlign.End,
                style = ChatLocals.typography.current.footnote
            )
        }
    )

}
