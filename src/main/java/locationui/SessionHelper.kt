package locationui

import java.util.UUID

/** The place search's session: one token for the searches until a place is picked. */
class SessionHelper {
    var token: String = UUID.randomUUID().toString()
        private set

    fun reset() {
        token = UUID.randomUUID().toString()
    }
}
