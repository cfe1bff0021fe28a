// Compose's MutableState under the made-up name the decompiled Kotlin files use (Kotlin importers
// only: a type alias).
package runtime

typealias MutableState2 = androidx.compose.runtime.MutableState<Any?>
