/*
 * Successful fetch holding the response body that passed both checks.
 */
package com.oblera.scm.evrezo.features.basket.agent

import com.oblera.scm.evrezo.features.basket.models.BasketIndexResponseModel

class SuccessfulGetBasketState(val model: BasketIndexResponseModel) : GetBasketState()
