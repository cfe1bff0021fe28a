@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

// Material 3's tooltip state under the made-up name the decompiled tooltip gesture code uses
// (app.lambdas.DispatchSuspendTask, AccountPresenter kind 0): activate(priority) shows the tooltip.
package app.layer

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState

typealias SourceLayer = TooltipState

suspend fun TooltipState.activate(priority: MutatePriority) = show(priority)
