package com.oblera.scm.evrezo.features.basket.ui

import com.oblera.scm.evrezo.features.basket.models.BasketIndexResponseModel

/**
 * GetBasketView
 * Interface which has to be implemented
 * by all the views that need the basket in the response.
 */
interface GetBasketView {

    /**
     * This method handles the basket index response.
     * @param basketIndexResponse the basket index response.
     */
    fun handleBasketIndexResponse(basketIndexResponse: BasketIndexResponseModel)

    /**
     * This method handles the basket index error.
     * @param error the error message.
     */
    fun handleBasketIndexError(error: String)

}
