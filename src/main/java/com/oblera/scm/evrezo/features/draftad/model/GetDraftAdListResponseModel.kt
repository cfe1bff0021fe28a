/*
 * Holds the list of draft ads Gson reads from the "ads" key.
 */
package com.oblera.scm.evrezo.features.draftad.model

import com.google.gson.annotations.SerializedName

data class GetDraftAdListResponseModel(@SerializedName("ads") val ads: List<DraftAdModel>)
