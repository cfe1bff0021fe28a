package common

import kotlinx.coroutines.sync.Mutex

/**
 * Keeps the chat connected while a screen opened from a message-center link holds [lock] (the first
 * commit lacks it): the link handler takes it, and the mail screen disconnects the chat user when it
 * closes only if nobody holds it, else it releases it.
 */
class StreamDisconnectLock {
    val lock: Mutex = Mutex()
}
