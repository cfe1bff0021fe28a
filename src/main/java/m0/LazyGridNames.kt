package m0

// Compose's LazyGridState under the obfuscated name the decompiled Kotlin files use: its saver's save
// (chat.user.ui.UserStateLambda kind 19) and restore (app.ui.actions.DispatchLambda kind 14,
// `m0.u(index, offset)`) blocks.
typealias u = androidx.compose.foundation.lazy.grid.LazyGridState
