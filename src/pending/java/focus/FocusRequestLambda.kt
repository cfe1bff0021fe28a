/*
 * Handles a focus event for a host that wraps an Android view, with switching_field choosing the
 * behaviour. In case 0, when the wrapped view does not yet hold focus, it asks that view to take
 * focus in the event's direction. It passes along the currently focused bounds, moved into the
 * view's coordinates, and marks the event handled if the request returns false. Any other value
 * only looks up the host view and leaves the event untouched.
 */
package focus

import android.graphics.Rect
import app.focus.FocusDirections
import app.focus.FocusEvent
import app.focus.FocusOwnerImpl
import app.focus.FocusTargets
import kotlin.jvm.internal.Lambda
import node.NodeUtils
import platform.OwnerView

class FocusRequestLambda(val host: FocusHost, val switching_field: Int) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(obj: Any?): Any {
        when (switching_field) {
            0 -> {
                val focusEvent = obj as FocusEvent
                val view = MapFunction.hostView(host)
                // If the view already is focused or contains focus, no request is made and the
                // event is left unmarked.
                if (!view.isFocused && !view.hasFocus()) {
                    val focusOwner = (NodeUtils.requireOwner(host) as OwnerView).focusOwner
                    val androidView = NodeUtils.requireView(host)
                    val directionToFocusSearchEnum = FocusDirections.toViewDirection(focusEvent.direction)
                    val window = IntArray(2)
                    androidView.getLocationOnScreen(window)
                    val other = IntArray(2)
                    view.getLocationOnScreen(other)
                    val target = FocusTargets.findActiveTarget((focusOwner as FocusOwnerImpl).rootNode)
                    // With no active focus target the bounds are null, so the focus request gets
                    // no reference rectangle.
                    val bounds = if (target != null) FocusTargets.targetBounds(target) else null
                    // Moves the focused bounds from the compose view's screen position to the interop view's
                    val rectForFocusSearch = if (bounds != null) {
                        // For example, left 10 with the owner view at x 100 and the interop view
                        // at x 40 gives 10 + 100 - 40 = 70.
                        Rect(
                            bounds.left.toInt() + window[0] - other[0],
                            bounds.top.toInt() + window[1] - other[1],
                            bounds.right.toInt() + window[0] - other[0],
                            bounds.bottom.toInt() + window[1] - other[1],
                        )
                    } else {
                        null
                    }
                    if (!FocusDirections.requestViewFocus(view, directionToFocusSearchEnum, rectForFocusSearch)) {
                        // Only a false result marks the event handled, and a successful request
                        // leaves it unmarked.
                        focusEvent.handled = true
                    }
                }
            }
            else -> {
                // The cast throws if obj is not a FocusEvent, even though the value is not used
                // afterwards.
                val focusRevertEvent = obj as FocusEvent
                MapFunction.hostView(host)
            }
        }
        return Unit
    }
}
