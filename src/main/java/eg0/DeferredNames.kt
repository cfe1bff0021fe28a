package eg0

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Deferred

// kotlinx.coroutines' Deferred.await under the obfuscated name the decompiled Kotlin files use:
// o(continuation) = await, called with the caller's continuation as compiled suspend code does
// (importers add `import eg0.o`).

@Suppress("UNCHECKED_CAST")
fun Deferred<*>.o(continuation: Continuation<*>): Any? = (this::await as (Continuation<*>) -> Any?)(continuation)
