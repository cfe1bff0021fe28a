/*
 * Builds the parameter maps for inserting, editing and drafting an ad from RequestParameter lists.
 * Each map starts from the flattened request values. Insert adds the site version and account
 * token, and edit puts its list id and action on top of the full insert map. Drafts get only the
 * flattened values.
 */
package com.oblera.scm.evrezo.features.insertad.data

import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.network.RequestParameter

object InsertAdParameterFactory {

  fun generateInsertAdParameters(parameterList: List<RequestParameter>): Map<String, Any> {
    return convertToSimpleParameters(parameterList)
        .apply {
          // Put after conversion, so these values replace any same-named request parameter.
          put("site_version", "android")
          put("account_token", M.getAccountManager().getToken())
        }
  }

  fun generateEditAdParameters(adId: String, parameterList: List<RequestParameter>): Map<String, Any> {
    return generateInsertAdParameters(parameterList).toMutableMap()
        .apply {
          // Overrides any list_id or action already present among the request parameters.
          put("list_id", adId)
          put("action", "free_edit")
        }
  }

  fun generateDraftAdParameters(parameterList: List<RequestParameter>): Map<String, Any> {
    return convertToSimpleParameters(parameterList)
  }

  // Multi-valued parameters keep their list, single-valued ones are flattened to the value itself
  private fun convertToSimpleParameters(parameters: List<RequestParameter>): MutableMap<String, Any> {
    return mutableMapOf<String, Any>()
        .apply {
          // A repeated key keeps only the last parameter's value.
          parameters.forEach {
            put(it.key, if (it.values.size > 1) {
              it.values
            } else {
              // Reached for lists of zero or one value; an empty list throws
              // IndexOutOfBoundsException here.
              it.values[0]
            })
          }
        }
  }
}
