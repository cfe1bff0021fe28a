/*
 * Loads the signed-in user's conversations on an io thread, lists them, and on a tap posts the
 * shown text into the chosen conversation before finishing the activity with RESULT_OK. Both
 * requests go through one lazily resolved ApiRest and are held in one CompositeDisposable that
 * onDestroyView clears. The adapter only binds rows through the messaging UI configuration's
 * presenter and hands the picked conversation back to the fragment, which makes the send.
 */
package forwardmessage

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiRest
import com.google.android.gms.internal.measurement.i3_2
import com.fenlelia.messaging.core.inbox.data.datasource.dto.ConversationApiResult
import com.fenlelia.messaging.core.inbox.data.datasource.request.CreateConversationMessageApiRequest
import com.oblera.iberica.evrezo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import messaging.MessagingUi
import java.util.UUID

/**
 * The forward-a-message screen that `ForwardMessageActivity` shows
 * under [KEY] with the message's extras ("FORWARD_MESSAGE_TEXT", its conversation "CONVERSATION_ID",
 * ...). It shows the message and lists the other conversations of the account the library's settings
 * name as signed in; a tap on one sends the message's text into it as the user's own message, then
 * the screen closes. A failed send says so and the screen stays.
 */
class ForwardMessageFragment : Fragment() {

    /**
     * Resolved on first use, the inbox request in onViewCreated, not when the fragment is
     * constructed.
     */
    private val apiRest: ApiRest by lazy { i3_2.e().provideApiRest() }

    /**
     * Shared by the inbox load and every send started from a tap, so the one clear in
     * onDestroyView stops all of them.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mc_forward_message_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing extra becomes "": an absent text is sent as an empty message, and an absent id
        // leaves out only conversations whose id is empty.
        val text = requireArguments().getString("FORWARD_MESSAGE_TEXT").orEmpty()
        val from = requireArguments().getString("CONVERSATION_ID").orEmpty()
        val error = view.findViewById<TextView>(R.id.mc_forward_error)
        view.findViewById<TextView>(R.id.mc_forward_message_text).text = text
        val list = view.findViewById<RecyclerView>(R.id.mc_forward_conversations)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Without a signed-in user the message still shows, but no conversations load and nothing
        // can be sent.
        val user = MessagingUi.messagingUiConfiguration.userId() ?: return
        disposables.add(apiRest.getConversations(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ inbox ->
                val targets = inbox.conversationApiResultList?.conversationApiResults.orEmpty().filter { it.conversationId != from }
                // A null result or list gives an empty list, and the source conversation is left
                // out so the message is never forwarded back into it; each tap first clears an
                // earlier failure text.
                list.adapter = ConversationsAdapter(targets) { target ->
                    error.text = ""
                    // Each tap sends type "TEXT", a new random UUID string and the original text.
                    disposables.add(apiRest.sendMessage(user, target.conversationId,
                        CreateConversationMessageApiRequest("TEXT", UUID.randomUUID().toString(), text))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Runs on the main thread, after the send has succeeded.
                            requireActivity().setResult(Activity.RESULT_OK)
                            requireActivity().finish()
                        }, { error.setText(R.string.mc_failed) }))
                }
            }, { error.setText(R.string.mc_failed) }))
    }

    override fun onDestroyView() {
        // Disposes pending requests before the view goes, since their callbacks write into this
        // view's text views and list; clear, unlike dispose, keeps the composite usable for a
        // later view.
        disposables.clear()
        super.onDestroyView()
    }

    /** The conversations the message may go to: who each is with, and its subject. */
    private class ConversationsAdapter(
        private val conversations: List<ConversationApiResult>,
        private val onPick: (ConversationApiResult) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mc_inbox_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val conversation = conversations[position]
            // The listener is set again on every bind, so a recycled row picks the conversation
            // now at its position.
            MessagingUi.messagingUiConfiguration.presenter.bind(holder.itemView, conversation)
            holder.itemView.setOnClickListener { onPick(conversation) }
        }

        override fun getItemCount(): Int = conversations.size
    }

    /**
     * KEY.tag() gives the class's simple name, "ForwardMessageFragment".
     */
    companion object KEY {
        @JvmStatic
        fun tag(): String = ForwardMessageFragment::class.java.simpleName
    }
}
