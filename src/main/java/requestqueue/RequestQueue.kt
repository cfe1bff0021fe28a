package requestqueue

/**
 * A queue of waiting and running requests: app.chat.handlers.LambdaDispatcher
 * kinds 16 and 19 drop a [PendingRequest] or an [ActiveRequest] from it when its caller is cancelled.
 */
class RequestQueue : ArrayList<Any>()

/** A request still waiting in a [RequestQueue]. */
class PendingRequest

/** A request a [RequestQueue] is running. */
class ActiveRequest
