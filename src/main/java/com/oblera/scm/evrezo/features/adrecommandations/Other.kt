/*
 * Recommendation type used for car and job categories, sending String.empty() as its type.
 */
package com.oblera.scm.evrezo.features.adrecommandations

import com.oblera.scm.evrezo.empty

object Other : RecommendationType(String.empty())
