package com.google.android.gms.internal.ads

import java.math.BigDecimal

/**
 * An R8-merged class under its obfuscated name; [kind] tells its uses
 * apart. Kind 3: the settings of the image-download speed monitor (`ratio.RollingRatioMonitor`):
 * [a] the fewest bytes a download needs to count as a sample, [b] the milliseconds between
 * re-evaluations once the window of samples is full, [c] the speed in bytes per millisecond below
 * which the app asks for low-resolution images.
 */
class x9_2(@JvmField val kind: Int) {

    @JvmField
    val a: Long = 10_000L

    @JvmField
    val b: Long = 60_000L

    @JvmField
    val c: Any = BigDecimal(50)
}
