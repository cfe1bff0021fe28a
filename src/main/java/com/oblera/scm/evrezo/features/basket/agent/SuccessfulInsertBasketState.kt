/*
 * Singleton outcome when an insert response reports success as true.
 */
package com.oblera.scm.evrezo.features.basket.agent

object SuccessfulInsertBasketState : InsertBasketState()
