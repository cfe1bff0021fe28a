/*
 * Activates the source layer with a priority picked by mode: 0 uses the default priority, and any
 * other value uses the user-input priority.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.lambdas

import app.layer.SourceLayer
import app.layer.activate

import app.mutation.Priority

class DispatchSuspendTask(
    val source: SourceLayer,
    val mode: Int,
) {
    suspend fun run() {
        if (mode == 0) {
            source.activate(Priority.Default)
        } else {
            source.activate(Priority.UserInput)
        }
    }
}
