package com.oblera.scm.evrezo.ui.messaging.view

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.iberica.evrezo.R
import app.attachment.AttachmentPickerPanel
import app.attachment.StateInitializer
import app.chat.sync.AccountViewModel
import app.chat.sync.ChannelInfoViewModel
import app.conversation.state.ConversationNavigationState
import channel.SharedChannelViewModel
import channel.viewmodel.ChannelViewModel
import coil3.compose.AsyncImage
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import messaging3.MessageAttachment

/** The extra that hands the gallery its images (the conversation's ShowAttachments). */
internal const val INTENT_KEY_ATTACHMENTS = "intent_key_attachments"

/** A title row with a back button that closes the screen, and [actions] at its end. */
@Composable
private fun TitleBar(title: String, actions: @Composable () -> Unit = {}) {
    val activity = LocalContext.current as? Activity
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { activity?.finish() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "back") }
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        actions()
    }
}

/**
 * The conversation (the first commit names it only): the channel's messages, the user's own on the
 * right, a field that sends a message, and the info button while the state shows it. A message's
 * images open the gallery; the info button the conversation's info screen, as the view model's
 * navigation says. The attach button opens the attachment picker (app.attachment's picker panel over
 * [attachmentViewModel]); what is picked waits in [composerViewModel], named above the field, and goes
 * out with the next message.
 */
@Composable
fun ConversationScreen(
    viewModel: ChannelInfoViewModel,
    channelViewModel: SharedChannelViewModel,
    attachmentViewModel: ChannelViewModel,
    composerViewModel: MessageComposerViewModel,
) {
    val context = LocalContext.current
    val state by viewModel.state.collectAsState()
    val channel by channelViewModel.channel.collectAsState()
    val user by channelViewModel.user.collectAsState()
    val picking by attachmentViewModel.isExpanded
    val picked by composerViewModel.messageComposerController.selectedAttachments.collectAsState()
    LaunchedEffect(state.navigationState) {
        when (val navigation = state.navigationState) {
            is ConversationNavigationState.ShowConversationInfo -> context.startActivity(
                Intent(context, ConversationInfoActivity::class.java)
                    .putExtra(ConversationInfoActivity.INTENT_KEY_CONVERSATION_INFO, navigation.conversationInfo)
            )
            is ConversationNavigationState.ShowAttachments -> context.startActivity(
                Intent(context, MessagingGalleryActivity::class.java)
                    .putParcelableArrayListExtra(INTENT_KEY_ATTACHMENTS, ArrayList(navigation.attachmentList))
            )
            else -> return@LaunchedEffect
        }
        viewModel.resetState()
    }
    Box(Modifier.fillMaxSize().systemBarsPadding()) {
        Column(Modifier.fillMaxSize()) {
            TitleBar(state.channelName ?: channel.name) {
                if (state.showInfoButton) {
                    IconButton(onClick = { viewModel.updateChannelInfo(channel, user) }) { Icon(Icons.Filled.Info, "info") }
                }
            }
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), reverseLayout = true) {
                items(channel.messages.asReversed()) { message ->
                    val mine = message.user.id == user?.id
                    Box(Modifier.fillMaxWidth().padding(8.dp, 4.dp), contentAlignment = if (mine) Alignment.CenterEnd else Alignment.CenterStart) {
                        Column(
                            Modifier
                                .background(
                                    if (mine) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
                                    RoundedCornerShape(12.dp)
                                )
                                .clickable(enabled = message.attachments.isNotEmpty()) { viewModel.updateAttachments(message.attachments) }
                                .padding(8.dp)
                        ) {
                            message.attachments.mapNotNull { it.imageUrl }.forEach { url ->
                                AsyncImage(url, null, Modifier.height(120.dp))
                            }
                            if (message.text.isNotEmpty()) Text(message.text)
                        }
                    }
                }
            }
            var text by remember { mutableStateOf("") }
            picked.forEach { Text(it.name.orEmpty(), Modifier.padding(16.dp, 0.dp)) }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { StateInitializer(attachmentViewModel, 1).invoke() }) { Icon(Icons.Filled.AttachFile, "attach") }
                TextField(text, { text = it }, Modifier.weight(1f))
                IconButton(onClick = {
                    channelViewModel.sendMessage(text, picked)
                    text = ""
                    composerViewModel.messageComposerController.selectedAttachments.value = emptyList()
                }, enabled = text.isNotBlank() || picked.isNotEmpty()) {
                    Icon(Icons.AutoMirrored.Filled.Send, "send")
                }
            }
        }
        if (picking) AttachmentPickerPanel(Modifier, attachmentViewModel, composerViewModel)
    }
}

/**
 * The conversation's info (the first commit names it only): the other user, their company and the
 * ad the conversation is about, as the info view model holds them.
 */
@Composable
fun ConversationInfoScreen(viewModel: AccountViewModel, channelViewModel: SharedChannelViewModel) {
    val state by viewModel.stateFlow.collectAsState()
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        TitleBar(state.userName)
        Column(Modifier.padding(16.dp)) {
            state.userImageUrl?.let { AsyncImage(it, null, Modifier.height(64.dp)) }
            state.message?.let { Text(it) }
            state.adImageUrl?.let { AsyncImage(it, null, Modifier.height(120.dp)) }
            state.adTitle?.let { Text(it, style = MaterialTheme.typography.titleSmall) }
        }
    }
}

/**
 * The gallery of a conversation's images (the first commit names it only): each image with a button
 * that saves it to Downloads (after the storage permission where the system asks for it), and the
 * notice when that permission was refused.
 */
@Composable
fun MessagingGalleryScreen(activity: MessagingGalleryActivity) {
    val state by activity.viewModel.state.collectAsState()
    val images = remember { activity.intent?.getParcelableArrayListExtra<MessageAttachment>(INTENT_KEY_ATTACHMENTS).orEmpty() }
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        TitleBar(images.size.toString())
        if (state.showPermissionDenied) Text(stringResource(R.string.stream_ui_message_composer_permission_storage_message), Modifier.padding(16.dp))
        LazyColumn(Modifier.weight(1f)) {
            items(images) { image ->
                Box(Modifier.fillMaxWidth().padding(8.dp)) {
                    AsyncImage(image.imageUrl, image.name, Modifier.fillMaxWidth())
                    IconButton(onClick = { activity.downloadAttachment(image) }, Modifier.align(Alignment.TopEnd)) {
                        Icon(Icons.Filled.Download, "download")
                    }
                }
            }
        }
    }
}
