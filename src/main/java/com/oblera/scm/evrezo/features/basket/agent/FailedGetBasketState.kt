/*
 * Failed basket fetch carrying the body's error list, null when absent.
 */
package com.oblera.scm.evrezo.features.basket.agent

import com.oblera.scm.evrezo.base.model.ErrorModel

class FailedGetBasketState(val errors: List<ErrorModel>? = null) : GetBasketState()
