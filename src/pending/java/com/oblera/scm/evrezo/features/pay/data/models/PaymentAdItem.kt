/*
 * Pairs an ad with its list of feature responses; either part may be null.
 */
package com.oblera.scm.evrezo.features.pay.data.models

import com.oblera.scm.evrezo.features.basket.models.FeatureResponseModel
import com.oblera.scm.evrezo.model.MyAdModel

data class PaymentAdItem(val features: List<FeatureResponseModel>?,
                         val ad: MyAdModel?)
