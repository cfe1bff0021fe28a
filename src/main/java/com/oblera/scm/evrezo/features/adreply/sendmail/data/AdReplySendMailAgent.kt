/*
 * Sits between the send-mail screen and the network. getUserData builds sender defaults from the
 * signed-in account, and sendMessage passes the request to AdReplySendMailDataSource and turns the
 * HTTP response into an AdReplySendMailResult.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.data

import com.oblera.scm.evrezo.backend.manager.UserAccountManager

import io.reactivex.Single

import java.net.HttpURLConnection

import javax.inject.Inject

class AdReplySendMailAgent @Inject constructor(
    private val accountManager: UserAccountManager,
    private val adReplySendMailDataSource: AdReplySendMailDataSource
) {
    fun getUserData(): AdReplySendMailUserDataModel {
        val accountInfo = accountManager.getAccountInfo()

        // A missing phone list and an empty one both become an empty list, so phoneNumbers is
        // never null here.
        return AdReplySendMailUserDataModel(
            userName =  accountInfo.name,
            phoneNumbers = accountInfo.validPhones?.takeIf { it.isNotEmpty() }?.map { phoneContact ->
                phoneContact.number
            } ?: run {
                emptyList<String>()
            }
        )
    }

    fun sendMessage(message: AdReplySendMailRequestModel): Single<AdReplySendMailResult> {
        return adReplySendMailDataSource.sendMessage(message).map {
            // Only status 200 counts as success. Any other code, including other 2xx codes,
            // becomes Error carrying the HTTP status message.
            if (it.code() == HttpURLConnection.HTTP_OK) {
                AdReplySendMailResult.Success
            } else {
                AdReplySendMailResult.Error(
                    it.message()
                )
            }
        }
    }
}
