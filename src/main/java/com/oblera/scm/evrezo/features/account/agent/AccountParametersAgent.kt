/*
 * Loads and updates the account's parameters through a data source keyed by the current account
 * list id, and turns each HTTP response into a sealed result state. A missing id yields a failure
 * at once, without a request. Errors emitted by the data source's Single pass through map
 * untouched rather than becoming failure states.
 */
package com.oblera.scm.evrezo.features.account.agent

import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.features.account.data.AccountParametersDataSource
import com.oblera.scm.evrezo.features.basket.models.GeneralResponseModel
import com.oblera.scm.evrezo.utils.ErrorResponseConverter

import io.reactivex.Single

import java.net.HttpURLConnection

import javax.inject.Inject

import retrofit2.Response

class AccountParametersAgent @Inject constructor(
        private val accountParametersDataSource: AccountParametersDataSource,
        private val errorResponseConverter: ErrorResponseConverter) {

    companion object

    fun getParameters(): Single<GetAccountParametersState> {
        M.getAccountManager().accountListId?.let {
            return accountParametersDataSource.getParameters(it).map { response ->
                if (response.isSuccessful) {
                    // A successful response still fails when its body or that body's parameters is
                    // null.
                    response.body()?.parameters?.let {
                        SuccessfulGetAccountParametersState(it)
                    } ?: FailedGetAccountParametersState()
                } else {
                    FailedGetAccountParametersState()
                }
            }
        }

        return Single.just(FailedGetAccountParametersState())
    }

    /**
     * Opting in sends the origin ai; opting out always sends an empty origin.
     */
    fun modifyParametersFromAi(wantsEmails: Boolean) = when {
        wantsEmails -> modifyParameters(true, "ai")
        else -> modifyParameters(false, "")
    }

    fun modifyParametersFromAccount(wantsEmails: Boolean) = when {
        wantsEmails -> modifyParameters(true, "account")
        else -> modifyParameters(false, "")
    }

    private fun modifyParameters(subscribe: Boolean, origin: String): Single<ModifyAccountParametersState> {
        M.getAccountManager().accountListId?.let {
            return accountParametersDataSource.modifyParameters(it, subscribe, origin).map { response ->
                if (response.isSuccessful) {
                    SuccessfulModifyAccountParametersState
                } else {
                    // For example, a 503 gives a failure without a message, while a 409 gives one
                    // carrying the message the converter derives from the response.
                    when (response.code()) {
                        in HttpURLConnection.HTTP_INTERNAL_ERROR..599 -> FailedModifyAccountParametersState()
                        else -> getErrorState(response)
                    }
                }
            }
        }

        return Single.just(FailedModifyAccountParametersState())
    }

    /**
     * Converts the response and puts the extracted error message into the failure state.
     */
    private fun getErrorState(response: Response<GeneralResponseModel>) =
            FailedModifyAccountParametersState(errorResponseConverter
                    .getErrorMessage(errorResponseConverter.convert(response)))
}
