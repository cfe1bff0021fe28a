/*
 * Stand-in for the Google Mobile Ads SDK's future starter that R8 merged into mirevel.AdRequestBase
 * (kind 9's buildResult): the SDK ships it only under other obfuscated names, so no served class has
 * it. Only the member AdRequestBase calls: it starts the future through androidx's
 * CallbackToFutureAdapter, which hands the resolver its completer.
 */
package com.google.android.gms.internal.ads

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

class fx_2 {
    fun a(resolver: CallbackToFutureAdapter.Resolver<Any?>): ListenableFuture<Any?> =
        CallbackToFutureAdapter.getFuture(resolver)

    companion object {
        @JvmField val a = fx_2()
    }
}
