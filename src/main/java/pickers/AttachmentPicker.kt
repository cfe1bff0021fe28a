package pickers

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attachment.type.AttachmentType
import app.attachment.type.FilesAttachmentType
import app.attachment.type.ImagesAttachmentType
import channel.viewmodel.ChannelViewModel
import com.oblera.iberica.evrezo.R
import io.getstream.chat.android.models.Attachment
import java.io.File
import java.io.IOException
import java.nio.file.Files
import l70.AttachmentMetaData

/*
 * The conversation's attachment picker that app.attachment.MessageListComposables names and no file
 * holds (written from its caller): an images tab and a files tab over the picker view model's selected
 * item; the tab's button opens the system's content picker, and the chosen contents, copied into the
 * app's cache, go to the composer as attachments ready for upload.
 */
private val tabs = listOf<Pair<AttachmentType, Int>>(
    ImagesAttachmentType.instance to R.string.stream_compose_images_option,
    FilesAttachmentType.instance to R.string.stream_compose_files_option,
)

@Composable
fun AttachmentPicker(
    attachmentsPickerViewModel: ChannelViewModel,
    onAttachmentsSelected: (List<Attachment>) -> Unit,
    onTabClick: (Int, AttachmentType) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val selected = tabs.indexOfFirst { it.first == attachmentsPickerViewModel.selectedItem.value }.coerceAtLeast(0)
    val isImages = tabs[selected].first is ImagesAttachmentType
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) {
            val picked = uris.map { AttachmentMetaData(it, if (isImages) "image" else "file", context.contentResolver.getType(it), copyToCache(context, it)) }
            onAttachmentsSelected(attachmentsPickerViewModel.channelRepository.getAttachmentsForUpload(picked))
        }
    }
    Surface(modifier = modifier.fillMaxWidth()) {
        Column {
            Row {
                TabRow(selectedTabIndex = selected, modifier = Modifier.weight(1f)) {
                    tabs.forEachIndexed { index, (type, title) ->
                        Tab(selected = index == selected, onClick = {
                            attachmentsPickerViewModel.selectedItem.value = type
                            onTabClick(index, type)
                        }, text = { Text(stringResource(title)) })
                    }
                }
                IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, stringResource(R.string.stream_compose_cancel)) }
            }
            TextButton(onClick = { launcher.launch(if (isImages) "image/*" else "*/*") }, modifier = Modifier.padding(16.dp)) {
                Text(stringResource(tabs[selected].second))
            }
        }
    }
}

/**
 * A copy of the picked content in a folder of its own in the cache, under the last part of its
 * display name, or null when it can't be read.
 */
private fun copyToCache(context: Context, uri: Uri): File? {
    try {
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: return null
        val file = File(Files.createTempDirectory(context.cacheDir.toPath(), "picked").toFile(), File(name).name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    } catch (e: IOException) {
        return null
    } catch (e: SecurityException) {
        return null
    }
}
