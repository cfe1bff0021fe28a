/*
 * Serialises requests through a mutex so at most one PendingRequest is exposed in Compose state,
 * and suspends the caller until the request's continuation is resumed.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LockedStateLoader {

    val mutex = Mutex()
    val state: MutableState<PendingRequest?> = mutableStateOf(null)

    // Publishes one pending request at a time and suspends until its continuation is resumed.
    suspend fun fetchLocked(act: String, param: RequestOptions): Any? {
        return mutex.withLock {
            try {
                suspendCancellableCoroutine<Any?> { cont ->
                    state.value = PendingRequest(act, null, param, cont)
                }
            } finally {
                // Runs on resume and on cancellation alike, so a finished request never stays in
                // state.
                state.value = null
            }
        }
    }
}
