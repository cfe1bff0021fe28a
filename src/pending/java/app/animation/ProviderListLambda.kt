/*
 * One function object with two behaviours, picked by the constructor that built it and recorded in
 * variant. Built with animation arguments, it takes a frame time in nanoseconds and advances the
 * animation through advanceFrame. Built with list arguments, it takes a list scope and adds one
 * lazy item per provider in the observable state's list. The generic fields hold different types
 * per variant and invoke casts them back, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.animation

import android.content.Context
import composable.ComposableContent
import contenttypes.ContentTypeLambda
import handlers.ItemInteraction
import items.ProviderItemContent
import keys.IndexLambda
import lazylist.ListScope
import listlambdas.ListItemLambda
import state.ObservableState

class ProviderListLambda : (Any?) -> Unit {
    /**
     * 0 for the animation constructor, 1 for the list one. invoke treats any value other than 0 as
     * the list case.
     */
    val variant: Int
    val source: Any?
    val factor: Float
    val state: Any?
    val extra: Any?
    val callback: (Any?) -> Unit

    constructor(
        source: kotlin.jvm.internal.f0_2,
        factor: Float,
        state: AnimationHandle,
        extra: AnimationState,
        callback: (Any?) -> Unit
    ) {
        this.variant = 0
        this.source = source
        this.factor = factor
        this.state = state
        this.extra = extra
        this.callback = callback
    }

    constructor(
        source: ObservableState,
        state: ItemInteraction,
        factor: Float,
        context: Context,
        callback: (Any?) -> Unit
    ) {
        this.variant = 1
        this.source = source
        this.state = state
        this.factor = factor
        this.extra = context
        this.callback = callback
    }

    override fun invoke(item: Any?) {
        when (variant) {
            0 -> {
                val scopeRef = source as kotlin.jvm.internal.f0_2
                val animation = state as AnimationHandle
                val animationState = extra as AnimationState
                val frameTimeNanos = item as Long
                val scope = scopeRef.a!!
                advanceFrame(scope as AnimationScope, frameTimeNanos, factor, animation, animationState, callback)
            }
            else -> {
                val listState = source as ObservableState
                val interaction = state as ItemInteraction
                val context = extra as Context
                val listScope = item as ListScope
                // The list is read each time invoke runs, so every call emits items for the
                // state's current value.
                val providers = listState.value as List<*>
                val indexLambda = IndexLambda(5)
                val size = providers.size
                val key = ListItemLambda(18, indexLambda, providers)
                val contentType = ContentTypeLambda(5, providers, false)
                val itemContent = ProviderItemContent(providers, interaction, factor, listState, context, callback)
                // Key and content-type functions are built over the same list, so item count, keys
                // and content types stay in step.
                listScope.items(size, key, contentType, ComposableContent(itemContent, -1091073711, true))
            }
        }
    }
}
