/*
 * Captures Map<Int, SearchParameters> so Gson builds typed SearchParameters values per key.
 */
package com.oblera.scm.evrezo.persistence.search.gateway

import com.google.gson.reflect.TypeToken
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters

class GetSearchParametersType : TypeToken<Map<Int, SearchParameters>>()
