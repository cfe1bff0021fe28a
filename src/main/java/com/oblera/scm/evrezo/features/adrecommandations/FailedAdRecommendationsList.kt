/*
 * Single shared state for an unsuccessful or empty recommendation response.
 */
package com.oblera.scm.evrezo.features.adrecommandations

object FailedAdRecommendationsList : AdRecommendationsState()
