package app.ui.compose4

import androidx.compose.runtime.DisposableEffectResult

// What SwitchingLambda kinds 0 and 1 build their effect's disposer from (the first commit lacks the
// names): an owner that undoes its own effect when the effect leaves the composition.

typealias EffectOwner = DisposableEffectResult

typealias EffectHolder = DisposableEffectResult
