/*
 * Routes callbacks from several libraries onto one target object, which each entry point casts to
 * the type it needs: the gallery activity, a function, a Deferred, a fetch response or a
 * presenter. A target of the wrong type fails with a ClassCastException when the callback fires,
 * not at construction.
 */
package app.messaging.ui

import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.viewModelScope
import com.oblera.scm.evrezo.ui.ad.adview.managead.view.AdDetailManageAdView
import com.oblera.scm.evrezo.ui.messaging.view.MessagingGalleryActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import ads.manage.AdsLoader as ManageAdPresenter
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse

/** Adapter for several callback interfaces; [kind] picks the behaviour where one interface serves more than one use. */
class DispatchingCallback(
    private val kind: Int,
    private val target: Any?,
) : ActivityResultCallback<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>,
    io.reactivex.rxjava3.functions.Consumer<Any>,
    com.google.android.gms.tasks.OnCompleteListener<Any?>,
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    io.reactivex.rxjava3.functions.Action {

    /** The object the callback acts on (the promotion form view for HighlightLinkMovementMethod's listener). */
    val owner: Any? get() = target

    // Remote Config's step after a fetched config is cached: the fetch's response is the result.
    override fun then(o: Any?): Task<Any?> = Tasks.forResult(target as FetchResponse)

    /**
     * Expects the Boolean permission result. A grant with no pending image returns without calling
     * onPermissionHandled, so the pending state is left as it was.
     */
    override fun onActivityResult(o: Any?) {
        val activity = target as MessagingGalleryActivity
        val granted = o as Boolean
        if (granted) {
            val image = activity.viewModel.state.value.pendingImage
            if (image != null) {
                activity.downloadAttachment(image)
                activity.viewModel.onPermissionHandled()
            }
            return
        }
        val viewModel = activity.viewModel
        // The denial message runs in the view model's scope, and onPermissionHandled on the next
        // line runs without waiting for it.
        viewModel.viewModelScope.launch { viewModel.showPermissionDenied() }
        activity.viewModel.onPermissionHandled()
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any) {
        // every consumer kind wraps a one-argument function
        (target as (Any?) -> Any?).invoke(o)
    }

    /**
     * Returns the wrapped function's result, whereas accept above discards it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any = (target as (Any) -> Any).invoke(o)

    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val deferred = target as Deferred<Any?>
        // Bridges the Deferred's completion to the future: a null cause means success, a
        // CancellationException cancels the future, and any other cause fails it.
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        // The returned object only labels the future in its string form.
        return "Deferred.asListenableFuture"
    }

    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        bo.app.vx.a(target as bo.app.vx, task)
    }

    override fun run() {
        // The presenter's view may be absent, in which case nothing is hidden.
        val view = (target as ManageAdPresenter).view
        if (view != null) {
            (view as AdDetailManageAdView).textFilter.hide()
        }
    }
}
