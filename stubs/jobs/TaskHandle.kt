/*
 * Stand-in for the chat SDK's pending call handle (the SDK is not served): the call fails with the
 * given error (app.dispatch.BoundReferenceInvoker kind 12).
 */
package jobs

fun interface TaskHandle {
    fun fail(error: Throwable?)
}
