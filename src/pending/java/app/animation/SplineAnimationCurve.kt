/*
 * Evaluates a keyframe animation lasting totalDuration milliseconds, giving value and velocity
 * vectors for a play time. keyTimes holds the keyframe times, and segmentMap maps a time to its
 * KeyframeInfo with a vector and an easing. While _polyFun holds the empty spline, evaluateAt
 * blends the two surrounding keyframe vectors by the eased progress from interpolateTime. With an
 * ArcSpline, it reads points on the arcs that prepareSpline builds. The interpolating paths write
 * into cached vectors that the next call reuses. The ad-request constructor stores its arguments
 * in the same fields for the two request methods.
 */
package app.animation

import adclient.ClientInfo
import adconfig.AdConfig
import adflags.AdFlags
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import checks.RuntimeHelpers
import collections.IntList
import collections.IntObjectMap
import com.google.android.gms.internal.ads.b80_2
import com.google.android.gms.internal.ads.bs1
import com.google.android.gms.internal.ads.f81
import com.google.android.gms.internal.ads.fi_2
import com.google.android.gms.internal.ads.fx_2
import com.google.android.gms.internal.ads.g81
import com.google.android.gms.internal.ads.hq0
import com.google.android.gms.internal.ads.nr0
import com.google.android.gms.internal.ads.or0
import com.google.android.gms.internal.ads.qr0
import com.google.android.gms.internal.ads.sk_2
import com.google.android.gms.internal.ads.tn0
import com.google.android.gms.internal.ads.u50_2
import com.google.android.gms.internal.ads.v41
import com.google.android.gms.internal.ads.v50_2
import com.google.android.gms.internal.ads.zk_2
import futures.AdFuture
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import spline.ArcSpline

class SplineAnimationCurve : DurationBasedSpec {
    /**
     * Keyframe times in milliseconds for the animation constructor. findSegmentIndex
     * binary-searches them, so they must be in ascending order.
     */
    val keyTimes: Any?
    val segmentMap: Any?
    val defaultEasing: Any?
    val totalDuration: Int

    var arrayOfInt: Serializable? = null
    /**
     * Keyframe times converted to seconds for the spline's time axis. For example, 250 ms becomes
     * 0.25.
     */
    var _outputX: Any? = null
    /**
     * Even-length buffer that evaluateAt fills with spline points before copying them out.
     * _outputY is the same-sized buffer for slopes in evaluateDerivative.
     */
    var arrayOfDouble: Any? = null
    var _outputY: Any? = null
    /**
     * _p1 and _p2 are the cached value and velocity vectors. They are made from the first vectors
     * prepareSpline receives, then returned by evaluateAt and evaluateDerivative.
     */
    var _p1: Any? = null
    var _p2: Any? = null

    /**
     * End values the current spline was built for. The spline is rebuilt only when they change.
     */
    var lastP1: Any? = null
    var lastP2: Any? = null

    var _polyFun: Any? = null

    /**
     * Stores the arguments in the shared fields, which createRequestFuture and createSignalsFuture
     * cast back to these types.
     */
    constructor(
        signalsSource: qr0,
        clientInfo: ClientInfo,
        applicationInfo: ApplicationInfo,
        name: String,
        items: ArrayList<*>,
        packageInfo: PackageInfo,
        futureSource: bs1,
        adConfig: AdConfig,
        tag: String,
        signalsCollector: tn0,
        requestExtras: hq0,
        requestTracker: b80_2,
        requestType: Int
    ) {
        this.keyTimes = signalsSource
        this.segmentMap = clientInfo
        this.defaultEasing = applicationInfo
        this.arrayOfInt = name
        this._outputX = items
        this.arrayOfDouble = packageInfo
        this._outputY = futureSource
        this._p1 = tag
        this._p2 = signalsCollector
        this.lastP1 = adConfig
        this.lastP2 = requestExtras
        this._polyFun = requestTracker
        this.totalDuration = requestType
    }

    /** Returns the index of the keyframe at [time], or of the keyframe just before it. */
    fun findSegmentIndex(time: Int): Int {
        val x = this.keyTimes as IntList
        var high = x.size
        // An empty keyframe list goes to the index error, because the search needs at least one
        // time.
        if (high <= 0 || high > x.size) {
            RuntimeHelpers.throwIndexError("")
            throw NullPointerException()
        }
        high--
        var low = 0
        var index: Int
        // Binary search. An exact match breaks with its index, and a miss ends with index set to
        // minus the insertion point minus one.
        while (true) {
            if (low > high) {
                index = -(low + 1)
                break
            }
            index = (low + high) ushr 1
            val value = x.content[index]
            if (value < time) {
                low = index + 1
            } else if (value > time) {
                high = index - 1
            } else {
                break
            }
        }
        // A miss after the first key maps to the key before it. With keys 0, 300 and 1000 and time
        // 500, the search ends at -3 and returns 1. A time before the first key leaves -1.
        if (index < -1) {
            return -(index + 2)
        }
        return index
    }

    /**
     * Takes a time in milliseconds as frame1Index inside segment frame0Index. It returns the eased
     * fraction of that segment when preserveTimeUnits is true, otherwise the eased time in
     * seconds.
     */
    fun interpolateTime(frame0Index: Int, frame1Index: Int, preserveTimeUnits: Boolean): Float {
        val frame: Float
        val keyframedSequence = this.keyTimes as IntList
        // On or past the last keyframe there is no next segment, so the time itself comes back in
        // seconds.
        if (frame0Index >= keyframedSequence.size - 1) {
            frame = frame1Index.toFloat()
        } else {
            val frameStartTime = keyframedSequence.get(frame0Index)
            val frameEndTime = keyframedSequence.get(frame0Index + 1)
            // At the exact segment start, the start time in seconds is returned, whatever
            // preserveTimeUnits says.
            if (frame1Index == frameStartTime) {
                frame = frameStartTime.toFloat()
            } else {
                val segmentDuration = frameEndTime - frameStartTime
                val keyframe = (this.segmentMap as IntObjectMap).get(frameStartTime) as KeyframeInfo?
                val easing = keyframe?.easing ?: defaultEasing as Easing
                val frameInterpolationFraction = segmentDuration.toFloat()
                // For a segment from 200 to 600 ms at time 300, the fraction before easing is
                // 0.25.
                val elapsedFraction = easing.transform((frame1Index - frameStartTime) / frameInterpolationFraction)
                if (preserveTimeUnits) {
                    return elapsedFraction
                }
                // With linear easing, that example gives (400 * 0.25 + 200) / 1000 = 0.3 seconds.
                return (frameInterpolationFraction * elapsedFraction + frameStartTime) / 1000L
            }
        }
        return frame / 1000L
    }

    /** Caches the keyframe times and, while a spline is in use, rebuilds it for new end values. */
    fun prepareSpline(initialValue: FloatVector, targetValue: FloatVector, initialVelocity: FloatVector) {
        val splineAnimations = this.segmentMap as IntObjectMap
        val keyframedSequence = this.keyTimes as IntList

        // True only while _polyFun holds a built ArcSpline. With the empty spline, the method
        // returns after the first-call setup below.
        val forceRecalcSplineAnimations = _polyFun !== SplineDefaults.emptySpline

        // Runs on the first call only. It allocates the output vectors and converts the keyframe
        // times to seconds.
        if (_p1 == null) {
            _p1 = initialValue.newInstance()
            _p2 = initialVelocity.newInstance()
            val numKeys1 = keyframedSequence.size
            val out = FloatArray(numKeys1)
            for (i2 in 0 until numKeys1) {
                out[i2] = keyframedSequence.get(i2).toFloat() / 1000L
            }
            _outputX = out

            val numKeys = keyframedSequence.size
            val segmentStartFrames = IntArray(numKeys)
            for (length in 0 until numKeys) {
                val easing = splineAnimations.get(keyframedSequence.get(length)) as KeyframeInfo?
                segmentStartFrames[length] = 0
            }
            arrayOfInt = segmentStartFrames as Serializable
        }
        // Also skips the rebuild when the end values match those of the current spline.
        if (!forceRecalcSplineAnimations ||
            _polyFun !== SplineDefaults.emptySpline && lastP1 == initialValue && lastP2 == targetValue
        ) {
            return
        }
        lastP1 = initialValue
        lastP2 = targetValue
        val i2 = initialValue.size() % 2
        // Round up to an even count so the values pair into x/y coordinates.
        val numFloats2 = initialValue.size() + i2
        arrayOfDouble = FloatArray(numFloats2)
        _outputY = FloatArray(numFloats2)

        val length = keyframedSequence.size
        // One point per keyframe. Time 0 without a KeyframeInfo takes initialValue, and
        // totalDuration without one takes targetValue. Any other time must have a KeyframeInfo, or
        // easing2!! throws.
        val out = Array(length) { i3 ->
            val startTime4 = keyframedSequence.get(i3)
            val easing2 = splineAnimations.get(startTime4) as KeyframeInfo?
            val point1: FloatArray
            if (startTime4 == 0 && easing2 == null) {
                point1 = FloatArray(numFloats2)
                for (numPolyFloats in 0 until numFloats2) {
                    point1[numPolyFloats] = initialValue.get(numPolyFloats)
                }
            } else if (startTime4 == this.totalDuration && easing2 == null) {
                point1 = FloatArray(numFloats2)
                for (numPolyFloats in 0 until numFloats2) {
                    point1[numPolyFloats] = targetValue.get(numPolyFloats)
                }
            } else {
                val vector = easing2!!.vector
                point1 = FloatArray(numFloats2)
                for (numPolyFloats in 0 until numFloats2) {
                    point1[numPolyFloats] = vector.get(numPolyFloats)
                }
            }
            point1
        }

        _polyFun = ArcSpline(arrayOfInt as IntArray, _outputX as FloatArray, out)
    }

    /**
     * When the registry flag read here is true, it copies the bundle read from lastP2 (if that is
     * not null) and sets ls to false. It then joins the signals future with the future from
     * _outputY into one list. Two stages are chained over that list, the second running the v50_2
     * combiner on the executor taken from keyTimes.
     */
    fun createRequestFuture(): nr0 {
        val requestBundle = Bundle()
        if (AdFlags.instance.registry.get(zk_2.B2) as Boolean) {
            val extras = (this.lastP2 as hq0).t
            if (extras != null) {
                requestBundle.putAll(extras)
            }

            requestBundle.putBoolean("ls", false)
        }

        val signalsFuture = this.createSignalsFuture(requestBundle)
        val custom = this.keyTimes as qr0
        val futures = arrayOf<AdFuture>(signalsFuture, (this._outputY as bs1).d() as AdFuture)
        val list = Arrays.asList(*futures)
        val combiner = v50_2(this, signalsFuture, requestBundle, 0)
        val futureList = v41.u(list)
        val first = g81(futureList, true, false)
        first.p = f81(first, sk_2.e, fx_2.g)
        first.v()
        val executor = custom.a
        val second = g81(futureList, true, false)
        second.p = f81(second, combiner, executor)
        second.v()
        return fi_2(custom, or0.REQUEST_PARCEL, null, first, list, second).r()
    }

    fun createSignalsFuture(clientSignals: Bundle): nr0 {
        (_polyFun as b80_2).a()
        val custom = keyTimes as qr0
        val bundleA = Bundle()
        val bundleB = Bundle()
        val signals = u50_2(bundleA, bundleB)
        // The last argument is true only when totalDuration is 2.
        val signalsFuture = (_p2 as tn0).a(signals, clientSignals, totalDuration == 2)
        return fi_2(custom, or0.SIGNALS, null, qr0.d, Collections.EMPTY_LIST, signalsFuture).r()
    }

    /**
     * Returns the value at [playTimeNanos], interpolated between the keyframes.
     *
     * @param playTimeNanos   the running time of the animation in nanoseconds
     * @param initialValue    the value at the start of the animation
     * @param targetValue     the value at the end of the animation
     * @param initialVelocity the velocity at the start of the animation
     */
    override fun evaluateAt(
        playTimeNanos: Long,
        initialValue: FloatVector,
        targetValue: FloatVector,
        initialVelocity: FloatVector
    ): FloatVector {
        var p1 = initialValue
        var p2 = targetValue
        val keyframedSequence = keyTimes as IntList
        // Play time is turned into whole milliseconds and clamped to the range from 0 to
        // totalDuration. For example, 1,500,000 ns gives frameTime 1.
        var clampedTime = playTimeNanos / 1000000L - 0
        val duration = totalDuration
        val durationMillis = duration.toLong()
        if (clampedTime < 0L) {
            clampedTime = 0L
        }
        val frameTime = (if (clampedTime <= durationMillis) clampedTime else durationMillis).toInt()
        val splineAnimations = segmentMap as IntObjectMap
        // A keyframe exactly at this millisecond takes priority over interpolation, and its vector
        // is returned as it is.
        val easing = splineAnimations.get(frameTime) as KeyframeInfo?
        if (easing != null) {
            return easing.vector
        }
        if (frameTime >= duration) {
            return targetValue
        }
        if (frameTime <= 0) {
            return initialValue
        }
        // Must run before _p1 is read, because the first call is what allocates it.
        prepareSpline(initialValue, targetValue, initialVelocity)
        val out = (_p1 as FloatVector?)!!

        val isClassicSpline = _polyFun === SplineDefaults.emptySpline

        if (isClassicSpline) {
            val segmentIndex = findSegmentIndex(frameTime)
            // Eased fraction within the segment. It blends the neighbouring keyframe vectors,
            // falling back to initialValue or targetValue where a time has no KeyframeInfo.
            val progress = interpolateTime(segmentIndex, frameTime, true)
            val easing0 = splineAnimations.get(keyframedSequence.get(segmentIndex)) as KeyframeInfo?
            p1 = easing0?.vector ?: p1

            val easing1 = splineAnimations.get(keyframedSequence.get(segmentIndex + 1)) as KeyframeInfo?
            p2 = easing1?.vector ?: p2

            val length = out.size()
            for (i6 in 0 until length) {
                val p1val = p1.get(i6)
                // Blends each component. For example, progress 0.25 between 0 and 8 gives 2.
                out.set(i6, p2.get(i6) * progress + (1 - progress) * p1val)
            }
        } else {
            // Here progress is eased time in seconds, matching the seconds in _outputX.
            val progress = interpolateTime(findSegmentIndex(frameTime), frameTime, false)
            val pointBuffer = this.arrayOfDouble as FloatArray
            val polyFunArr = (this._polyFun as ArcSpline).arcs
            var startIndex = polyFunArr.size - 1
            var min = polyFunArr[0][0].startTime
            val max = polyFunArr[startIndex][0].endTime
            val length = pointBuffer.size
            // Inside the spline's range, the first segment row with an arc ending at or after
            // progress fills every x/y pair, and later rows are skipped.
            if (!(progress < min) && !(progress > max)) {
                var k = false
                for (c in polyFunArr.indices) {
                    var d = 0
                    var count = 0
                    while (d < length - 1) {
                        val polyObj = polyFunArr[c][count]
                        if (progress <= polyObj.endTime) {
                            // A linear arc moves from start to end by the elapsed share (progress
                            // - start) * inverseDuration. A curved arc is positioned by setPoint
                            // and read as base plus radius times scale.
                            if (polyObj.isLinear) {
                                val start = polyObj.startTime
                                val inverseDuration = polyObj.inverseDuration
                                val startX = polyObj.startX
                                pointBuffer[d] = kotlin.jvm.internal.k_2.b(
                                    polyObj.endX, startX, (progress - start) * inverseDuration, startX
                                )
                                val startY = polyObj.startY
                                pointBuffer[d + 1] = kotlin.jvm.internal.k_2.b(
                                    polyObj.endY, startY, (progress - start) * inverseDuration, startY
                                )
                            } else {
                                polyObj.setPoint(progress)
                                val baseX = polyObj.baseX
                                pointBuffer[d] = polyObj.radiusX * polyObj.scaleX + baseX
                                val baseY = polyObj.baseY
                                pointBuffer[d + 1] = polyObj.radiusY * polyObj.scaleY + baseY
                            }
                            k = true
                        }
                        d += 2
                        count++
                    }
                    if (k) {
                        break
                    }
                }
            } else {
                // Outside the spline's time range, extrapolate from the nearest end.
                if (progress > max) {
                    min = max
                } else {
                    startIndex = 0
                }
                // Offset is positive past the end and negative before the start. The value
                // continues from that end point in a straight line, using the slope times the
                // offset. For linear arcs, baseX and baseY are the multipliers.
                val offset = progress - min
                var d = 0
                var count = 0
                while (d < length - 1) {
                    val polyObj = polyFunArr[startIndex][count]
                    val isLinear = polyObj.isLinear
                    val baseY = polyObj.baseY
                    val baseX = polyObj.baseX
                    if (isLinear) {
                        val start = polyObj.startTime
                        val inverseDuration = polyObj.inverseDuration
                        val startX = polyObj.startX
                        pointBuffer[d] = baseX * offset + kotlin.jvm.internal.k_2.b(
                            polyObj.endX, startX, (min - start) * inverseDuration, startX
                        )
                        val startY = polyObj.startY
                        pointBuffer[d + 1] = baseY * offset + kotlin.jvm.internal.k_2.b(
                            polyObj.endY, startY, (min - start) * inverseDuration, startY
                        )
                    } else {
                        polyObj.setPoint(min)
                        val pointX = polyObj.radiusX * polyObj.scaleX + baseX
                        pointBuffer[d] = polyObj.slopeX() * offset + pointX
                        val pointY = polyObj.radiusY * polyObj.scaleY + baseY
                        pointBuffer[d + 1] = polyObj.slopeY() * offset + pointY
                    }
                    d += 2
                    count++
                }
            }

            for (index in pointBuffer.indices) {
                out.set(index, pointBuffer[index])
            }
        }
        return out
    }

    /**
     * Returns the velocity at [playTimeNanos].
     *
     * @param playTimeNanos   the running time of the animation in nanoseconds
     * @param initialValue    the value at the start of the animation
     * @param targetValue     the value at the end of the animation
     * @param initialVelocity the velocity at the start of the animation
     */
    override fun evaluateDerivative(
        playTimeNanos: Long,
        initialValue: FloatVector,
        targetValue: FloatVector,
        initialVelocity: FloatVector
    ): FloatVector {
        var index = 0
        // Time is clamped as in evaluateAt, so the negative check below holds only for a negative
        // totalDuration.
        var clampedTime = playTimeNanos / 1000000L - 0
        var frame = totalDuration.toLong()
        if (clampedTime < 0L) {
            clampedTime = 0L
        }
        if (clampedTime <= frame) {
            frame = clampedTime
        }
        if (frame < 0L) {
            return initialVelocity
        }
        prepareSpline(initialValue, targetValue, initialVelocity)
        val out = (_p2 as FloatVector?)!!
        if (_polyFun === SplineDefaults.emptySpline) {
            // Differentiates numerically from values one millisecond apart. The earlier values are
            // copied first because evaluateAt may return its cached _p1, which the second call
            // overwrites.
            val prevFrameOut = this.evaluateAt((frame - 1L) * 1000000L, initialValue, targetValue, initialVelocity)
            val prevValues = FloatArray(prevFrameOut.size()) { prevFrameOut.get(it) }
            val thisFrameOut = this.evaluateAt(frame * 1000000L, initialValue, targetValue, initialVelocity)
            val size = prevValues.size
            while (index < size) {
                // Scales the per-millisecond change to per second. For example, a change from
                // 2.000 to 2.004 gives 4.0.
                out.set(index, (thisFrameOut.get(index) - prevValues[index]) * 1000.0f)
                index++
            }
        } else {
            val curTime = frame.toInt()
            var interpolateTime = interpolateTime(findSegmentIndex(curTime), curTime, false)
            val poly = this._outputY as FloatArray
            val arr = (this._polyFun as ArcSpline).arcs
            val min = arr[0][0].startTime
            var max = arr[arr.size - 1][0].endTime
            // The eased time is clamped into the spline's range and held in max, so the velocity
            // at either end is the end slope.
            if (interpolateTime < min) {
                interpolateTime = min
            }
            if (!(interpolateTime > max)) {
                max = interpolateTime
            }
            val length = poly.size
            var k = false
            for (c in arr.indices) {
                var count = 0
                var right = 0
                while (count < length - 1) {
                    val p = arr[c][right]
                    // The first segment row with an arc ending at or after that time gives the
                    // slopes. Linear arcs use baseX and baseY, and curved ones the slope at the
                    // point.
                    if (max <= p.endTime) {
                        if (p.isLinear) {
                            poly[count] = p.baseX
                            poly[count + 1] = p.baseY
                        } else {
                            p.setPoint(max)
                            poly[count] = p.slopeX()
                            poly[count + 1] = p.slopeY()
                        }
                        k = true
                    }
                    count += 2
                    right++
                }
                if (k) {
                    break
                }
            }
            while (index < poly.size) {
                out.set(index, poly[index])
                index++
            }
        }
        return out
    }

    override fun getMinIndex(): Int {
        return 0
    }

    override fun getMaxIndex(): Int {
        return this.totalDuration
    }

    /**
     * Starts with empty buffers and the empty spline, so evaluation uses the linear blend while
     * _polyFun stays that way.
     */
    constructor(keyTimes: IntList, segmentMap: IntObjectMap, totalDuration: Int, defaultEasing: Easing) {
        this.keyTimes = keyTimes
        this.segmentMap = segmentMap
        this.totalDuration = totalDuration
        this.defaultEasing = defaultEasing
        this.arrayOfInt = SplineDefaults.emptyIntArray as Serializable
        val empty = SplineDefaults.emptyFloatArray
        this._outputX = empty
        this.arrayOfDouble = empty
        this._outputY = empty
        this._polyFun = SplineDefaults.emptySpline
    }
}
