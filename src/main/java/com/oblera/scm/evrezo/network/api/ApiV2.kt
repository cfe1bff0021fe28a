/*
 * Declares the Retrofit endpoints for this app's backend: accounts, ads, favourites, basket,
 * payments, addresses, media uploads and configuration lookups. Retrofit builds the implementation
 * from these annotations and resolves each relative path against the base URL it was created with.
 * Every method is a suspend function that makes one HTTP call. Methods that return Response<T>
 * hand non-2xx replies back to the caller for inspection, while those that return a model or
 * nothing throw HttpException on them. All but getAdsByIds and the token overload of getAccount
 * carry the fixed header AuthPlaceholder: to_be_replaced.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.base.model.AddressModel
import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.backend.basketv2.GeneralResponseModel
import com.oblera.scm.evrezo.base.model.NewAddressModel
import com.oblera.scm.evrezo.features.imageattachment.data.models.UploadMediaResponse
import com.oblera.scm.evrezo.network.account.model.NetworkAccount
import com.oblera.scm.evrezo.network.account.model.NetworkAccountDeletionRequest
import com.oblera.scm.evrezo.network.account.model.NetworkAccountDeletionResponse
import com.oblera.scm.evrezo.network.account.model.NetworkAccountParameters
import com.oblera.scm.evrezo.network.account.model.NetworkAccountParametersResponse
import com.oblera.scm.evrezo.network.account.model.NetworkAccountStatus
import com.oblera.scm.evrezo.network.account.model.NetworkLegalInfo
import com.oblera.scm.evrezo.network.ad.model.NetworkAdListPage
import com.oblera.scm.evrezo.network.ad.model.NetworkDeleteReasons
import com.oblera.scm.evrezo.network.ad.model.NetworkPhoneNumber
import com.oblera.scm.evrezo.network.ad.model.NetworkUserAd
import com.oblera.scm.evrezo.network.ad.model.NetworkUserAdListPage
import com.oblera.scm.evrezo.network.area.model.NetworkAreas
import com.oblera.scm.evrezo.network.area.model.NetworkSuburbs
import com.oblera.scm.evrezo.network.auth.model.NetworkAccountToken
import com.oblera.scm.evrezo.network.auth.model.NetworkLoginWithSocialTokenRequest
import com.oblera.scm.evrezo.network.auth.model.NetworkRegisterWithSocialTokenRequest
import com.oblera.scm.evrezo.network.basket.model.response.NetworkBasket
import com.oblera.scm.evrezo.network.brandmodel.model.NetworkBrandModels
import com.oblera.scm.evrezo.network.category.model.NetworkCategories
import com.oblera.scm.evrezo.network.config.model.NetworkFieldConfigs
import com.oblera.scm.evrezo.network.config.model.NetworkValidationSchema
import com.oblera.scm.evrezo.network.contact.model.NetworkSendEmailRequest
import com.oblera.scm.evrezo.network.delivery.model.NetworkDeliveryTrackings
import com.oblera.scm.evrezo.network.editad.model.NetworkEditAd
import com.oblera.scm.evrezo.network.insertad.model.NetworkInsertAd
import com.oblera.scm.evrezo.network.insertad.model.NetworkUploadImage
import com.oblera.scm.evrezo.network.pay.model.NetworkPayCard
import com.oblera.scm.evrezo.network.search.model.NetworkSavedSearches
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A path may appear more than once with different verbs. For example, ads/update is read with GET
 * in getUserAd and written with POST in editAd.
 */
interface ApiV2 {

    /**
     * Sends the caller's token in the account_token header instead of the AuthPlaceholder marker.
     */
    @GET("account")
    suspend fun getAccount(@Header("account_token") token: String): Response<NetworkAccount>

    /**
     * Same endpoint as the overload above, but it carries only the AuthPlaceholder header and
     * takes no token argument.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @GET("account")
    suspend fun getAccount(): Response<NetworkAccount>

    /**
     * Kotlin fills in the defaults before Retrofit sees the call, so page and limit are always in
     * the query. Calling with just listIds sends page=1&limit=100 plus list_id.
     */
    @GET("items/index")
    suspend fun getAdsByIds(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 100,
        @Query("list_id") listIds: String,
    ): NetworkAdListPage

    /**
     * Retrofit drops null query values, so passing only listId sends just list_id, and passing
     * neither sends no query at all. The model is returned directly, so a non-2xx reply throws.
     */
    @GET("ads/update")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getUserAd(
        @Query("list_id") listId: Long? = null,
        @Query("ad_id") adId: Long? = null,
    ): NetworkUserAd

    /**
     * The map is the request body, encoded by the converter Retrofit was built with. Its keys are
     * the field names the server receives.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("ads/insert")
    suspend fun insertAd(@Body request: Map<String, String>): Response<NetworkInsertAd>

    /**
     * Posts the edited fields as map entries to the same path that getUserAd reads with GET.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("ads/update")
    suspend fun editAd(@Body request: Map<String, String>): Response<NetworkEditAd>

    /**
     * Unlike getUserAd, list_id is required here.
     */
    @GET("ads/getPhone")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getAdPhone(@Query("list_id") listId: Long): NetworkPhoneNumber

    /**
     * If-None-Match carries a cached ETag, and Retrofit leaves the header out when eTag is null,
     * so the server sends the full list. When the tag matches, the server may answer 304 Not
     * Modified, which arrives as a non-successful Response with code 304 and no parsed body.
     */
    @GET("config/categories")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getCategories(@Header("If-None-Match") eTag: String?): Response<NetworkCategories>

    /**
     * A null categoryId drops category_id from the query, a null adType drops ad_type.
     */
    @GET("config/validation")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getValidationSchema(
        @Query("category_id") categoryId: Int?,
        @Query("ad_type") adType: String?,
    ): NetworkValidationSchema

    /**
     * limit has a default but page and type do not, so a caller who skips limit must name the
     * later arguments. For example, getUserAdsByStatus(page = 2, type = t) sends
     * limit=20&page=2&type=t.
     */
    @GET("account/myAds")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getUserAdsByStatus(
        @Query("limit") limit: Int = GET_ADS_LIMIT_DEFAULT,
        @Query("page") page: Int,
        @Query("type") type: String,
    ): NetworkUserAdListPage

    /**
     * Sends the whole new-address model as the body, whereas modifyAddress below sends an existing
     * AddressModel.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("address/insert")
    suspend fun addAddress(@Body address: NewAddressModel): Response<BaseResponseModel>

    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("address/update")
    suspend fun modifyAddress(@Body address: AddressModel): Response<BaseResponseModel>

    @FormUrlEncoded
    @POST("payment/card")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun payWithCard(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Response<NetworkPayCard>

    /**
     * accountListId is URL-encoded into the path, and the parameters model is the PUT body.
     * GeneralResponseModel is returned directly, so a non-2xx reply throws instead of being
     * returned.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @PUT("account/params/{accountListId}")
    suspend fun modifyAccountParameters(
        @Path("accountListId") accountListId: String,
        @Body model: NetworkAccountParameters,
    ): GeneralResponseModel

    /**
     * Reads from the same path that modifyAccountParameters writes with PUT.
     */
    @GET("account/params/{accountListId}")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getAccountParameters(
        @Path("accountListId") accountListId: String,
    ): NetworkAccountParametersResponse

    /**
     * The request model is the body. The token comes back inside Response, so a refused
     * registration can be checked by status code.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("account/socialRegistration")
    suspend fun registerWithSocialToken(@Body request: NetworkRegisterWithSocialTokenRequest): Response<NetworkAccountToken>

    /**
     * Same shape as registerWithSocialToken, but it posts to the login path with its own request
     * model.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("account/socialLogin")
    suspend fun loginWithSocialToken(@Body request: NetworkLoginWithSocialTokenRequest): Response<NetworkAccountToken>

    @GET("basket/index")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getBasket(): Response<NetworkBasket>

    /**
     * Unlike the account/params calls, the account list id travels as a query parameter rather
     * than in the path.
     */
    @GET("account/status")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getAccountStatus(@Query("account_list_id") accountListId: String): NetworkAccountStatus

    @GET("config/deleteReasons")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun deleteReasons(): NetworkDeleteReasons

    /**
     * Both ids travel in the query string of a POST rather than in a body. With no return type,
     * the reply body is discarded and a non-2xx status throws HttpException.
     */
    @POST("ads/delete")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun deleteAd(
        @Query("list_id") listId: Long,
        @Query("delete_reason_id") deleteReasonId: String,
    )

    @GET("account/savedSearchList")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getSavedSearches(): NetworkSavedSearches

    /**
     * Unlike getAdsByIds, page and limit have no defaults here, so both must be passed.
     */
    @GET("account/savedAdList")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getFavouriteAds(@Query("page") page: Int, @Query("limit") limit: Int): NetworkAdListPage

    /**
     * list_id is the only form field. addAdToFavourites below has the same single-field shape on a
     * different path.
     */
    @FormUrlEncoded
    @POST("account/deleteSavedAd")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun removeAdFromFavourites(@Field("list_id") listId: Long)

    /**
     * Each map entry is sent as a form field using its string form. EvrezoAPIService.updateAccount
     * posts to the same path with fixed, named fields.
     */
    @FormUrlEncoded
    @POST("account/update")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun updateAccount(@FieldMap parameters: Map<String, Any>): Response<BaseResponseModel>

    @FormUrlEncoded
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("account/saveAd")
    suspend fun addAdToFavourites(@Field("list_id") listId: Long)

    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("basket/insert")
    suspend fun insertBasketItem(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<BaseResponseModel>

    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("basket/clear")
    suspend fun clearBasket(): Response<BaseResponseModel>

    /**
     * The voucher code is the single form field, code.
     */
    @FormUrlEncoded
    @POST("payment/voucher")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun payWithVoucher(@Field("code") code: String): Response<BaseResponseModel>

    /**
     * Uses the same ETag pattern as getCategories, with the cached areas tag in If-None-Match.
     */
    @GET("config/areas")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getAreas(@Header("If-None-Match") areasETag: String?): Response<NetworkAreas>

    /**
     * Both values are form fields. disable_item_requests is an Int, so the caller supplies the
     * number that is sent.
     */
    @FormUrlEncoded
    @POST("order/refuse")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun refuseDeliveryRequest(
        @Field("list_id") listId: Long,
        @Field("disable_item_requests") disableFutureRequests: Int,
    ): Response<BaseResponseModel>

    /**
     * Retrofit writes each part header as form-data; name="<name>". Because this name embeds
     * quotes, the file part goes out as name="file"; filename="image.jpg", so every upload is
     * labelled image.jpg whatever its bytes are. Each RequestBody's own media type becomes its
     * part's Content-Type.
     */
    @Multipart
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("media/upload")
    suspend fun uploadImage(
        @Part("media_type") type: RequestBody,
        @Part("file\"; filename=\"image.jpg\" ") file: RequestBody,
    ): NetworkUploadImage

    /**
     * Uses the same embedded filename as uploadImage, but has only the file part and returns a
     * different response model.
     */
    @Multipart
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("media/avatarUpload")
    suspend fun uploadProfilePicture(
        @Part("file\"; filename=\"image.jpg\" ") file: RequestBody,
    ): UploadMediaResponse

    /**
     * Sends no body or parameters. The model is returned directly, so a non-2xx reply throws.
     */
    @POST("media/avatarDelete")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun deleteProfilePicture(): BaseResponseModel

    /**
     * GET here reads the legal info, and setLegalInfo below posts the same model type back to this
     * path.
     */
    @GET("account/legalType")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getLegalInfo(): Response<NetworkLegalInfo>

    @POST("account/legalType")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun setLegalInfo(@Body request: NetworkLegalInfo): Response<BaseResponseModel>

    /**
     * A null listId leaves list_id out of the query entirely.
     */
    @GET("account/d2dRequests")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getDeliveryRequests(@Query("list_id") listId: Long? = null): NetworkDeliveryTrackings

    /**
     * Only ad_type is nullable and is dropped when null, so category_id and operation_type are
     * always sent.
     */
    @GET("config/parameters")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getFieldConfigs(
        @Query("category_id") categoryId: Int,
        @Query("ad_type") adType: String?,
        @Query("operation_type") operationType: String,
    ): NetworkFieldConfigs

    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("discussions/email")
    suspend fun sendEmail(@Body request: NetworkSendEmailRequest): Response<BaseResponseModel>

    /**
     * The phone number travels URL-encoded in the query string of a POST, not in a body.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("account/deletePhone")
    suspend fun deletePhone(@Query("phone_number") phoneNumber: String): Response<BaseResponseModel>

    /**
     * Sends the email as a query parameter with the AuthPlaceholder header.
     * EvrezoAPIService.resetPassword hits the same path with a body instead.
     */
    @POST("account/lostPassword")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun requestResetPassword(@Query("email") email: String): Response<BaseResponseModel>

    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("gdpr/create")
    suspend fun requestAccountDeletion(@Body request: NetworkAccountDeletionRequest): Response<NetworkAccountDeletionResponse>

    /**
     * Both brand and brand_type are required query parameters, so each lookup names both.
     */
    @GET("config/models")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getBrandModels(
        @Query("brand") brand: String,
        @Query("brand_type") brand_type: String,
    ): NetworkBrandModels

    /**
     * Only the address id is sent, in the query string, unlike addAddress and modifyAddress, which
     * send whole models as the body.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("address/delete")
    suspend fun deleteAddress(@Query("address_id") id: Int): Response<BaseResponseModel>

    /**
     * zipCode is an Int, so it is sent as its decimal digits; for example, 1234 becomes
     * zipcode=1234.
     */
    @GET("config/suburb")
    @Headers("AuthPlaceholder: to_be_replaced")
    suspend fun getSuburbs(@Query("zipcode") zipCode: Int): Response<NetworkSuburbs>

    /**
     * const val values are inlined into callers at compile time. GET_ADS_LIMIT_DEFAULT is the
     * default limit for getUserAdsByStatus.
     */
    companion object {
        const val GET_ADS_LIMIT_DEFAULT = 20

        const val PIVOT_FIRST_PAGE = "0,0,0"
    }
}
