/*
 * Closed parent of the successful and failed tile-loading outcomes.
 */
package com.oblera.scm.evrezo.features.tiles.data

sealed class TilesState
