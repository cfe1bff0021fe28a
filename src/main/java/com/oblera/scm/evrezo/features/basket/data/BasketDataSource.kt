package com.oblera.scm.evrezo.features.basket.data

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.features.basket.models.BasketIndexResponseModel
import com.oblera.scm.evrezo.features.basket.models.BasketSchema
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

/**
 * BasketDataSource
 * This class makes the basket server calls through [ApiV2].
 */
class BasketDataSource @Inject
constructor(private val apiV2: ApiV2) {

    /**
     * This method makes a server call to add a new item to the basket.
     * @param basketSchema of the item.
     */
    fun insertBasketItem(basketSchema: BasketSchema): Single<Response<BaseResponseModel>> {
        // Only the schema body is sent. The Response wrapper delivers non-2xx replies as values,
        // so callers must check isSuccessful rather than rely on onError.
        return apiV2.insertBasketItem(basketSchema.schemaBody)
    }

    /**
     * This method makes a server call to get the current basket.
     */
    fun getBasket(): Single<Response<BasketIndexResponseModel>> {
        // Read as a property, but the returned Single performs the request only once it is
        // subscribed.
        return apiV2.basket
    }

    /**
     * This method makes a server call to clear the basket.
     */
    fun clearBasket(): Single<Response<BaseResponseModel>> {
        return apiV2.clearBasket()
    }
}
