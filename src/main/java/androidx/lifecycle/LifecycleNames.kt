// AndroidX lifecycle under the obfuscated names the decompiled merged lambdas use (R8 merged them):
// x_2 = LifecycleOwner, x0_2.g = an owner's lifecycleScope, x0_2.i = a view model's viewModelScope
// (Lifecycle's a/c stand in app.lifecycle, so that this package's own decompiled files keep theirs).
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

typealias x_2 = LifecycleOwner

object x0_2 {
    @JvmStatic
    fun g(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
