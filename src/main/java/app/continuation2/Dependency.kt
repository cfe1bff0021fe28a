/*
 * Pairs a coroutine mutex with an optional, replaceable session subscriber.
 */
package app.continuation2

import kotlinx.coroutines.sync.Mutex
import com.google.firebase.sessions.api.SessionSubscriber as Subscriber

data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null,
)
