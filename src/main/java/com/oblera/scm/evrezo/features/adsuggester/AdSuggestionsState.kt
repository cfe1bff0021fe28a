/*
 * Sealed base for the outcomes that fetchAdSuggestions emits.
 */
package com.oblera.scm.evrezo.features.adsuggester

sealed class AdSuggestionsState
