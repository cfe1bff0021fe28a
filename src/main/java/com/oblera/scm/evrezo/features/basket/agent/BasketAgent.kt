/*
 * Maps each BasketDataSource response into a sealed state using the body's success flags.
 * basketReload clears the basket first, then inserts every given item, and returns true only when
 * the clear succeeded and no insert failed.
 */
package com.oblera.scm.evrezo.features.basket.agent

import com.oblera.scm.evrezo.features.basket.data.BasketDataSource
import com.oblera.scm.evrezo.features.basket.models.BasketSchema
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class BasketAgent @Inject constructor(private val basketDataSource: BasketDataSource) {

    fun getBasket(): Single<GetBasketState> {
        return basketDataSource.getBasket().map {
            val body = it.body()

            when {
                // Fails on a null body, a success result other than true, or a login check that
                // returns false.
                body?.isSuccess() != true || body.isAccountLoginOk() == false -> FailedGetBasketState(body?.errors)
                else -> SuccessfulGetBasketState(body)
            }
        }
    }

    fun basketReload(basketContent: List<BasketSchema>): Single<Boolean> {
        return clearBasket()
                .flatMap { clearBasketState ->
                    when (clearBasketState) {
                        is SuccessfulClearBasketState -> {
                            // flatMap subscribes to each insert without waiting for the previous
                            // one, so results can arrive in any order. An empty list yields true,
                            // and an error from any insert ends the Single with that error rather
                            // than false.
                            return@flatMap Observable.fromIterable(basketContent)
                                    .flatMap { insertBasketItem(it).toObservable() }
                                    .toList()
                                    .map { states -> states.none { it is FailedInsertBasketState } }
                        }
                        else -> Single.just(false)
                    }
                }
    }

    fun insertBasketItem(schema: BasketSchema): Single<InsertBasketState> {
        return basketDataSource.insertBasketItem(schema).map {
            when{
                it.body()?.success != true -> FailedInsertBasketState(it.body()?.message)
                else -> SuccessfulInsertBasketState
            }
        }
    }

    fun clearBasket(): Single<ClearBasketState> {
        return basketDataSource.clearBasket().map {
            when {
                it.body()?.success != true -> FailedClearBasketState(it.body()?.message)
                else -> SuccessfulClearBasketState
            }
        }
    }
}
