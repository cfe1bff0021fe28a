/*
 * Stand-in for the chat SDK's disconnect reasons (no registry serves the SDK): what the socket's
 * "connection.disconnected" event carries, as app.lambdas.LambdaDispatcher's kind 28 picks it from
 * the inactive state.
 */
package disconnect

sealed class DisconnectReason
object ClientDisconnect : DisconnectReason()
object OfflineDisconnect : DisconnectReason()
object ExpiredDisconnect : DisconnectReason()
class FailureDisconnect(val reason: Any?) : DisconnectReason()
class RejectedDisconnect(val reason: Any?) : DisconnectReason()
