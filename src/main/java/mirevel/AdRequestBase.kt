/*
 * Keeps one target object, chosen by whichever constructor built the instance, and works on it
 * through methods that each cast target to the type they need. Calling a method on an instance
 * built by a different constructor throws ClassCastException. The groups of methods are: Shimmer
 * configuration, read from a TypedArray and then turned into gradient stops by buildShimmer;
 * AdRequestData content URLs, custom targeting and network extras; FieldParam targeting lists,
 * filled by the companion helpers from battery and account data; a per-index cache of measured
 * layouts; a pool of at most 20 entries; and Glide and Kotlin-descriptor adapters. The open hooks
 * throw NullPointerException, so applyShimmerAttributes and addNetworkExtras only return normally
 * when a subclass overrides shimmerSelf and requestSelf.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package mirevel

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import mirevel.i_2
import targeting.AdKey
import android.content.Context
import android.content.IntentFilter
import android.content.res.TypedArray
import android.os.Bundle
import android.text.TextUtils
import app.account4.AccountProvider
import app.fields.params.FieldParam
import app.fields.params.FieldParams
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.fx_2
import org.apache.commons.lang3.time.DateUtils
import com.oblera.scm.evrezo.base.model.converter.ModelConverter
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.Call.Factory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import java.io.InputStream
import com.facebook.shimmer.Shimmer
import com.google.common.util.concurrent.ListenableFuture
import java.util.ArrayDeque
import java.util.Date
import java.util.HashSet
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import com.google.android.gms.common.internal.Preconditions
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem
import com.google.android.gms.ads.internal.client.AdRequestData
import oi.g1
import oi.i1_2
import oi.p0_2
import oi.p1_2
import r.c2_2
import timber.log.Timber
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import com.google.android.gms.common.util.Clock
import android.util.Log
import androidx.collection.MutableIntObjectMap

// Holds a single target whose type depends on the constructor that created the instance.
abstract class AdRequestBase : Annotated, ModelLoaderFactory<GlideUrl, InputStream>, ReceiverValue, ModelConverter<Any, FieldParams>, p1_2 {
    /**
     * Assigned once by whichever constructor runs, and never reassigned afterwards.
     */
    val target: Any?

    constructor(measurement: i1_2) {
        // A null measurement is rejected with NullPointerException before target is assigned.
        Preconditions.checkNotNull(measurement)
        target = measurement
    }

    /**
     * The kind chooses the target: 3 gives a Shimmer, 5 an AdRequestData, 7 the layout cache, 9 a
     * c2_2, and any other value, such as 0, gives the i_2 pool.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> target = Shimmer()
            5 -> {
                val request = AdRequestData()
                target = request
                // addNetworkExtras removes this same test-device entry when its bundle sets
                // _emulatorLiveAds.
                request.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
            7 -> {
                target = MutableIntObjectMap<Any?>()
            }
            // The c2_2 receives this instance; buildResult later hands that c2_2 to fx_2.a.a.
            9 -> target = c2_2(2, this)
            else -> {
                // The initial capacity of 20 matches the cap that offerToPool enforces.
                target = ArrayDeque<i_2>(20)
            }
        }
    }

    constructor(accountProvider: AccountProvider) {
        target = accountProvider
    }

    constructor(annotations: Annotations) {
        target = annotations
    }

    constructor(type: KotlinType) {
        target = type
    }

    constructor(factory: Factory) {
        target = factory
    }

    companion object {
        @JvmStatic
        fun addBatteryLevelParams(context: Context, list: ArrayList<FieldParam>) {
            val paramType = AdKey.BATTERY_LEVEL
            // Registering a null receiver for the sticky battery-changed broadcast returns the
            // last broadcast intent, or null, without registering anything.
            val intent = context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
            // The level stays at 50 when there is no intent or when either extra is missing (-1).
            var level = 50L
            if (intent != null) {
                val current = intent.getIntExtra("level", -1).toFloat()
                val scale = intent.getIntExtra("scale", -1).toFloat()
                if (current != -1.0f && scale != -1.0f) {
                    // Converts to a percentage, truncated; for example, level 3 with scale 4 gives
                    // 3 / 4 * 100 = 75.
                    level = (current / scale * 100.0f).toLong()
                }
            }
            addRangeParams(list, paramType, level)
        }

        @JvmStatic
        fun computeAgeInYears(year: Int, month: Int, day: Int): Long {
            val now = Date()
            // Keeps the last date that could be set when a later step fails
            var birthDate = Date()
            try {
                // Setting the day to 1 first keeps the year and month steps valid under DateUtils'
                // non-lenient calendar, even when today is the 31st and the target month is
                // shorter.
                birthDate = DateUtils.setDays(birthDate, 1)
                birthDate = DateUtils.setYears(birthDate, year)
                // The month is 1-based; the value 0 that addAgeParams passes for an unknown month
                // becomes -1, which is rejected and caught below.
                birthDate = DateUtils.setMonths(birthDate, month - 1)
                birthDate = DateUtils.setDays(birthDate, day)
            } catch (e: Exception) {
                Timber.e(e)
            }
            // Divides whole elapsed days by 365 with integer division, so 7300 days gives 20 and
            // 7299 days gives 19.
            return TimeUnit.MILLISECONDS.toDays(now.time - birthDate.time) / 365
        }

        @JvmStatic
        fun addParams(params: MutableList<FieldParam>, paramType: AdKey, vararg values: Any?) {
            for (value in values) {
                params.add(FieldParam(paramType.definition.key, value!!))
            }
        }

        @JvmStatic
        fun addRangeParams(list: ArrayList<FieldParam>, paramType: AdKey, value: Long) {
            // Both bounds get the same value, so a battery level of 75 becomes key_from = 75 and
            // key_to = 75.
            val key = paramType.definition.key
            list.add(FieldParam(key + "_from", value))
            list.add(FieldParam(key + "_to", value))
        }
    }

    /**
     * Only attributes present in the array are applied; every other Shimmer field keeps its
     * current value. A negative duration, delay, dropoff, size, intensity or ratio throws
     * IllegalArgumentException, and attributes applied before it stay applied.
     */
    fun applyShimmerAttributes(array: TypedArray): AdRequestBase {
        val shimmer = target as Shimmer
        if (array.hasValue(3)) {
            shimmer.clipToChildren = array.getBoolean(3, shimmer.clipToChildren)
        }
        if (array.hasValue(0)) {
            shimmer.autoStart = array.getBoolean(0, shimmer.autoStart)
        }
        if (array.hasValue(1)) {
            // The float is clamped to 0..1 and scaled to 0..255 in the alpha byte, and the RGB
            // bits of the existing color are kept; for example, 0.5 gives alpha 0x7F.
            shimmer.baseColor = ((min(1.0f, max(0.0f, array.getFloat(1, 0.3f))) * 255.0f).toInt() shl 24) or (shimmer.baseColor and 0xffffff)
        }
        if (array.hasValue(11)) {
            shimmer.highlightColor = ((min(1.0f, max(0.0f, array.getFloat(11, 1.0f))) * 255.0f).toInt() shl 24) or (0xffffff and shimmer.highlightColor)
        }
        if (array.hasValue(7)) {
            val duration = array.getInt(7, shimmer.animationDuration.toInt()).toLong()
            if (duration < 0L) {
                throw IllegalArgumentException("Given a negative duration: " + duration)
            }
            shimmer.animationDuration = duration
        }
        if (array.hasValue(14)) {
            shimmer.repeatCount = array.getInt(14, shimmer.repeatCount)
        }
        if (array.hasValue(15)) {
            val repeatDelay = array.getInt(15, shimmer.repeatDelay.toInt()).toLong()
            if (repeatDelay < 0L) {
                throw IllegalArgumentException("Given a negative repeat delay: " + repeatDelay)
            }
            shimmer.repeatDelay = repeatDelay
        }
        if (array.hasValue(16)) {
            shimmer.repeatMode = array.getInt(16, shimmer.repeatMode)
        }
        if (array.hasValue(5)) {
            // Any value other than 1, 2 or 3 becomes 0.
            shimmer.direction = when (array.getInt(5, shimmer.direction)) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        }
        if (array.hasValue(17)) {
            // Any shape value other than 1 becomes 0.
            if (array.getInt(17, shimmer.shape) != 1) {
                shimmer.shape = 0
            } else {
                shimmer.shape = 1
            }
        }
        if (array.hasValue(6)) {
            val dropoff = array.getFloat(6, shimmer.dropoff)
            if (dropoff < 0.0f) {
                throw IllegalArgumentException("Given invalid dropoff value: " + dropoff)
            }
            shimmer.dropoff = dropoff
        }
        if (array.hasValue(9)) {
            val width = array.getDimensionPixelSize(9, shimmer.fixedWidth)
            if (width < 0) {
                throw IllegalArgumentException("Given invalid width: " + width)
            }
            shimmer.fixedWidth = width
        }
        if (array.hasValue(8)) {
            val height = array.getDimensionPixelSize(8, shimmer.fixedHeight)
            if (height < 0) {
                throw IllegalArgumentException("Given invalid height: " + height)
            }
            shimmer.fixedHeight = height
        }
        if (array.hasValue(13)) {
            val intensity = array.getFloat(13, shimmer.intensity)
            if (intensity < 0.0f) {
                throw IllegalArgumentException("Given invalid intensity value: " + intensity)
            }
            shimmer.intensity = intensity
        }
        if (array.hasValue(19)) {
            val widthRatio = array.getFloat(19, shimmer.widthRatio)
            if (widthRatio < 0.0f) {
                throw IllegalArgumentException("Given invalid width ratio: " + widthRatio)
            }
            shimmer.widthRatio = widthRatio
        }
        if (array.hasValue(10)) {
            val heightRatio = array.getFloat(10, shimmer.heightRatio)
            if (heightRatio < 0.0f) {
                throw IllegalArgumentException("Given invalid height ratio: " + heightRatio)
            }
            shimmer.heightRatio = heightRatio
        }
        if (array.hasValue(18)) {
            shimmer.tilt = array.getFloat(18, shimmer.tilt)
        }
        return shimmerSelf()
    }

    // Not supported by this variant
    override fun B(): g1 {
        throw NullPointerException()
    }

    fun addAgeParams(params: ArrayList<FieldParam>) {
        // No account means no parameter is added.
        val userData = (target as AccountProvider).fetchAccount() ?: return
        // Without a birth year no age is added; a missing month is passed as 0 and a missing day
        // as 1.
        val birthYear = userData.birthYear?.toInt() ?: return
        addRangeParams(
            params, AdKey.AGE,
            computeAgeInYears(birthYear, userData.birthMonth?.toInt() ?: 0, userData.birthDay?.toInt() ?: 1)
        )
    }

    fun addGenderParams(params: ArrayList<FieldParam>) {
        val userData = (target as AccountProvider).fetchAccount() ?: return
        // A gender value of 2 maps to 1, and any other value maps to 0.
        addParams(params, AdKey.GENDER, if (userData.gender.value == 2) 1 else 0)
    }

    fun addIbanBankCodeParams(params: ArrayList<FieldParam>) {
        val userData = (target as AccountProvider).fetchAccount() ?: return
        val bankAccountNumber = userData.bankAccountNumber
            ?.takeIf { it.length >= 3 } ?: return
        addParams(params, AdKey.IBAN_BANK_CODE, bankAccountNumber.substring(0, 3))
    }

    /**
     * Memoizes the measured children for each index. The first call composes the item and measures
     * every child with the packed constraints, and later calls for the same index return the
     * cached list even if the constraints differ.
     */
    fun getOrLoadItems(provider: LazyLayoutMeasureScope, index: Int, constraints: Long): List<*> {
        @Suppress("UNCHECKED_CAST")
        val cache = target as MutableIntObjectMap<Any?>
        val cached = cache[index] as List<*>?
        if (cached != null) {
            return cached
        }
        val measurables = provider.compose(index)
        val size = measurables.size
        val placeables = ArrayList<Any?>(size)
        for (i in 0 until size) {
            placeables.add((measurables[i] as Measurable).measure(Constraints(constraints)))
        }
        cache[index] = placeables
        return placeables
    }

    fun offerToPool(key: i_2) {
        val pool = target as ArrayDeque<i_2>
        // Once the pool holds 20 entries, further keys are dropped.
        if (pool.size < 20) {
            pool.offer(key)
        }
    }

    fun setContentUrl(url: String?) {
        // Preconditions.checkNotNull takes no null under Kotlin's view of its annotations; the same
        // NullPointerException with its message is thrown here.
        if (url == null) throw NullPointerException("Content URL must be non-null.")
        Preconditions.checkNotEmpty(url, "Content URL must be non-empty.")
        // A URL of 513 or more characters throws IllegalArgumentException with both lengths in the
        // message; 512 is accepted.
        Preconditions.checkArgument(url!!.length <= 512, "Content URL must not exceed %d in length.  Provided length was %d.", 512, url.length)
        (target as AdRequestData).contentUrl = url
    }

    fun setNeighboringContentUrls(urls: ArrayList<String>) {
        val neighboringUrls = (target as AdRequestData).neighboringContentUrls
        // The existing list is replaced, not appended to.
        neighboringUrls.clear()
        for (url in urls) {
            // Null or empty entries are logged and skipped, and the rest are kept in order.
            if (TextUtils.isEmpty(url)) {
                Log.w("Ads", "neighboring content URL should not be null or empty")
                continue
            }
            neighboringUrls.add(url)
        }
    }

    // Not supported by this variant
    override fun N(): no.a_2 {
        throw NullPointerException()
    }

    fun buildResult(): ListenableFuture<Any?> {
        // Valid only on instances built with kind 9.
        return fx_2.a.a(target as c2_2)
    }

    fun releaseResources() {
        // Valid only on instances built from an i1_2.
        val logger = (target as i1_2).g
        i1_2.h(logger)
        logger.P0()
    }

    // Glide's OkHttp url loader factory: each build hands the stored call factory to a new loader.
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
        return OkHttpUrlLoader(target as Factory)
    }

    /**
     * Left empty, so the stored call factory is not changed when Glide tears down this factory.
     */
    override fun teardown() {
    }

    // Not supported by this variant
    override fun e0(): Context {
        throw NullPointerException()
    }

    override fun getAnnotations(): Annotations {
        // Valid only on instances built from Annotations; getType below likewise needs the
        // KotlinType constructor.
        return target as Annotations
    }

    override fun getType(): KotlinType {
        return target as KotlinType
    }

    // Not supported by this variant
    override fun j0(): Clock {
        throw NullPointerException()
    }

    // Not supported by this variant
    override fun n(): p0_2 {
        throw NullPointerException()
    }

    fun addCustomTargeting(key: String?, value: String?) {
        // A comma only triggers a warning, and the value is still stored; null or empty values
        // skip the check and are stored as they are.
        if (!TextUtils.isEmpty(value) && value!!.contains(",")) {
            Log.w("Ads",
                "Value " + value +
                    " contains invalid character ',' (comma). The server will parse it as a list of comma-separated values."
            )
        }
        (target as AdRequestData).customTargeting.putString(key, value)
    }

    fun addNetworkExtras(bundle: Bundle): AdRequestBase {
        val request = target as AdRequestData
        // Keyed by the adapter class name, so a later call replaces the earlier bundle.
        request.networkExtras.putBundle(AdMobAdapter::class.java.name, bundle)
        if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle.getBoolean("_emulatorLiveAds")) {
            request.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
        return requestSelf()
    }

    /**
     * Fills the four gradient stops from the current Shimmer fields, so it must run after
     * applyShimmerAttributes. When shape is 1, the highlight fills the inner stops and the base
     * color the outer ones; for any other shape, base color sits at both edges with highlight in
     * the middle.
     */
    fun buildShimmer(): Shimmer {
        val shimmer = target as Shimmer
        val colors = shimmer.colors
        val shape = shimmer.shape
        if (shape != 1) {
            val edgeColor = shimmer.baseColor
            colors[0] = edgeColor
            colors[1] = shimmer.highlightColor
            colors[2] = shimmer.highlightColor
            colors[3] = edgeColor
        } else {
            colors[0] = shimmer.highlightColor
            colors[1] = shimmer.highlightColor
            colors[2] = shimmer.baseColor
            colors[3] = shimmer.baseColor
        }
        val positions = shimmer.positions
        if (shape != 1) {
            // Example: intensity 0 and dropoff 0.5 give stops 0.25, 0.4995, 0.5005 and 0.75. The
            // 0.001 offsets keep the two middle stops apart.
            positions[0] = max((1.0f - shimmer.intensity - shimmer.dropoff) / 2.0f, 0.0f)
            positions[1] = max((1.0f - shimmer.intensity - 0.001f) / 2.0f, 0.0f)
            positions[2] = min((shimmer.intensity + 1.0f + 0.001f) / 2.0f, 1.0f)
            positions[3] = min((shimmer.intensity + 1.0f + shimmer.dropoff) / 2.0f, 1.0f)
            return shimmer
        }
        // Example: intensity 0.2 and dropoff 0.5 give stops 0, 0.2, 0.7 and 1, each clamped to at
        // most 1.
        positions[0] = 0.0f
        positions[1] = min(shimmer.intensity, 1.0f)
        positions[2] = min(shimmer.intensity + shimmer.dropoff, 1.0f)
        positions[3] = 1.0f
        return shimmer
    }

    // Not supported by this variant (the converters)
    open fun createItem(index: Int, position: Int, span: Int, constraints: Long): LazyGridMeasuredItem {
        throw NullPointerException()
    }

    // Not supported by this variant (the converters)
    open fun shimmerSelf(): AdRequestBase {
        throw NullPointerException()
    }

    // Not supported by this variant (the converters)
    open fun requestSelf(): AdRequestBase {
        throw NullPointerException()
    }

    // Not supported by this variant (the converters)
    open fun execute() {
        throw NullPointerException()
    }
}
