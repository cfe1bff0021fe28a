/*
 * A RecyclerView that adds spacing between items from a dimension resource when built, and is
 * shown only when it has items or entries. It must sit directly in a ConstraintLayout, because
 * setAlignment casts its parent to that type. Its adapter must be a ConcatAdapter for
 * updateVisibility. setupConfiguration sets visibility from the configuration's entries, then
 * center alignment and wrap-content width.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oblera.iberica.evrezo.R
import m5.AreaAlignment
import m5.AreaConfiguration
import m5.ItemSpacingDecoration

class CustomAreaRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    /**
     * Adds the spacing decoration between the items of this [RecyclerView].
     */
    private fun init() {
        val spacingInPixels = resources.getDimensionPixelOffset(R.dimen.mc_conversation_input_action_gap_between_items)
        i(ItemSpacingDecoration(spacingInPixels))
    }

    /**
     * Sets the horizontal bias of this [RecyclerView] inside its parent [ConstraintLayout].
     */
    private fun setAlignment(alignment: AreaAlignment) {
        val parent = parent as ConstraintLayout
        val set = ConstraintSet()
        set.c(parent)
        val id = id
        // Maps the alignment to a value from 0 to 1: Start 0.0, Center 0.5, End 1.0.
        val anchor: Float = when (alignment) {
            AreaAlignment.Start -> 0.0f
            AreaAlignment.Center -> 0.5f
            AreaAlignment.End -> 1.0f
        }
        set.f(id).d.w = anchor
        set.a(parent)
    }

    private fun setVisibility(visibility: Boolean) {
        val visibilityParsed = if (visibility)
            VISIBLE
        else
            GONE
        // This resolves to View.setVisibility(Int), not back to this Boolean overload, so there is
        // no recursion.
        setVisibility(visibilityParsed)
    }

    /**
     * Call parent "setVisibility", but we check first if there are any element in the list of
     * items and then decide.
     */
    fun updateVisibility() {
        // With no adapter the view stays gone.
        var visibility = false
        val adapter = adapter
        if (adapter != null) {
            // A non-ConcatAdapter adapter makes this cast throw. The view becomes visible if any
            // child adapter has at least one item, for example counts 0 and 3 give visible.
            val realAdapter = adapter as ConcatAdapter
            val adapters = realAdapter.adapters
            adapters.forEach {
                if (it.itemCount > 0) visibility = true
            }
        }
        setVisibility(visibility)
    }


    fun setWidth(fullWidth: Boolean) {
        val newWidth = if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning layoutParams triggers a layout request, so it happens only when the width
        // actually changes.
        if (layoutParams.width != newWidth) {
            val oldLayoutParams = layoutParams as ViewGroup.LayoutParams
            oldLayoutParams.width = newWidth
            layoutParams = oldLayoutParams
        }
    }

    fun setupConfiguration(areaConfiguration: AreaConfiguration) = with(areaConfiguration) {
        setVisibility(entries.isNotEmpty())
        setAlignment(AreaAlignment.Center)
        setWidth(false)
    }

    /**
     * Runs after the RecyclerView constructor, so resources are available for the spacing lookup.
     */
    init {
        init()
    }
}
