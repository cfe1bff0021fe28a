package l0

import androidx.compose.foundation.lazy.LazyItemScope

// Compose's lazy list calls under the obfuscated names the decompiled Kotlin files use them by.

/** LazyListScope.item(content = ...) as the decompiled files call it: `l0.i_2.p(scope, content)`. */
object i_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun p(scope: androidx.compose.foundation.lazy.LazyListScope, content: Any) =
        scope.item(content = composable<@androidx.compose.runtime.Composable LazyItemScope.() -> Unit>(content))
}

/**
 * The content as the composable function type the call takes, by a plain cast: Kotlin's checked cast to a
 * function type asks the arity, and a composable lambda (a Function2 to Function21 at once) answers 2.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(content: Any): T = content as T

/**
 * LazyListScope.items(count, key, contentType, itemContent) as the decompiled files call it on the
 * scope (`scope.q(count, null, contentType, content)`).
 */
@Suppress("UNCHECKED_CAST")
fun androidx.compose.foundation.lazy.LazyListScope.q(count: Int, key: Any?, contentType: Any, itemContent: Any) =
    items(
        count, key as ((Int) -> Any)?, contentType as (Int) -> Any?,
        itemContent as @androidx.compose.runtime.Composable LazyItemScope.(Int) -> Unit
    )
