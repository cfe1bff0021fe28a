package material

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import layoutcache.LayoutEntry

/** Holds the last layoutcache.LayoutEntry (app.chat.handlers.LambdaDispatcher kind 25 sets it; the first commit lacks the type). */
class LayoutStateHolder {
    val state: MutableState<LayoutEntry?> = mutableStateOf(null)
}
