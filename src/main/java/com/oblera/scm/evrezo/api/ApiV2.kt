package com.oblera.scm.evrezo.api

import com.oblera.scm.evrezo.base.model.AdListResponseModel
import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.base.model.SavedSearchesResponseModel
import com.oblera.scm.evrezo.d2d.config.data.box.BoxResponseModel
import com.oblera.scm.evrezo.d2d.data.models.D2DCheckResponseModel
import com.oblera.scm.evrezo.d2d.data.models.D2DHashCheckResponseModel
import com.oblera.scm.evrezo.d2d.data.models.DeliveryInfoResponseModel
import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DOrdersResponseModel
import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DRequestsResponseModel
import com.oblera.scm.evrezo.features.account.models.AccountParametersModel
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailRequestModel
import com.oblera.scm.evrezo.features.account.models.AccountParametersResponseModel
import com.oblera.scm.evrezo.features.accountstatus.data.models.AccountStatusResponseModel
import com.oblera.scm.evrezo.features.accountstatus.data.models.AccountStatusesResponseModel
import com.oblera.scm.evrezo.features.basket.models.BasketIndexResponseModel
import com.oblera.scm.evrezo.features.basket.models.CardResponseModel
import com.oblera.scm.evrezo.features.basket.models.GeneralResponseModel
import com.oblera.scm.evrezo.features.fileattachment.data.models.UploadMediaResponse
import com.oblera.scm.evrezo.features.imagesimilarity.listing.data.ImageSimilarityResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Query

/**
 * The older (RxJava) face of the backend's v2 API, missing from the first commit; it holds the calls
 * its callers make. The newer suspend face is com.oblera.scm.evrezo.network.api.ApiV2.
 */
interface ApiV2 {

    /** One of image_url, media_id or list_id names the image to compare. */
    @FormUrlEncoded
    @POST("imageSimilarity")
    fun imageSimilarity(@FieldMap parameters: Map<String, String>): Single<Response<ImageSimilarityResponse>>

    /** The image itself as the request body. */
    @POST("imageSimilarity/file")
    fun imageSimilarityByFile(@Body image: RequestBody): Single<Response<ImageSimilarityResponse>>

    /** The signed-in account's saved ads, a page at a time (page, limit, field_mode). */
    @GET("account/savedAdList")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun savedAdList(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any>): Single<Response<AdListResponseModel>>

    @FormUrlEncoded
    @POST("account/saveAd")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun saveAd(@Field("list_id") listId: Long): Single<Response<BaseResponseModel>>

    @FormUrlEncoded
    @POST("account/deleteSavedAd")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun deleteSavedAd(@Field("list_id") listId: Long): Single<Response<BaseResponseModel>>

    @GET("account/savedSearchList")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun savedSearchList(): Single<Response<SavedSearchesResponseModel>>

    @FormUrlEncoded
    @POST("account/saveSearch")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun saveSearch(
        @Field("query_string") queryString: String,
        @Field("query_name") queryName: String,
        @Field("mail_period_type") mailPeriodType: Int,
    ): Single<Response<BaseResponseModel>>

    @FormUrlEncoded
    @POST("account/deleteSavedSearch")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun deleteSavedSearch(@Field("query_id") queryId: Int): Single<Response<BaseResponseModel>>
    @POST("basket/insert")
    fun insertBasketItem(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<BaseResponseModel>>

    @get:GET("basket/index")
    val basket: Single<Response<BasketIndexResponseModel>>

    @POST("basket/clear")
    fun clearBasket(): Single<Response<BaseResponseModel>>

    @FormUrlEncoded
    @POST("payment/card")
    fun payByCard(@FieldMap body: Map<String, @JvmSuppressWildcards Any?>): Single<Response<CardResponseModel>>

    @FormUrlEncoded
    @POST("payment/voucher")
    fun payByVoucher(@Field("code") code: String?): Single<Response<GeneralResponseModel>>

    /** The delivery boxes (package sizes and their prices) for a category; a null filter is left out. */
    @GET("delivery/boxes")
    fun deliveryBoxes(@Query("category") category: Int, @Query("box_type") boxType: Int?, @Query("zipcode") zipCode: Int?,
                      @Query("width") width: Int?, @Query("length") length: Int?, @Query("height") height: Int?): Single<Response<BoxResponseModel>>

    /** The seller's delivery order (the shipment) for an ad, from OrderMapBuilder's fields with list_id and ad_version. */
    @FormUrlEncoded
    @POST("delivery/order")
    fun createOrder(@FieldMap parameters: Map<String, @JvmSuppressWildcards Any>): Single<Response<BaseResponseModel?>>

    @GET("account/status")
    fun accountStatus(@Query("account_list_id") accountListId: String): Single<Response<AccountStatusResponseModel>>

    /** [accountListIds] is one comma-separated string. */
    @GET("account/statuses")
    fun accountStatuses(@Query("account_list_ids") accountListIds: String): Single<Response<AccountStatusesResponseModel>>

    @GET("account/params/{accountListId}")
    fun getAccountParameters(@Path("accountListId") accountListId: String): Single<Response<AccountParametersResponseModel>>

    @PUT("account/params/{accountListId}")
    fun modifyAccountParameters(@Path("accountListId") accountListId: String, @Body model: AccountParametersModel): Single<Response<GeneralResponseModel>>

    /** Uploads one image (media_type "discussion" or "ad"), named image.jpg as the newer face's uploadImage names it. */
    @Multipart
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("media/upload")
    fun mediaUpload(@Part("media_type") type: RequestBody, @Part("file\"; filename=\"image.jpg\" ") file: RequestBody): Single<Response<UploadMediaResponse>>

    /** One page of the ads recommended beside an ad: [type] is a RecommendationType's value. */
    @GET("ads/recommendations")
    fun getAdRecommendations(@Query("list_id") listId: Long, @Query("limit") limit: Int, @Query("page") page: Int,
                             @Query("type") type: String): Single<Response<AdListResponseModel>>

    /** A message to an ad's seller from the email form (list_id, body, name, phone, terms, copy, message_type). */
    @POST("discussions/email")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun sendMessage(@Body message: AdReplySendMailRequestModel): Single<Response<BaseResponseModel>>

    // Inferred from its callers: the door-to-door calls' paths and fields below, read from their names.
    /** Whether a buyer may ask for door-to-door delivery of the ad [id] (its list id), and its price. */
    @GET("d2d/check/{id}")
    fun d2dCheck(@Path("id") id: Long): Single<Response<D2DCheckResponseModel>>

    /** The delivery options a buyer may choose for the ad [id] (its list id): type, label, price, provider. */
    @GET("d2d/deliveryInfo/{id}")
    fun getDeliveryInfo(@Path("id") id: Long): Single<DeliveryInfoResponseModel>

    /** Whether the buyer's delivery e-mail link [hash] belongs to the signed-in account. */
    @GET("d2d/checkUser")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun checkUser(@Query("hash") hash: String): Single<Response<D2DHashCheckResponseModel>>

    /** The buyer's door-to-door delivery request for an ad: list_id, ad_version, promotion_id and the flow's fields. */
    @FormUrlEncoded
    @POST("d2d/buyerRequest")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun sendBuyerD2DRequest(@FieldMap parameters: Map<String, @JvmSuppressWildcards Any>): Single<Response<BaseResponseModel>>

    /** The signed-in seller's setting that refuses buyers' delivery requests: 1 refuses, 0 allows. */
    @FormUrlEncoded
    @POST("d2d/buyerParameter")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun updateBuyerD2DParameter(@Field("buyer_d2d_disabled") isDisableFlag: Int): Single<Response<BaseResponseModel>>

    /** The seller accepts the buyer's delivery request of an ad: list_id and the flow's pickup fields. */
    @FormUrlEncoded
    @POST("d2d/requestAccepted")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun sendRequestAccepted(@FieldMap parameters: Map<String, @JvmSuppressWildcards Any>): Single<Response<BaseResponseModel>>

    /** The signed-in buyer's door-to-door delivery requests, their orders (the older tracking list). */
    @GET("d2d/orders")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun getD2DOrders(): Single<Response<D2DOrdersResponseModel>>

    /** The delivery requests buyers made on the signed-in seller's ads (the older tracking list). */
    @GET("d2d/requests")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun getD2DRequests(): Single<Response<D2DRequestsResponseModel>>

    /** The seller refuses the waiting delivery request of the ad [listId], or with [all] 1 every buyer's request of it. */
    @FormUrlEncoded
    @POST("d2d/requestRefused")
    @Headers("AuthPlaceholder: to_be_replaced")
    fun refuseBuyerD2DRequest(@Field("list_id") listId: Long, @Field("all") all: Int): Single<Response<BaseResponseModel>>
}
