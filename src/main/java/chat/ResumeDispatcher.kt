package chat

import io.getstream.chat.android.models.Message

/** Receives the message of a successful chat call (app/login/DispatchingCallback). */
fun interface ResumeDispatcher {
    fun onMessage(message: Message)
}
