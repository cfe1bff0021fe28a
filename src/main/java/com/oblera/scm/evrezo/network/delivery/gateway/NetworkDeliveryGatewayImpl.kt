/*
 * Implements DeliveryApi on top of the ApiV2 and ApiDelivery services, turning their network
 * models into domain types with the injected mappers. Parcel sizes are converted to short codes
 * before each provider or options query. Failures are reported in three styles: refuseRequest
 * checks the response status and reads the error body, the seller, buyer and package point calls
 * catch exceptions and wrap them through ErrorMapper in DeliveryOptionsFailure, and getAdRequests
 * and getDeliveryProviders let exceptions reach the caller. The class holds only its injected
 * collaborators and keeps no state between calls.
 */
package com.oblera.scm.evrezo.network.delivery.gateway

import com.oblera.scm.evrezo.network.response
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.Linkable

import app.network.error.ErrorMapper

import app.forms.ErrorBodyConverter

import app.delivery2.GetDeliveryProvidersRequest
import app.delivery2.RefuseFailure
import app.delivery2.RefuseResult
import app.delivery2.EmptyCategorySuggestions

import app.parcel.DeliveryProvider

import clothing.ExtraLargeSize
import clothing.LargeSize
import clothing.MediumSize
import clothing.ParcelSize
import clothing.ParcelSizeS

import com.oblera.scm.evrezo.network.api.ApiDelivery
import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkDeliveryProviderToDeliveryProviderMapper
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkDeliveryTrackingToDeliveryTrackingMapper
import com.oblera.scm.evrezo.network.delivery.model.mapper.NetworkPackagePointToPackagePoint

import delivery2.DeliveryTracking

import delivery.api.DeliveryApi

public class NetworkDeliveryGatewayImpl(

    private val api: ApiV2,
    private val apiDelivery: ApiDelivery,
    private val trackingMapper: NetworkDeliveryTrackingToDeliveryTrackingMapper,
    private val errorResponseConverter: ErrorBodyConverter,
    private val deliveryProviderMapper: NetworkDeliveryProviderToDeliveryProviderMapper,
    private val packagePointMapper: NetworkPackagePointToPackagePoint,
    private val errorHandler: ErrorMapper,
) : DeliveryApi {

    override suspend fun getAdRequests(listId: Long): List<DeliveryTracking> {
        // A missing items list maps to an empty result, not an error.
        return api.getDeliveryRequests(listId).items.orEmpty().map { trackingMapper.map(it) }
    }

    override suspend fun refuseRequest(listId: Long, disableFutureRequests: Int): RefuseResult {
        val apiResponse = api.refuseDeliveryRequest(listId, disableFutureRequests)
        // Success is signalled by the EmptyCategorySuggestions singleton. On failure, the message
        // from the parsed error body goes into RefuseFailure.
        return if (apiResponse.response.isSuccessful) {
            EmptyCategorySuggestions.INSTANCE
        } else {
            val errorMessage = ErrorBodyConverter.extractErrorMessage(
                errorResponseConverter.parseErrorBody(apiResponse),
            )
            RefuseFailure(errorMessage)
        }
    }

    /**
     * A null package size sends no size code, and a null providers list yields an empty list. Call
     * errors are not caught here.
     */
    override suspend fun getDeliveryProviders(request: GetDeliveryProvidersRequest): List<DeliveryProvider> =
        apiDelivery.getDeliveryProviders(request.categoryId, request.packageSize?.mapToSomProviderCode(), request.price).providers?.map { deliveryProviderMapper.map(it) }
            .orEmpty()

    override suspend fun getDeliveryOptionsSeller(request: GetDeliveryProvidersRequest): Linkable<*> {
        // Any exception from the call or from mapping the providers is converted by ErrorMapper
        // instead of propagating.
        return try {
            val response = apiDelivery.getDeliveryOptionsSeller(
                category = request.categoryId,
                packageSize = request.packageSize?.mapToSomProviderCode(),
                providerId = request.providerId,
                destinationTypeId = request.destinationTypeId,
                price = request.price,
            )
            DeliveryOptionsSuccess(response.providers?.map { deliveryProviderMapper.map(it) }.orEmpty())
        } catch (e: Exception) {
            DeliveryOptionsFailure(errorHandler.toError(e))
        }
    }

    override suspend fun getDeliveryOptionsBuyer(request: GetDeliveryProvidersRequest): Linkable<*> {
        return try {
            // Unlike the seller query, this one sends no destination type.
            val response = apiDelivery.getDeliveryOptionsBuyer(
                category = request.categoryId,
                packageSize = request.packageSize?.mapToSomProviderCode(),
                price = request.price,
                providerId = request.providerId,
            )
            DeliveryOptionsSuccess(response.providers?.map { deliveryProviderMapper.map(it) }.orEmpty())
        } catch (e: Exception) {
            DeliveryOptionsFailure(errorHandler.toError(e))
        }
    }

    override suspend fun getPackagePoints(request: String): Linkable<*> {
        return try {
            // The request string is passed to the service unchanged, and points share the
            // DeliveryOptionsSuccess wrapper with the provider queries.
            val response = apiDelivery.getPackagePoints(request)
            DeliveryOptionsSuccess(response.points?.map { packagePointMapper.map(it) }.orEmpty())
        } catch (e: Exception) {
            DeliveryOptionsFailure(errorHandler.toError(e))
        }
    }

    /**
     * The when has no else, so it compiles only while these four cases cover every ParcelSize; for
     * example MediumSize is sent as "M".
     */
    private fun ParcelSize.mapToSomProviderCode(): String = when (this) {
        is ParcelSizeS -> "S"
        is MediumSize -> "M"
        is LargeSize -> "L"
        is ExtraLargeSize -> "XL"
    }
}
