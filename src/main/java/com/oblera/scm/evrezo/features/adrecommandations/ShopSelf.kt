/*
 * Recommendation type chosen for ads that have a non-empty shop list id.
 */
package com.oblera.scm.evrezo.features.adrecommandations

object ShopSelf : RecommendationType("shopself")
