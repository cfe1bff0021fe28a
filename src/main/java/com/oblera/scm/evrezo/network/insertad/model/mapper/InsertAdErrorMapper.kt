/*
 * Turns an error response into per-field form errors: the converter parses the body into error
 * models, and each becomes an InsertAdErrorModel whose message comes from
 * InsertAdCustomErrorMapper.
 */
package com.oblera.scm.evrezo.network.insertad.model.mapper

import retrofit2.Response as ApiResponse
import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.base.model.ErrorModel
import app.forms.ErrorBodyConverter
import ad.edit.InsertAdErrorModel

class InsertAdErrorMapper(
    private val errorResponseConverter: ErrorBodyConverter,
    private val insertAdCustomErrorMapper: InsertAdCustomErrorMapper
) {

    fun map(response: ApiResponse<out BaseResponseModel>): List<InsertAdErrorModel> {
        val listOfErrors = mutableListOf<InsertAdErrorModel>()

        // Errors without a field get an empty field name, and the parsed order is kept.
        errorResponseConverter.parseErrors(response).forEach { error ->
            listOfErrors.add(
                InsertAdErrorModel(
                    fieldName = error.field ?: "",
                    message = insertAdCustomErrorMapper.map(error)
                )
            )
        }

        return listOfErrors
    }
}
