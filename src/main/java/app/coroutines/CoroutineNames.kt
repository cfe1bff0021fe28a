// kotlinx.coroutines' scope and launch under the names the decompiled merged lambdas use
// (AccountPresenter): `CoroutineHelpers.launch(scope, context, block, mask)` is launch's
// default-argument form, bit 0 of mask taking the default context and bit 1 the default start.
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

object CoroutineHelpers {
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)

    /** The same with a compiled suspend block (a SuspendLambda subclass, as GalleryPreviewTask). */
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job =
        launch(scope, context, block as suspend CoroutineScope.() -> Unit, mask)
}
