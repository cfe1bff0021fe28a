/*
 * Custom ConstraintLayout that shows a grid of tiles through an injected TileAdapter and
 * presenter. Construction triggers field injection through Hilt's ViewComponentManager unless the
 * view is in edit mode, so adapter and presenter are uninitialised before that and in edit mode.
 * setTiles swaps the adapter's contents, clear detaches the presenter, and setActive only records
 * a flag.
 */
package app.ui4

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.home.ToggleableItem
import tile.Tile
import tilegrid.Clearable
import app.purchase.AdBrazeSync as TileGridPresenter

class TileGridLayout(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attributeSet, defStyleAttr), Clearable, ToggleableItem, TileGridView,
    GeneratedComponentManager<Any> {
    var componentManager: ViewComponentManager? = null
    lateinit var activityContext: Context
    lateinit var adapter: TileAdapter
    lateinit var presenter: TileGridPresenter
    var ready = false
    /**
     * Guards the init block so injection runs at most once.
     */
    var injected = false

    init {
        // The lateinit fields are only set when this injection runs (as Hilt's generated base does).
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as TileGridLayoutInjector).injectTileGridLayout(this)
        }
    }

    override fun generatedComponent(): Any {
        // The manager is created on the first request and reused afterwards.
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    override fun clear() {
        presenter.detach()
    }

    override fun setActive(enabled: Boolean) {
        ready = enabled
    }

    /**
     * Replaces the whole list rather than diffing it, so notifyDataSetChanged rebinds every row;
     * passing an empty list empties the grid.
     */
    fun setTiles(tiles: List<Tile>) {
        val adapter = this.adapter
        val items = adapter.tiles
        items.clear()
        items.addAll(tiles)
        adapter.notifyDataSetChanged()
    }
}
