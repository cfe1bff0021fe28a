package ratio

import com.google.android.gms.internal.ads.x9_2
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.LinkedList
import bi0.LogHolder

/**
 * Rolling ratio monitor - see [recordRatio]
 */
object RollingRatioMonitor {

	private val config = x9_2(3)

	/**
	 * The last (at most 5) taps/views samples.
	 */
	private val samples = LinkedList<BigDecimal>()
	private var lastSampleMillis = 0L
	val lock = Any()

	var isBelowThreshold = false
		private set

	/**
	 * Adds taps/views as a new sample when there were views and enough taps.
	 */
	fun recordRatio(views: Long, taps: Long) {
		try {
			synchronized(lock) {
				// Requiring views above zero keeps the divide below from dividing by zero.
				if (views > 0 && taps >= config.a) {
					val sample = BigDecimal(taps).divide(BigDecimal(views), MathContext.DECIMAL64)
					addSample(sample)
				}
			}
		} catch (ex: Exception) {
			// Exceptions are logged and swallowed, so the caller never sees a failure.
			LogHolder.logger.logError()
		}
	}

	/**
	 * Keeps the last 5 samples; once there are 5, the average is recalculated
	 * against the threshold at most once per interval.
	 */
	fun addSample(sample: BigDecimal) {
		if (samples.size == 5) {
			// Drops the oldest sample so the window never holds more than five.
			samples.poll()
		}
		samples.add(sample)
		val currentTimeMillis = System.currentTimeMillis()
		// Until the window fills, every sample updates the flag; after that, only once the
		// interval has passed.
		if (samples.size < 5 || currentTimeMillis - lastSampleMillis >= config.b) {
			lastSampleMillis = currentTimeMillis

			val sum = samples.sumOf { it }
			val newValue = sum.divide(BigDecimal(samples.size), RoundingMode.HALF_EVEN)
			isBelowThreshold = newValue < config.c as BigDecimal
		}
	}

}
