/*
 * Failed insert, built whenever the body's success flag isn't true.
 */
package com.oblera.scm.evrezo.features.basket.agent

class FailedInsertBasketState(private val message: String? = null) : InsertBasketState()
