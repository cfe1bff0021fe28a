package com.oblera.scm.evrezo.d2d.buyerside.view

import com.oblera.scm.evrezo.d2d.data.models.DeliveryOptionModel as DeliveryOption
import javax.inject.Inject

/**
 * BuyersideOrderActivity overwrites every field here except promotionId from its intent in
 * onCreate.
 */
class BuyersideOrderPresenter @Inject constructor() {
    var deliveryOptions: List<DeliveryOption> = listOf()
    var price: Long = 0L

    /**
     * Set in {@BuyersideOrderActivity}, where the info of the promotion is present in the intent.
     */
    var promotionId: String? = null

    var adListId: Long = 0L
    var adVersion: String = ""
    var adCategory: Int? = null
}
