/*
 * Closed set of recommendation kinds, each carrying the string sent to the API.
 */
package com.oblera.scm.evrezo.features.adrecommandations

sealed class RecommendationType(val type: String)
