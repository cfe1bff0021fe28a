/*
 * Turns account-status API responses into sealed state objects. Each method calls
 * AccountStatusDataSource and maps the Retrofit Response inside the Single. The result is a
 * Successful state for a successful response with a body, or a Failed state with a message taken
 * from ErrorResponseConverter. A null ID or an empty list returns a message-less Failed state at
 * once, with no request.
 */
package com.oblera.scm.evrezo.features.accountstatus.data

import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import io.reactivex.Single
import java.net.HttpURLConnection
import javax.inject.Inject

class AccountStatusAgent @Inject constructor(
    private val dataSource: AccountStatusDataSource,
    private val errorConverter: ErrorResponseConverter
) {

    fun getSingleAccountStatus(accountListId: String?): Single<AccountStatusState> {
        return if (accountListId != null) {
            dataSource.getAccountStatus(accountListId)
                .map { response ->
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // All four must hold. For example, success true with a body statusCode of
                        // 204 yields false even though the HTTP call succeeded.
                        val status = body.success &&
                                body.statusCode != null &&
                                body.statusCode == HttpURLConnection.HTTP_OK &&
                                body.isOnline
                        SuccessfulAccountStatusState(status)
                    } else {
                        FailedAccountStatusState(errorConverter.getErrorMessage(errorConverter.convert(response)))
                    }
                }
        } else {
            Single.just(FailedAccountStatusState())
        }
    }

    fun getAccountListStatus(accountIds: List<String>): Single<AccountStatusesState> {
        return if (accountIds.isNotEmpty()) {
            // The IDs go out as one string, so ["a","b"] is sent as "a,b".
            dataSource.getAccountStatuses(accountIds.joinToString(","))
                .map { response ->
                    val statuses = response.body()
                    if (response.isSuccessful && statuses != null) {
                        SuccessfulAccountStatusesState(statuses.statuses)
                    } else {
                        FailedAccountStatusesState(errorConverter.getErrorMessage(errorConverter.convert(response)))
                    }
                }
        } else {
            Single.just(FailedAccountStatusesState())
        }
    }

}
