/*
 * Recommendation type chosen for real estate categories, sent to the API as "realestate".
 */
package com.oblera.scm.evrezo.features.adrecommandations

object RealEstate : RecommendationType("realestate")
