/*
 * Outcome carrying the non-empty suggested ads, their source and the title string resource id.
 */
package com.oblera.scm.evrezo.features.adsuggester

import com.oblera.scm.evrezo.features.adsuggester.model.AdListWithSource

class SuccessfulAdSuggestions(val adListWithSource: AdListWithSource, val titleId: Int) : AdSuggestionsState()
