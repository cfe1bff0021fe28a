/*
 * Failed clear; message keeps the body's message, private and unread here.
 */
package com.oblera.scm.evrezo.features.basket.agent

class FailedClearBasketState(private val message: String? = null) : ClearBasketState()
