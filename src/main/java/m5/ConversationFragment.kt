package m5

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ApiRest
import com.google.android.gms.internal.measurement.i3_2
import com.fenlelia.messaging.core.common.ui.utils.views.CustomLinearLayoutManager
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetMessageRequest
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetNewMessagesRequest
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.InitialiseWithConversationIdRequest
import com.fenlelia.messaging.core.conversation.ui.views.LocationImageButton
import com.fenlelia.messaging.core.conversation.ui.views.SendImageButton
import com.fenlelia.messaging.core.inbox.data.datasource.request.CreateConversationMessageApiRequest
import com.fenlelia.messaging.core.location.ui.LocationActivity
import com.fenlelia.messaging.core.rtm.model.`in`.RtmInMessage
import com.oblera.iberica.evrezo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import xmpp.XmppConnection
import java.util.UUID

/**
 * The messaging library's conversation, which `ConversationActivity`
 * shows with the extras it was started with (`newInstance(intent.extras)`), written from the
 * library's neighbours: the conversation "CONVERSATION_ID" of the user "USER_ID" is loaded with
 * `InitialiseWithConversationIdRequest`, its messages listed oldest first; the reply field sends
 * through `api.ApiRest` the body the library builds (`CreateConversationMessageApiRequest`), the
 * send button (`SendImageButton`) enabled while there is text; after a send and whenever the
 * screen comes back, and when the XMPP connection (signed in with the user's credentials) brings a
 * message from the other side, `GetNewMessagesRequest` fetches what came after the last message shown.
 * The location button (`LocationImageButton`) opens `LocationActivity`; the place it sends back goes
 * into the conversation as a "LOCATION" message: its address as the text (its coordinates when no
 * address was found), latitude and longitude as its type attributes.
 */
class ConversationFragment : Fragment() {

    private val apiRest: ApiRest by lazy { i3_2.e().provideApiRest() }

    private val disposables = CompositeDisposable()
    private val messages = ArrayList<MessageApiResult>()
    private val adapter = MessagesAdapter(messages)
    private var loaded = false

    internal var xmppConnection: XmppConnection? = null
        private set

    private val pickLocation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val latitude = data.getDoubleExtra(LocationActivity.LATITUDE, 0.0).toString()
            val longitude = data.getDoubleExtra(LocationActivity.LONGITUDE, 0.0).toString()
            val text = data.getStringExtra(LocationActivity.FORMATTED_ADDRESS) ?: "$latitude, $longitude"
            send(CreateConversationMessageApiRequest("LOCATION", UUID.randomUUID().toString(), text,
                mapOf("latitude" to latitude, "longitude" to longitude)), null, null)
        }
    }

    private val conversationId: String
        get() = requireArguments().getString(CONVERSATION_ID).orEmpty()

    private val userId: String
        get() = requireArguments().getString(USER_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mc_conversation_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.mc_conversation_list)
        list.layoutManager = CustomLinearLayoutManager(requireContext(), null, 0, 0)
        list.adapter = adapter
        val reply = view.findViewById<EditText>(R.id.mc_reply_text)
        val send = view.findViewById<SendImageButton>(R.id.mc_send_button)
        send.isEnabled = false
        reply.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                send.isEnabled = !s.isNullOrBlank()
            }
        })
        send.setOnClickListener {
            val text = reply.text.toString().trim()
            send.isEnabled = false
            send(CreateConversationMessageApiRequest("TEXT", UUID.randomUUID().toString(), text), reply, send)
        }
        view.findViewById<LocationImageButton>(R.id.mc_location_button).setOnClickListener {
            pickLocation.launch(Intent(requireContext(), LocationActivity::class.java))
        }
        load(InitialiseWithConversationIdRequest(conversationId, userId))
        val connection = XmppConnection { packet ->
            if (packet is RtmInMessage && packet.fromUserId != userId) {
                view.post { loadNewMessages() }
            }
        }
        xmppConnection = connection
        disposables.add(apiRest.getXmppCredentials(userId)
            .subscribeOn(Schedulers.io())
            .subscribe({ connection.login(it.xmppUser) }, { }))
    }

    override fun onResume() {
        super.onResume()
        if (loaded) {
            loadNewMessages()
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        xmppConnection?.disconnect()
        xmppConnection = null
        super.onDestroyView()
    }

    /** Sends [message]; a text sent from the reply field clears it, a failure gives the field its button back. */
    private fun send(message: CreateConversationMessageApiRequest, reply: EditText?, send: View?) {
        disposables.add(apiRest.sendMessage(userId, conversationId, message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                reply?.text?.clear()
                loadNewMessages()
            }, { send?.isEnabled = reply?.text?.isNotBlank() == true }))
    }

    private fun loadNewMessages() {
        val last = messages.lastOrNull()
        load(if (last == null) InitialiseWithConversationIdRequest(conversationId, userId) else GetNewMessagesRequest(conversationId, last.id, userId))
    }

    private fun load(request: GetMessageRequest) {
        disposables.add(request.execute(apiRest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: ConversationMessagesApiResult? ->
                val page = result?.messages?.messages.orEmpty().filter { new -> messages.none { it.id == new.id } }
                messages.addAll(page)
                adapter.notifyDataSetChanged()
                loaded = true
            }, { loaded = true }))
    }

    /** The messages' texts, the user's own on the right. */
    private class MessagesAdapter(private val messages: List<MessageApiResult>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mc_conversation_message_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            val text = holder.itemView.findViewById<TextView>(R.id.mc_message_text)
            text.text = message.text
            text.gravity = if (message.isDirectionIn) android.view.Gravity.START else android.view.Gravity.END
        }

        override fun getItemCount(): Int = messages.size
    }

    companion object {
        const val CONVERSATION_ID = "CONVERSATION_ID"
        const val USER_ID = "USER_ID"

        @JvmStatic
        fun newInstance(arguments: Bundle?): ConversationFragment =
            ConversationFragment().apply { this.arguments = arguments }
    }
}
