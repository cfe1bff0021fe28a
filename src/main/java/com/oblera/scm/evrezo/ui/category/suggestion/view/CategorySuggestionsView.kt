/*
 * A ConstraintLayout that inflates its own layout, checks that its required children exist, and
 * shows lists of categories as rows of a RecyclerView separated by a custom vertical divider. The
 * adapter is built once in init, and setSuggestions later swaps its contents in place and redraws
 * every row.
 */
package com.oblera.scm.evrezo.ui.category.suggestion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.MultiTypeAdapter
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import views.ViewFinder
import app.ui.holders.ItemClickHandler
import app.category4.Category
import app.listeners.SwitchListener

class CategorySuggestionsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    var listener: ItemClickHandler? = null

    val adapter: MultiTypeAdapter

    init {
        // The layout is inflated without attaching it, then added by hand, so the inflated root
        // becomes the single child of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_category_suggestions, this, false)
        addView(view)
        // Every required child view has to be present in the inflated layout
        val recyclerView = ViewFinder.findChildView(view, R.id.category_suggestion_recycler_view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.category_suggestion_recycler_view)
            )
        // The two title views are looked up only so that a layout without them fails here; the
        // results are not kept.
        ViewFinder.findChildView(view, R.id.category_suggestion_title) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.category_suggestion_title)
            )
        ViewFinder.findChildView(view, R.id.category_tree_title) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.category_tree_title)
            )
        adapter = MultiTypeAdapter(3)
        // Items must start as a mutable ArrayList, because setSuggestions casts items to ArrayList
        // and mutates it; any other list type here would make those casts throw
        // ClassCastException.
        adapter.items = ArrayList<Any?>()
        adapter.data = SwitchListener(21, this)
        recyclerView.adapter = adapter
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // getDrawable returns null for a missing drawable, and the !! then throws during
        // construction.
        decoration.setDrawable(context.getDrawable(R.drawable.category_selector_divider)!!)
        recyclerView.addItemDecoration(decoration)
    }

    /**
     * Each inner list becomes one adapter item, so two suggested paths give two rows; the list is
     * cleared and refilled in place, and an empty input leaves no rows.
     */
    fun setSuggestions(suggestions: List<List<Category>>) {
        adapter.apply {
            (items as ArrayList<Any?>).clear()
            (items as ArrayList<Any?>).addAll(suggestions)
            notifyDataSetChanged()
        }
    }

}
