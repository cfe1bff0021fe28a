package app.chat.coroutine

import eg0.a0_2
import io.getstream.chat.android.client.call.RetrofitCall

// Block that turns the wrapped call into its result.
fun RetrofitCall<*>.resultBlock(): suspend a0_2.() -> Any? = { getResult(call) }

// Block that waits for the call to finish.
fun RetrofitCall<*>.awaitBlock(): suspend a0_2.() -> Any? = { await() }
