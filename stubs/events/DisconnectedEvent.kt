/* Stand-in for the chat SDK's "connection.disconnected" socket event (no registry serves the SDK); cause = the socket's state. */
package events

import java.util.Date

class DisconnectedEvent(val type: String, val createdAt: Date, val cause: Any?)
