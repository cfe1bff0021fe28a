/*
 * Declares a Retrofit interface with three POST endpoints, for subscribing, unsubscribing and
 * setting metrics. Each call returns an RxJava Single of a Retrofit Response, so HTTP error codes
 * arrive as a Response rather than as an error signal.
 */
package app.signal

import com.oblera.hungary.signal.data.SignalResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Response
import io.reactivex.Single

interface SignalApi {
    /**
     * Every endpoint sends this fixed header.
     */
    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("signal/user/subscribe")
    fun subscribe(
        @Query("account_token") accountToken: String,
        @Body params: HashMap<String, Any>,
        @Header("X-App_version") appVersion: String
    ): Single<Response<SignalResponse>>

    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("signal/user/unsubscribe")
    fun unsubscribe(@Body params: HashMap<String, Any>): Single<Response<SignalResponse>>

    @Headers("AuthPlaceholder: to_be_replaced")
    @POST("signal/metrics/set")
    fun setMetrics(@Body event: Map<String, String>): Single<Response<SignalResponse>>
}
