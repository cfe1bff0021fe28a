@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.complaint

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic

/**
 * foundation's ScrollingLogic under the obfuscated name the decompiled scrollable's overscroll
 * callback (app.handlers.LambdaDispatcher kind 2) uses: c performScroll(scope, delta, source), k
 * the scope of the running scroll, j the latest scroll source. The library keeps them private, so
 * they are reached by reflection (importers add the members' imports).
 */
internal typealias p2_2 = ScrollingLogic

private val performScroll = ScrollingLogic::class.java.getDeclaredMethod(
    "performScroll-3eAAhYA", ScrollScope::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
).apply { isAccessible = true }

private val outerStateScope = ScrollingLogic::class.java.getDeclaredField("outerStateScope").apply { isAccessible = true }

private val latestScrollSource = ScrollingLogic::class.java.getDeclaredField("latestScrollSource").apply { isAccessible = true }

internal fun ScrollingLogic.c(scope: ScrollScope, delta: Long, source: Int): Long =
    performScroll.invoke(this, scope, delta, source) as Long

internal val ScrollingLogic.k: ScrollScope get() = outerStateScope.get(this) as ScrollScope

internal val ScrollingLogic.j: Int get() = latestScrollSource.getInt(this)
