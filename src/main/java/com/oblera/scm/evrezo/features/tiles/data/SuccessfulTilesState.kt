/*
 * Successful tile result; its items list may be null when the body was empty.
 */
package com.oblera.scm.evrezo.features.tiles.data

import com.oblera.scm.evrezo.features.tiles.data.models.TileModel

class SuccessfulTilesState(val items: List<TileModel>?) : TilesState()
