/*
 * Stand-in for the Google Mobile Ads SDK's client singleton under its obfuscated name (the SDK is not
 * served; ad services are not rebuilt): e is the instance, c its flag reader, a(flag) a flag's value.
 * The stand-in gets no remote flags, so each flag reads its default.
 */
package og

import com.google.android.gms.internal.ads.vk_2

class q_2 private constructor() {
    @JvmField
    val c = FlagReader()

    class FlagReader {
        fun a(flag: vk_2): Any = flag.defaultValue
    }

    companion object {
        @JvmField
        val e = q_2()
    }
}
