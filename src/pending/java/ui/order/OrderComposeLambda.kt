/*
 * Bundles four unrelated lambdas in one class, chosen by type. Each branch casts the three
 * constructor values and the invoke argument to the types it needs, so a mismatched argument
 * throws ClassCastException. Type 0 adds two composable items to a list scope, and type 1 builds
 * an animated content transform. Type 2 logs a failed giphy action, and any other type fills a
 * text context menu builder.
 */
package ui.order

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import components.OrderDetailsContent
import io.getstream.chat.android.models.Message
import form.data.OrderUiState

class OrderComposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            // Lazy list content of the order screen.
            val uiState = first as OrderUiState
            val onAction = second as (Any?) -> Unit
            val stateHolder = third as MutableState<Any?>
            val scope = p1 as l0.i_2
            // The state item is added before the details item, which sets their order in the
            // scope.
            l0.i_2.p(scope, x1.c_2(OrderStateContent(uiState, 1), 187174817, true))
            l0.i_2.p(scope, x1.c_2(OrderDetailsContent(uiState, onAction, stateHolder, 4), 1168337176, true))
            Unit
        }
        1 -> {
            // Transition between the two states of an animated content.
            val fadeSpec = first as FiniteAnimationSpec<Float>
            val scaleSpec = second as FiniteAnimationSpec<Float>
            val sizeSpec = third as FiniteAnimationSpec<IntSize>
            val scope = p1 as AnimatedContentTransitionScope<Boolean>
            // When the target state is true, the incoming content fades in while growing from 80%
            // scale and the outgoing content only fades out. When it is false, the incoming
            // content only fades in and the outgoing content fades while shrinking to 80%.
            val transform = if (scope.targetState) {
                (fadeIn(fadeSpec) + scaleIn(scaleSpec, initialScale = 0.8f)) togetherWith fadeOut(fadeSpec)
            } else {
                fadeIn(fadeSpec) togetherWith (fadeOut(fadeSpec) + scaleOut(scaleSpec, targetScale = 0.8f))
            }
            // The size transform ignores the initial and target sizes and uses the same size spec
            // for every change.
            transform using SizeTransform { _, _ -> sizeSpec }
        }
        2 -> {
            // Logs a failed giphy action.
            val owner = first as wa0.x_2
            val giphyAction = second as hb0.g_2
            val message = third as Message
            val error = p1 as sb0.e_2
            val logger = owner.h()
            val validator = logger.c
            val priority = ob0.f_2.ERROR
            val tag = logger.a
            // The class name, message id, error text and cause are read and formatted only when
            // the check on ERROR priority and the tag passes.
            if (validator.b(priority, tag)) {
                val simpleName = giphyAction.javaClass.simpleName
                val id = message.id
                val errorMessage = error.a()
                val cause = fd.c_2.g(error)
                logger.b.a(
                    priority, tag,
                    "Could not $simpleName giphy for message id: $id. Error: $errorMessage. Cause: $cause", null
                )
            }
            Unit
        }
        else -> {
            // Fills the text context menu with its items.
            val menuData = first as v0.c_2
            val context = second as Context?
            val session = third as v0.g_2
            val builder = p1 as e0.d_2
            val components = menuData.a as List<*>
            val size = components.size
            // Components are visited in list order, and each adds at most one entry, so the menu
            // follows the list. Components of any other type add nothing.
            for (i in 0 until size) {
                val component = components[i] as v0.b_2
                if (component is v0.d_2) {
                    val label = n3.a_2(22, component)
                    // When c is 0, the item is added with a null icon.
                    val icon = if (component.c == 0) {
                        null
                    } else {
                        x1.c_2(l1.u7_2(8, component), -1930700965, true)
                    }
                    e0.d_2.b(builder, label, icon, tb.a_2(8, component, session), 6)
                } else if (component is v0.h_2) {
                    // Without a context these components are skipped, so no item appears for them.
                    if (context != null) {
                        val index = component.c
                        val classification = component.b
                        // A negative index adds one item for the classification itself, with its
                        // icon if it has one. An index of 0 or above picks that entry from the
                        // classification's actions, so an index past the end throws
                        // IndexOutOfBoundsException.
                        if (index < 0) {
                            val label = n3.a_2(23, classification)
                            val drawable = classification.icon
                            val icon = if (drawable != null) {
                                x1.c_2(l1.u7_2(9, drawable), -1123224187, true)
                            } else {
                                null
                            }
                            e0.d_2.b(builder, label, icon, tb.a_2(9, context, classification), 6)
                        } else {
                            val action = classification.actions[index]
                            val isPrimary = index == 0
                            val label = n3.a_2(24, action)
                            // The action at index 0 always gets an icon slot, and later actions
                            // get one only when shouldShowIcon returns true. For example, index 2
                            // with shouldShowIcon false is added with a null icon.
                            val icon = if (!isPrimary && !action.shouldShowIcon()) {
                                null
                            } else {
                                x1.c_2(l1.u7_2(10, action), -1261173016, true)
                            }
                            e0.d_2.b(builder, label, icon, wa.d_2(5, action), 6)
                        }
                    }
                } else if (component is v0.f_2) {
                    builder.a.add(e0.b_2.b)
                }
            }
            Unit
        }
    }
}
