/*
 * Thin pass-through over ApiV2. Each method forwards its argument to an endpoint and returns the
 * raw Retrofit Response in a Single. Success checks and mapping are left to AccountStatusAgent,
 * which joins the plural IDs first.
 */
package com.oblera.scm.evrezo.features.accountstatus.data

import com.oblera.scm.evrezo.api.ApiV2
import com.oblera.scm.evrezo.features.accountstatus.data.models.AccountStatusResponseModel
import com.oblera.scm.evrezo.features.accountstatus.data.models.AccountStatusesResponseModel
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class AccountStatusDataSource @Inject constructor(private val apiV2: ApiV2) {

    fun getAccountStatus(accountListId: String): Single<Response<AccountStatusResponseModel>> {
        return apiV2.accountStatus(accountListId)
    }

    fun getAccountStatuses(accountListIds: String): Single<Response<AccountStatusesResponseModel>> {
        return apiV2.accountStatuses(accountListIds)
    }
}
