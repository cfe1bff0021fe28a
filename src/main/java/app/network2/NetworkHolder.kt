/*
 * Backs several unrelated roles with one class: a view binding root, a Retrofit call adapter, a
 * connectivity observer, a retry-result logger, a transport-context and work-request builder, and
 * a per-thread value store. Each constructor fixes the kind and puts the objects one role needs
 * into first, second and third. That role's methods then cast the slots back, so calling a method
 * meant for another role throws. The connectivity constructor registers a callback that pushes
 * status into a listener through updateConnectivity until shutdown unregisters it. The
 * work-request role gives itself a new id after each build.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.work.WorkRequest
import app.ads.banner.BigBannerAdView
import app.ui.tint.CircleView
import image.util.MemoryTrimListener
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import androidx.work.impl.model.WorkSpec
import androidx.compose.runtime.internal.MainThreadId
import androidx.compose.runtime.internal.ThreadMap
import androidx.compose.runtime.internal.currentThreadId
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import com.github.chrisbanes.photoview.PhotoView
import io.getstream.log.taggedLogger
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.insertad.category.view.InsertAdCategoryView
import io.getstream.chat.android.client.call.RetrofitCall
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import app.ui.callbacks.ValidationSmsDialog as CustomDescriptionDialog

/**
 * Holds up to three values whose meaning depends on [kind].
 */
class NetworkHolder(@JvmField val kind: Int, ignored: Boolean) :
    androidx.viewbinding.ViewBinding, retrofit2.CallAdapter<Any, Any>, network.NetworkObserver {
    /**
     * Filled by the constructors according to kind, for example the ConnectivityManager for kind
     * 27, the work id for kind 21, the retry policy for kind 23 or the root view for the binding
     * kinds.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Fills all three slots directly; bind uses it with kind 13 to store the root, refresh and
     * title views.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, false) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 23, the retry role read by awaitRetry: second holds the error check and third the
     * logger.
     */
    constructor(retryPolicy: io.getstream.result.call.retry.RetryPolicy) : this(23, false) {
        // The retry service's default check of a permanent error (private to stream-result-call's
        // CallRetryService).
        val errorCheck = { error: io.getstream.result.Error ->
            app.dispatch2.LibraryPrivates.call(io.getstream.result.call.retry.CallRetryService::class.java, null, "_init_\$lambda\$0", error) as Boolean
        }
        this.first = retryPolicy
        this.second = errorCheck
        this.third = taggedLogger("CallRetryService")
    }

    /**
     * Kind 7 binding: the scroll view goes in first, the text view in second and the card in
     * third.
     */
    constructor(b: NestedScrollView, c: MaterialButton, d: MaterialTextView, e: MaterialCardView) : this(7, false) {
        this.first = b
        this.second = d
        this.third = e
    }

    /**
     * Kind 14 binding: the root layout goes in first, the first image view in second and the
     * progress indicator in third.
     */
    constructor(b: ConstraintLayout, c: ImageView, view: ImageView, view1: PhotoView, f: CircularProgressIndicator) : this(14, false) {
        this.first = b
        this.second = c
        this.third = f
    }

    /**
     * Kind 26, the call-adapter role: first is the Type that responseType reports.
     */
    constructor(b: Type, c: Any?, d: kotlinx.coroutines.CoroutineScope) : this(26, false) {
        this.first = b
        this.second = c
        this.third = d
    }

    /**
     * Kind 21, the work-request role: a fresh id, a WorkSpec keyed by that id for worker class c,
     * and a tag set holding the class name, all read by createWorkRequest.
     */
    constructor(c: Class<*>) : this(21, false) {
        val randomUUID = UUID.randomUUID()
        first = randomUUID
        val uuid = (first as UUID).toString()
        val name = c.name
        second = WorkSpec(uuid, name)
        this.third = mutableSetOf(c.name)
    }

    /**
     * Kind 27, the connectivity role: the callback is registered here, so updates start once the
     * holder exists and continue until shutdown.
     */
    constructor(b: ConnectivityManager, c: MemoryTrimListener) : this(27, false) {
        this.first = b
        this.second = c
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Both events recompute status over all networks instead of trusting the one network
            // in the event.
            override fun onAvailable(network: Network) = updateConnectivity(this@NetworkHolder, network, true)

            override fun onLost(network: Network) = updateConnectivity(this@NetworkHolder, network, false)
        }
        this.third = callback
        val request = NetworkRequest.Builder().addCapability(12).build()
        b.registerNetworkCallback(request, callback)
    }

    /**
     * Kind 25 seeds the per-thread store with an empty ThreadMap and a lock object for writers;
     * any other kind leaves first and second both pointing to the shared empty list.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            25 -> {
                first = AtomicReference(ThreadMap(0, LongArray(0), arrayOfNulls(0)))
                second = Any()
            }

            else -> {
                second = Collections.EMPTY_LIST
                first = second
            }
        }
    }

    /**
     * Kind 0: third is the HashMap that addToMultiMap fills.
     */
    constructor(b: com.fasterxml.jackson.databind.JavaType) : this(0, false) {
        second = ArrayList<Any?>()
        third = HashMap<Any?, Any?>()
        this.first = b
    }

    /**
     * Valid for kind 26, where first holds a Type.
     */
    override fun responseType(): Type = first as Type

    /**
     * Running the returned call executes the Retrofit request synchronously and returns its body;
     * a null body throws NullPointerException at the !!.
     */
    override fun adapt(x: retrofit2.Call<Any>): Any =
        RetrofitCall { x.execute().body()!! }

    /**
     * Runs task once. The result is returned unchanged whether it succeeded or failed, and a
     * non-Result result throws ClassCastException.
     */
    suspend fun awaitRetry(task: suspend () -> Any?): Any? {
        // Fixed at 1, so the log line always reports attempt 1.
        val attempt = 1
        val result = task()
        val outcome = result as io.getstream.result.Result<*>
        when (outcome) {
            is io.getstream.result.Result.Success<*> -> Unit
            is io.getstream.result.Result.Failure -> {
                // A failure is logged only when this check returns false; either way the failure
                // is returned unchanged.
                val errorCheck = second as (io.getstream.result.Error) -> Boolean
                if (!errorCheck(outcome.value)) {
                    val logger = (third as Lazy<io.getstream.log.TaggedLogger>).value
                    val priority = io.getstream.log.Priority.INFO
                    // The message is built only after the validator accepts INFO for this tag.
                    if (logger.validator.isLoggable(priority, logger.tag)) {
                        logger.delegate.log(
                            priority,
                            logger.tag,
                            "API call failed (attempt " + attempt +
                                "). Giving up for now, will retry when connection recovers. Error was " +
                                outcome.value,
                            null,
                        )
                    }
                }
            }
        }
        return result
    }

    /**
     * Returns first cast to the root type of the binding kind; kinds outside 2 to 18 fall through
     * to the MaterialCardView cast, and a mismatched kind throws.
     */
    override fun getRoot(): View {
        return when (kind) {
            2 -> first as ConstraintLayout
            3 -> first as ConstraintLayout
            4 -> first as BigBannerAdView
            5 -> first as ConstraintLayout
            6 -> first as ConstraintLayout
            7 -> first as View
            8 -> first as LinearLayout
            9 -> first as ConstraintLayout
            10 -> first as InsertAdCategoryView
            11 -> first as CircleView
            12 -> first as MaterialCardView
            13 -> first as ConstraintLayout
            14 -> first as ConstraintLayout
            15 -> first as ConstraintLayout
            16 -> first as MaterialCardView
            17 -> first as ConstraintLayout
            18 -> first as ConstraintLayout
            else -> first as MaterialCardView
        }
    }

    // True when any network offers internet capability.
    override fun isConnected(): Boolean {
        // Requires kind 27, where first is the ConnectivityManager.
        val b = first as ConnectivityManager
        for (c in b.allNetworks) {
            val networkCapabilities = b.getNetworkCapabilities(c)
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                return true
            }
        }
        return false
    }

    /**
     * Unregisters the same callback object that the kind-27 constructor registered, which stops
     * the updateConnectivity calls it makes.
     */
    override fun shutdown() {
        (first as ConnectivityManager).unregisterNetworkCallback(third as ConnectivityManager.NetworkCallback)
    }

    /**
     * Sets the backend name that build2 requires; null is rejected here, before build time.
     */
    fun setBackendName(b: String?) {
        if (b == null) {
            throw NullPointerException("Null backendName")
        }
        first = b
    }

    /**
     * Uses first as the host activity and second as the text passed under
     * argument_custom_description; the result listener is attached after show.
     */
    fun showSmsDialog() {
        val b = first as FragmentActivity
        val v = CustomDescriptionDialog.TAG
        val c = second as String
        val i = CustomDescriptionDialog()
        val bundle = Bundle()
        bundle.putString("argument_custom_description", c)
        i.arguments = bundle
        i.show(b.supportFragmentManager, CustomDescriptionDialog.TAG)
        fragmentresults.FragmentResults.setResultListener(i, "show_sms_dialog", app.complaints.DispatchingFunction(19, this))
    }

    /**
     * Keeps a single value unwrapped and switches to a list on the second value: adding 1, 2 and 3
     * under "a" leaves 1, then [1, 2], then [1, 2, 3]; a stored null counts as absent and is
     * replaced.
     */
    fun addToMultiMap(i: Int?, s: String) {
        val map = third as HashMap<String, Any?>
        val tag = map[s]
        if (tag == null) {
            map.put(s, i)
        } else if (tag is List<*>) {
            (tag as MutableList<Any?>).add(i)
        } else {
            val linkedList = LinkedList<Any?>()
            linkedList.add(tag)
            linkedList.add(i)
            map[s] = linkedList
        }
    }

    /**
     * Collects every missing required property before failing: with first and third both null the
     * message ends in " backendName priority"; extras in second may be null.
     */
    fun build2(): TransportContext {
        val empty = ""
        var c = empty
        if (first as String? == null) {
            c = "$empty backendName"
        }
        var b = c
        if (third as Priority? == null) {
            b = "$c priority"
        }
        if (b.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$b")
        } else {
            return TransportContext.builder()
                .setBackendName(first as String)
                .setExtras(second as ByteArray?)
                .setPriority(third as Priority)
                .build()
        }
    }

    /**
     * The request is created from the current id, spec and tags before validation, so a thrown
     * IllegalArgumentException leaves the holder's id and spec unchanged.
     */
    fun createWorkRequest(): WorkRequest {
        val b = first as UUID
        val c = second as WorkSpec
        val d = third as Set<String>
        val r = object : WorkRequest(b, c, d) {}
        val j = (second as WorkSpec).constraints
        val z = j.hasContentUriTriggers() || j.requiresBatteryNotLow() || j.requiresCharging() || j.requiresDeviceIdle()
        val spec = second as WorkSpec
        // An expedited spec rejects any constraint other than network and storage, and a positive
        // initial delay.
        if (spec.expedited) {
            if (z) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            if (spec.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        // Gives the holder a new id and a spec copy under that id, so the next call builds a
        // distinct request instead of reusing this one's id.
        val randomUUID = UUID.randomUUID()
        first = randomUUID
        val uuid = (first as UUID).toString()
        second = WorkSpec(uuid, second as WorkSpec)
        return r
    }

    fun getThreadLocalValue(): Any? {
        val c = currentThreadId()
        // When the current key equals MainThreadId, third is used directly and the snapshot is
        // skipped. A negative index means no entry, so the result is null.
        return if (c == MainThreadId) {
            third
        } else {
            (first as AtomicReference<ThreadMap>).get().get(c)
        }
    }

    /**
     * The main thread writes third with no lock; other threads go through the ThreadMap held in
     * first.
     */
    fun setThreadLocalValue(d: Any?) {
        val c = currentThreadId()
        if (c == MainThreadId) {
            third = d
        } else {
            // Writers serialize on the lock object from the kind-25 constructor; readers in
            // getThreadLocalValue take no lock and read the current snapshot.
            synchronized(second!!) {
                val a1 = (first as AtomicReference<ThreadMap>).get()
                // trySet succeeds when the map already has a slot for this thread; otherwise a map
                // from newWith that includes the new entry replaces the snapshot through the
                // AtomicReference.
                if (a1.trySet(c, d)) {
                    return@synchronized
                }
                (first as AtomicReference<ThreadMap>).set(a1.newWith(c, d))
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateConnectivity(holder: NetworkHolder, network: Network?, connected: Boolean) {
            // The event's network is judged by the connected flag, and every other network is
            // judged by its current internet capability: losing Wi-Fi while cellular still has the
            // capability yields true.
            val allNetworks = (holder.first as ConnectivityManager).allNetworks
            val isAtLeastOneNetworkConnected = allNetworks.any { network1 ->
                if (network1 == network) {
                    connected
                } else {
                    val networkCapabilities = (holder.first as ConnectivityManager).getNetworkCapabilities(network1)
                    networkCapabilities != null && networkCapabilities.hasCapability(12)
                }
            }

            // The listener's flag and its shutdown are both guarded by locking on the listener
            // itself.
            val c = holder.second as MemoryTrimListener
            synchronized(c) {
                // When the image loader is gone, the listener shuts down instead of recording the flag.
                if (c.callbacksRef.get() != null) {
                    c.connected = isAtLeastOneNetworkConnected
                } else {
                    c.shutdown()
                }
            }
        }

        // Binds the error-loading layout; throws when a required child view is missing.
        @JvmStatic
        fun bind(view: View): NetworkHolder {
            // missingId moves forward only as each child is found, so the exception names the
            // first required view that was absent, checked in the order info, refresh, title.
            var missingId = R.id.error_loading_info
            if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.error_loading_info) != null) {
                missingId = R.id.error_loading_refresh
                val errorLoadingRefresh = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.error_loading_refresh)
                if (errorLoadingRefresh != null) {
                    missingId = R.id.error_loading_title
                    val errorLoadingTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.error_loading_title)
                    if (errorLoadingTitle != null) {
                        return NetworkHolder(view as ConstraintLayout, errorLoadingRefresh, errorLoadingTitle, 13)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
