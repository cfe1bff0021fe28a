/*
 * Edits a user's ad through the network gateway using the locally stored auth token, and turns
 * every outcome without a result into one failure carrying a localized retry message. The generic
 * execute entry point goes straight to editAd, while getAdForEdit loads the ad data that the edit
 * starts from.
 */
package app.ad

import editad.UserAdForEdit

import app.ad.model.AdEditRequest
import app.ad.model.EditAdFailure
import app.ad.model.EditAdResult
import app.auth.LocalAuthGateway
import app.network.SafeSuspendCall
import app.resources.StringResolver
import ad.edit.InsertAdErrorModel
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl
import javax.inject.Inject

class EditAdUseCase @Inject constructor(
    private val networkAdGateway: NetworkAdGatewayImpl,
    private val localAuthGateway: LocalAuthGateway,
    private val resources: StringResolver
) : SafeSuspendCall<AdEditRequest, EditAdResult>() {

    override suspend fun execute(params: AdEditRequest): EditAdResult = editAd(params)

    /** The user's ad as the edit form fills itself in from it. */
    suspend fun getAdForEdit(adId: Long): UserAdForEdit = networkAdGateway.getUserAdForEdit(adId)

    suspend fun editAd(adEdit: AdEditRequest): EditAdResult {
        // With no token, the network is never called and the same retry failure is returned, so
        // callers cannot tell a missing login from an empty gateway response.
        val token = localAuthGateway.getAuthToken()
        return if (token != null) {
            // A null gateway result becomes a failure holding exactly one error.
            networkAdGateway.editAd(adEdit, token) ?: EditAdFailure(
                listOf(
                    InsertAdErrorModel(
                        message = resources.getString(R.string.try_again_gentle)
                    )
                )
            )
        } else {
            EditAdFailure(
                listOf(
                    InsertAdErrorModel(
                        message = resources.getString(R.string.try_again_gentle)
                    )
                )
            )
        }
    }
}
