/*
 * Stand-in for material3 1.4's text field indicator line node (androidx.compose.material3's internal
 * IndicatorLineNode; the pom's material3 1.3.2 draws the line without a node), under the name that
 * app.complaint.SwitchLambda kind 21 reads it by (app.handlers.LambdaDispatcher kind 18 builds the
 * node's cached drawing: the line clipped to the field's shape). Only the members those two read.
 */
package app.material

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.unit.Dp

/**
 * A = the line's animated thickness, z = the text field's shape (null: the theme's extra small top
 * shape), colorState = the line's animated colour (set once the field's colours are known).
 */
class IndicatorNode(
    @JvmField var A: Animatable<Dp, AnimationVector1D>,
    @JvmField var z: Shape?,
    @JvmField var colorState: Animatable<Color, AnimationVector4D>? = null,
) : Modifier.Node(), CompositionLocalConsumerModifierNode
