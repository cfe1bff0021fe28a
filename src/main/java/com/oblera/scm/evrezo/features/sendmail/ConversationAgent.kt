/*
 * Sends a conversation form to the remote source with the current account token. It then maps the
 * HTTP response to a three-way result that callers branch on after subscribing to the Single.
 */
package com.oblera.scm.evrezo.features.sendmail

import com.oblera.scm.evrezo.backend.manager.UserAccountManager

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class ConversationAgent @Inject constructor(
    private val accountManager: UserAccountManager,
    private val remoteDataSource: RemoteConversationDataSource
) {

    fun startConversation(model: ConversationForm): Single<ConversationResult> {
        return remoteDataSource.startConversation(accountManager.token, model)
            .map {
                mapResponseToState(it)
            }
    }

    private fun mapResponseToState(response: Response<SendMessageResponse>): ConversationResult {

        // A null body, as Retrofit returns for non-2xx replies, is always fatal.
        return response.body()?.let {
            // Success needs code 200 and both error fields null. An error message beats a label,
            // so a label alone counts as fatal.
            when {
                response.code() == 200 && it.errorLabel == null && it.errorMessage == null -> ConversationResult.Success
                it.errorMessage != null -> ConversationResult.InputError(it.errorMessage)
                else -> ConversationResult.FatalError
            }
        } ?: ConversationResult.FatalError
    }

    sealed class ConversationResult {
        object Success : ConversationResult()
        class InputError(val message: String) : ConversationResult()
        object FatalError : ConversationResult()
    }
}
