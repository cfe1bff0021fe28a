@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.compose3

import android.graphics.DashPathEffect
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.jvm.functions.Function1

/** Single-argument callback whose behaviour is selected by [kind]; all variants share [value]. */
class MultiCaseLambda(
    val value: Long,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Every branch casts p to the type it expects, so the wrong argument for a kind throws
     * ClassCastException. Kinds above 6 fall to the last branch.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                // Dashed vertical line through the horizontal center of the canvas
                val drawScope = p as DrawScope
                // Dash pattern of 10 on and 10 off, starting at phase 0.
                val intervals = floatArrayOf(10.0f, 10.0f)
                val effect = DashPathEffect(intervals, 0.0f)
                val pathEffect = effect.toComposePathEffect()
                val two = 2f
                val strokeWidth = drawScope.run { two.dp.toPx() }
                // size.packedValue packs two floats in a Long: the high 32 bits are the x extent, the
                // low 32 as the y extent. start and end are packed the same way. For a 300 by 600
                // size, the line runs from (150, 0) to (150, 600).
                val centerXBits = (Float.fromBits((drawScope.size.packedValue shr 32).toInt()) / two).toRawBits().toLong()
                val start = (0.0f.toRawBits().toLong() and 0xffffffffL) or (centerXBits shl 32)
                val centerX = Float.fromBits((drawScope.size.packedValue shr 32).toInt()) / two
                val height = Float.fromBits((drawScope.size.packedValue and 0xffffffffL).toInt())
                val end = (centerX.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                drawScope.drawLine(Color(value.toULong()), Offset(start), Offset(end), strokeWidth, pathEffect = pathEffect)
                return Unit
            }
            1 -> return value
            2 -> {
                // Firebase HeartBeatInfoStorage.updateGlobalHeartBeat's block, the library's own: it stores the time under its global key.
                app.dispatch2.LibraryPrivates.call(com.google.firebase.heartbeatinfo.HeartBeatInfoStorage::class.java, null, "lambda\$updateGlobalHeartBeat\$3", value, p)
                // Unlike the other branches, this returns null rather than Unit.
                return null
            }
            3 -> {
                // BroadcastFrameClock's frame awaiter (private to the runtime): it resumes only when both
                // onFrame and the continuation are set, and hands an exception from onFrame to the
                // continuation as a failure instead of throwing it here.
                androidx.compose.runtime.FrameAwaiters.resume(p as Any, value)
                return Unit
            }
            4 -> {
                val cacheScope = p as CacheDrawScope
                // High 32 bits of the packed size, halved. A width of 48 gives 24.
                val halfWidth = Float.fromBits((cacheScope.size.packedValue shr 32).toInt()) / 2.0f
                val path = cacheScope.createHandleImage(halfWidth)
                val colorFilter = BlendModeColorFilter(Color(value.toULong()), BlendMode.SrcIn)
                // The cursor handle is drawn over the content, moved right by its radius and
                // turned 45 degrees about its corner.
                return cacheScope.onDrawWithContent {
                    drawContent()
                    withTransform({
                        translate(left = halfWidth)
                        rotate(45.0f, Offset.Zero)
                    }) {
                        drawImage(path, colorFilter = colorFilter)
                    }
                }
            }
            5 -> {
                val receiver = p as SemanticsPropertyReceiver
                receiver.set(
                    SelectionHandleInfoKey,
                    SelectionHandleInfo(Handle.Cursor, Offset(value), SelectionHandleAnchor.Middle, true),
                )
                return Unit
            }
            6 -> return com.braze.requests.framework.b_2.b(value, p as com.braze.requests.framework.h_2)
            else -> return com.braze.requests.framework.g_2.b(value, p as com.braze.requests.framework.b_2)
        }
    }
}
