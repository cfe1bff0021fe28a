/*
 * Stand-in for the chat SDK's web socket factory (the SDK is not served, and its stand-in opens no
 * socket): the OkHttp client a socket would be opened with, as app.state3.ActionLambda kind 0 reads
 * it under this name.
 */
package app.state3

import okhttp3.OkHttpClient

class SearchStateHolder(val client: OkHttpClient)
