/*
 * Stand-in for a chat SDK list row (its Compose UI is not served; the app's decompiled lazy list
 * builds it under this obfuscated name for each of its items, with the channel id and two callbacks):
 * the SDK draws the row; the stand-in draws nothing.
 */
package q70

import androidx.compose.runtime.Composer

class j_2(
    private val items: List<*>,
    private val channelId: String,
    private val first: (Any?) -> Any?,
    private val second: (Any?) -> Any?,
    private val kind: Int,
) : Function4<Any?, Int, Composer, Int, Unit> {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
    }
}
