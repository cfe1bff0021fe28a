// Compose animation's animated float under the obfuscated name the decompiled files use
// (app.lambdas.LambdaDispatcher's kind 0 reads it as a State, app.image3.ImageAdjustments holds three):
// a transition's or animateFloatAsState's value, read through State.
package app.animation

import androidx.compose.runtime.State

typealias j1_2 = State<Float>
