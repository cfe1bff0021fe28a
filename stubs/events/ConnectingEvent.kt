/* Stand-in for the chat SDK's "connection.connecting" socket event (no registry serves the SDK). */
package events

import java.util.Date

class ConnectingEvent(val type: String, val rawCreatedAt: String?, val createdAt: Date)
