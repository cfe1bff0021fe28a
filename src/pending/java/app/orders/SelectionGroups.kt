/*
 * Renders one content item for each state a Transition is moving between, using a list of live
 * states and a map from each state to its remembered composable content. On each recomposition the
 * list is reset to the current state once the transition settles. While it runs, the target is
 * appended or swapped in for the entry that has the same content key. A transform from the spec is
 * remembered per segment. When it carries a resize and the scope's transition is moving, a
 * deferred size animation and clipping are added to the modifier. Layout then emits each entry's
 * content under its content key, using a measure policy built from the scope.
 */
package app.orders

import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createDeferredAnimation
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntSize

object SelectionGroups {
    @Composable
    fun RenderSelectionGroup(
        transition: Transition<Any?>,
        modifier: Modifier,
        transitionSpec: (SelectionScope) -> SelectionTransform,
        contentKey: (Any?) -> Any?,
        content: @Composable (Any?) -> Unit,
    ) {
        val layoutDirection = LocalLayoutDirection.current
        // All three are keyed on the transition, so a new Transition object starts with a fresh
        // scope, a list holding only its current state, and an empty content map.
        val scope = remember(transition) { SelectionScope(transition) }
        val entities = remember(transition) { mutableStateListOf(transition.currentState) }
        val contentByState = remember(transition) { mutableScatterMapOf<Any?, ComposableLambda>() }

        // If the current state has left the list, for example because a target with the same
        // content key replaced it, the list is cut back to the current state alone.
        if (!entities.contains(transition.currentState)) {
            entities.clear()
            entities.add(transition.currentState)
        }
        // When current and target match, the transition is idle and the list must hold exactly
        // that one state.
        if (transition.currentState == transition.targetState) {
            if (entities.size != 1 || entities[0] != transition.currentState) {
                entities.clear()
                entities.add(transition.currentState)
            }
            if (contentByState.size != 1 || contentByState.containsKey(transition.currentState)) {
                contentByState.clear()
            }
        }
        // Example: with entities [A] and a target B whose key differs from A's, the list becomes
        // [A, B]; a target A2 with the same key as A gives [A2] instead.
        if (transition.currentState != transition.targetState && !entities.contains(transition.targetState)) {
            // replace the entry with the same content key as the target, or append the target
            val index = entities.indexOfFirst { contentKey(it) == contentKey(transition.targetState) }
            if (index == -1) {
                entities.add(transition.targetState)
            } else {
                entities[index] = transition.targetState
            }
        }
        // The map is rebuilt only when the current or the target state has no content. Each entry
        // then gets a fresh lambda that is also handed the whole entity list.
        if (!contentByState.containsKey(transition.targetState) || !contentByState.containsKey(transition.currentState)) {
            contentByState.clear()
            val size = entities.size
            for (i in 0 until size) {
                val stateForContent = entities[i]
                contentByState[stateForContent] = rememberComposableLambda(
                    -23915175,
                    true,
                    SelectionItemContent(transition, stateForContent, transitionSpec, scope, entities, content),
                )
            }
        }

        val segment = transition.segment
        // The spec runs again only when the scope or the transition segment changes, so one
        // transform holds for a whole initial-to-target pair.
        val transform = remember(scope, segment) { transitionSpec(scope) }
        val targetTransition = scope.transition
        // The flag persists across recompositions. It turns off when the scope's transition
        // settles and turns on when that transition moves with a non-null resize; a moving
        // transition without a resize keeps the earlier value.
        val shouldAnimateSize = remember(scope) { mutableStateOf(false) }
        val resize = rememberUpdatedState(transform.resize)
        if (targetTransition.currentState == targetTransition.targetState) {
            shouldAnimateSize.value = false
        } else if (resize.value != null) {
            shouldAnimateSize.value = true
        }

        var sizeModifier: Modifier = Modifier
        // A deferred IntSize animation exists only while the flag is on; otherwise the size
        // element receives null.
        val sizeAnimation = if (shouldAnimateSize.value) {
            val animation = scope.transition.createDeferredAnimation(IntSize.VectorConverter)
            sizeModifier = remember(animation) {
                // reads the resize state while the modifier is created
                resize.value
                Modifier.clipToBounds()
            }
            animation
        } else {
            null
        }
        // The caller's modifier comes first, then the clip, then the size element, so clipping
        // applies around the animated size.
        val combinedModifier = modifier.then(sizeModifier.then(SelectionSizeElement(sizeAnimation, resize, scope)))
        // Created once for this call site, without keys, so it keeps the scope from the first
        // composition.
        val measurePolicy = remember { SelectionMeasurePolicy(scope) }

        Layout(
            content = {
                val count = entities.size
                for (i in 0 until count) {
                    val item = entities[i]
                    // Keying by content key keeps each entry's composition tied to its key while
                    // entries are appended or replaced. An entry missing from the map emits
                    // nothing.
                    key(contentKey(item)) {
                        contentByState[item]?.invoke(currentComposer, 0)
                    }
                }
            },
            modifier = combinedModifier,
            measurePolicy = measurePolicy,
        )
    }

    // The passed alignment is not used; the modifier and content key are passed through.
    @Composable
    fun RenderSelectionGroupDefault(
        targetState: Any?,
        modifier: Modifier,
        transitionSpec: (SelectionScope) -> SelectionTransform = remember { SelectionDefaults.transitionSpec },
        contentAlignment: Alignment,
        label: String,
        contentKey: (Any?) -> Any?,
        content: @Composable (Any?) -> Unit,
    ) {
        val defaultContentKey = remember { SelectionDefaults.contentKey }
        // updateTransition creates a Transition that moves toward each new targetState, tagged
        // with label.
        val transition = updateTransition(targetState, label)
        RenderSelectionGroup(transition, modifier, transitionSpec, contentKey, content)
    }

    const val NO_INDEX = 0

    // Int.MIN_VALUE packed into both the upper and the lower 32 bits
    val PACKED_MIN_PAIR: kotlin.Long = Int.MIN_VALUE.toLong() and 0xFFFFFFFFL or (Int.MIN_VALUE.toLong() shl 32)
}
