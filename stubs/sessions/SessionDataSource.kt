/*
 * Stand-in for Firebase Sessions' session data store internals that R8 merged into the app's
 * app.ui.compose4.SwitchingLambda (kind 24, the store's corruption handler; firebase-sessions is not
 * among the served dependencies): the source, its session id generator and the stored record.
 */
package sessions

import java.util.UUID

/** Makes session ids: a random UUID without dashes. */
class SessionIdProvider {
    fun create(previous: String?): String = UUID.randomUUID().toString().replace("-", "").lowercase()
}

class SessionDataSource(val sessionIdProvider: SessionIdProvider = SessionIdProvider())

/** What the store keeps: the session id and two optional values. */
class SessionRecord(val sessionId: String?, val timestamp: Long?, val installationId: String?)
