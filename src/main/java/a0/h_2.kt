package a0

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * R8's merged draw lambda of this package under its obfuscated name; [kind] picks the body. Kind 18
 * draws through the callback it holds (app.lambdas.LambdaDispatcher kind 2: an outline in a colour).
 */
class h_2(@JvmField val kind: Int, @JvmField val target: Any?) : (DrawScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: DrawScope) {
        (target as (Any?) -> Any?).invoke(scope)
    }
}
