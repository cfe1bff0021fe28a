/*
 * Connects the DAC7 gateway to a network API: each method calls `apiDac7` and turns the response
 * into a validation or requirement result. Creating and updating a declaration follow the same
 * path. The domain request goes through `declarationMapper` and is sent as a map. A successful
 * response with a body goes through `responseMapper`, and any other response is parsed by
 * `errorResponseConverter` into a general error or a list of field errors. Lookup by email treats
 * 404 as "no declaration". The requirement check maps the returned value onto the requirement
 * enum.
 */
package com.oblera.scm.evrezo.network.dac7.gateway

import com.oblera.scm.evrezo.network.body
import com.oblera.scm.evrezo.network.raw
import app.forms.ErrorBodyConverter
import com.oblera.scm.evrezo.network.api.ApiDac7
import com.oblera.scm.evrezo.network.dac7.model.mapper.Dac7UserDataToNetworkDac7RequestMapper
import com.oblera.scm.evrezo.network.dac7.model.mapper.NetworkDac7RequestResponseToDac7UserDataMapper
import dac7.Dac7Gateway
import app.dac7.Dac7Requirement as Dac7DeclarationRequiredValue
import app.dac7.Dac7UserDeclarationRequestError
import app.dac7.FormField as Dac7UserErrorField
import dac7.request.Dac7DeclarationRequiredRequest
import dac7.request.Dac7UserDeclarationRequest
import app.validation.DacValidationError
import app.validation.AdViewData as DeclarationRequiredResult
import app.validation.EmptyValidation
import app.validation.SimpleValidationError as GeneralError
import app.validation.NotRequired
import app.validation.Success
import app.validation.UnexpectedError
import app.validation.ValidUser as UserDeclarationFound
import app.validation.ValidationResult as UserDeclarationResult

class NetworkDac7GatewayImpl(
    private val apiDac7: ApiDac7,
    private val declarationMapper: Dac7UserDataToNetworkDac7RequestMapper,
    private val responseMapper: NetworkDac7RequestResponseToDac7UserDataMapper,
    private val errorResponseConverter: ErrorBodyConverter,
) : Dac7Gateway {

    override suspend fun declareUser(request: Dac7UserDeclarationRequest): UserDeclarationResult {
        val networkRequest = declarationMapper.map(request)
        val response = apiDac7.declareUser(networkRequest.toMap())

        // The call counts as a success only with both a successful status and a non-null body; a
        // successful status with no body falls through to error parsing.
        if (response.raw.isSuccessful && response.body != null) {
            val data = responseMapper.map(response.body!!)
            return UserDeclarationFound(data)
        }

        val errors = errorResponseConverter.parseErrors(response)
        // A single error without a field is reported as a general error
        return if (errors.size == 1 && errors[0].field == null) {
            // If that lone field-less error has no message, the result is `UnexpectedError` rather
            // than a message-less general error.
            errors[0].message?.let { GeneralError(it) } ?: UnexpectedError
        } else {
            // Errors without a message are dropped, so two errors where one lacks a message give a
            // list of one. The field is found by matching each enum value against the error's
            // field string, and an unknown or null field leaves `inputField` null. An empty error
            // list reaches this branch and yields a `DacValidationError` with no entries.
            val mappedErrors = errors.mapNotNull { errorModel ->
                errorModel.message?.let {
                    Dac7UserDeclarationRequestError(
                        inputField = Dac7UserErrorField.values().find { field -> field.value == errorModel.field },
                        message = it,
                    )
                }
            }
            DacValidationError(ArrayList(mappedErrors))
        }
    }

    override suspend fun getDac7DeclarationRequired(request: Dac7DeclarationRequiredRequest): DeclarationRequiredResult {
        val response = apiDac7.getDeclarationRequiredForDeliveryAccept(
            request.email,
            request.adPrice,
        )
        val declarationRequired = response.body
        return if (response.body != null) {
            Success(
                Dac7DeclarationRequiredValue.values()
                    .firstOrNull {
                        // The first requirement whose value equals the response's flag wins; no
                        // match, including a null flag, gives `UNKNOWN`.
                        it.value == declarationRequired?.declarationRequired
                    } ?: Dac7DeclarationRequiredValue.UNKNOWN,
            )
        } else {
            // The status code is not checked here, so any response without a body is reported as
            // `NotRequired`.
            NotRequired.INSTANCE
        }
    }

    override suspend fun getDeclarationForUser(email: String): UserDeclarationResult {
        val response = apiDac7.getDeclaration(email)
        return when {
            response.raw.isSuccessful && response.body != null ->
                UserDeclarationFound(responseMapper.map(response.body!!))

            // A 404 means no declaration exists for the email and yields `EmptyValidation`; other
            // failures, or a successful status with no body, yield `UnexpectedError`.
            response.raw.code == 404 -> EmptyValidation.INSTANCE

            else -> UnexpectedError
        }
    }

    override suspend fun updateDeclarationForUser(request: Dac7UserDeclarationRequest): UserDeclarationResult {
        val networkRequest = declarationMapper.map(request)
        // Unlike `declareUser`, the email is passed to the API separately from the mapped body.
        val response = apiDac7.updateDeclaration(
            email = request.email,
            body = networkRequest.toMap(),
        )

        if (response.raw.isSuccessful && response.body != null) {
            val data = responseMapper.map(response.body!!)
            return UserDeclarationFound(data)
        }

        // The error handling matches `declareUser`, so a change to one of them likely belongs in
        // the other as well.
        val errors = errorResponseConverter.parseErrors(response)
        // A single error without a field is reported as a general error
        return if (errors.size == 1 && errors[0].field == null) {
            errors[0].message?.let { GeneralError(it) } ?: UnexpectedError
        } else {
            val mappedErrors = errors.mapNotNull { errorModel ->
                errorModel.message?.let {
                    Dac7UserDeclarationRequestError(
                        inputField = Dac7UserErrorField.values().find { field -> field.value == errorModel.field },
                        message = it,
                    )
                }
            }
            DacValidationError(ArrayList(mappedErrors))
        }
    }
}
