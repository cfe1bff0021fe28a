/*
 * Builds the payment view model from a basket response, grouping basket features into per-listing
 * payment items while keeping their order.
 */
package com.oblera.scm.evrezo.features.pay.view

import com.oblera.scm.evrezo.features.basket.models.BasketIndexResponseModel
import com.oblera.scm.evrezo.features.basket.models.FeatureResponseModel
import com.oblera.scm.evrezo.features.pay.data.models.PaymentAdItem
import com.oblera.scm.evrezo.features.pay.data.models.PaymentViewModel

object PaymentModelFactory
{
    fun convertResponseToViewModel(response: BasketIndexResponseModel): PaymentViewModel {
        val items = mutableListOf<PaymentAdItem>()
        // Consecutive features with the same listId are grouped into one payment item
        response.items?.let {
            // Group being collected for the current run of equal listIds.
            var group = mutableListOf<FeatureResponseModel>()
            it.forEachIndexed { index, featureResponseModel ->
                group.add(featureResponseModel)
                // Keep collecting while the next element has the same listId. For listIds A, A, B,
                // A this yields three items: [A, A], [B], [A].
                if (index != it.size - 1 && featureResponseModel.listId == it[index + 1]?.listId)
                    return@forEachIndexed
                else {
                    // The item takes the ad model of the last feature in its group.
                    items.add(PaymentAdItem(group, featureResponseModel.adModel))
                    group = mutableListOf()
                }
            }
        }
        // A null items list gives an empty item list, with both prices still copied.
        return PaymentViewModel(response.totalPrice, response.originalTotalPrice, items)
    }
}
