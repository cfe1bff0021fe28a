package com.google.android.gms.internal.measurement

import api.ApiRest
import app.config2.ApiEndpoints
import com.oblera.iberica.evrezo.R
import locationapi.LocationApiService
import ra.ImageSource
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.ref.WeakReference

/**
 * The messaging library's locator (a library class under a made-up
 * name), written from its callers as far as the screens in the build call it: `d()`, the image
 * placeholder the inbox's rows and the conversation's item view show; `e()`, the object locator the
 * location screen and its button use (the library's REST API, the features, the place search's API service on the setting
 * `ApiEndpoints.messagingUrl`, its weakly cached instances and the location configuration).
 */
object i3_2 {
    private val imageSource = ImageSource { R.drawable.image_placeholder }
    private val locator = Locator()

    @JvmStatic
    fun d(): ImageSource = imageSource

    @JvmStatic
    fun e(): Locator = locator

    class Locator {
        val instances = HashMap<Class<*>, WeakReference<Any>>()
        val features = Features()

        /** The library's services on the setting `ApiEndpoints.messagingUrl`. */
        private fun messagingApi(): Retrofit = Retrofit.Builder()
            .baseUrl(ApiEndpoints().messagingUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        /** The library's REST API, which its inbox, conversation, report and forward screens call. */
        fun provideApiRest(): ApiRest = messagingApi().create(ApiRest::class.java)

        fun provideLocationApiService(): LocationApiService = messagingApi().create(LocationApiService::class.java)

        fun provideLocationConfiguration(): LocationConfiguration = LocationConfiguration(3, 750L)
    }

    /** The attachments the library offers: sharing a location, searched for by name. */
    class Features(val locationEnabled: Boolean = true, val locationAutocompleteEnabled: Boolean = true)

    /** Letters typed before a place search, and the pause after typing before it goes out. */
    class LocationConfiguration(val autocompleteThreshold: Int, val debounceDelay: Long)
}
