/*
 * Default recommendation type, used when there is no shop id and no special category applies.
 */
package com.oblera.scm.evrezo.features.adrecommandations

object ShopRelated : RecommendationType("shoprelated")
