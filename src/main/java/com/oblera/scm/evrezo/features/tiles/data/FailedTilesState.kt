/*
 * Singleton state emitted when the tile request does not return HTTP 200.
 */
package com.oblera.scm.evrezo.features.tiles.data

object FailedTilesState : TilesState()
