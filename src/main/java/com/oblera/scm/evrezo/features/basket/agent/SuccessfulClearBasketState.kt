/*
 * Singleton outcome when the clear response reports success; lets inserts proceed.
 */
package com.oblera.scm.evrezo.features.basket.agent

object SuccessfulClearBasketState : ClearBasketState()
