/*
 * Captures List<String> so Gson can read a generic string list despite erasure.
 */
package com.oblera.scm.evrezo.persistence.search.gateway

import com.google.gson.reflect.TypeToken

class GetAllSearchSuggestionsLegacyType : TypeToken<List<String>>()
