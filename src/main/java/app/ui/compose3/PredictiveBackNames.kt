package app.ui.compose3

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import java.lang.reflect.Method

/**
 * material3's ModalBottomSheet predictive-back helpers under the obfuscated name the decompiled
 * sheet's graphics layer (app.handlers.LambdaDispatcher kind 19) uses: d/e the sheet's
 * calculatePredictiveBackScaleX/Y(progress), c the child content's transform origin. The library
 * keeps them private to its file, so they are reached by reflection.
 */
object t3_2 {
    private val sheet: Class<*> = Class.forName("androidx.compose.material3.ModalBottomSheetKt")

    private fun method(name: String): Method =
        sheet.getDeclaredMethod(name, GraphicsLayerScope::class.java, Float::class.javaPrimitiveType)
            .apply { isAccessible = true }

    private val scaleX = method("calculatePredictiveBackScaleX")
    private val scaleY = method("calculatePredictiveBackScaleY")

    val c: TransformOrigin = sheet.getDeclaredField("PredictiveBackChildTransformOrigin")
        .apply { isAccessible = true }.getLong(null)
        .let { TransformOrigin(Float.fromBits((it shr 32).toInt()), Float.fromBits(it.toInt())) }

    @JvmStatic
    fun d(layer: GraphicsLayerScope, progress: Float): Float = scaleX.invoke(null, layer, progress) as Float

    @JvmStatic
    fun e(layer: GraphicsLayerScope, progress: Float): Float = scaleY.invoke(null, layer, progress) as Float
}
