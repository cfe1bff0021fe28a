/*
 * Result of a recommendation fetch: either a list of ads with a title, or a failure.
 */
package com.oblera.scm.evrezo.features.adrecommandations

sealed class AdRecommendationsState
