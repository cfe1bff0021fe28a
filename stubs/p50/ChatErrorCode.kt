/*
 * Stand-in for the chat SDK's error codes (ChatErrorCode; the SDK's client internals are not served,
 * and its decompiled call code names the enum by its obfuscated name): the codes the app's call
 * code reads, a failed network response and an unreadable socket event.
 */
package p50

enum class b_2(val code: Int, val description: String) {
    NETWORK_FAILED(1000, "Response is failed. See cause"),
    /** A socket message that could not be read (app.state3.ActionLambda kind 1). */
    // Inferred from its callers: the code of an unreadable event.
    CANT_PARSE_EVENT(1001, "The event could not be read"),
}
