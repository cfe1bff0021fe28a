/*
 * Captures Map<Int, List<String>> so Gson keeps the generic key and value types.
 */
package com.oblera.scm.evrezo.persistence.search.gateway

import com.google.gson.reflect.TypeToken

class GetAllSearchSuggestionsType : TypeToken<Map<Int, List<String>>>()
