/*
 * Stand-in for the chat SDK's Compose helper that turns a flow into state (no registry serves the
 * SDK's Compose UI), under the decompiler's name.
 */
package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object FlowStates {
    /** A state holding [default] until [flow] emits, then each value it emits while [scope] lives. */
    @JvmStatic
    fun <T> asState(flow: Flow<T>, scope: CoroutineScope, default: T): MutableState<T> {
        val state = mutableStateOf(default)
        scope.launch { flow.collect { state.value = it } }
        return state
    }
}
