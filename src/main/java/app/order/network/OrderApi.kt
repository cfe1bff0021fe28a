package app.order.network

import hu.evrezo.feature.order.data.model.network.NetworkActionCountResponse
import hu.evrezo.feature.order.data.model.network.NetworkMyOrder
import hu.evrezo.feature.order.data.model.network.NetworkMyOrders
import hu.evrezo.feature.order.data.model.network.NetworkOrder
import hu.evrezo.feature.order.data.model.network.NetworkOrderInfo
import hu.evrezo.feature.order.data.model.network.NetworkUpdateOrderRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {

    /**
     * Every endpoint here declares the same AuthPlaceholder header, so new endpoints should
     * declare it too.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @GET("/actionCount")
    suspend fun getActionCount(): NetworkActionCountResponse

    /**
     * Retrofit leaves out a query parameter whose argument is null, so passing null omits that
     * filter.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @GET("/myOrders/{entityType}")
    suspend fun getMyOrders(
        @Path("entityType") entityType: String,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("role") role: String?,
        @Query("status") status: String?,
        @Query("actionable") actionable: String?,
        @Query("orderBy") orderBy: String?,
    ): NetworkMyOrders

    /**
     * There is no leading slash, so this path resolves against the base URL's path. The slashed
     * paths here resolve from the host root instead.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @GET("ads/{adListId}/offers")
    suspend fun getAdOffers(
        @Path("adListId") adListId: Long,
        @Query("status") status: String?,
    ): NetworkMyOrder

    /**
     * The path holds the ad list id, not an offer id. The call returns no body.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @DELETE("/ads/{adListId}/offers")
    suspend fun cancelOffers(
        @Path("adListId") listId: Long,
    )

    @Headers("AuthPlaceholder: to_be_replaced")
    @GET("/orders/{orderId}")
    suspend fun getOrderInfo(
        @Path("orderId") orderId: Long,
    ): NetworkOrderInfo

    /**
     * The action is sent as a URL-encoded path segment, and offerId is a String here.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @PUT("/offers/{offerId}/{action}")
    suspend fun updateOffer(
        @Path("offerId") offerId: String,
        @Path("action") action: String,
    )

    @Headers("AuthPlaceholder: to_be_replaced")
    @PUT("orders/{orderId}/{action}")
    suspend fun updateOrder(
        @Path("orderId") orderID: Long,
        @Path("action") action: String,
        @Body request: NetworkUpdateOrderRequest,
    ): NetworkOrder

    /**
     * Each evidence entry becomes a separate part. An empty list sends only issueType and
     * description.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @Multipart
    @PUT("/orders/{orderId}/buyer_complain")
    suspend fun sendBuyerComplain(
        @Path("orderId") orderId: Long,
        @Part("issueType") issueType: RequestBody,
        @Part("description") description: RequestBody,
        @Part evidence: List<MultipartBody.Part>,
    )
}
