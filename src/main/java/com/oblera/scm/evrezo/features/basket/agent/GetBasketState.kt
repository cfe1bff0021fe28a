/*
 * Sealed outcome type that getBasket emits for a basket fetch.
 */
package com.oblera.scm.evrezo.features.basket.agent

sealed class GetBasketState
