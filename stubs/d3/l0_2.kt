/*
 * Stand-in for Compose UI's R8-merged DisposableEffect results (package d3 = androidx.compose.ui.platform;
 * the merged class is not in the served Compose): app.ui.callbacks.ActionLambda kind 21 returns kind 14
 * over its target. What disposing does is in no file, so it does nothing.
 */
package d3

import androidx.compose.runtime.DisposableEffectResult

class l0_2(@JvmField val kind: Int, @JvmField val target: Any?) : DisposableEffectResult {
    override fun dispose() {
    }
}
