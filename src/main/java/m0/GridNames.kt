@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package m0

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

// Compose's lazy grid content under the obfuscated name the decompiled Kotlin files use it by.

internal typealias h_2 = LazyGridIntervalContent

/** items(count, contentType, itemContent) as the decompiled files call it (`content.p(...)`, import m0.p): no keys, default spans. */
@Suppress("UNCHECKED_CAST")
internal fun h_2.p(count: Int, contentType: Any, itemContent: Any) =
    items(
        count, null, null, contentType as (Int) -> Any?,
        itemContent as @Composable LazyGridItemScope.(Int) -> Unit
    )
