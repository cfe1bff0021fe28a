/*
 * Turns the phone-related HTTP calls of two API clients into the PhoneApi result types, so callers
 * get events and error values instead of raw responses. Code validation and SMS-code calls go
 * through the phone auth API. Deletion and primary-phone changes go through the second API, the
 * latter by posting a field map to the account update endpoint. A failed response becomes an error
 * result by running it through the error body converter and then extracting a message. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.oblera.scm.evrezo.network.phone.gateway

import auth.phone.PhoneNumberRequest
import app.auth.PhoneAuthApi
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.phone.model.NetworkSmsCodeRequest
import deletion.DeletePhoneError
import deletion.DeletePhoneResult
import deletion.DeletePhoneSuccess
import app.forms.ErrorBodyConverter
import app.event.BackEvent
import app.event.CloseEvent
import app.event.DismissEvent
import app.event.ParamEvent
import app.event.PrimaryPhoneError
import app.event.PrimaryPhoneHiddenError
import app.event.PrimaryPhonePublicError
import app.event.PrimaryPhonePublicResult
import app.event.PrimaryPhoneResult
import app.event.ResultEvent
import app.event.ResultWithMapEvent
import app.event.SmsCodeError
import app.event.SmsCodeResult
import app.event.SmsCodeSuccess
import app.event.ValidateCodeError
import app.event.ValidateCodeResult
import app.event.ValidationCodeError
import app.event.ValidationCodeResult
import app.phone.PhoneApi

class NetworkPhoneGatewayImpl(
    private val apiPhone: PhoneAuthApi,
    private val apiV2: ApiV2,
    private val errorResponseConverter: ErrorBodyConverter,
) : PhoneApi {
    /**
     * Only the status code is read and the body is ignored: 200 gives true, 400 gives false, and
     * any other code, such as 500, throws with that code in the message instead of returning a
     * guess.
     */
    override suspend fun hasValidatedPhone(): Boolean =
        when (val code = apiPhone.hasValidatedPhone().code()) {
            200 -> true
            // 400 means the phone is not validated
            400 -> false
            else -> throw Exception("Couldn't fetch phone validation state: $code")
        }

    override suspend fun requestValidationCode(phoneNumber: String): ValidationCodeResult {
        val response = apiPhone.requestCode(phoneNumber)
        // On success the response body is not read; success maps straight to DismissEvent.
        return if (response.isSuccessful) {
            DismissEvent.INSTANCE
        } else {
            ValidationCodeError(ErrorBodyConverter.extractErrorMessage(errorResponseConverter.convert(response)))
        }
    }

    override suspend fun getSmsCode(phoneNumber: String, email: String): SmsCodeResult {
        val request = NetworkSmsCodeRequest(phoneNumber, email)
        val response = apiPhone.requestSmsCode(request)
        if (response.isSuccessful) {
            // A successful response with no body, or with a null smsCode, is still reported as
            // SmsCodeError, with a null message, rather than as success.
            val smsCode = response.body()?.smsCode
            return if (smsCode != null) SmsCodeSuccess(smsCode) else SmsCodeError(null)
        }
        // Reached only for non-successful responses; success always returns above.
        return SmsCodeError(ErrorBodyConverter.extractErrorMessage(errorResponseConverter.convert(response)))
    }

    override suspend fun validateCode(phoneNumber: String, code: String): ValidateCodeResult {
        val response = apiPhone.validateCode(phoneNumber, code)
        return if (response.isSuccessful) {
            ParamEvent.INSTANCE
        } else {
            ValidateCodeError(ErrorBodyConverter.extractErrorMessage(errorResponseConverter.convert(response)))
        }
    }

    override suspend fun deletePhoneNumber(
        request: PhoneNumberRequest
    ): DeletePhoneResult {
        // Only the phone number from the request is sent; its privacy link and description are not
        // used here.
        val response = apiV2.deletePhone(request.phoneNumber)
        return if (response.isSuccessful) {
            DeletePhoneSuccess
        } else {
            DeletePhoneError(ErrorBodyConverter.extractErrorMessage(errorResponseConverter.convert(response)))
        }
    }

    override suspend fun setPhoneNumberPrimary(
        request: PhoneNumberRequest
    ): PrimaryPhoneResult {
        // Unlike the two methods below, this map has no phone_hidden key, so only phone, privacy
        // link and description reach the update call.
        val map = mapOf(
            "phone" to request.phoneNumber,
            "pro_privacy_link" to request.proPrivacyLink,
            "pro_description" to request.proDescription
        )
        val response = apiV2.updateAccount(map)
        return if (response.isSuccessful) {
            BackEvent.INSTANCE
        } else {
            PrimaryPhoneError(ErrorBodyConverter.extractErrorMessage(errorResponseConverter.convert(response)))
        }
    }

    override suspend fun setPrimaryPhonePublic(
        request: PhoneNumberRequest
    ): PrimaryPhonePublicResult {
        // The map mixes an Int flag with the request fields; 0 here and 1 in setPrimaryPhoneHidden
        // is the only difference between the two payloads.
        val map = mapOf(
            "phone_hidden" to 0,
            "phone" to request.phoneNumber,
            "pro_privacy_link" to request.proPrivacyLink,
            "pro_description" to request.proDescription
        )
        val response = apiV2.updateAccount(map)
        return if (response.isSuccessful) {
            CloseEvent.INSTANCE
        } else {
            PrimaryPhonePublicError(ErrorBodyConverter.extractErrorMessage(errorResponseConverter.convert(response)))
        }
    }

    /**
     * Returns the broader ResultEvent type rather than its own result type, with
     * ResultWithMapEvent on success and PrimaryPhoneHiddenError on failure.
     */
    override suspend fun setPrimaryPhoneHidden(
        request: PhoneNumberRequest
    ): ResultEvent {
        val map = mapOf(
            "phone_hidden" to 1,
            "phone" to request.phoneNumber,
            "pro_privacy_link" to request.proPrivacyLink,
            "pro_description" to request.proDescription
        )
        val response = apiV2.updateAccount(map)
        return if (response.isSuccessful) {
            ResultWithMapEvent.INSTANCE
        } else {
            PrimaryPhoneHiddenError(ErrorBodyConverter.extractErrorMessage(errorResponseConverter.convert(response)))
        }
    }
}
