/*
 * Sealed outcome of one insertBasketItem call, collected by basketReload.
 */
package com.oblera.scm.evrezo.features.basket.agent

sealed class InsertBasketState
