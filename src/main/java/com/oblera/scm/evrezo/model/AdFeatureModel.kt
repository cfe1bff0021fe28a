/*
 * Gson-mapped ad feature with the same fields as AdFeatureDomainModel, but nesting AdPriceModel
 * and AdParameterModel; every field is nullable with a null default, so a JSON key that is absent
 * leaves its field null, and "active_until" maps to activeUntil.
 */
package com.oblera.scm.evrezo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.AdParameterModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdFeatureModel(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("active_until")
    val activeUntil: String? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("available")
    val available: Boolean? = null,
    @SerializedName("price")
    val price: AdPriceModel? = null,
    @SerializedName("parameters")
    val parameters: List<AdParameterModel>? = null,
) : Parcelable
