/*
 * Handles three buttons of the start-conversation screen, chosen by action: 0 opens the result
 * launcher when permission is granted, 1 sends the typed message, and any other value removes the
 * attachment. Each branch reads the activity's presenter at click time.
 */
package app.contact.chat

import android.view.View
import app.contact.form.ContactFormCallback
import app.contact.state.LoadingState
import app.forms.KeyboardUtils
import app.messaging.request.StartConversationRequest
import com.google.android.material.textfield.TextInputEditText
import com.oblera.scm.evrezo.ui.contact.chat.view.StartConversationActivity

class ConversationStartClickListener(
    val activity: StartConversationActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val presenter = activity.presenter
                val permissionHelper = activity.permissionHelper
                // Nothing happens when the helper is absent or permission is not granted.
                if (permissionHelper != null && permissionHelper.isPermissionGranted()) {
                    val conversationView = presenter.a as ConversationView?
                    if (conversationView != null) {
                        (conversationView as StartConversationActivity).resultLauncher.launch("")
                    }
                }
            }
            1 -> {
                KeyboardUtils.hideKeyboard(activity)
                val presenter = activity.presenter
                // Reads the message before any state change, so the request carries the text as it
                // was at click time.
                val message = (activity.binding.messageInput as TextInputEditText).text.toString()
                android.support.v4.media.session.a_2.l(presenter.stateSubject, LoadingState)
                val conversationView = presenter.a as ConversationView?
                if (conversationView != null) {
                    (conversationView as StartConversationActivity).showLoading(true)
                }
                // The request pairs the conversation target's id with the message, and its
                // subscription, with ContactFormCallback kinds 0 and 2, is handed to the
                // presenter's disposables.
                val request = StartConversationRequest(presenter.conversationTarget.id, message)
                val disposables = presenter.b as ac0.a_2
                val single = presenter.startConversationUseCase.execute(request)
                    .g(tc0.f_2.b)
                    .c(zb0.b_2.a())
                disposables.c(
                    single.d(
                        ContactFormCallback(presenter, 0),
                        ContactFormCallback(presenter, 2),
                    )
                )
            }
            else -> {
                val presenter = activity.presenter
                // Clears the attachment before refreshing, so the refresh sees it gone.
                presenter.attachment = null
                presenter.refreshAttachment()
            }
        }
    }
}
