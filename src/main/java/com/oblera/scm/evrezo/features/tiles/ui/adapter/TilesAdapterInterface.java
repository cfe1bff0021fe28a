/*
 * Callbacks the tile adapter invokes when a tile is clicked.
 */
package com.oblera.scm.evrezo.features.tiles.ui.adapter;

public interface TilesAdapterInterface {
    void loadTile(int categoryId, String searchQuery);

    void showAdInsertion();

    void showFilter();
}
