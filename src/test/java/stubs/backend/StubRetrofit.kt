package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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

/** Signs in at the stand-in's account API (`v2/account/login`) and returns the account token it answers. */
fun signIn(backend: BackendStub, email: String = "anna@example.com", password: String = "secret-1"): String =
    OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "v2/account/login")
        .post(FormBody.Builder().add("email", email).add("password", password).build()).build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["account_token"].asString }
