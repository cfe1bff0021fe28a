// p1.q_2 is the Compose runtime's Composer (androidx.compose.runtime.Composer) under the name the
// decompiled files use; the extensions below name its members as those files call them (only the
// members they call). Kotlin callers add `import p1.*` next to `import p1.q_2`.
@file:Suppress("DEPRECATION")

package p1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

typealias q_2 = Composer

/** startRestartGroup: opens the group a restartable function's body runs in. */
fun q_2.d0(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup: closes it; the returned scope reruns the function on recomposition. */
fun q_2.t(): ScopeUpdateScope? = endRestartGroup()

fun q_2.b0(key: Int) = startReplaceGroup(key)

fun q_2.c0(key: Int) = startReplaceableGroup(key)

/** The runtime's end(isNode): true closes a node (endNode), false a replace group. */
fun q_2.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun q_2.X() = startDefaults()

fun q_2.q() = endDefaults()

fun q_2.B(): Boolean = defaultsInvalid

fun q_2.E(): Boolean = skipping

fun q_2.V() = skipToGroupEnd()

/** shouldExecute, its two arguments in the order the files give them. */
fun q_2.S(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

val q_2.S: Boolean get() = inserting

val q_2.T: Long get() = compositeKeyHashCode

fun q_2.f(value: Any?): Boolean = changed(value)

fun q_2.h(value: Any?): Boolean = changedInstance(value)

fun q_2.g(value: Boolean): Boolean = changed(value)

fun q_2.d(value: Int): Boolean = changed(value)

fun q_2.e(value: Long): Boolean = changed(value)

fun q_2.c(value: Float): Boolean = changed(value)

fun q_2.P(): Any? = rememberedValue()

fun q_2.m0(value: Any?) = updateRememberedValue(value)

fun <T> q_2.j(key: CompositionLocal<T>): T = consume(key)

fun q_2.l(): CompositionLocalMap = currentCompositionLocalMap

fun q_2.f0() = startReusableNode()

fun q_2.k(factory: () -> Any?) = createNode(factory)

fun q_2.p0() = useNode()
