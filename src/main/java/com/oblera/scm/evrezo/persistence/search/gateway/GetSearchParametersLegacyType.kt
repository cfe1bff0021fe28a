/*
 * Captures Map<String, List<Any>> so Gson keeps the nested generic types.
 */
package com.oblera.scm.evrezo.persistence.search.gateway

import com.google.gson.reflect.TypeToken

class GetSearchParametersLegacyType : TypeToken<Map<String, List<Any>>>()
