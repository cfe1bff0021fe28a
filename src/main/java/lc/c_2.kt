package lc

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Compose's vector PathBuilder under the obfuscated name the decompiled icons build paths with, its
 * commands under the names they call; [a] (the property) is the path's nodes.
 */
class c_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val builder = PathBuilder()

    val a: List<PathNode> get() = builder.nodes

    fun i(x: Float, y: Float) { builder.moveTo(x, y) }

    fun g(x: Float, y: Float) { builder.lineTo(x, y) }

    fun h(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }

    fun e(x: Float) { builder.horizontalLineTo(x) }

    fun f(dx: Float) { builder.horizontalLineToRelative(dx) }

    fun n(dy: Float) { builder.verticalLineToRelative(dy) }

    fun a() { builder.close() }
}
