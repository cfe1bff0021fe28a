/*
 * Stand-in for the chat SDK's tracked event (no registry serves the SDK): a name, when it happened,
 * its properties and the detail it carries (a disconnect's reason).
 */
package events

import java.util.Date

class TrackedEvent(val name: String, val date: Date, val properties: Map<String, Any?>?, val detail: Any?)
