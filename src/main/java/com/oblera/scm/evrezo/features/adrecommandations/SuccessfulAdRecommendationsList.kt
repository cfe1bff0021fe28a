/*
 * Success state holding the recommended ads and the string resource id for their title.
 */
package com.oblera.scm.evrezo.features.adrecommandations

import com.oblera.scm.evrezo.base.model.AdModel

class SuccessfulAdRecommendationsList(
    val list: List<AdModel>,
    val titleId: Int
) : AdRecommendationsState()
