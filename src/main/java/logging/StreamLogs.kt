package logging

import timber.log.Timber

/**
 * The chat push's log line: the messaging gateway writes it each time the chat service answers a
 * message fetch, whether or not the call succeeded.
 */
object StreamLogs {
    fun log() {
        Timber.d("Stream push: get message answered")
    }
}
