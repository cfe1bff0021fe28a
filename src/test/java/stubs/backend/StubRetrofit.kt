package stubs.backend

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit as the app's older modules build it (Gson, RxJava 2 calls), pointed at the backend stand-in. */
fun stubRetrofit(client: OkHttpClient? = null, gson: Gson = Gson(), baseUrl: String = BackendStub.start().baseUrl()): Retrofit =
    Retrofit.Builder().baseUrl(baseUrl)
        .apply { if (client != null) client(client) }
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
