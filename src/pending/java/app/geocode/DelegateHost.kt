package app.geocode

import android.content.Context
import android.graphics.Rect
import android.location.Geocoder
import android.os.Parcel
import android.os.RemoteException
import android.support.v4.media.session.SharedHelpers
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.RuntimeFault
import androidx.profileinstaller.ProfileInstallReceiver

import app.ads.AdRequestHandle
import app.cache.CacheKeyHolder
import app.cache.CacheSnapshot
import app.cache.CacheStore
import app.client.ClientState
import app.config.SourceConfig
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
import app.search.SearchCallbacks
import app.search.SuggestionGroup
import app.search.SuggestionItems
import app.search.SuggestionsView
import app.widget.ButtonSize
import app.work.ResultProvider
import app.work.ResultSink
import app.work.WorkSession

import appcompat.bar.ToolbarBar
import appcompat.menu.MenuCallback
import appcompat.menu.MenuModel
import appcompat.toolbar.ToolbarClickBridge

import com.google.android.gms.internal.ads.CacheAccessor
import com.google.android.gms.internal.ads.LoadResultListener
import com.google.android.gms.internal.ads.TimingListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.oblera.scm.evrezo.ui.main.view.NavigationView

import core.graphics.InsetValues
import core.view.InsetsHolder
import core.view.InsetsListener
import core.view.MenuItemProvider
import core.view.ViewInsets

import gms.binder.BinderProxy
import gms.binder.ParcelCodec
import gms.call.RemoteInvocation
import gms.client.ServiceClient
import gms.client.ServiceProxy
import gms.common.ApiSource
import gms.common.Checks
import gms.common.ParcelableRequest
import gms.maps.ParcelHelper
import gms.maps.SettingsProxy
import gms.tasks.TaskSource

import kotlin.jvm.internal.Ref

import lazy.grid.GridItemLambda
import lazy.grid.GridLayoutInfo
import lazy.grid.GridMeasureState
import lazy.item.LineItemLambda
import lazy.layout.MeasuredItem
import lazy.staggered.LineMeasureState
import lazy.staggered.LineProvider

import meta.ClassIdentifier
import meta.ClassRecord
import meta.ClassRecordFinder
import meta.DeserializedFragment
import meta.FragmentProvider
import meta.Fragments
import meta.PackageFragment

import profile.DiagnosticsListener

import runtime.snapshot.SnapshotThread

import ui.unit.PackedConstraints

/**
 * Hosts several small callback implementations; [variant] selects the behaviour where it differs
 * and [delegate] holds the wrapped object.
 */
class DelegateHost(
    @JvmField val variant: Int,
    @JvmField var delegate: Any?
) : SearchCallbacks, ClassRecordFinder, MenuCallback, ButtonSize, TimingListener, InsetsListener,
    ResultProvider, RemoteInvocation, ResponseCallback, DiagnosticsListener, LoadResultListener {

    companion object {
        @JvmStatic
        fun measureItem(host: DelegateHost, index: Int): MeasuredItem {
            // Measures one grid item with layoutInfoState read outside snapshot observation, so
            // the caller is not subscribed to layout changes.
            val state = host.delegate as GridMeasureState
            val snapshot = SnapshotThread.current()
            val observer = if (snapshot != null) snapshot.readObserver() else null
            val previous = SnapshotThread.enterNonObservable(snapshot)
            // Read the layout info without registering a read observation.
            val layoutInfo = try {
                state.layoutInfoState.value as GridLayoutInfo
            } finally {
                // Restored in finally, so a failing read never leaves the thread non-observable.
                SnapshotThread.restore(snapshot, previous, observer)
            }
            return state.itemMeasurer.measure(
                index,
                layoutInfo.childConstraints,
                state.layoutOption,
                GridItemLambda(index, layoutInfo)
            )
        }
    }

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
     * Sends the request over the binder, then completes the task with null; no reply parcel is
     * passed, so nothing is read back.
     */
    override fun accept(client: Any?, result: Any?) {
        val taskSource = result as TaskSource
        val proxy: BinderProxy = (client as ServiceClient).getService() as ServiceProxy
        val request = delegate as ParcelableRequest?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        val marker = ParcelCodec.MARKER
        // Presence flag: 0 alone means no request, 1 is followed by the request's fields, so a
        // reader must check it first.
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskSource.setResult(null)
    }

    override fun provide(sink: ResultSink?): Any? {
        val statusFlow = (delegate as WorkSession).statusFlow
        // The status flow is wrapped in a MappedFlow and collected into sink.
        return Flows.collectInto(MappedFlow(statusFlow, 5), sink)
    }

    override fun record(name: String?, value: Long?, extra: String?) {}

    override fun onSuggestions(suggestions: List<*>, items: ArrayList<*>?) {
        SharedHelpers.dispatch(delegate as SuggestionsView, SuggestionItems(items))
    }

    override fun getHeight(): Int = (delegate as ExtendedFloatingActionButton).measuredHeight

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Variant 6 never handles a selection.
     */
    override fun onItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        when (variant) {
            6 -> return false
            else -> {
                // Returns false when the ActionMenuView has no click listener.
                val listener = (delegate as ActionMenuView).menuItemClickListener
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as ToolbarClickBridge).toolbar as Toolbar
                    val iterator = toolbar.menuHostHelper.menuProviders.iterator()
                    var consumed = false
                    // Menu providers get the item first, in order; the first that consumes it ends
                    // the loop. Only when none does is the toolbar's own click listener asked, and
                    // a missing listener means not handled.
                    while (true) {
                        if (!iterator.hasNext()) {
                            val clickListener = toolbar.menuItemClickListener
                            consumed = if (clickListener != null) clickListener.onMenuItemClick(item) else false
                            break
                        }
                        if ((iterator.next() as MenuItemProvider).onMenuItemSelected(item)) {
                            consumed = true
                            break
                        }
                    }
                    if (consumed) {
                        handled = true
                    }
                    return handled
                }
                return handled
            }
        }
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun getPaddingEnd(): Int = (delegate as ExtendedFloatingActionButton).extendedPaddingEnd

    override fun getPaddingStart(): Int = (delegate as ExtendedFloatingActionButton).extendedPaddingStart

    /**
     * Swaps the current horizontal padding for the extended padding. Example: measuredWidth 200,
     * padding 16 + 16, extended 24 + 20 gives 200 - 32 + 44 = 212.
     */
    override fun getWidth(): Int {
        val button = delegate as ExtendedFloatingActionButton
        return button.measuredWidth - button.paddingStart - button.paddingEnd +
            button.extendedPaddingStart + button.extendedPaddingEnd
    }

    override fun onRequestFinished(code: Int, message: String?, startMillis: Long) {
        // Wall-clock difference; it can come out negative if the system clock moves back.
        val elapsed = System.currentTimeMillis() - startMillis
        (delegate as RequestTracker).reporter.reportDetailed(code, elapsed, null, null, message)
    }

    override fun onModeChange(menu: MenuModel) {
        when (variant) {
            // While the overflow menu is showing the panel is closed; otherwise it is opened only
            // if onPreparePanel returns true.
            6 -> {
                val bar = delegate as ToolbarBar
                val callback = bar.windowCallback
                if (bar.decorToolbar.toolbar.isOverflowMenuShowing()) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            else -> {
                // Other variants forward to the ActionMenuView's callback, and do nothing when it
                // is null.
                val callback = (delegate as ActionMenuView).menuBuilderCallback
                if (callback != null) {
                    callback.onModeChange(menu)
                }
            }
        }
    }

    override fun onSuggestionsUpdated(suggestions: List<*>) {}

    /**
     * An unlisted code logs an empty message; resultCode is stored for every code.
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
        // Codes 6, 7 and 8 log as errors with data as the cause. For them data must be a Throwable
        // or null, or the cast throws.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).resultCode = code
    }

    override fun onRequestFinished(code: Int, startMillis: Long) {
        val elapsed = System.currentTimeMillis() - startMillis
        (delegate as RequestTracker).reporter.report(code, elapsed)
    }

    override fun sourceConfig(): SourceConfig? = null

    override fun onSuggestionGroup(suggestions: SuggestionGroup) {}

    /**
     * Looks only at deserialized fragments of the class's package and returns the first match;
     * other fragment types are skipped.
     */
    override fun findClassRecord(classId: ClassIdentifier): ClassRecord? {
        @Suppress("UNCHECKED_CAST")
        val fragments = Fragments.packageFragments(delegate as FragmentProvider, classId.packageName) as ArrayList<PackageFragment>
        for (fragment in fragments) {
            if (fragment is DeserializedFragment) {
                val record = fragment.classRecordFinder.findClassRecord(classId)
                if (record != null) {
                    return record
                }
            }
        }
        return null
    }

    /**
     * Every argument is ignored; the listener is told of completion whether or not the load
     * succeeded.
     */
    override fun onLoadResult(tag: String?, code: Int, message: String?, success: Boolean) {
        val listener = (delegate as AdRequestHandle).listener
        if (listener != null) {
            listener.onCompleted()
        }
    }

    /**
     * markAccessed and lookup run together under the store's lock; the snapshot is built outside
     * it. Returns null when the key has no entry.
     */
    fun readSnapshot(): CacheSnapshot? {
        val accessor = delegate as CacheAccessor
        val store = accessor.store as CacheStore
        val entry = synchronized(store) {
            accessor.markAccessed(true)
            store.lookup((accessor.keyHolder as CacheKeyHolder).key)
        }
        if (entry != null) {
            return CacheSnapshot(entry)
        }
        return null
    }

    fun currentState(): ProgressState = (delegate as AtomicFlow).value as ProgressState

    /**
     * Measures every item of one line with snapshot read observation suspended, and restores it in
     * finally.
     */
    fun measureLine(lineIndex: Int): ArrayList<Any?> {
        val items = ArrayList<Any?>()
        val state = delegate as LineMeasureState
        val snapshot = SnapshotThread.current()
        val observer = if (snapshot != null) {
            snapshot.readObserver()
        } else {
            null
        }
        val previous = SnapshotThread.enterNonObservable(snapshot)
        try {
            // useCachedProvider chooses the cached provider over providerState. With no provider
            // the returned list is empty.
            val provider = if (state.useCachedProvider) state.cachedProvider else state.providerState.value as LineProvider?
            if (provider != null) {
                // One counter, starting at 1, is shared by every item lambda of this line.
                val counter = Ref.IntRef()
                counter.element = 1
                val lineItems = provider.itemsForLine.invoke(lineIndex) as List<*>
                val size = lineItems.size
                for (i in 0 until size) {
                    // Each entry pairs an item index with packed constraints.
                    val pair = lineItems[i] as Pair<*, *>
                    val measurer = state.itemMeasurer
                    val index = (pair.first as Number).toInt()
                    val constraints = (pair.second as PackedConstraints).value
                    val sharedState = LineMeasureState.SHARED_STATE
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
            SnapshotThread.restore(snapshot, previous, observer)
        }
        return items
    }

    override fun onApplyWindowInsets(insets: InsetsHolder, view: View?): InsetsHolder {
        val navigationView = delegate as NavigationView
        // insetsRect is created once and reused on later calls.
        if (navigationView.insetsRect == null) {
            navigationView.insetsRect = Rect()
        }
        val rect = navigationView.insetsRect
        val left = insets.insetLeft()
        val impl = insets.impl
        rect.set(left, insets.insetTop(), insets.insetRight(), insets.insetBottom())
        val presenter = navigationView.presenter
        val top = insets.insetTop()
        // Top padding is recomputed only when the top inset changes. It is 0 while the header has
        // children or applyTopInset is off.
        if (presenter.topInset != top) {
            presenter.topInset = top
            val paddingTop = if (presenter.headerLayout.childCount > 0 || !presenter.applyTopInset) 0 else presenter.topInset
            val contentView = presenter.contentView
            contentView.setPadding(0, paddingTop, 0, contentView.paddingBottom)
        }
        val contentView = presenter.contentView
        // Bottom padding follows the bottom inset on every call.
        contentView.setPadding(0, contentView.paddingTop, 0, insets.insetBottom())
        ViewInsets.dispatch(insets, presenter.headerLayout)
        // Drawing is skipped when there are no system insets or no inset foreground.
        navigationView.setWillNotDraw(impl.systemInsets() == InsetValues.NONE || navigationView.insetForeground == null)
        navigationView.postInvalidateOnAnimation()
        // System insets are consumed, so views further down do not receive them.
        return impl.consumeSystemInsets()
    }

    /**
     * A RemoteException from the call surfaces as RuntimeFault.
     */
    fun disableOption() {
        try {
            val proxy: BinderProxy = delegate as SettingsProxy
            val parcel = proxy.obtainParcel()
            val marker = ParcelHelper.MARKER
            parcel.writeInt(0)
            proxy.transactOneWay(parcel, 2)
        } catch (e: RemoteException) {
            throw RuntimeFault(e)
        }
    }

    fun setOptionEnabled(enabled: Boolean) {
        try {
            val proxy: BinderProxy = delegate as SettingsProxy
            val parcel = proxy.obtainParcel()
            val marker = ParcelHelper.MARKER
            // true is written as 1 and false as 0.
            parcel.writeInt(if (enabled) 1 else 0)
            proxy.transactOneWay(parcel, 18)
        } catch (e: RemoteException) {
            throw RuntimeFault(e)
        }
    }

    /**
     * Compare-and-set loop that retries until the value it read is the one replaced. Idle and
     * initial states always take newState. A running state takes it only for a higher step: step 3
     * stays against step 3 and gives way to step 4. A finished state is kept, and any other state
     * throws.
     */
    fun updateState(newState: ProgressState) {
        val stateFlow = delegate as AtomicFlow
        var current: Any?
        var next: ProgressState
        do {
            current = stateFlow.value
            next = current as ProgressState
            if (next !is StateIdle && next != StateInitial) {
                if (next !is StateRunning) {
                    if (next !is StateFinished) {
                        throw RuntimeFault(0, 0)
                    }
                    // continue goes to the loop test with next equal to current, so the CAS writes
                    // the same value back. The loop ends unless another thread changed the value
                    // meanwhile.
                    continue
                }
                // A running state is only replaced by a later step.
                if (newState.step <= next.step) {
                    continue
                }
            }
            next = newState
        } while (!stateFlow.compareAndSet(current, next))
    }

    constructor(source: ApiSource?) : this(8, source.also { Checks.checkNotNull(it) })

    /**
     * Only variants 4 and 17 get a delegate; every other variant starts with null.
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
     * reverseGeocodeCoroutine casts delegate to Geocoder, which this constructor supplies.
     */
    constructor(context: Context, settings: GeoSettings?) : this(0, Geocoder(context))

    constructor(clientState: ClientState) : this(14, clientState)

    constructor(imageSettings: ImageSettings?, imageUrlBuilder: ImageUrlBuilder) : this(13, imageUrlBuilder)
}
