/*
 * Carries a session id, a timestamp and arbitrary extra keys.
 */
package app.events3

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any?>
)
