/*
 * Receives tile view models from TilesPresenter on the main thread.
 */
package com.oblera.scm.evrezo.features.tiles.ui

import com.oblera.scm.evrezo.features.tiles.ui.models.TileViewModel

interface TilesView {

    fun showTiles(items: List<TileViewModel>)
}
