/*
 * Gives Retrofit a call adapter for service methods that return RetrofitCall<T>. It passes T, the
 * parser config and the scope to NetworkHolder, and leaves any other return type to other
 * factories.
 */
package net.selnedor

import io.getstream.chat.android.client.call.RetrofitCall

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class RetrofitCallAdapterFactory(
    private val config: ParserConfig,
    private val scope: n60.a_2,
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != RetrofitCall::class.java) {
            return null
        }

        // A raw RetrofitCall has no type argument to adapt to, so this fails at once.
        if (returnType !is ParameterizedType) {
            throw IllegalArgumentException("Call return type must be parameterized as Call<Foo>")
        }

        val containerType = getParameterUpperBound(0, returnType)

        return NetworkHolder<Any>(
            resultType = containerType,
            config = config,
            scope = scope,
        )
    }
}
