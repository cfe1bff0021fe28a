package animation

import android.animation.TypeEvaluator
import kotlin.jvm.internal.k_2

/**
 * Base for evaluators that interpolate between two ARGB colors, accounting for the sRGB gamma.
 *
 */
abstract class GammaArgbEvaluator : TypeEvaluator<Int> {
  companion object {
    /**
     * Returns a color in sRGB space representing the blend between the colors start and end
     * by the ratio. The blend is linear and performed in linear space to account the sRGB gamma
     * function.
     *
     * @param ratio The blend ratio between start and end. 0 fully start color and 1 fully end color.
     * @param start The color at ratio=0
     * @param end The color at ratio=1
     * @return A color in sRGB space
     */
    @JvmStatic
    fun interpolateArgb(ratio: Float, start: Int, end: Int): Int {
      // Channels are unpacked from 0xAARRGGBB into 0..1 floats. Alpha is blended as is, because
      // only the colour channels are gamma-encoded.
      val startAlpha = (start shr 24 and 0xff) / 255.0f
      var startRed = (start shr 16 and 0xff) / 255.0f
      var startGreen = (start shr 8 and 0xff) / 255.0f
      var startBlue = (start and 0xff) / 255.0f
      val endAlpha = (end shr 24 and 0xff) / 255.0f
      var endRed = (end shr 16 and 0xff) / 255.0f
      var endGreen = (end shr 8 and 0xff) / 255.0f
      var endBlue = (end and 0xff) / 255.0f

      // convert to linear space
      startRed = Math.pow(startRed.toDouble(), 2.2).toFloat()
      startGreen = Math.pow(startGreen.toDouble(), 2.2).toFloat()
      startBlue = Math.pow(startBlue.toDouble(), 2.2).toFloat()
      endRed = Math.pow(endRed.toDouble(), 2.2).toFloat()
      endGreen = Math.pow(endGreen.toDouble(), 2.2).toFloat()
      endBlue = Math.pow(endBlue.toDouble(), 2.2).toFloat()

      // compute the interpolated color in linear space
      var a = k_2.b(endAlpha, startAlpha, ratio, startAlpha)
      var r = k_2.b(endRed, startRed, ratio, startRed)
      var g = k_2.b(endGreen, startGreen, ratio, startGreen)
      var b = k_2.b(endBlue, startBlue, ratio, startBlue)

      // convert back to sRGB in the [0..255] range
      a *= 255.0f
      // Alpha skips the 1/2.2 power because it was never decoded. A half-way blend of black and
      // white is 0.5 in linear space, which encodes to about 0.73, giving 186 rather than 128.
      r = Math.pow(r.toDouble(), 1.0 / 2.2).toFloat() * 255.0f
      g = Math.pow(g.toDouble(), 1.0 / 2.2).toFloat() * 255.0f
      b = Math.pow(b.toDouble(), 1.0 / 2.2).toFloat() * 255.0f
      // Channels are shifted back without masking, so each stays in 0..255 only while ratio is
      // within 0..1.
      return Math.round(a) shl 24 or
        (Math.round(r) shl 16) or (Math.round(g) shl 8) or Math.round(b)
    }
  }
}
