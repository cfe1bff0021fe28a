/*
 * Bundles many unrelated callbacks into one class: each constructor picks a variant number and a
 * delegate, and each override casts that delegate to the one type it needs, so calling a member on
 * an instance built around a different delegate fails with ClassCastException. Only the two menu
 * callbacks branch on variant, treating 6 as the action-bar case and every other value as the
 * action-menu case. Two measuring helpers read Compose snapshot state without recording the reads,
 * and a compare-and-set loop advances progress states. The remaining members forward binder calls,
 * request timings, profile-installer results, window insets and map settings to the delegate.
 */
package app.geocode

import android.content.Context
import android.graphics.Rect
import android.location.Geocoder
import android.os.Parcel
import android.os.RemoteException
import android.support.v4.media.session.a_2 as SharedHelpers
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.i0_2 as RuntimeFault
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller

import app.ads.AdRequestHandle
import app.cache.CacheKeyHolder
import app.cache.CacheSnapshot
import app.cache.CacheStore
import io.getstream.chat.android.client.ChatClient.ClientState
import tracking.TrackingParameters as SourceConfig
import app.flow.AtomicFlow
import app.flow.Flows
import app.flow.MappedFlow
import app.forms.ErrorLogger as GeoSettings
import app.image.ImageSettings
import image.ImageUrlBuilder
import app.measure.MeasurementService
import app.measure.ResponseCallback
import app.perf.RequestTracker
import app.progress.ProgressState
import app.progress.StateFinished
import app.progress.StateIdle
import app.progress.StateInitial
import app.progress.StateRunning
import app.ads.list.AdsListener as SearchCallbacks
import velleren.SuggestedAd as SuggestionGroup
import app.search.SuggestionItems
import app.analytics3.EventTracker as SuggestionsView
import com.google.android.material.floatingactionbutton.ExtendedFabAccess
import com.google.android.material.floatingactionbutton.ExtendedFabSize as ButtonSize
import app.work.ResultProvider
import app.work.ResultSink
import app.work.WorkSession

import androidx.appcompat.app.ActionBar as ToolbarBar
import androidx.appcompat.app.ToolbarActionBarAccess
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.widget.ActionMenuViewAccess

import com.google.android.gms.internal.ads.CacheAccessor
import com.google.android.gms.internal.ads.LoadResultListener
import com.google.android.gms.internal.ads.TimingListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.oblera.scm.evrezo.ui.main.view.NavigationView

import androidx.core.graphics.Insets as InsetValues
import androidx.core.view.WindowInsetsCompat as InsetsHolder
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import com.google.android.material.internal.ScrimInsetsAccess

import android.os.IInterface as BinderProxy
import com.google.android.gms.common.api.internal.RemoteCall as RemoteInvocation
import com.google.android.gms.common.internal.BaseGmsClient as ServiceClient
import android.os.IInterface as ServiceProxy
import gms.common.ApiSource
import com.google.android.gms.common.internal.Preconditions as Checks
import android.os.Parcelable as ParcelableRequest
import com.google.android.gms.maps.internal.IUiSettingsDelegate as SettingsProxy
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource

import kotlin.jvm.internal.Ref

import lazy.grid.GridItemLambda
import lazy.grid.GridLayoutInfo
import lazy.grid.GridMeasureState
import lazy.item.LineItemLambda
import lazy.layout.MeasuredItem
import lazy.staggered.LineMeasureState
import lazy.staggered.LineProvider

import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData as ClassRecord
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder as ClassRecordFinder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment as DeserializedFragment
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider as FragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt as Fragments
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor as PackageFragment

import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback as DiagnosticsListener

import androidx.compose.runtime.snapshots.Snapshot.Companion as SnapshotThread

import ui.unit.PackedConstraints

/**
 * Hosts several small callback implementations; [variant] selects the behaviour where it differs
 * and [delegate] holds the wrapped object.
 */
class DelegateHost(
    @JvmField val variant: Int,
    @JvmField var delegate: Any?
) : SearchCallbacks, ClassRecordFinder, MenuCallback, ButtonSize, TimingListener, InsetsListener,
    ResultProvider, RemoteInvocation<Any?, Any?>, ResponseCallback, DiagnosticsListener, LoadResultListener {

    companion object {
        /**
         * Measures one grid item: reads the current layout info from the grid state held in
         * host.delegate, then measures the item at index against that layout's child constraints
         * and the state's layout option.
         */
        @JvmStatic
        fun measureItem(host: DelegateHost, index: Int): MeasuredItem {
            val state = host.delegate as GridMeasureState
            val snapshot = SnapshotThread.currentThreadSnapshot
            val observer = if (snapshot != null) snapshot.readObserver else null
            // makeCurrentNonObservable returns the previous snapshot state, which has to be handed
            // back to restoreNonObservable together with the saved read observer.
            val previous = SnapshotThread.makeCurrentNonObservable(snapshot)
            // Read the layout info without registering a read observation.
            val layoutInfo = try {
                state.layoutInfoState.value as GridLayoutInfo
            } finally {
                // Restoring in finally puts the thread's snapshot state back even when the value
                // is not a GridLayoutInfo and the cast throws.
                SnapshotThread.restoreNonObservable(snapshot, previous, observer)
            }
            // The layout info is read once and passed both as constraints and inside the item
            // lambda, so both work from the same layout.
            return state.itemMeasurer.measure(
                index,
                layoutInfo.childConstraints,
                state.layoutOption,
                GridItemLambda(index, layoutInfo)
            )
        }
    }

    /**
     * Forwards the whole response to the MeasurementService delegate unchanged, including a null
     * url, body, error or headers.
     */
    override fun onResponse(
        url: String?,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<*, *>?
    ) {
        (delegate as MeasurementService).handleResponse(url, status, error, body, headers)
    }

    /**
     * Writes the delegate request into a parcel and sends it to the client's service binder as
     * transaction 1 with no reply parcel, then completes the task with a null result.
     */
    override fun accept(client: Any, result: Any) {
        val taskSource = result as TaskSource<Any?>
        val proxy: BinderProxy = (client as ServiceClient<*>).getService() as ServiceProxy
        val request = delegate as ParcelableRequest?
        val parcel = Parcel.obtain()
        // The token is taken from the binder's own descriptor rather than from a fixed string.
        parcel.writeInterfaceToken(proxy.asBinder().interfaceDescriptor)
        // A leading int marks presence: 0 for a null request with nothing after it, or 1 followed
        // by the request's own parcel contents.
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        // The parcel is recycled in finally, so it is released even if transact throws; in that
        // case setResult is never reached and this method does not complete the task.
        try {
            proxy.asBinder().transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskSource.setResult(null)
    }

    /**
     * Wraps the session's status flow in a MappedFlow built with 5 and returns the result of
     * collecting it into sink.
     */
    override fun provide(sink: ResultSink?): Any? {
        val statusFlow = (delegate as WorkSession).statusFlow
        return Flows.collectInto(MappedFlow(statusFlow, 5), sink)
    }

    /**
     * Empty, so showAdDetail, which forwards here, has no effect either.
     */
    override fun record(name: String?, value: Long?, extra: String?) {}

    /** The ads listener's member that R8 gave the same method as [record] (kind 1, the ad page's listener). */
    override fun showAdDetail(name: String?, value: Long?, extra: String?) = record(name, value, extra)

    /**
     * The suggestions argument is ignored; only items, which may be null, is wrapped in
     * SuggestionItems and handed to SharedHelpers.l with the delegate.
     */
    override fun showFavourites(suggestions: List<*>, items: ArrayList<*>?) {
        SharedHelpers.l(delegate as SuggestionsView, SuggestionItems(items))
    }

    /**
     * Reports the button's measured height, so the value only means something after the button has
     * been measured.
     */
    override fun getHeight(): Int = (delegate as ExtendedFloatingActionButton).measuredHeight

    /**
     * Maps each known diagnostic code to its constant's name and logs it at debug level; an
     * unknown code logs an empty message, and data is ignored.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        val message = when (code) {
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
            ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
            ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
            else -> ""
        }
        Log.d("ProfileInstaller", message)
    }

    /**
     * Returns whether the click was handled; for variant 6 it is never handled here.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        when (variant) {
            6 -> return false
            else -> {
                // Returns false when the ActionMenuView has no click listener. Otherwise its
                // listener (the toolbar's: menu providers first, then the toolbar's own click
                // listener) decides.
                val listener = ActionMenuViewAccess.menuItemClickListener(delegate as ActionMenuView)
                return listener != null && listener.onMenuItemClick(item)
            }
        }
    }

    /**
     * Builds a new wrap-content LayoutParams on every call rather than returning the button's own.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Both padding getters return the button's extended padding, not its current padding.
     */
    override fun getPaddingEnd(): Int = ExtendedFabAccess.extendedPaddingEnd(delegate as ExtendedFloatingActionButton)

    override fun getPaddingStart(): Int = ExtendedFabAccess.extendedPaddingStart(delegate as ExtendedFloatingActionButton)

    /**
     * Swaps the current horizontal padding for the extended padding. Example: a measured width of
     * 200 with padding 16 and 16 and extended padding 24 and 20 gives 200 - 16 - 16 + 24 + 20 =
     * 212.
     */
    override fun getWidth(): Int {
        val button = delegate as ExtendedFloatingActionButton
        return button.measuredWidth - button.paddingStart - button.paddingEnd +
            ExtendedFabAccess.extendedPaddingStart(button) + ExtendedFabAccess.extendedPaddingEnd(button)
    }

    /**
     * Elapsed time is wall-clock milliseconds since startMillis, so startMillis must come from
     * System.currentTimeMillis; a clock change can make it negative or too large. The detailed
     * report gets null for its two middle arguments.
     */
    override fun onRequestFinished(code: Int, message: String?, startMillis: Long) {
        val elapsed = System.currentTimeMillis() - startMillis
        (delegate as RequestTracker).reporter.reportDetailed(code, elapsed, null, null, message)
    }

    /**
     * For variant 6 the delegate is an action bar: an open overflow menu is closed through the
     * window callback's onPanelClosed with feature 108, otherwise the menu is opened only when
     * onPreparePanel for panel 0 returns true.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        when (variant) {
            6 -> {
                val bar = delegate as ToolbarBar
                val callback = ToolbarActionBarAccess.windowCallback(bar)
                if (ToolbarActionBarAccess.decorToolbar(bar).isOverflowMenuShowing()) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            else -> {
                // For any other variant the action menu view's own menu callback, when set,
                // receives the change; without one the call does nothing.
                val callback = ActionMenuViewAccess.menuBuilderCallback(delegate as ActionMenuView)
                if (callback != null) {
                    callback.onMenuModeChange(menu)
                }
            }
        }
    }

    /**
     * Empty, like showHeader: appending ads has no effect on this class.
     */
    override fun appendAds(suggestions: List<*>) {}

    /**
     * Names each known result code and logs it; codes 6, 7 and 8 go to the error log with data
     * cast to Throwable, so their data must be a Throwable or null. Code 9 and unknown codes log
     * an empty message, and every code, at either level, is then stored as the receiver's result
     * code.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).resultCode = code
    }

    /**
     * Same timing as the detailed overload, but only the code and the elapsed time are reported.
     */
    override fun onRequestFinished(code: Int, startMillis: Long) {
        val elapsed = System.currentTimeMillis() - startMillis
        (delegate as RequestTracker).reporter.report(code, elapsed)
    }

    /**
     * No presenter is ever supplied.
     */
    override fun getPresenter(): SourceConfig? = null

    override fun showHeader(suggestions: SuggestionGroup) {}

    /**
     * Asks every package fragment the provider has for the class's package; only deserialized
     * fragments are searched, in list order, and the first non-null ClassData wins. Returns null
     * when no fragment has the class or the package has no fragments.
     */
    override fun findClassData(classId: ClassIdentifier): ClassRecord? {
        // The result is cast to ArrayList, so packageFragments must return one or the cast throws.
        @Suppress("UNCHECKED_CAST")
        val fragments = Fragments.packageFragments(delegate as FragmentProvider, classId.packageFqName) as ArrayList<PackageFragment>
        for (fragment in fragments) {
            if (fragment is DeserializedFragment) {
                val record = fragment.classDataFinder.findClassData(classId)
                if (record != null) {
                    return record
                }
            }
        }
        return null
    }

    /**
     * Ignores every argument, including success: the handle's listener, when set, is told the load
     * completed either way.
     */
    override fun onLoadResult(tag: String?, code: Int, message: String?, success: Boolean) {
        val listener = (delegate as AdRequestHandle).listener
        if (listener != null) {
            listener.onCompleted()
        }
    }

    /**
     * Looks up the accessor's key in its store, marking the accessor as accessed first; a hit is
     * wrapped in a new CacheSnapshot and a miss returns null.
     */
    fun readSnapshot(): CacheSnapshot? {
        val accessor = delegate as CacheAccessor
        val store = accessor.store as CacheStore
        // Marking and lookup share one block synchronized on the store, so no other holder of the
        // store's lock runs between them.
        val entry = synchronized(store) {
            accessor.markAccessed(true)
            store.lookup((accessor.keyHolder as CacheKeyHolder).key)
        }
        if (entry != null) {
            return CacheSnapshot(entry)
        }
        return null
    }

    /**
     * Reads the current progress state without changing it; the delegate must be an AtomicFlow
     * holding ProgressState values, as updateState also expects.
     */
    fun currentState(): ProgressState = (delegate as AtomicFlow).value as ProgressState

    /**
     * Measures every item on one line of a staggered layout, in the order the provider lists them,
     * and returns the measured items; with no provider the list is empty.
     */
    fun measureLine(lineIndex: Int): ArrayList<Any?> {
        val items = ArrayList<Any?>()
        val state = delegate as LineMeasureState
        val snapshot = SnapshotThread.currentThreadSnapshot
        val observer = if (snapshot != null) {
            snapshot.readObserver
        } else {
            null
        }
        val previous = SnapshotThread.makeCurrentNonObservable(snapshot)
        try {
            // useCachedProvider selects the cached provider; otherwise the provider state's
            // current value is read, still without recording the read because this runs inside the
            // non-observable section.
            val provider = if (state.useCachedProvider) state.cachedProvider else state.providerState.value as LineProvider?
            if (provider != null) {
                // One counter, starting at 1, is shared by every item lambda built for this line.
                val counter = Ref.IntRef()
                counter.element = 1
                // itemsForLine yields pairs of item index and packed constraints; a pair (7, c)
                // measures item 7 with constraints c.
                val lineItems = provider.itemsForLine.invoke(lineIndex) as List<*>
                val size = lineItems.size
                for (i in 0 until size) {
                    val pair = lineItems[i] as Pair<*, *>
                    val measurer = state.itemMeasurer
                    val index = (pair.first as Number).toInt()
                    val constraints = (pair.second as PackedConstraints).value
                    val sharedState = LineMeasureState.SHARED_STATE
                    // Items are measured with false as the third argument, unlike measureItem,
                    // which passes the state's layout option.
                    items.add(
                        measurer.measure(
                            index,
                            constraints,
                            false,
                            LineItemLambda(null, counter, lineItems, lineIndex, provider)
                        )
                    )
                }
            }
        } finally {
            // Restored in finally so that a failing cast or measurement still puts the thread's
            // snapshot state back.
            SnapshotThread.restoreNonObservable(snapshot, previous, observer)
        }
        return items
    }

    /**
     * Records the system window insets as the navigation view's scrim rect, creating the Rect on
     * first use, and passes the insets on to the view.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsHolder): InsetsHolder {
        val navigationView = delegate as NavigationView
        if (ScrimInsetsAccess.insets(navigationView) == null) {
            ScrimInsetsAccess.setInsets(navigationView, Rect())
        }
        val rect = ScrimInsetsAccess.insets(navigationView)
        val left = insets.systemWindowInsetLeft
        rect.set(left, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
        // The navigation view hands the insets on to its menu presenter: the top padding follows
        // the top inset while the header is empty, the bottom padding the bottom inset, and the
        // header gets the insets dispatched.
        ScrimInsetsAccess.onInsetsChanged(navigationView, insets)
        // The view skips drawing when there are no system window insets or no inset foreground to
        // draw into them.
        navigationView.setWillNotDraw(insets.systemWindowInsets == InsetValues.NONE || ScrimInsetsAccess.insetForeground(navigationView) == null)
        // The redraw is posted for the next animation frame rather than done now.
        navigationView.postInvalidateOnAnimation()
        // Returns the insets with their system window part consumed, so later handlers see it as
        // already applied.
        return insets.consumeSystemWindowInsets()
    }

    /**
     * A RemoteException from the call surfaces as RuntimeRemoteException.
     */
    fun disableOption() {
        try {
            // Transaction 2 of the map's UI settings with false: the compass is turned off.
            (delegate as SettingsProxy).setCompassEnabled(false)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Same error handling as disableOption, but the toolbar setting follows enabled.
     */
    fun setOptionEnabled(enabled: Boolean) {
        try {
            // Transaction 18 of the map's UI settings: the map toolbar.
            (delegate as SettingsProxy).setMapToolbarEnabled(enabled)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Moves the progress state to newState with a compare-and-set loop that retries only when
     * another thread changed the value in between.
     */
    fun updateState(newState: ProgressState) {
        val stateFlow = delegate as AtomicFlow
        var current: Any?
        var next: ProgressState
        do {
            current = stateFlow.value
            next = current as ProgressState
            // Idle and initial states are always replaced by newState.
            if (next !is StateIdle && next != StateInitial) {
                if (next !is StateRunning) {
                    // A state that is not idle, initial, running or finished throws RuntimeFault.
                    if (next !is StateFinished) {
                        throw RuntimeFault(0, 0)
                    }
                    // A finished state is kept: continue in a do-while jumps to the condition,
                    // where compareAndSet swaps the current value with itself and ends the loop,
                    // unless the value changed meanwhile and the loop reads it again.
                    continue
                }
                // A running state is only replaced by a later step.
                if (newState.step <= next.step) {
                    // Example: a running state at step 3 is kept by the same self-swap when
                    // newState is at step 3 or 2, and replaced when newState is at step 4.
                    continue
                }
            }
            next = newState
        } while (!stateFlow.compareAndSet(current, next))
    }

    /**
     * Variant 8 keeps the API source after a null check, so a null source fails here rather than
     * at first use.
     */
    constructor(source: ApiSource?) : this(8, source.also { Checks.checkNotNull(it) })

    /**
     * Variant 4 starts from a state flow holding StateInitial, variant 17 from a set of three
     * strings, and every other variant with a null delegate.
     */
    constructor(variant: Int) : this(
        variant,
        when (variant) {
            4 -> Flows.stateOf(StateInitial)
            17 -> setOf("q", "cg", "gsid")
            else -> null
        }
    )

    /**
     * Variant 0 builds a Geocoder from context for the reverse lookups.
     */
    constructor(context: Context, settings: GeoSettings?) : this(0, Geocoder(context))

    /**
     * Variant 14 wraps the client state; the next constructor gives variant 13 with the image URL
     * builder.
     */
    constructor(clientState: ClientState) : this(14, clientState)

    constructor(imageSettings: ImageSettings?, imageUrlBuilder: ImageUrlBuilder) : this(13, imageUrlBuilder)
}
