package app.ui.actions

// Compose's LazyListState under the obfuscated name the decompiled Kotlin files use (its saver's save
// block in chat.user.ui.UserStateLambda kind 1, list states handed to OrderStateContent and the scroll
// lambdas). Java files name the real type.
typealias y_2 = androidx.compose.foundation.lazy.LazyListState
