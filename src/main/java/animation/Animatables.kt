// Compose's float Animatable under the names app.attachment.ComposeScreenLambda (its copy of the snackbar host's fade and
// scale item) uses: Animatable the type, Animatables.animatable(v) a new one standing at v.
package animation

import androidx.compose.animation.core.AnimationVector1D

typealias Animatable = androidx.compose.animation.core.Animatable<Float, AnimationVector1D>

object Animatables {
    @JvmStatic
    fun animatable(initialValue: Float): Animatable = androidx.compose.animation.core.Animatable(initialValue)
}
