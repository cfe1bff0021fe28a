/*
 * Maps AccountService operations onto two HTTP clients, ApiV2 and EvrezoAPIService, and turns
 * their responses into domain results. Most methods make one call and check
 * response.response.isSuccessful. On failure they either parse the error body through
 * ErrorBodyConverter into a failure value, throw whatever ErrorMapper builds, or throw
 * NetworkError carrying the HTTP message. The class holds no mutable state, so each method stands
 * on its own.
 */
package com.oblera.scm.evrezo.network.account.gateway

import com.oblera.scm.evrezo.network.body
import com.oblera.scm.evrezo.network.response
import app.account.request.AddAddressRequestFailure
import app.account.request.AddressRequest
import app.account.request.SubscribeNewsletter
import address.ModifyAddressRequest
import app.error.ErrorMapper
import app.forms.ErrorBodyConverter
import app.network.NetworkError
import account.api.AccountService
import account.api.GetNotificationSubscriptionGatewayRequest
import account.api.SetNotificationSubscriptionGatewayRequest
import account3.AccountStatus
import account.AccountType
import account3.LegalInfo
import account.NotificationSubscription
import outcome.AccountDeletionResult
import app.declaration.DeclarationAccepted
import app.declaration.DeclarationErrorEvent
import app.declaration.DeclarationEvent
import app.declaration.DeclarationFailure
import com.oblera.scm.evrezo.base.model.AddressModel
import com.oblera.scm.evrezo.base.model.NewAddressModel
import com.oblera.scm.evrezo.network.account.model.NetworkAccountDeletionRequest
import com.oblera.scm.evrezo.network.account.model.NetworkAccountParameters
import com.oblera.scm.evrezo.network.account.model.NetworkLegalInfo
import com.oblera.scm.evrezo.network.account.model.mapper.NetworkAccountStatusToAccountStatusMapper
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.api.EvrezoAPIService
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Adapts ApiV2 and EvrezoAPIService to AccountService. Failure handling differs per method: some
 * return false or a failure result, others throw a mapped error or NetworkError.
 */
class NetworkAccountGatewayImpl(
    private val apiV2: ApiV2,
    private val evrezoApi: EvrezoAPIService,
    private val networkUtil: ErrorMapper,
    private val errorResponseConverter: ErrorBodyConverter,
    private val accountStatusMapper: NetworkAccountStatusToAccountStatusMapper,
) : AccountService {
    /**
     * The body is always labelled image/jpeg. Success is judged only by whether the response
     * carries a media id, so a response without media returns false rather than throwing.
     */
    override suspend fun uploadProfilePicture(file: File): Boolean {
        val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val response = apiV2.uploadProfilePicture(requestBody)

        return response.media?.id != null
    }

    /**
     * Returns the service's own success flag; no error body is read.
     */
    override suspend fun deleteProfilePicture(): Boolean = apiV2.deleteProfilePicture().success

    /**
     * A successful status yields the SubscribeNewsletter singleton as the AddressRequest.
     * Otherwise the parsed error body's message goes into AddAddressRequestFailure, and nothing is
     * thrown.
     */
    override suspend fun addAddress(addressModel: NewAddressModel): AddressRequest {
        val response = apiV2.addAddress(addressModel)
        return if (response.response.isSuccessful) {
            SubscribeNewsletter.INSTANCE
        } else {
            AddAddressRequestFailure(
                message = ErrorBodyConverter.extractErrorMessage(
                    errorResponseConverter.parseErrorBody(
                        response
                    )
                )
            )
        }
    }

    /**
     * Not an override of AccountService. The raw response goes straight to the status mapper with
     * no success check.
     */
    suspend fun getAccountStatus(accountListId: String): AccountStatus {
        return accountStatusMapper.map(apiV2.getAccountStatus(accountListId))
    }

    /**
     * Same flow as addAddress: Success on a successful status, otherwise Failure carrying the
     * message extracted from the parsed error body.
     */
    override suspend fun modifyAddress(addressModel: AddressModel): ModifyAddressRequest {
        val response = apiV2.modifyAddress(addressModel)
        return if (response.response.isSuccessful) {
            ModifyAddressRequest.Success
        } else {
            ModifyAddressRequest.Failure(
                failureMessage = ErrorBodyConverter.extractErrorMessage(
                    errorResponseConverter.parseErrorBody(
                        response
                    )
                )
            )
        }
    }

    /**
     * Only the HTTP status decides the result; the body is ignored.
     */
    override suspend fun deleteAddress(addressId: Int): Boolean {
        return apiV2.deleteAddress(addressId).response.isSuccessful
    }

    override suspend fun modifyAccount(
        username: String,
        phone: String?,
        isCompany: Boolean,
        bankAccountNumber: String?,
        shopPrivacyTerms: String?,
        shopDescription: String?
    ) {
        // isCompany is sent as an integer flag, so true becomes 1 and false becomes 0.
        val response = evrezoApi.updateAccount(
            username = username,
            phone = phone,
            isCompany = if (isCompany) 1 else 0,
            bankAccountNumber = bankAccountNumber,
            shopPrivacyTerms = shopPrivacyTerms,
            shopDescription = shopDescription
        )
        // On failure, the exception that ErrorMapper builds from the response is thrown. On
        // success the method returns Unit.
        if (!response.response.isSuccessful) {
            throw networkUtil.mapError(response)
        }
    }

    override suspend fun requestAccountDeletion(): AccountDeletionResult {
        val body = NetworkAccountDeletionRequest()
        val response = apiV2.requestAccountDeletion(body)
        if (response.response.isSuccessful) {
            // The problem count comes from body.problems.total and is null if any link in that
            // chain is missing.
            val accountDeletionProblems = response.body?.problems?.total?.toInt()
            // For example, a total of 0 gives NoProblems and 3 gives HasProblems, while null or a
            // negative total gives Unknown.
            return when {
                accountDeletionProblems == 0 -> AccountDeletionResult.NoProblems
                accountDeletionProblems != null && accountDeletionProblems > 0 -> AccountDeletionResult.Status.HasProblems
                else -> AccountDeletionResult.Status.Unknown
            }
        }

        // A non-successful response is not thrown; it is reported as Unknown.
        return AccountDeletionResult.Status.Unknown
    }

    override suspend fun requestResetPasswordEmail(emailAddress: String): Boolean {
        val response = apiV2.requestResetPassword(emailAddress)
        return response.response.isSuccessful
    }

    override suspend fun getNewsletterSubscriptionStatus(): Boolean {
        val response = evrezoApi.getNewsletterSubscriptionStatus()
        if (response.response.isSuccessful) {
            // On a successful response with no body or no isSubscribed value, the !! throws a
            // NullPointerException.
            return response.body?.isSubscribed!!
        } else {
            // Any non-successful status becomes a NetworkError wrapping the HTTP status message.
            throw NetworkError(Exception(response.response.message))
        }
    }

    override suspend fun getNotificationSubscription(request: GetNotificationSubscriptionGatewayRequest): NotificationSubscription {
        // No status check is made; pushSubscribe is read directly from the returned parameters.
        val response = apiV2.getAccountParameters(request.accountListId)
        return NotificationSubscription(response.parameters.pushSubscribe)
    }

    override suspend fun setNewsletterSubscriptionStatus(isSubscribed: Boolean) {
        // The flag picks which endpoint to call. Both branches share the same status check below.
        val response = if (isSubscribed) {
            evrezoApi.subscribeToNewsletter()
        } else {
            evrezoApi.unsubscribeFromNewsletter()
        }
        if (!response.response.isSuccessful) {
            throw NetworkError(Exception(response.response.message))
        }
    }

    override suspend fun setNotificationSubscription(request: SetNotificationSubscriptionGatewayRequest) {
        // Sends isSubscribed and origin for the given account list. The call's response is neither
        // inspected nor returned.
        apiV2.modifyAccountParameters(
            request.accountListId,
            NetworkAccountParameters(request.isSubscribed, request.origin)
        )
    }

    override suspend fun getLegalInfo(): LegalInfo {
        val response = apiV2.getLegalInfo()
        if (!response.response.isSuccessful) {
            throw networkUtil.mapError(response)
        }
        // After the status check passes, a missing body throws a NullPointerException via !!.
        val body = response.body!!
        val type = body.legalType
        // Unknown legal types fall back to NOT_DECLARED
        val accountType = AccountType.values().find { it.value == type } ?: AccountType.NOT_DECLARED
        return LegalInfo(
            legalType = accountType,
            companyName = body.companyName,
            taxNumber = body.taxNumber
        )
    }

    override suspend fun setLegalInfo(legalInfo: LegalInfo): DeclarationEvent {
        // The enum is sent as its value, the same field getLegalInfo matches against when reading
        // it back.
        val response = apiV2.setLegalInfo(
            NetworkLegalInfo(
                legalType = legalInfo.legalType.value,
                taxNumber = legalInfo.taxNumber,
                companyName = legalInfo.companyName
            )
        )
        if (!response.response.isSuccessful) {
            val errorModel = errorResponseConverter.parseErrorBody(response)

            val errorMessage = ErrorBodyConverter.extractErrorMessage(errorModel)

            // Only the first error's field is examined. A tax_number error becomes
            // DeclarationFailure, while any other field, or a missing error model, becomes
            // DeclarationErrorEvent. Both carry the same extracted message.
            return when (errorModel?.errors?.firstOrNull()?.field) {
                FIELD_TAX_NUMBER -> DeclarationFailure(errorMessage)
                else -> DeclarationErrorEvent(errorMessage)
            }
        }
        return DeclarationAccepted
    }

    companion object {
        /**
         * The error field name that marks a tax-number validation failure in setLegalInfo.
         */
        private const val FIELD_TAX_NUMBER = "tax_number"
    }
}
