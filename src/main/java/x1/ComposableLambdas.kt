package x1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Compose's composable lambda under the obfuscated name the decompiled files use: the compiled form of
// a `{ ... }` content block, `x1.c_2(block, key, tracked)`, as the content a ComposeView's or an
// activity's setContent takes.

@Suppress("UNCHECKED_CAST")
fun c_2(block: Any, key: Int, tracked: Boolean): @Composable () -> Unit =
    composableLambdaInstance(key, tracked, block) as @Composable () -> Unit
