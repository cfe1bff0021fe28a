/*
 * Stand-in for the chat SDK's list divider parts that R8 merged into the app's
 * app.chat.compose2.ChatComposableLambda (case 3, the divider between list items; the SDK is not
 * served, see stubs/io/getstream): the scope that carries the divider colour ([c_2.c], packed) and the
 * divider's dimensions in dp ([e_2.l] the vertical padding, [e_2.k] the thickness).
 */
package e0

class c_2(@JvmField val c: Long)

object e_2 {
    // Inferred from its callers: the divider's sizes (no file holds them).
    @JvmField
    val l: Float = 0f

    @JvmField
    val k: Float = 0.5f
}
