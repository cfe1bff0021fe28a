/*
 * Sends one of three conversation events to the activity's view model. The actionKind, fixed at
 * construction, picks the event, so one class serves as the callback for message actions,
 * attachment updates and channel-info updates.
 */
package app.messaging.ui

import androidx.lifecycle.viewModelScope
import com.oblera.scm.evrezo.ui.messaging.view.ConversationActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.CustomAction
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import kotlinx.coroutines.launch

internal class ConversationActionHandler(
    private val activity: ConversationActivity,
    private val actionKind: Int
) : (Any?) -> Unit {
    override fun invoke(parameter: Any?) {
        when (actionKind) {
            0 -> {
                // Kind 0 expects a MessageAction. Only a CustomAction whose action extra is
                // custom_flag triggers flagging, which runs in the view model's scope and is
                // cancelled along with that view model.
                val attachmentAction = parameter as MessageAction
                if (attachmentAction is CustomAction && attachmentAction.extraProperties["action"] == "custom_flag") {
                    val viewModel = activity.getViewModel()
                    viewModel.viewModelScope.launch {
                        viewModel.flagMessage(attachmentAction.message)
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val attachments = parameter as List<Attachment>
                activity.getViewModel().updateAttachments(attachments)
            }
            else -> {
                val user = parameter as User?
                activity.getViewModel().updateChannelInfo(activity.sharedViewModel.value.currentChannel(), user)
            }
        }
    }
}
