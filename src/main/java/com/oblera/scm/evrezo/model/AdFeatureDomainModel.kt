/*
 * Holds an ad feature's label, type, expiry, active and availability flags, price and parameters,
 * all nullable with null defaults, and can be put in a Parcel through @Parcelize.
 */
package com.oblera.scm.evrezo.model

import android.os.Parcelable
import com.oblera.scm.evrezo.base.model.AdParameterDomainModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdFeatureDomainModel(
    val label: String? = null,
    val type: String? = null,
    val activeUntil: String? = null,
    val active: Boolean? = null,
    val available: Boolean? = null,
    val price: AdPriceDomainModel? = null,
    val parameters: List<AdParameterDomainModel>? = null,
) : Parcelable
