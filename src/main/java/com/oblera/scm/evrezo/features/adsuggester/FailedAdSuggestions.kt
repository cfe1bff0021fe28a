/*
 * Singleton outcome for an unsuccessful response or an empty or missing ad list.
 */
package com.oblera.scm.evrezo.features.adsuggester

object FailedAdSuggestions : AdSuggestionsState()
