/*
 * Turns raw insert and edit HTTP responses from InsertAdDataSource into sealed success or failure
 * states, leaving threading to whoever subscribes to the Single. A result counts as success only
 * when the body is present, reports isAccountLoginOk and has no errors map. Server error maps are
 * joined into one newline-separated message.
 */
package com.oblera.scm.evrezo.features.insertad.data

import com.oblera.scm.evrezo.model.EditAdResponseModel
import com.oblera.scm.evrezo.model.InsertAdResponseModel
import com.oblera.scm.evrezo.model.submodels.InsertAdResponseData

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class InsertAdAgent @Inject constructor(private val dataSource: InsertAdDataSource) {

  fun insertAd(parameters: Map<String, Any>): Single<InsertAdStateLegacy> {
    return dataSource.insertAd(parameters)
        .map { response ->
          val model = response.body()
          // A null body or a failed login takes the outer else, whose message stays null unless
          // the body carried errors.
          when {
            model != null && model.isAccountLoginOk -> {
              when {
                // Any non-null errors map means failure, even an empty one, which yields an empty
                // message.
                model.data.errors != null -> FailedInsertAdStateLegacy(buildErrorMessageFromMap(model.data.errors))
                else -> SuccessfulInsertAdStateLegacy(model)
              }
            }
            else -> FailedInsertAdStateLegacy(model?.data?.errors?.let { buildErrorMessageFromMap(it) })
          }
        }
  }

  /**
   * Same decision rules as insertAd, applied to the edit response and the edit state types.
   */
  fun editAd(parameters: Map<String, Any>): Single<EditAdStateLegacy> {
    return dataSource.editAd(parameters)
        .map { response ->
          val model = response.body()
          when {
            model != null && model.isAccountLoginOk -> {
              when {
                model.data.errors != null -> FailedEditAdStateLegacy(buildErrorMessageFromMap(model.data.errors))
                else -> SuccessfulEditAdStateLegacy(model)
              }
            }
            else -> FailedEditAdStateLegacy(model?.data?.errors?.let { buildErrorMessageFromMap(it) })
          }
        }
  }

  /**
   * Joins the values in map iteration order, dropping keys; {a=X, b=Y} gives "X\nY\n", and an
   * empty map gives "".
   */
  private fun buildErrorMessageFromMap(map: Map<String, String>): String {
    val builder = StringBuilder()
    map.entries.forEach { entry ->
      builder.append(entry.value)
      builder.append("\n")
    }
    return builder.toString()
  }
}
