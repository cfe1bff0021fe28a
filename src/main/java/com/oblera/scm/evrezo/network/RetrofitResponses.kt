package com.oblera.scm.evrezo.network

import retrofit2.Response

/** retrofit's Response as the gateways read it: [response] is the raw OkHttp response. */
val Response<*>.response: okhttp3.Response
    get() = raw()

/** The converted body, null for an unsuccessful response. */
val <T> Response<T>.body: T?
    get() = body()

/** The raw OkHttp response, as the gateways that name it so read it. */
val Response<*>.raw: okhttp3.Response
    get() = raw()
