@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.drawing

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributesKt as AttributesFactory
import com.google.android.material.motion.MaterialBackHandler as BackCallback
import com.google.android.material.motion.MaterialBackOrchestrator as BackCallbackRegistrar
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger as EventBridge
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType as PrimitiveKind
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope as CanvasScope
import androidx.compose.ui.geometry.Size
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.ChatClient as ChatClients
import io.getstream.log.taggedLogger
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.profile.gateway.NetworkProfileGatewayImpl
import androidx.appcompat.content.res.AppCompatResources as ContextCompatHelper
import config.EnvironmentConfig
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.Logger as CrashLogger
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import androidx.appcompat.widget.AppCompatDrawableManager as DrawableManager
import androidx.appcompat.widget.AppCompatDrawables
import androidx.core.content.res.ResourcesCompat.FontCallback
import androidx.emoji2.text.EmojiProcessing
import androidx.emoji2.text.EmojiProcessing.Callback as EmojiCallback
import androidx.emoji2.text.TypefaceEmojiRasterizer as EmojiMetadata
import androidx.emoji2.text.EmojiSpan
import androidx.emoji2.text.EmojiCompat.GlyphChecker
import androidx.emoji2.text.EmojiCompat.SpanFactory as EmojiConfig
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser as Eraser
import kotlin.reflect.jvm.internal.impl.types.TypeParameterErasureOptions
import app.network.error.NetworkErrorMapper as ErrorHandler
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind as ErrorKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypes
import com.bumptech.glide.util.pool.FactoryPools.Factory
import com.bumptech.glide.util.pool.FactoryPools.Poolable
import com.bumptech.glide.util.pool.FactoryPools.Resetter
import app.dispatch5.ResultHandler as FilterConfig
import app.delegates.DelegatingHandler
import events.ChannelEvent
import events.ChannelEventError
import events.ChannelEventSuccess
import events.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import androidx.core.content.res.ResourcesCompat as FontResources
import androidx.collection.MutableIntList as IntList
import androidx.collection.MutableIntObjectMap as IntMap
import io.getstream.chat.android.models.User
import itemlambdas.ItemLambda
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper as ClassMapper
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType as JavaTypeModel
import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents as ResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import androidx.compose.ui.text.intl.Locale as LocaleItem
import androidx.compose.ui.text.intl.LocaleList as LocaleSet
import androidx.compose.ui.text.platform.SynchronizedObject as Lock
import io.getstream.log.TaggedLogger
import lookup.RemoteUserLookup
import lookup.UserLookupHandler
import mappers.MapperLambda
import measurement.Flags
import measurement.MeasurementService
import measurement.NetworkCallback
import measurement.QueuedBatch
import measurement.RowStatus
import measurement.UploadCallback
import measurement.UploadManager
import measurement.UploadResult
import measurement.UploadRow
import measurement.UploadTask
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper as MenuPopup
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNamesKt as NullabilityAnnotations
import okhttp3.WebSocket
import parsing.Parser
import androidx.core.util.Pools.Pool
import androidx.core.util.Pools.SimplePool
import app.forms.Clock as ProfileMapper
import kotlin.ranges.IntRange as ArgumentRange
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayType as ReflectArrayType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass as ReflectClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClassifierType as ReflectClassifierType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPrimitiveType as ReflectPrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaTypeParameter as ReflectTypeParameter
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaWildcardType as ReflectWildcardType
import vendor.GetProfileRequest as RequestParams
import io.getstream.result.Result as CallResult
import io.getstream.result.Result.Success as CallSuccess
import runtime.StateScope
import androidx.compose.runtime.State as StateValue
import app.logs.ActionDispatcher as ScoreLambda
import sequencesx.SequenceWrapper
import services.ServiceValue
import app.state3.ActionLambda as ChatLambda
import sockets.SocketListener
import androidx.compose.runtime.State as StateHolder
import androidx.emoji2.text.MetadataRepo as EmojiSource
import support.LocalUserLookup
import app.dispatch3.SharedHandler as SupportSettings
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.TelemetryLoggingOptions
import com.google.android.gms.common.internal.TelemetryLogging
import com.google.android.gms.common.internal.TelemetryLoggingClient as TelemetryClient
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility as Flexibility
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl as RawType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes as TypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawProjectionComputer as UpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImplKt
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory as TypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt as TypeUtil
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.collection.MutableVector
import androidx.core.view.SoftwareKeyboardControllerCompat as ViewTracker
import querytransform.LowercaseTransformer
import querytransform.QueryTransformer
import querytransform.QueryTransformers
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/**
 * Implements several callback and pool interfaces at once. Which override does anything useful
 * depends on how the holder was built: acquire and release need a factory in first, a resetter in
 * second and a SimplePool in third. handleUserLookup needs the kind 18 layout, and onEvent and
 * logEvent need the kind 23 layout.
 */
class ObjectHolder :
    UploadCallback,
    NetworkCallback,
    UserLookupHandler,
    AnalyticsEventLogger,
    AnalyticsEventReceiver,
    Pool<Any> {
    /**
     * Fixed at construction. Only onUploadResult and the kind-only constructor branch on it; the
     * other methods do not check it and trust the caller to use a holder of the right role.
     */
    @JvmField
    val kind: Int

    /**
     * Role-dependent slot. getLocales overwrites it with the last LocaleList it saw; other roles
     * set it once when the holder is built.
     */
    @JvmField
    var first: Any? = null

    /**
     * Role-dependent slot. getLocales caches its built LocaleSet here. In the Crashlytics role it
     * holds the plain object that logEvent locks on, so it must not be null there.
     */
    @JvmField
    var second: Any? = null

    /**
     * Role-dependent slot that some methods rewrite. logEvent places a latch here for the span of
     * one event and clears it afterwards, and getFont creates its reusable TypedValue here on
     * first use. Kind 27 keeps the state value seen at construction, and kind 6 keeps the time of
     * the last telemetry report.
     */
    @JvmField
    var third: Any? = null

    // The count of work still pending: app.lambdas.AccountPresenter kind 12 runs its callback only while it reads 0.
    @JvmField
    val counter = AtomicInteger()

    /**
     * Takes the slots in the order third, first, second, unlike the constructor below, so callers
     * must match this order when passing values positionally.
     */
    constructor(kind: Int, third: Any?, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Stores the slots as given, with kind last, and does no per-kind setup, unlike the
     * constructor that takes only a kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Sets up the reportApiCall role. third starts at -1 so that the first report is never held
     * back by the time check. second is a telemetry logging client bound to the given API name,
     * and first is the measurement service.
     */
    constructor(context: Context, service: MeasurementService) {
        kind = 6
        third = AtomicLong(-1L)
        val options = TelemetryLoggingOptions.builder().setApi("measurement:api").build()
        second = TelemetryLogging.getClient(context, options)
        first = service
    }

    /**
     * Sets up the observe role: observe reads the gateway from first and the error mapper from
     * third.
     */
    constructor(gateway: NetworkProfileGatewayImpl, mapper: ProfileMapper, errorHandler: ErrorHandler) {
        kind = 13
        first = gateway
        second = mapper
        third = errorHandler
    }

    // Compose's SnapshotStateObserver (R8 merged its fields here): the library's own observer.
    constructor(scope: StateScope) {
        kind = 10
        first = androidx.compose.runtime.snapshots.SnapshotStateObserver(scope)
    }

    constructor(context: Context, environmentConfig: EnvironmentConfig, settings: SupportSettings) {
        kind = 12
        first = context
        second = environmentConfig
        third = settings
    }

    /**
     * Sets up the socket role. The parser and the shared flow are stored before the socket factory
     * runs, so a SocketListener callback that arrives while the socket is being created can
     * already reach them; third is set only after invoke returns.
     */
    constructor(parser: Parser, socketFactory: ChatLambda) {
        kind = 17
        first = parser
        // No replay. Up to 100 values are buffered for slow collectors before emit suspends, and
        // once that buffer is full, tryEmit returns false.
        second = MutableSharedFlow<Any?>(extraBufferCapacity = 100)
        third = socketFactory.invoke(SocketListener(this)) as WebSocket
    }

    /**
     * Sets up the filter role: filter reads the logger from second and the combined query
     * transformer from third, and first keeps the given config.
     */
    constructor(config: FilterConfig) {
        kind = 21
        val bridge = DelegatingHandler(16)
        first = config
        // taggedLogger yields a Lazy, so the logger is created on the first call to filter, which
        // unwraps it each time.
        second = taggedLogger("Chat:InputQueryFilter")
        // The three transformers are combined into one QueryTransformers, which filter applies
        // once to each query before matching.
        val transformers = arrayOf<QueryTransformer>(LowercaseTransformer(), QueryTransformers(), QueryTransformers(bridge))
        third = QueryTransformers(transformers)
    }

    /**
     * Sets up the type-mapping role. first is the resolver context, whose components give the
     * module, built-ins and class resolver. second resolves Java type parameters, and third is the
     * upper-bound eraser used when type arguments must be erased.
     */
    constructor(box: LazyJavaResolverContext, typeParameterResolver: TypeParameterResolver) {
        kind = 4
        first = box
        second = typeParameterResolver
        val eraser = UpperBoundEraser()
        third = Eraser(eraser, TypeParameterErasureOptions(false, true))
    }

    /**
     * Presets slots only for kinds 3, 16, 24 and 28; any other kind leaves all three slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> first = IntMap<Any?>()
            16 -> {
                first = IntList(16)
                second = IntMap<Any?>()
                third = Lock()
            }
            // Kind 24 gets only a lock. getLocales synchronizes on it and fills first and second
            // on its first call, so this is the layout getLocales expects.
            24 -> third = Lock()
            28 -> {
                // Entries in these maps go away once their keys are only weakly reachable, so the
                // holder never keeps a key object alive on its own.
                first = WeakHashMap<Any, Any>()
                second = WeakHashMap<Any, Any>()
                third = WeakHashMap<Any, Any>()
            }
            else -> {}
        }
    }

    /**
     * Sets up the Crashlytics role. second is a fresh object used only as the lock in logEvent,
     * and third stays null until logEvent places a latch there.
     */
    constructor(bridge: EventBridge) {
        kind = 23
        second = Any()
        first = bridge
    }

    constructor(client: ChatClient, channelCid: String) {
        kind = 18
        // Builds a separate kind 21 filter holder, used by the local lookup to match and rank
        // channel members against a query.
        val queryFilter = ObjectHolder(FilterConfig(24))
        val localLookup = LocalUserLookup(client, channelCid, queryFilter)
        val remoteLookup = RemoteUserLookup(client, channelCid)
        first = localLookup
        second = remoteLookup
        // Kept as a Lazy: handleUserLookup unwraps it with each log call.
        third = taggedLogger("Chat:UserLookupHandler")
    }

    constructor(callback: BackCallback, view: View) {
        kind = 11
        val sdkInt = Build.VERSION.SDK_INT
        // The back-callback registrar is created only on API 33 and higher. On older versions
        // first stays null, and setCallbackEnabled then does nothing, because it uses safe calls.
        first = if (sdkInt >= 33) BackCallbackRegistrar(callback, view) else null
        second = callback
        third = view
    }

    constructor(view: View) {
        kind = 19
        first = view
        // The InputMethodManager is looked up on the first read of this Lazy. NONE mode adds no
        // locking, so that first read must not race with another thread.
        second = lazy(LazyThreadSafetyMode.NONE) { view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager }
        third = ViewTracker(view)
    }

    /**
     * Sets up the draw-scope role. The accessors below read and write the scope's drawParams
     * through third. first keeps the transform object taken from the draw context once, at
     * construction.
     */
    constructor(scope: CanvasScope) {
        kind = 0
        third = scope
        first = scope.drawContext.transform
    }

    /**
     * Sets up the styled-attribute role. The companion's obtain methods build it, and the getters
     * below read the TypedArray from second, using the Context in first for resource lookups.
     */
    constructor(context: Context, typedArray: TypedArray) {
        kind = 15
        first = context
        second = typedArray
    }

    constructor(argumentRange: ArgumentRange, parameterLists: Array<List<*>>, method: Method) {
        kind = 26
        first = argumentRange
        second = parameterLists
        third = method
    }

    /**
     * Builds a popup menu on the anchor view: the MenuBuilder is in first, the anchor in second
     * and the popup helper in third.
     */
    constructor(context: Context, anchor: View) {
        kind = 14
        second = anchor
        val menu = MenuBuilder(context)
        first = menu
        // No item click listener is held, so a selected item is left unhandled as PopupMenu does without one.
        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: android.view.MenuItem): Boolean = false

            override fun onMenuModeChange(menu: MenuBuilder) {}
        })
        // The helper is created with overflowOnly set to false and the theme's popupMenuStyle
        // attribute as its style, with no explicit style resource.
        val popup = MenuPopup(context, menu, anchor, false, R.attr.popupMenuStyle, 0)
        third = popup
        popup.gravity = 8388613
        popup.setOnDismissListener {}
    }

    /**
     * Sets up the emoji role. process reads the metadata source from second and hasGlyph reads the
     * checker from third, and both are assigned before the loop below, which already calls
     * process.
     */
    constructor(source: EmojiSource, config: EmojiConfig, checker: GlyphChecker, set: Set<*>) {
        kind = 20
        first = config
        second = source
        third = checker
        // For each code-point array in the set, builds its string and scans it once as a whole.
        // maxEmojis is 1 and checkAll is true, so the glyph check is skipped, and the callback
        // comes from EmojiProcessing.markExclusion.
        if (!set.isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            for (codePoints in set as Set<IntArray>) {
                val text = String(codePoints, 0, codePoints.size)
                val callback = EmojiProcessing.markExclusion(text)
                process(text, 0, text.length, 1, true, callback)
            }
        }
    }

    /**
     * Sets up the isChanged role. third snapshots the state's value now, and second links to a
     * parent holder whose changes also count.
     */
    constructor(state: StateHolder<*>, parent: ObjectHolder?) {
        kind = 27
        first = state
        second = parent
        third = state.value
    }

    constructor(value: ServiceValue, json: String, serviceNames: ArrayList<*>) {
        kind = 1
        first = value
        second = json
        // toList copies the names, so later changes to the passed ArrayList do not show through
        // third.
        third = serviceNames.toList()
    }

    /**
     * Dispatches on kind. Kind 7 handles one server-side upload row, and kind 8 hands the result
     * to the UploadManager. Every other kind treats the call as a finished upload of a queued
     * batch, with first as the app id, second as the batch and third as the manager.
     */
    override fun onUploadResult(appId: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        when (kind) {
            7 -> {
                val task = first as UploadTask
                task.checkOnWorkerThread()
                val row = third as UploadRow
                val result: UploadResult
                val statusCode = if (status == 200 || status == 204) status else if (status == 304) 304 else status
                // A row counts as uploaded only for status 200, 204 or 304 with no error. For
                // example, status 304 with a null error gives SUCCESS, while status 200 with an
                // exception gives a failure result.
                if ((statusCode == 200 || statusCode == 204 || statusCode == 304) && error == null) {
                    val logger = (task.service as MeasurementService).logger
                    MeasurementService.checkInitialized(logger)
                    logger.verbose.logValue(row.rowId, "[sgtm] Upload succeeded for row_id")
                    result = UploadResult.SUCCESS
                } else {
                    val logger = (task.service as MeasurementService).logger
                    MeasurementService.checkInitialized(logger)
                    logger.error.logMessage(
                        "[sgtm] Upload failed for row_id. response, exception",
                        row.rowId,
                        statusCode,
                        error,
                    )
                    result =
                        if ((Flags.backoffStatusCodes.get(null) as String).split(",").contains(statusCode.toString())) {
                            UploadResult.BACKOFF
                        } else {
                            UploadResult.FAILURE
                        }
                }
                @Suppress("UNCHECKED_CAST")
                val resultHolder = second as AtomicReference<UploadResult?>
                val client = (task.service as MeasurementService).client()
                val rowId = row.rowId
                val resultCode = result.code
                // The row's new status carries the numeric code of the chosen result and is posted
                // to the client, to be recorded off this call.
                val rowStatus = RowStatus(rowId, row.requestKind, resultCode)
                client.checkOnWorkerThread()
                client.checkStarted()
                val appInfo = client.getAppInfo(true)
                client.post(actions.ServiceAction(client, appInfo, rowStatus, 11))
                val logger = (task.service as MeasurementService).logger
                MeasurementService.checkInitialized(logger)
                logger.verbose.logValues(rowId, result, "[sgtm] Updated status for row_id")
                // The result is set and waiters are notified while holding the reference's
                // monitor. A thread waiting on this same object therefore wakes up with the value
                // already in place; waiting on any other monitor would not be woken.
                synchronized(resultHolder) {
                    resultHolder.set(result)
                    (resultHolder as Object).notifyAll()
                }
                return
            }
            8 -> {
                (third as UploadManager).onBatchUploaded(true, status, error, response, first as String?, second as ArrayList<*>?)
                return
            }
            else -> {
                val batchId = (second as QueuedBatch).id
                val manager = third as UploadManager
                val batchAppId = first as String?
                manager.worker().checkOnWorkerThread()
                manager.checkReady()
                try {
                    val statusCode = status
                    // A null response is treated as an empty body, so the failure log below then
                    // shows an empty string instead of failing.
                    val body = response ?: ByteArray(0)
                    // Success needs status 200 or 204 and no error. The batch is then deleted, and
                    // the next batch for the same app is uploaded right away only if the network
                    // is connected and more are pending; otherwise a retry is scheduled.
                    if (statusCode == 200 || statusCode == 204) {
                        val normalizedStatus = if (statusCode == 200) 200 else 204
                        if (error == null) {
                            val queue = manager.queue
                            UploadManager.checkInitialized(queue)
                            queue.deleteBatch(batchId)
                            manager.logger().verbose.logValues(batchAppId, normalizedStatus, "Successfully uploaded batch from upload queue. appId, status")
                            val networkState = manager.networkState
                            UploadManager.checkInitialized(networkState)
                            if (networkState.isConnected()) {
                                val pendingQueue = manager.queue
                                UploadManager.checkInitialized(pendingQueue)
                                if (pendingQueue.hasPending(batchAppId)) {
                                    manager.uploadNext(batchAppId)
                                } else {
                                    manager.scheduleRetry()
                                }
                            } else {
                                manager.scheduleRetry()
                            }
                            return
                        }
                    }
                    val responseText = String(body, StandardCharsets.UTF_8)
                    // Only the first 32 characters of the response go into the log, and only when
                    // there is no exception. For example, a 100-character error page is cut to 32
                    // characters, and an empty body logs as an empty string.
                    val boundedResponse = responseText.substring(0, min(32, responseText.length))
                    manager.logger().warning.logMessage(
                        "Network upload failed. Will retry later. appId, status, error",
                        batchAppId,
                        statusCode,
                        if (error == null) boundedResponse else error,
                    )
                    val queue = manager.queue
                    UploadManager.checkInitialized(queue)
                    // A failed batch is marked in the queue rather than deleted, so it stays
                    // available for the scheduled retry.
                    queue.markBatchFailed(batchId)
                    manager.scheduleRetry()
                } finally {
                    manager.uploading = false
                    manager.onUploadFinished()
                }
                return
            }
        }
    }

    /**
     * Marks a Poolable instance as recycled and resets it before handing it to the SimplePool. The
     * result is false when the pool is full and the instance is dropped. SimplePool also throws if
     * the same instance is released twice while still pooled.
     */
    override fun release(instance: Any): Boolean {
        if (instance is Poolable) {
            instance.verifier.setRecycled(true)
        }
        (second as Resetter<Any>).reset(instance)
        return (third as SimplePool<Any>).release(instance)
    }

    /**
     * Returns a pooled instance if there is one, or else a new one from the factory in first,
     * logging the creation when verbose logging is on for the tag. Either way a Poolable is marked
     * as not recycled before it is returned.
     */
    override fun acquire(): Any? {
        var pooled = (third as SimplePool<Any>).acquire()
        if (pooled == null) {
            val created = (first as Factory<Any>).create()
            pooled = created
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + created.javaClass)
            }
        }
        if (pooled is Poolable) {
            pooled.verifier.setRecycled(false)
        }
        return pooled
    }

    /**
     * Searches the local lookup first and calls the remote lookup only when the local result is
     * empty. For example, two local matches are returned without any remote call, while zero local
     * matches returns whatever the remote lookup finds, which may also be empty.
     */
    override suspend fun handleUserLookup(query: String): List<User> {
        val queryLogger = (third as Lazy<*>).value as TaggedLogger
        queryLogger.d { "[handleUserLookup] query: \"$query\"" }
        var users = (first as LocalUserLookup).handleUserLookup(query) as Collection<*>
        if (users.isEmpty()) {
            val emptyLogger = (third as Lazy<*>).value as TaggedLogger
            emptyLogger.v { "[handleUserLookup] no local results" }
            users = (second as RemoteUserLookup).handleUserLookup(query) as List<*>
        }
        val found = users as List<*>
        val resultLogger = (third as Lazy<*>).value as TaggedLogger
        resultLogger.v { "[handleUserLookup] found ${found.size} users" }
        @Suppress("UNCHECKED_CAST")
        return users as List<User>
    }

    /**
     * Counts down only for an event named "_ae" and only while logEvent has a latch in third.
     * Events at any other time, or with other names, are ignored.
     */
    override fun onEvent(s1: String, bundle: Bundle) {
        val latch = third as CountDownLatch?
        if (latch != null && "_ae" == s1) {
            latch.countDown()
        }
    }

    /**
     * Calls are serialized on the lock in second. The latch is placed in third before the bridge
     * logs the event, so an onEvent callback arriving during logEvent already finds it. The wait
     * is at most 500 ms, and if the name is not "_ae", onEvent never counts down and the wait runs
     * to the timeout.
     */
    override fun logEvent(name: String, bundle: Bundle?) {
        synchronized(second!!) {
            val logger = CrashLogger.getLogger()
            logger.d("Logging event _ae to Firebase Analytics with params $bundle")
            val latch = CountDownLatch(1)
            third = latch
            (first as EventBridge).logEvent(name, bundle)
            logger.d("Awaiting app exception callback from Analytics...")
            try {
                if (latch.await(500, TimeUnit.MILLISECONDS)) {
                    logger.d("App exception callback received from Analytics listener.")
                } else {
                    logger.w("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null,
                )
            }
            third = null
        }
    }

    /**
     * Compares by reference. The holder counts as changed when the state now holds a different
     * object from the snapshot, even an equal one, or when any ancestor in the parent chain
     * reports a change. For example, an unchanged child whose parent's state changed returns true.
     */
    fun isChanged(): Boolean {
        if ((first as StateValue<*>).value === third) {
            val parent = second as ObjectHolder?
            if (parent == null || !parent.isChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * Maps a reflected Java type to a Kotlin type based on its shape. Primitives become Kotlin
     * primitives or Unit, and a classifier type becomes a flexible, raw or plain type. An array
     * goes to transformArrayType, a wildcard becomes its bound or the default bound, and null also
     * becomes the default bound; any other shape throws.
     */
    fun transformJavaType(javaType: JavaTypeModel?, attributes: TypeAttributes): KotlinType {
        val components = (first as LazyJavaResolverContext).components
        if (javaType is ReflectPrimitiveType) {
            val type = javaType.type
            // void (no primitive type) maps to Unit. Every other primitive maps to its Kotlin
            // primitive type.
            val primitiveKind: PrimitiveKind? = if (type == null) {
                null
            } else {
                type
            }
            return if (primitiveKind != null) {
                components.module.builtIns.getPrimitiveKotlinType(primitiveKind)
            } else {
                components.module.builtIns.getUnitType()
            }
        } else if (javaType is ReflectClassifierType) {
            // Classifier types become flexible, for example String! spanning String to String?,
            // except for annotation parameters and supertypes, which get one plain type. Raw types
            // always take the two-bound path.
            val allowFlexible = !attributes.isForAnnotationParameter && attributes.howThisTypeIsUsed != TypeUsage.SUPERTYPE
            val reflectType = javaType.reflectType
            val isRaw = javaType.isRaw()
            if (isRaw || allowFlexible) {
                // The lower bound is built first and passed into the upper-bound call, so the
                // upper bound can reuse it when both resolve to the same class. If either bound
                // cannot be resolved, the result is an unresolved-class error type named after the
                // Java type.
                val lowerBound = transformClassifierType(
                    javaType,
                    attributes.withFlexibility(Flexibility.FLEXIBLE_LOWER_BOUND),
                    null,
                )
                    ?: return ErrorTypes.createErrorType(ErrorKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
                val upperBound = transformClassifierType(
                    javaType,
                    attributes.withFlexibility(Flexibility.FLEXIBLE_UPPER_BOUND),
                    lowerBound,
                )
                    ?: return ErrorTypes.createErrorType(ErrorKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
                return if (isRaw) {
                    RawType(lowerBound, upperBound)
                } else {
                    TypeFactory.flexibleType(lowerBound, upperBound)
                }
            }
            val simpleType = transformClassifierType(javaType, attributes, null)
            return simpleType ?: ErrorTypes.createErrorType(ErrorKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
        } else if (javaType is ReflectArrayType) {
            return transformArrayType(javaType, attributes, false)
        } else if (javaType is ReflectWildcardType) {
            // A wildcard with a bound maps to the mapped bound using the same attributes; an
            // unbounded wildcard maps to the module's default bound.
            val bound = javaType.bound
            return if (bound != null) {
                transformJavaType(bound, attributes)
            } else {
                components.module.builtIns.getDefaultBound()
            }
        } else if (javaType != null) {
            throw UnsupportedOperationException(
                "Unsupported type: $javaType",
            )
        }
        return components.module.builtIns.getDefaultBound()
    }

    /**
     * Resolves the classifier to a type constructor, builds the argument projections and combines
     * them into a simple type. It returns null only when a type parameter cannot be resolved; a
     * missing class throws instead. lowerResult is non-null only when this call builds the upper
     * bound of a flexible pair.
     */
    fun transformClassifierType(javaType: ReflectClassifierType, attributes: TypeAttributes, lowerResult: SimpleType?): SimpleType? {
        val usage = attributes.howThisTypeIsUsed
        val flexibility = attributes.flexibility
        val forAnnotation = attributes.isForAnnotationParameter
        val box = first as LazyJavaResolverContext
        val components = box.components
        // The upper bound reuses the lower bound's attributes, so both ends of a flexible type
        // carry the same annotations; only the lower bound reads annotations from the Java type.
        val typeAttributes = lowerResult?.attributes ?: TypeAttributesKt.toDefaultAttributes(LazyJavaAnnotations(box, javaType, false))
        val classifier = javaType.classifier
            ?: throw UnsupportedOperationException("Type not found: " + javaType.reflectType)
        val typeConstructor: kotlin.reflect.jvm.internal.impl.types.TypeConstructor?
        if (classifier is ReflectClass) {
            val fqName = classifier.fqName
                ?: throw AssertionError("Class type should have a FQ name: $classifier")
            var descriptor: ClassDescriptor?
            if (forAnnotation && fqName == kotlin.reflect.jvm.internal.impl.name.FqName("java.lang.Class")) {
                // The reflection types' KClass, or a not-found class standing for it.
                val reflectionTypes = components.reflectionTypes
                descriptor = reflectionTypes.kClass
            } else {
                descriptor = ClassMapper.INSTANCE.mapJavaToKotlin(fqName, components.module.builtIns, null)
                if (descriptor != null) {
                    if (ClassMapper.INSTANCE.isReadOnly(descriptor)) {
                        // Read-only collection types become mutable for lower bounds and
                        // supertypes. Elsewhere they become mutable only when the last argument is
                        // a bounded "? super" wildcard and the mutable class's last parameter is
                        // not out-variant. For example, Iterable<? super T> stays read-only
                        // because MutableIterable's parameter is out.
                        if (flexibility != Flexibility.FLEXIBLE_LOWER_BOUND && usage != TypeUsage.SUPERTYPE) {
                            val lastArgument = javaType.typeArguments.lastOrNull() as JavaTypeModel?
                            val wildcard = lastArgument as? ReflectWildcardType
                            if (wildcard != null && wildcard.bound != null) {
                                if (!wildcard.isExtends) {
                                    val parameters = ClassMapper.INSTANCE.convertReadOnlyToMutable(descriptor).typeConstructor.parameters
                                    val lastParameter = parameters.lastOrNull() as TypeParameterDescriptor?
                                    if (lastParameter != null) {
                                        val variance = lastParameter.variance
                                        if (variance != null && variance != Variance.OUT_VARIANCE) {
                                            descriptor = ClassMapper.INSTANCE.convertReadOnlyToMutable(descriptor)
                                        }
                                    }
                                }
                            }
                        } else {
                            descriptor = ClassMapper.INSTANCE.convertReadOnlyToMutable(descriptor)
                        }
                    }
                }
            }
            // Classes with no Kotlin counterpart in the map are resolved through the module class
            // resolver; if that also fails, an exception is thrown.
            if (descriptor == null) {
                descriptor = components.moduleClassResolver.resolveClass(classifier)
            }
            typeConstructor = descriptor?.typeConstructor
                ?: throw UnsupportedOperationException("Type not found: " + javaType.reflectType)
        } else {
            if (classifier !is ReflectTypeParameter) {
                throw IllegalStateException("Unknown classifier kind: $classifier")
            }
            // Type parameters are resolved through the resolver in second. A null result leaves
            // the constructor null, which makes this method return null and the caller build an
            // error type.
            val resolved = (second as TypeParameterResolver).resolveTypeParameter(classifier)
            typeConstructor = resolved?.typeConstructor
        }
        if (typeConstructor == null) {
            return null
        }
        // The type is marked nullable only for upper bounds and for common non-annotation uses
        // that are not supertypes; lower bounds, annotation parameters and supertypes stay
        // not-null.
        val nullable = !(flexibility == Flexibility.FLEXIBLE_LOWER_BOUND || forAnnotation || usage == TypeUsage.SUPERTYPE)
        // When the upper bound has the same constructor as the lower and the type is not raw, it
        // is simply the lower bound made nullable. For example, String! gives String and String?
        // without building the arguments twice.
        if (lowerResult != null && lowerResult.constructor == typeConstructor && !javaType.isRaw() && nullable) {
            return lowerResult.makeNullableAsSpecified(true)
        }
        // Raw types and missing arguments for a generic class are erased to their parameters' bounds.
        var eraseArguments = true
        // Arguments are erased when the type is raw, or when it has no arguments but the class
        // declares parameters. For example, a bare List is erased while a bare String is not.
        if (!javaType.isRaw()) {
            if (javaType.typeArguments.isEmpty()) {
                if (typeConstructor.parameters.isEmpty()) {
                    eraseArguments = false
                }
            } else {
                eraseArguments = false
            }
        }
        val parameters = typeConstructor.parameters
        val arguments: List<TypeProjection>
        if (eraseArguments) {
            @Suppress("UNCHECKED_CAST")
            arguments = (parameters as List<TypeParameterDescriptor>).map { parameter ->
                if (TypeUtil.hasTypeParameterRecursiveBounds(parameter, null, attributes.visitedTypeParameters)) {
                    // Parameters whose bounds refer back to themselves become star projections, so
                    // erasure does not loop on them; supertypes get a star-type projection and
                    // other uses get a StarProjectionImpl.
                    if (attributes.howThisTypeIsUsed == TypeUsage.SUPERTYPE) TypeProjectionImpl(StarProjectionImplKt.starProjectionType(parameter)) else StarProjectionImpl(parameter)
                } else {
                    val storage: StorageManager = components.storageManager
                    // The erased upper bound is computed lazily through the eraser in third, and
                    // only when the projection actually reads it.
                    val boundLambda = { (third as Eraser).getErasedUpperBound(parameter, attributes.markIsRaw(javaType.isRaw())) }
                    val lazyType = LazyWrappedType(storage, boundLambda)
                    UpperBoundEraser().computeProjection(
                        parameter,
                        attributes.markIsRaw(javaType.isRaw()),
                        third as Eraser,
                        lazyType,
                    )
                }
            }
        } else if (parameters.size == javaType.typeArguments.size) {
            arguments = javaType.typeArguments.withIndex().map { (index, typeArgument) ->
                val argument = typeArgument as JavaTypeModel
                val parameter = parameters[index] as TypeParameterDescriptor
                // Each argument is mapped with plain common-use attributes, whatever the outer
                // attributes are, so arguments are flexible even inside supertypes.
                val argumentAttributes = AttributesFactory.toAttributes(TypeUsage.COMMON, false, false, null)
                if (argument is ReflectWildcardType) {
                    val bound = argument.bound
                    // "? extends" becomes out and "? super" becomes in. A bounded wildcard is kept
                    // only when the parameter is invariant or has the same variance; otherwise it
                    // becomes a star. For example, ? extends Number for an out parameter gives out
                    // Number, while for an in parameter it gives a star.
                    val variance = if (argument.isExtends) {
                        Variance.OUT_VARIANCE
                    } else {
                        Variance.IN_VARIANCE
                    }
                    if (bound != null && (parameter.variance == Variance.INVARIANT || variance == parameter.variance)) {
                        if (argument.bound == null) {
                            throw IllegalArgumentException("Nullability annotations on unbounded wildcards aren't supported")
                        }
                        // A nullable annotation on the wildcard is moved onto the mapped bound
                        // type, so the projection keeps that nullability.
                        val nullabilityAnnotation = LazyJavaAnnotations(box, argument, false).firstOrNull { candidate ->
                            NullabilityAnnotations.getNULLABLE_ANNOTATIONS().any { (candidate as AnnotationDescriptor).fqName == it }
                        } as AnnotationDescriptor?
                        var boundType = transformJavaType(bound, AttributesFactory.toAttributes(TypeUsage.COMMON, false, false, null))
                        if (nullabilityAnnotation != null) {
                            val annotationList = boundType.annotations + nullabilityAnnotation
                            boundType = TypeUtil.replaceAnnotations(
                                boundType,
                                AnnotationsImpl(annotationList),
                            )
                        }
                        TypeUtil.createProjection(boundType, variance, parameter)
                    } else {
                        if (argumentAttributes.howThisTypeIsUsed == TypeUsage.SUPERTYPE) TypeProjectionImpl(StarProjectionImplKt.starProjectionType(parameter)) else StarProjectionImpl(parameter)
                    }
                } else {
                    val variance = Variance.INVARIANT
                    val argumentType = transformJavaType(argument, argumentAttributes)
                    TypeProjectionImpl(variance, argumentType)
                }
            }.toList()
        } else {
            // When the argument count differs from the parameter count, each parameter gets an
            // error type named after it instead of a real argument.
            arguments = parameters.map { parameter ->
                val errorType = ErrorTypes.createErrorType(
                    ErrorKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER,
                    (parameter as kotlin.reflect.jvm.internal.impl.descriptors.Named).name.asString(),
                )
                TypeProjectionImpl(errorType)
            }.toList()
        }
        return TypeFactory.simpleType(typeAttributes, typeConstructor, arguments, nullable)
    }

    /**
     * Returns the draw scope's size in packed Long form; setSize below takes the same packed form
     * and wraps it back into a Size.
     */
    fun getSize(): Long {
        return (third as CanvasScope).drawParams.size.packedValue
    }

    fun getCanvas(): Canvas {
        return (third as CanvasScope).drawParams.canvas
    }

    /**
     * After this call the TypedArray must not be read again, so this holder's attribute getters
     * can no longer be used.
     */
    fun recycle() {
        (second as TypedArray).recycle()
    }

    /**
     * These setters write straight into the draw scope's drawParams, so they change what later
     * drawing through that scope uses.
     */
    fun setCanvas(canvas: Canvas) {
        (third as CanvasScope).drawParams.canvas = canvas
    }

    fun setDensity(density: Density) {
        (third as CanvasScope).drawParams.density = density
    }

    fun setLayoutDirection(layoutDirection: LayoutDirection) {
        (third as CanvasScope).drawParams.layoutDirection = layoutDirection
    }

    fun setSize(size: Long) {
        (third as CanvasScope).drawParams.size = Size(size)
    }

    /**
     * true registers with priority over overlays and false registers normally. Below API 33 the
     * registrar is null and neither call happens.
     */
    fun setCallbackEnabled(flag: Boolean) {
        val registrar = first as BackCallbackRegistrar?
        if (flag) registrar?.startListeningForBackCallbacksWithPriorityOverlay() else registrar?.startListeningForBackCallbacks()
    }

    /**
     * A primitive component gives a primitive array type, such as IntArray from int[], carrying
     * the array's annotations; it is plain for annotation parameters and otherwise flexible
     * between non-null and nullable. Other components are mapped recursively and give Array<T>, or
     * for annotation parameters Array<out T> when flag is true.
     */
    fun transformArrayType(arrayType: ReflectArrayType, attributes: TypeAttributes, flag: Boolean): UnwrappedType {
        val box = first as LazyJavaResolverContext
        val components = box.components

        val forAnnotation = attributes.isForAnnotationParameter
        val componentType = arrayType.componentType

        val primitiveType = componentType as? ReflectPrimitiveType
        // A void component, which has no primitive type, is not treated as primitive and falls
        // through to the object-array path below.
        val primitiveKind: PrimitiveKind? = if (primitiveType != null && primitiveType.type != null) {
            primitiveType.type
        } else {
            null
        }

        val annotations = LazyJavaAnnotations(box, arrayType, true)

        if (primitiveKind != null) {
            val primitiveArrayType = components.module.builtIns.getPrimitiveArrayKotlinType(primitiveKind)
            val annotatedType = TypeUtil.replaceAnnotations(primitiveArrayType, CompositeAnnotations(primitiveArrayType.annotations, annotations))
            val simpleType = annotatedType as SimpleType

            if (forAnnotation) {
                return simpleType
            }

            return TypeFactory.flexibleType(simpleType, simpleType.makeNullableAsSpecified(true))
        }

        val componentKotlinType = transformJavaType(componentType, AttributesFactory.toAttributes(TypeUsage.COMMON, forAnnotation, false, null))

        if (forAnnotation) {
            val variance = if (flag) Variance.OUT_VARIANCE else Variance.INVARIANT
            return components.module.builtIns.getArrayType(variance, componentKotlinType, annotations)
        }

        // For example, Java String[] becomes the flexible range from Array<String!> to Array<out
        // String!>?, which allows both writing and covariant reading.
        return TypeFactory.flexibleType(
            components.module.builtIns.getArrayType(Variance.INVARIANT, componentKotlinType, annotations),
            components.module.builtIns.getArrayType(Variance.OUT_VARIANCE, componentKotlinType, annotations).makeNullableAsSpecified(true),
        )
    }

    /**
     * Reports at most once per 1,800,000 ms. For example, with the last report at 1,000,000 and
     * now 2,500,000, the gap of 1,500,000 is too small and nothing is sent. The time is stored
     * only by the success listener, so a failed log allows another try on the next call, and the
     * listener runs directly on the thread that completes the task.
     */
    @Synchronized
    fun reportApiCall(resultCode: Int, latency: Int, startTime: Long, endTime: Long) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lastReport = third as AtomicLong
        if (lastReport.get() == -1L || elapsedRealtime - lastReport.get() > 1800000L) {
            val task = (second as TelemetryClient).log(
                TelemetryData(
                    0,
                    Arrays.asList(MethodInvocation(36301, resultCode, 0, startTime, endTime, null, null, 0, latency)),
                )
            )
            task.addOnSuccessListener({ it.run() }) { lastReport.set(elapsedRealtime) }
            return
        }
    }

    /**
     * Connects the user with the token through the chat client. Returns true only when the call
     * result is a success, and false on any error result.
     */
    suspend fun checkUserToken(user: User, token: String): Boolean {
        val client = ChatClients.instance()
        val call = client.connectUser(user, token)
        return (call.await() as CallResult<*>) is CallSuccess<*>
    }

    /**
     * Returns at once when no user is set in the client state; otherwise it disconnects and
     * suspends until the call finishes, ignoring its result.
     */
    suspend fun flushPending() {
        if (ChatClients.instance().clientState.user.value == null) {
            return
        }
        val client = ChatClients.instance()
        val call = client.disconnect(true)
        call.await()
    }

    /**
     * The query is normalized once through the transformer chain in third and then used for every
     * item. The map and filter on items.asSequence are lazy, so each item is processed only when
     * the later steps and the final toList consume it.
     */
    fun filter(query: String, items: ArrayList<*>): List<*> {
        val logger = (second as Lazy<*>).value as TaggedLogger
        logger.d { "[filter] query: \"" + query + "\", items.size: " + items.size }
        val normalizedQuery = (third as QueryTransformers).transform(query)
        val matches = items.asSequence().map(ChatLambda(13, this, normalizedQuery)).filter(ItemLambda(23))
        val wrapped = SequenceWrapper(7, matches)
        val scorer = ScoreLambda(20, this)
        return wrapped.map(MapperLambda(24, scorer)).map(ItemLambda<Any?>(24)).toList()
    }

    /**
     * The vendor's ad page profile as a loading flow: LoadingState, then the profile; a failure
     * becomes an error event through the network error mapper.
     */
    fun observe(params: RequestParams): Flow<ChannelEvent> {
        // The flow is cold: nothing runs and the gateway is not called until collection starts,
        // and each collector triggers its own request.
        val block: suspend FlowCollector<ChannelEvent>.() -> Unit = {
            emit(LoadingState)
            emit(ChannelEventSuccess((first as NetworkProfileGatewayImpl).getAdViewProfile(params.vendorType, params.vendorId)))
        }
        val flow = flow(block)
        // catch handles only exceptions from the block above, not from the collector. A failed
        // request therefore emits LoadingState and then the mapped error event, and the flow
        // completes normally.
        val onError: suspend FlowCollector<ChannelEvent>.(Throwable) -> Unit = { emit(ChannelEventError((third as ErrorHandler).toError(it))) }
        return flow.catch(onError)
    }

    /**
     * Prefers the AppCompat lookup by resource id, and falls back to the TypedArray's own value
     * when the attribute is not a reference or AppCompat returns null. For example, an inline
     * color literal has resource id 0 and is read straight from the TypedArray.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val colors = ContextCompatHelper.getColorStateList(first as Context, resourceId)
                if (colors != null) {
                    return colors
                }
            }
        }
        return typedArray.getColorStateList(index)
    }

    /**
     * Rebuilds the cached set only when LocaleList.getDefault returns a different instance from
     * the one stored in first; it compares by reference, under the lock in third. This needs the
     * kind 24 layout, because any other content in first or second fails the casts.
     */
    fun getLocales(): LocaleSet {
        val locales = LocaleList.getDefault()
        synchronized(third as Lock) {
            val cached = second as LocaleSet?
            if (cached == null || locales !== first as LocaleList?) {
                val size = locales.size()
                val items = ArrayList<LocaleItem>(size)
                for (index in 0 until size) {
                    items.add(LocaleItem(locales.get(index)))
                }
                val localeSet = LocaleSet(items)
                first = locales
                second = localeSet
                return localeSet
            }
            return cached
        }
    }

    /**
     * Uses the same lookup order as getColorStateList, except that a resource id for which
     * AppCompat returns null gives null here instead of falling back to the TypedArray.
     */
    fun getDrawable(index: Int): Drawable? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return ContextCompatHelper.getDrawable(first as Context, resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * Returns null unless the attribute is a resource reference, so it never falls back to the
     * TypedArray. The load goes through the shared drawable manager while holding its monitor.
     */
    fun getDrawableIfDefined(index: Int): Drawable? {
        if ((second as TypedArray).hasValue(index)) {
            val resourceId = (second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = DrawableManager.get()
                val context = first as Context
                val drawable: Drawable?
                synchronized(manager) {
                    drawable = AppCompatDrawables.getDrawable(manager, context, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    /**
     * Returns null when the attribute is not a font resource or the context is restricted. A
     * single TypedValue is created in third on first use and reused by later calls.
     */
    fun getFont(index: Int, style: Int, callback: FontCallback?): Typeface? {
        val resourceId = (second as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if (third as TypedValue? == null) {
                third = TypedValue()
            }
            val context = first as Context
            val typedValue = third as TypedValue
            if (!context.isRestricted) {
                return FontResources.getFont(context, resourceId, typedValue, style, callback)
            }
        }
        return null
    }

    fun process(sequence: CharSequence, start: Int, end: Int, maxEmojis: Int, checkAll: Boolean, callback: EmojiCallback<*>): Any? {
        // A fresh state machine is built on each call, so matching state never carries over from
        // one call to the next.
        val validator = EmojiProcessing.StateMachine(second as EmojiSource, false, null)
        var index = start
        // The code point at start is read before the loop checks index against end, so start must
        // point inside the sequence.
        var codePoint = Character.codePointAt(sequence, index)
        var emojiCount = 0
        var fallbackValue = true

        outer@ while (true) {
            val emojiStart = index
            // Scans one code point at a time until end, until maxEmojis sequences have been
            // handled, or until the callback returns false.
            while (index < end && emojiCount < maxEmojis && fallbackValue) {
                val transitionResult = validator.check(codePoint)

                when (transitionResult) {
                    1 -> {
                        // This result drops the current candidate: scanning restarts one code
                        // point after where the candidate began, so only its first code point is
                        // skipped. For example, a candidate starting at index 4 with a one-char
                        // code point restarts at index 5.
                        index = Character.charCount(Character.codePointAt(sequence, emojiStart)) + emojiStart
                        if (index < end) {
                            codePoint = Character.codePointAt(sequence, index)
                        }
                        continue@outer
                    }

                    2 -> {
                        // The code point extends the current candidate, so the scan moves past it;
                        // codePoint is refreshed only while index is still before end.
                        index += Character.charCount(codePoint)
                        if (index < end) {
                            codePoint = Character.codePointAt(sequence, index)
                        }
                    }

                    3 -> {
                        // A completed sequence ends at index. The code point that ended it is not
                        // consumed, so the next pass starts on it. Unless checkAll is set,
                        // sequences the font can already draw are skipped without calling the
                        // callback or counting.
                        if (!checkAll && hasGlyph(sequence, emojiStart, index, validator.flushMetadata)) {
                            continue@outer
                        }
                        fallbackValue = callback.handle(sequence, emojiStart, index, validator.flushMetadata)
                        emojiCount++
                        continue@outer
                    }
                }
            }

            // A sequence still open when the scan stops is handled too, if the machine is in a
            // flushable state and the limits allow it. Without this step an emoji at the very end
            // of the text would be missed.
            if (validator.isInFlushableState &&
                emojiCount < maxEmojis && fallbackValue &&
                (checkAll || !hasGlyph(sequence, emojiStart, index, validator.currentMetadata))
            ) {
                callback.handle(sequence, emojiStart, index, validator.currentMetadata)
            }

            // The outer loop exists only so the branches above can restart the inner scan;
            // reaching this line ends the call with the callback's result.
            return callback.getResult()
        }
    }

    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        // The rasterizer caches the glyph check: 0 unchecked, 1 no glyph, 2 has glyph; later calls
        // skip the checker.
        if (metadata.hasGlyph == 0) {
            val checker = third as GlyphChecker
            // The checker receives the metadata's sdkAdded value, and its answer is stored in the
            // metadata for later calls.
            metadata.setHasGlyph(checker.hasGlyph(sequence, start, end, metadata.sdkAdded.toInt()))
        }
        return metadata.hasGlyph == 2
    }

    companion object {
        /**
         * A process-wide slot that is null until something assigns it.
         */
        @JvmField
        var instance: ObjectHolder? = null

        /**
         * Deletes a whole emoji span in one step and returns true; it does nothing when any
         * modifier is held or the selection is not a single caret. With isBackspace true, a span
         * starting at the caret is removed; with it false, a span ending at the caret is removed.
         * A span containing the caret is removed either way. For example, a span 3 to 5 with the
         * caret at 5 and isBackspace false deletes 3 to 5.
         */
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, isBackspace: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selStart = Selection.getSelectionStart(editable)
                val selEnd = Selection.getSelectionEnd(editable)

                if (selStart != -1 && selEnd != -1 && selStart == selEnd) {
                    val spans = editable.getSpans(selStart, selEnd, EmojiSpan::class.java)

                    if (spans?.isNotEmpty() == true) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)

                            // Spans are checked in the order getSpans returns them, and only the
                            // first match is deleted.
                            if ((isBackspace && spanStart == selStart) ||
                                (!isBackspace && spanEnd == selStart) ||
                                (selStart > spanStart && selStart < spanEnd)
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }

            return false
        }

        /**
         * The returned holder owns a new TypedArray; the caller must call recycle once done
         * reading it.
         */
        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray): ObjectHolder {
            return ObjectHolder(context, context.obtainStyledAttributes(set, attrs))
        }

        /**
         * Same as obtain, but also applies the default style attribute, with no default style
         * resource.
         */
        @JvmStatic
        fun obtainWithDefStyle(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): ObjectHolder {
            return ObjectHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }
}
