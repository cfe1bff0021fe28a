/*
 * Wraps a single object in `target`, chosen by whichever constructor ran, and exposes methods that
 * each cast `target` to the type they need. Depending on that type, the methods read bytes from an
 * InputStream, rewind a ByteBuffer, count down a CountDownLatch for task callbacks, or record
 * consent sources in an EnumMap. Others drive session start and expiry through a
 * SessionController, transform or clip a DrawContext canvas, read packed values from a Parcel,
 * serialize with Gson, zoom a PhotoViewAttacher, or resolve Kotlin class descriptors. The only
 * state the methods share is `target`, so a holder must only receive calls that match what its
 * constructor stored. The static parsePathNodes does not depend on any constructor's choice; it
 * borrows `target` as a growable FloatArray scratch buffer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.adapter

import analytics.events2.PromotionTrackingValues
import analytics.events2.SelectPromotion
import analytics.events2.ViewPromotion
import android.app.ActivityManager
import android.graphics.Region
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.session.a_2
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import androidx.work.impl.WorkDatabase
import app.account4.AccountProvider
import app.ads.list.AdsListener
import app.analytics3.EventTracker
import app.chat.order.SwitchComparator
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawContext as ObjectHolder
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.pack
import app.links.Price
import app.orders2.AdState
import app.orders2.BuyersBilling
import app.orders2.DeliveryType
import app.orders2.Fee
import app.orders2.FeeType
import app.orders2.MyOrderAction
import app.orders2.Order
import app.orders2.OrderActionType
import app.orders2.OrderClaim
import app.orders2.OrderDelivery
import app.orders2.OrderItem
import app.orders2.OrderPayload
import app.orders2.OrderRole
import app.orders2.OrderState
import app.orders2.OrderType
import app.orders2.UserType
import app.retry.SignalSubscriber
import app.ui.util.ViewUtils2
import app.collections.CollectionSizes
import collections.CollectionUtils
import com.bumptech.glide.load.data.DataRewinder
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.zzdv
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDescriptorRef
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener as EventCallback
import androidx.compose.ui.graphics.Color as ColorSwatch
import hu.evrezo.feature.order.data.model.network.NetworkFee
import hu.evrezo.feature.order.data.model.network.NetworkOrderAction
import hu.evrezo.feature.order.data.model.network.NetworkOrderInfo
import hu.evrezo.feature.order.data.model.network.NetworkOrderItem
import image.ImageDimension
import image.ImageUrlProvider
import imageheader.ByteReader
import imageheader.EndOfStreamException
import input.ReleasableState
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.EnumMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import com.google.gson.Gson as JsonConfig
import listeners.EventListenerAdapter
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation as LookupSource
import measurement.ConsentSource
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import measurement.MeasurementComponent
import measurement.MeasurementRuntime
import measurement.SessionController
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment as JavaPackageFragment
import com.github.chrisbanes.photoview.PhotoViewAttacher as ZoomAttacher
import form.data.PersonalData
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider as PackageFragmentLookup
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass as JavaClassWrapper
import velleren.SuggestedAd
import tasks.CompleteCallback
import tasks.FailureCallback
import tasks.SuccessCallback
import tracking.TrackingParameters
import kotlin.Triple as ValueTriple
import androidx.compose.ui.graphics.vector.PathNode.ArcTo
import androidx.compose.ui.graphics.vector.PathNode.Close
import androidx.compose.ui.graphics.vector.PathNode.CurveTo
import vectorpath.FloatScanner
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo
import androidx.compose.ui.graphics.vector.PathNode.LineTo
import androidx.compose.ui.graphics.vector.PathNode.MoveTo
import androidx.compose.ui.graphics.vector.PathNode.QuadTo
import androidx.compose.ui.graphics.vector.PathNode.ReflectiveCurveTo
import androidx.compose.ui.graphics.vector.PathNode.ReflectiveQuadTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeQuadTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveCurveTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeReflectiveQuadTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo

class MultiTypeHolder : ByteReader, DataRewinder<Any>, AdsListener, SuccessCallback, FailureCallback, CompleteCallback {

    /**
     * Every constructor sets this tag. Only toString reads it: for 24 it prints the consent codes,
     * and for any other value it falls back to the default Object string.
     */
    @JvmField
    val kind: Int

    /**
     * Most methods cast this with `as`, so calling a method whose expected type differs from the
     * stored object throws ClassCastException. parsePathNodes may replace it with a larger
     * FloatArray.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores both values unchanged. This is the way to give parsePathNodes its FloatArray buffer,
     * which must have at least one element.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    companion object {

        // Parses SVG-like path data; the parser's target holds the growable float argument buffer.
        @JvmStatic
        fun parsePathNodes(parser: MultiTypeHolder, pathData: String): ArrayList<Any> {
            // Characters at or below ' ' (spaces, tabs, newlines and other control characters) are
            // trimmed from both ends, so start and end bound only the content.
            val nodes = ArrayList<Any>()
            var end = pathData.length
            var start = 0
            while (start < end && pathData[start] <= ' ') {
                start++
            }
            while (end > start && pathData[end - 1] <= ' ') {
                end--
            }
            // Number of floats collected for the current command. Only commands that take
            // arguments reset it, so 'z' keeps the previous value but never uses it.
            var count = 0
            while (start < end) {
                var cursor: Int
                var command: Char
                // Advance to the next command letter ('e' belongs to exponents, not commands).
                while (true) {
                    cursor = start + 1
                    command = pathData[start]
                    // OR-ing with 0x20 lowercases an ASCII letter, and (lower - 122) * (lower -
                    // 97) <= 0 holds only for 'a' (97) through 'z' (122). Excluding 'e' (101)
                    // keeps the "e" in a number such as 1e-3 from being taken as a command.
                    val lower = command.code or 0x20
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    // If no letter is found before the end, the command becomes NUL, and the else
                    // branch below moves start to end, which ends the outer loop.
                    if (cursor >= end) {
                        command = '\u0000'
                        break
                    }
                    start = cursor
                }
                if (command != '\u0000') {
                    val lower = command.code or 0x20
                    if (lower != 122) {
                        // Skips whitespace between the command letter and its first number.
                        while (cursor < end && pathData[cursor] <= ' ') {
                            cursor++
                        }
                        // In a seven-number arc group, indices 3 and 4 are the two flags. For "a4
                        // 4 0 11 5 5", the scanner reads '1' and then '1' one character each, and
                        // then reads 5 and 5 normally.
                        val isArc = lower == 97
                        count = 0
                        var value: Float
                        do {
                            // Arc flags may be written without separators, so they are read one character at a time.
                            val packed = if (isArc && 3 <= count % 7 && count % 7 < 5) {
                                FloatScanner.nextFloat(pathData, cursor, Math.min(cursor + 1, end))
                            } else {
                                FloatScanner.nextFloat(pathData, cursor, end)
                            }
                            // nextFloat packs its result: the upper 32 bits are the new cursor and
                            // the lower 32 bits are the raw float bits. A NaN value is treated as
                            // "no number here" and ends the argument list, for example at the next
                            // command letter.
                            cursor = (packed ushr 32).toInt()
                            value = Float.fromBits((packed and 0xffffffffL).toInt())
                            if (!value.isNaN()) {
                                val args = parser.target as FloatArray
                                val next = count + 1
                                args[count] = value
                                // The array grows as soon as the next index would fall outside it,
                                // so the following write always fits. For example, with size 4,
                                // storing index 3 gives next = 4 and a new array of 8. The grown
                                // array is stored back on the parser so later calls reuse it.
                                // Index 0 is written before any check, so the initial array must
                                // not be empty.
                                if (next >= args.size) {
                                    val grown = FloatArray(next * 2)
                                    parser.target = grown
                                    System.arraycopy(args, 0, grown, 0, args.size)
                                }
                                count = next
                            }
                            // Commas and whitespace both count as separators between numbers.
                            while (cursor < end && (pathData[cursor] <= ' ' || pathData[cursor] == ',')) {
                                cursor++
                            }
                        } while (cursor < end && !value.isNaN())
                    }
                    // Re-read from target because the loop above may have swapped in a larger
                    // array.
                    val args = parser.target as FloatArray
                    // Each command consumes only whole groups of its arity through a stepped
                    // range. A trailing partial group is dropped: 'L' with 5 numbers emits LineTo
                    // for indices 0 and 2 and ignores the fifth. When count is below the arity,
                    // the range is empty and no node is added. Any letter not listed throws, which
                    // aborts the whole parse.
                    when (command) {
                        'A' -> {
                            for (index in 0..count - 7 step 7) {
                                // A flag counts as true when its value is anything other than 0.
                                nodes.add(ArcTo(args[index], args[index + 1], args[index + 2],
                                        java.lang.Float.compare(args[index + 3], 0.0f) != 0,
                                        java.lang.Float.compare(args[index + 4], 0.0f) != 0,
                                        args[index + 5], args[index + 6]))
                            }
                        }
                        'C' -> {
                            for (index in 0..count - 6 step 6) {
                                nodes.add(CurveTo(args[index], args[index + 1], args[index + 2], args[index + 3], args[index + 4], args[index + 5]))
                            }
                        }
                        'H' -> {
                            for (index in 0..count - 1) {
                                nodes.add(HorizontalTo(args[index]))
                            }
                        }
                        'L' -> {
                            for (index in 0..count - 2 step 2) {
                                nodes.add(LineTo(args[index], args[index + 1]))
                            }
                        }
                        'M' -> {
                            // The first pair becomes MoveTo and every further pair becomes an
                            // implicit LineTo: "M0 0 10 10" gives MoveTo(0,0) and LineTo(10,10).
                            // With fewer than two numbers, nothing is added.
                            val last = count - 2
                            if (last >= 0) {
                                nodes.add(MoveTo(args[0], args[1]))
                                for (index in 2..last step 2) {
                                    nodes.add(LineTo(args[index], args[index + 1]))
                                }
                            }
                        }
                        'Q' -> {
                            for (index in 0..count - 4 step 4) {
                                nodes.add(QuadTo(args[index], args[index + 1], args[index + 2], args[index + 3]))
                            }
                        }
                        'S' -> {
                            for (index in 0..count - 4 step 4) {
                                nodes.add(ReflectiveCurveTo(args[index], args[index + 1], args[index + 2], args[index + 3]))
                            }
                        }
                        'T' -> {
                            for (index in 0..count - 2 step 2) {
                                nodes.add(ReflectiveQuadTo(args[index], args[index + 1]))
                            }
                        }
                        'V' -> {
                            for (index in 0..count - 1) {
                                nodes.add(VerticalTo(args[index]))
                            }
                        }
                        'Z', 'z' -> {
                            // Both cases add the same Close object and ignore count.
                            nodes.add(Close)
                        }
                        'a' -> {
                            for (index in 0..count - 7 step 7) {
                                nodes.add(RelativeArcTo(args[index], args[index + 1], args[index + 2],
                                        java.lang.Float.compare(args[index + 3], 0.0f) != 0,
                                        java.lang.Float.compare(args[index + 4], 0.0f) != 0,
                                        args[index + 5], args[index + 6]))
                            }
                        }
                        'c' -> {
                            for (index in 0..count - 6 step 6) {
                                nodes.add(RelativeCurveTo(args[index], args[index + 1], args[index + 2], args[index + 3], args[index + 4], args[index + 5]))
                            }
                        }
                        'h' -> {
                            for (index in 0..count - 1) {
                                nodes.add(RelativeHorizontalTo(args[index]))
                            }
                        }
                        'l' -> {
                            for (index in 0..count - 2 step 2) {
                                nodes.add(RelativeLineTo(args[index], args[index + 1]))
                            }
                        }
                        'm' -> {
                            val last = count - 2
                            if (last >= 0) {
                                // Same rule as 'M', with relative nodes: extra pairs after the
                                // first become RelativeLineTo.
                                nodes.add(RelativeMoveTo(args[0], args[1]))
                                for (index in 2..last step 2) {
                                    nodes.add(RelativeLineTo(args[index], args[index + 1]))
                                }
                            }
                        }
                        'q' -> {
                            for (index in 0..count - 4 step 4) {
                                nodes.add(RelativeQuadTo(args[index], args[index + 1], args[index + 2], args[index + 3]))
                            }
                        }
                        's' -> {
                            for (index in 0..count - 4 step 4) {
                                nodes.add(RelativeReflectiveCurveTo(args[index], args[index + 1], args[index + 2], args[index + 3]))
                            }
                        }
                        't' -> {
                            for (index in 0..count - 2 step 2) {
                                nodes.add(RelativeReflectiveQuadTo(args[index], args[index + 1]))
                            }
                        }
                        'v' -> {
                            for (index in 0..count - 1) {
                                nodes.add(RelativeVerticalTo(args[index]))
                            }
                        }
                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                    // The next command search resumes exactly where the argument scan stopped.
                    start = cursor
                } else {
                    start = cursor
                }
            }
            return nodes
        }
    }

    /**
     * Must run on the controller's worker thread. It acts only when the persisted config reports
     * the session as expired at the current time. It then sets startNewSession and starts a
     * session only if this process's importance is IMPORTANCE_FOREGROUND. In the background the
     * flag stays set, so a later checkSession call starts the session.
     */
    fun checkForeground() {
        val controller = target as SessionController
        controller.checkOnWorkerThread()
        val runtime = controller.owner as MeasurementRuntime
        val config = runtime.persistedConfig
        MeasurementRuntime.checkConfigReady(config)
        if (config.isSessionExpired(System.currentTimeMillis())) {
            val currentConfig = runtime.persistedConfig
            MeasurementRuntime.checkConfigReady(currentConfig)
            currentConfig.startNewSession.set(true)
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = runtime.logger
                MeasurementRuntime.checkLoggerReady(logger)
                logger.verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Failure, success and completion all count down the same latch. With the count of 1 set by
     * the kind-14 constructor, whichever comes first releases the waiters, and later calls have no
     * effect.
     */
    override fun onFailure(exception: Exception?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Requires the MeasurementRuntime target set by the two-argument measurement constructor. It
     * asks Log.isLoggable about the runtime's own tag at DEBUG level.
     */
    fun isDebugLoggable(): Boolean {
        val logger = (target as MeasurementRuntime).logger
        MeasurementRuntime.checkLoggerReady(logger)
        return Log.isLoggable(logger.logTag(), Log.DEBUG)
    }

    /**
     * Requires the worker thread and an initialized controller. An expiry sets startNewSession and
     * tells the session tracker.
     */
    fun checkSession(timeMillis: Long) {
        val controller = target as SessionController
        controller.checkOnWorkerThread()
        controller.checkInitialized()
        val runtime = controller.owner as MeasurementRuntime
        val config = runtime.persistedConfig
        MeasurementRuntime.checkConfigReady(config)
        if (config.isSessionExpired(timeMillis)) {
            MeasurementRuntime.checkConfigReady(config)
            config.startNewSession.set(true)
            runtime.sessionTracker().onSessionExpired()
        }
        MeasurementRuntime.checkConfigReady(config)
        // The last active time is recorded on every call, even when the session has not expired,
        // so expiry is measured from the most recent activity.
        config.lastActiveTime.store(timeMillis)
        // The flag may have been set just above or by an earlier checkForeground. startSession
        // clears it, so a session starts once per expiry.
        if (config.startNewSession.get()) {
            startSession(timeMillis)
        }
    }

    /**
     * Both -20 and 0 map to API, and any unlisted code, such as 10, becomes UNSET. The put
     * replaces any earlier source for the type. The target must be the EnumMap from a kind-24
     * constructor.
     */
    fun setConsentFromCode(type: ConsentType, code: Int) {
        val source: ConsentSource = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    /**
     * Does nothing unless the runtime is enabled. Otherwise it records the activity time, then
     * sets the "_sid" user property, stores the id and clears startNewSession before logging the
     * "_s" event.
     */
    fun startSession(timeMillis: Long) {
        val controller = target as SessionController
        controller.checkOnWorkerThread()
        val runtime = controller.owner as MeasurementRuntime
        if (runtime.isEnabled()) {
            val config = runtime.persistedConfig
            MeasurementRuntime.checkConfigReady(config)
            config.lastActiveTime.store(timeMillis)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = runtime.logger
            MeasurementRuntime.checkLoggerReady(logger)
            logger.verbose.logWithValue(elapsedRealtime, "Session started, time")
            // The session id is the start time in whole seconds: 1700000000123 ms gives
            // 1700000000.
            val sessionId = timeMillis / 1000L
            val frontend = runtime.frontend
            MeasurementRuntime.checkFrontendReady(frontend)
            frontend.setUserProperty(timeMillis, sessionId, "auto", "_sid")
            MeasurementRuntime.checkConfigReady(config)
            config.sessionId.store(sessionId)
            config.startNewSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementRuntime.checkFrontendReady(frontend)
            frontend.logEvent(timeMillis, bundle, "auto", "_s")
            // TextUtils.isEmpty is true for both null and "", so the "_ssr" event is logged only
            // when a first referrer was stored.
            val referrer = config.firstReferrer.read()
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                MeasurementRuntime.checkFrontendReady(frontend)
                frontend.logEvent(timeMillis, referrerBundle, "auto", "_ssr")
            }
        }
    }

    fun putConsent(type: ConsentType, source: ConsentSource) {
        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    /**
     * Combines two bytes big-endian: 0x12 then 0x34 gives 0x1234, always within 0 to 65535. End of
     * stream on either byte throws through readByte.
     */
    override fun readInt(): Int {
        val high = readByte().toInt() shl 8
        return readByte().toInt() or high
    }

    override fun cleanup() {}

    /**
     * A null title falls back to the "Frontpage" slot. A null adId leaves creativeId null. The
     * tracker and the SelectPromotion event are passed on together.
     */
    override fun showAdDetail(title: String?, adId: Long?, imageUrl: String?) {
        val tracker = target as EventTracker
        val adIdText = if (adId != null) adId.toString() else null
        val item = PromotionTrackingValues(creativeSlot = title ?: "Frontpage", creativeName = imageUrl, creativeId = adIdText, promotionName = "Neked aj\u00e1nljuk")
        a_2.l(tracker, SelectPromotion(item))
    }

    override fun showFavourites(suggestions: List<Any?>, list: ArrayList<Any?>?) {
    }

    /**
     * Resets the position so the next reader starts at byte 0. Calling position through Buffer
     * binds to the method that exists on every Java version, since ByteBuffer only overrides it
     * with a covariant return type from Java 9 on.
     */
    override fun rewindAndGet(): Any {
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun onComplete() {
        (target as CountDownLatch).countDown()
    }

    /**
     * InputStream.read returns 0 to 255, or -1 at end of stream. The -1 becomes
     * EndOfStreamException, so callers never see it.
     */
    override fun readByte(): Short {
        val value = (target as InputStream).read()
        if (value == -1) {
            throw EndOfStreamException()
        }
        return value.toShort()
    }

    /**
     * Repeats reads until byteCount bytes arrive or the stream ends, because a single read may
     * return fewer bytes. Asking for 10 when only 4 remain returns 4. Asking for 0 returns 0
     * without touching the stream.
     */
    override fun read(byteCount: Int, buffer: ByteArray): Int {
        var total = 0
        var lastRead = 0
        while (total < byteCount) {
            lastRead = (target as InputStream).read(buffer, total, byteCount - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        // Throws only when end of stream was hit before any byte was read. A partial result is
        // returned as a count.
        if (total == 0 && lastRead == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    /**
     * Builds the ClipOp directly from the integer value and clips the DrawContext's canvas to the
     * given rectangle.
     */
    fun addBox(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (target as ObjectHolder).canvas.clipRect(left, top, right, bottom, ClipOp(clipOp))
    }

    override fun appendAds(suggestions: List<Any?>) {
    }

    fun release() {
        target as ReleasableState
    }

    /**
     * Reads one long from the Parcel. If its low six bits are below 16, the value is returned
     * unchanged. Otherwise those bits are incremented by one: low bits 20 become 21 and the upper
     * bits are kept.
     */
    fun readLongAligned(): Long {
        @Suppress("UNUSED_VARIABLE")
        val swatchIndex = ColorSwatch.Companion
        val raw = (target as Parcel).readLong()
        val low = 0x3fL and raw
        if (low < 16L) {
            return raw
        }
        return (raw and 0x3fL.inv()) or (low + 1L)
    }

    /**
     * Builds a new parameter object on each call with fixed source values.
     */
    override fun getPresenter(): TrackingParameters {
        return TrackingParameters(
            source = "homepage",
            sourceDetail = "suggested_ads"
        )
    }

    /**
     * The image URL passes through ViewUtils2.sanitizeUnderscores only when present. Unlike
     * showAdDetail, a null title is passed on as it is.
     */
    override fun showHeader(suggestions: SuggestedAd) {
        val tracker = target as EventTracker
        val imageUrl = suggestions.imageUrl
        val sanitizedUrl = if (imageUrl != null) ViewUtils2.sanitizeUnderscores(imageUrl) else null
        val adId = suggestions.listId
        val adIdText = if (adId != null) adId.toString() else null
        val title = suggestions.title
        val item = PromotionTrackingValues(creativeSlot = title, creativeName = sanitizedUrl, creativeId = adIdText, promotionName = "Neked aj\u00e1nljuk")
        a_2.l(tracker, ViewPromotion(item))
    }

    /**
     * The type byte maps 1 to 1L shl 32 and 2 to 2L shl 32, which are Compose's Sp and Em unit
     * types. Any other byte gives Unspecified.
     */
    fun readDimension(): Long {
        val parcel = target as Parcel
        val typeByte = parcel.readByte()
        // The unit type is kept in the upper bits of the packed value.
        val unitType: Long = if (typeByte.toInt() == 1) {
            4294967296L
        } else if (typeByte.toInt() == 2) {
            8589934592L
        } else {
            0L
        }
        // For Unspecified, no float is read, so the Parcel advances by the type byte only. For
        // byte 1 followed by 14.0, the result packs Sp with 14.0.
        if (TextUnitType(unitType) == TextUnitType.Unspecified) {
            return TextUnit.Unspecified.packedValue
        }
        return pack(unitType, parcel.readFloat()).packedValue
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Converts the value to a Gson tree first and then writes that tree through a Gson JsonWriter
     * over a StringWriter. Both writers are flushed so the returned string holds the full output.
     */
    fun toJson(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as JsonConfig
            val output = config.newJsonWriter(writer)
            config.toJson(config.toJsonTree(value), output)
            output.flush()
            writer.flush()
        } catch (e: IOException) {
            // Serialization errors are ignored; whatever was written is returned.
        }
        return writer.toString()
    }

    /**
     * Insets the drawing area: the width loses left plus right, and the height loses top plus
     * bottom. A 100x50 size with insets 10, 5, 10, 5 becomes 80x40, and the canvas is translated
     * by (10, 5).
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val holder = target as ObjectHolder
        val canvas = holder.canvas
        // Size packs the width's float bits in the high 32 bits and the height's in the low 32
        // bits. The new size is packed the same way.
        val width = Float.fromBits((holder.size.packedValue shr 32).toInt()) - (right + left)
        val height = Float.fromBits((holder.size.packedValue and 0xffffffffL).toInt()) - (bottom + top)
        val widthBits = width.toRawBits().toLong()
        val newSize = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // The check runs before the size or the canvas changes, so an inset larger than the area
        // throws and leaves both untouched.
        if (!(Float.fromBits((newSize shr 32).toInt()) >= 0.0f && Float.fromBits((newSize and 0xffffffffL).toInt()) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        holder.size = Size(newSize)
        canvas.translate(left, top)
    }

    /**
     * A negative request skips nothing and returns 0. Otherwise it returns how many bytes were
     * actually passed: asking for 100 when 30 remain returns 30.
     */
    override fun skip(total: Long): Long {
        val stream = target as InputStream
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            // InputStream.skip may return 0 without being at the end. Reading one byte tells a
            // stalled skip apart from end of stream and counts that byte as skipped.
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return total - remaining
    }

    /**
     * A zoom is ignored only when the current scale has already reached maxScale and the requested
     * factor would not shrink it. With current 3 and max 3, a factor of 1.5 is ignored and 0.8 is
     * applied. Below the maximum, any factor is applied, and the result is not clamped.
     */
    fun zoomAt(scale: Float, focusX: Float, focusY: Float) {
        val attacher = target as ZoomAttacher
        if (!(attacher.currentScale() < attacher.maxScale) && !(scale < 1.0f)) {
            return
        }
        attacher.matrix.postScale(scale, scale, focusX, focusY)
        attacher.applyMatrix()
    }

    /**
     * For kind 24 the result starts with "1" and then appends one code per ConsentType value, in
     * declaration order. A type missing from the map contributes UNSET's code.
     */
    override fun toString(): String {
        when (kind) {
            24 -> {
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    @Suppress("UNCHECKED_CAST")
                    var source = (target as EnumMap<ConsentType, ConsentSource>)[type]
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(source.code)
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    fun registerEventListener(listener: EventListenerAdapter) {
        // The measurement SDK's own registration: the duplicate check, its wrapper and the remote or
        // dynamite-thread registration (the copied steps read its private listener list).
        (target as zzdv).zza(listener)
    }

    /**
     * A nested class is resolved by first resolving its declaring class recursively, then looking
     * up its simple name in that class's inner-class scope. Only top-level classes go through the
     * package fragment lookup, so a nested class whose outer class cannot be resolved returns
     * null.
     */
    fun resolveClassDescriptor(javaClass: JavaClassWrapper): ClassDescriptorRef? {
        val qualifiedName = javaClass.fqName
        val declaringClass = javaClass.element.declaringClass
        val outerClass = if (declaringClass != null) JavaClassWrapper(declaringClass) else null
        if (outerClass != null) {
            val outerDescriptor = resolveClassDescriptor(outerClass)
            val scope = outerDescriptor?.unsubstitutedInnerClassesScope
            val classifier = scope?.getContributedClassifier(javaClass.name, LookupSource.FROM_JAVA_LOADER)
            if (classifier is ClassDescriptorRef) {
                return classifier
            }
        } else if (qualifiedName != null) {
            // Only the first fragment for the parent package is consulted. An empty result gives
            // null.
            val fragment = CollectionUtils.firstOrNull(
                (target as PackageFragmentLookup).getPackageFragments(qualifiedName.parent())
            ) as JavaPackageFragment?
            if (fragment != null) {
                val resolver = fragment
                return resolver.`findClassifierByJavaClass$org_jetbrains_kotlin_descriptors_jvm`(javaClass)
            }
        }
        return null
    }

    /**
     * The pivot packs x in the high 32 bits and y in the low 32 bits. Translating to the pivot,
     * rotating and translating back makes the rotation turn around that point instead of the
     * origin, and swapping the order would turn around the origin. The same holds for the scale
     * below.
     */
    fun rotateAroundPoint(degrees: Float, pivot: Long) {
        val canvas = (target as ObjectHolder).canvas
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.rotate(degrees)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    fun scaleAroundPoint(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (target as ObjectHolder).canvas
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    fun translate(left: Float, top: Float) {
        (target as ObjectHolder).canvas.translate(left, top)
    }

    /**
     * The flag is not stored, and target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * target holds the callback before this holder is wrapped and handed to the registry, whose
     * own target must be the measurement object that registerEventListener casts to.
     */
    constructor(registry: MultiTypeHolder, callback: EventCallback) {
        kind = 22
        target = callback
        registry.registerEventListener(EventListenerAdapter(1, this))
    }

    /**
     * Only the runtime is kept, which is what isDebugLoggable needs.
     */
    constructor(component: MeasurementComponent, runtime: MeasurementRuntime) {
        kind = 26
        target = runtime
    }

    /**
     * Entries are copied into a new EnumMap, so later puts through this holder do not change the
     * caller's map.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        kind = 24
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        target = copy
        copy.putAll(map)
    }

    constructor(signalHandler: SignalSubscriber) {
        kind = 8
        target = signalHandler
    }

    constructor(accountProvider: AccountProvider) {
        kind = 15
        target = accountProvider
    }

    /**
     * Kind 14 gets a CountDownLatch with a count of 1 for the task callbacks, and kind 24 gets an
     * empty consent map. Every other kind gets a new Region.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> target = CountDownLatch(1)
            24 -> target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> target = Region()
        }
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 0
        target = workDatabase
    }

    constructor(initialValue: Boolean) {
        kind = 23
        target = AtomicBoolean(initialValue)
    }

    constructor(imageUrlBuilder: ImageUrlProvider) {
        kind = 19
        target = imageUrlBuilder
    }

    /**
     * Base64 flag 0 is the DEFAULT decoding, and malformed input throws IllegalArgumentException.
     * Resetting the data position after unmarshall makes readLongAligned and readDimension start
     * from the first byte.
     */
    constructor(encoded: String) {
        kind = 5
        val parcel = Parcel.obtain()
        target = parcel
        val decoded = Base64.decode(encoded, 0)
        parcel.unmarshall(decoded, 0, decoded.size)
        parcel.setDataPosition(0)
    }
}
