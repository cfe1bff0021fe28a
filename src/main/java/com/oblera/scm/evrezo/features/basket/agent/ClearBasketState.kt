/*
 * Sealed outcome that clearBasket emits and basketReload checks before inserting.
 */
package com.oblera.scm.evrezo.features.basket.agent

sealed class ClearBasketState
