/*
 * Runs one of three captured behaviours, selected by `caseId`, with the six constructor slots
 * holding the values each behaviour needs. Case 0 draws a rounded checkbox and a check mark
 * trimmed by progress, reusing the path objects held in `MessageListState`. Case 1 places an array
 * of measured children inside a box of a captured size. The default case scans users and copies
 * the current user's unread counts and blocked ids into shared `Ref` holders.
 */
package app.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.util.lerp
import app.chat.ChatState
import app.layout.BoxLayoutPolicy
import app.layout.ComposeUtils

import io.getstream.chat.android.models.User

import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.max

/**
 * The type of each slot depends on `caseId`, so a mismatched construction fails with a cast
 * exception on the first call.
 */
class DrawingAndUserLambda(
    @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?,
    @JvmField val fifth: Any?, @JvmField val sixth: Any?, @JvmField val caseId: Int
) : Function1<Any?, Any?> {
    override  fun invoke(
        p: Any?
    ): Any? {
        when (caseId) {
            0 -> {
            val state = first as MessageListState
            val fromColor = second as State<Color>
            val toColor = third as State<Color>
            val movementColor = fourth as State<Color>
            val waveSpeed = fifth as State<Float>
            val amplitude = sixth as State<Float>

            with(p as DrawScope) {
                // The stroke is rounded down to whole pixels, for example 2.6px becomes 2px. All
                // insets below are derived from it.
                val strokeWidth = floor(CheckboxStrokeWidth.toPx())
                val c1 = fromColor.value
                val c2 = toColor.value
                val radius = CheckboxCornerRadius.toPx()
                val halfStroke = strokeWidth / 2f
                val borderStroke = Stroke(width = strokeWidth)
                // Only the width is used, for both dimensions, so the box is always drawn square
                // at W×W.
                val W = size.width

                // 填充色与边框色相同时只画一个实心圆角矩形
                if (c1 == c2) {
                    // With equal colours, one filled shape covering the whole W×W box replaces the
                    // separate fill and border.
                    drawRoundRect(
                        c1,
                        size = Size(W, W),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill
                    )
                }else {
                    // 内部填充
                    val innerRadius = max(0f, radius - strokeWidth)
                    // With W=20 and stroke 2, the fill sits at (2,2) with size 16×16. The border
                    // is centred half a stroke in, at (1,1) with size 18×18, so its 2px line
                    // covers exactly 0..20.
                    drawRoundRect(
                        c1,
                        topLeft = Offset(strokeWidth, strokeWidth),
                        size = Size(W - 2 * strokeWidth, W - 2 * strokeWidth),
                        cornerRadius = CornerRadius(innerRadius, innerRadius),
                        style = Fill
                    )

                    // 边框
                    drawRoundRect(
                        c2,
                        topLeft = Offset(halfStroke, halfStroke),
                        size = Size(W - strokeWidth, W - strokeWidth),
                        cornerRadius = CornerRadius(radius - halfStroke, radius - halfStroke),
                        style = borderStroke
                    )
                }

                val checkColor = movementColor.value
                val progress = waveSpeed.value
                val gravity = amplitude.value
                val checkStroke = Stroke(width = strokeWidth, cap = StrokeCap.Square)
                val checkWidth = size.width
                // 各点随 gravity 向中心 0.5 插值
                val crossX = lerp(0.4f, 0.5f, gravity)
                val crossY = lerp(0.7f, 0.5f, gravity)
                val leftY = lerp(0.5f, 0.5f, gravity)
                val rightY = lerp(0.3f, 0.5f, gravity)

                // The path belongs to the state and is reused on each draw. Resetting it first
                // stops segments from earlier frames accumulating.
                state.path.reset()
                state.path.moveTo(0.2f * checkWidth, leftY * checkWidth)
                state.path.lineTo(crossX * checkWidth, crossY * checkWidth)
                state.path.lineTo(0.8f * checkWidth, checkWidth * rightY)

                // 按进度截取勾选路径
                val pathMeasure = state.pathMeasure
                pathMeasure.setPath(state.path, false)
                state.partialPath.reset()
                // The segment is appended to `partialPath`, which is why it is reset just before.
                // With progress 0.5 only the first half of the total length of the two lines is
                // drawn.
                pathMeasure.getSegment(0f, pathMeasure.length * progress, state.partialPath)

                drawPath(state.partialPath, checkColor, style = checkStroke)
            }
            return Unit
            }
            1 -> {
                // `ps` and `measurables` are read by the same index, so both must have matching
                // lengths. Every placeable entry must be non-null by placement time.
                val ps = first as Array<Placeable?>
                val measurables = second as List<*>
                val m = third as MeasureScope
                val w = fourth as Ref.IntRef
                val h = fifth as Ref.IntRef
                val origin = sixth as BoxLayoutPolicy

                val scope = p as Placeable.PlacementScope
                // Each child is aligned independently within the w×h box, using the captured
                // alignment and layout direction.
                ps.forEachIndexed { i2, placeable ->
                    ComposeUtils.placeInBox(
                        scope, placeable as Placeable, measurables[i2] as Measurable,
                        m.layoutDirection, w.element, h.element, origin.alignment
                    )
                }
                return Unit
            }
            else -> {
                // Only the user whose id matches the current user updates the refs and returns
                // `Unit`. Any other user returns null and leaves the refs untouched.
                val myId = first as ChatState
                val unread = second as Ref.ObjectRef<User>; val totalCount = third as Ref.IntRef; val channelsCount = fourth as Ref.IntRef; val threadsCount = fifth as Ref.IntRef; val blocked = sixth as Ref.ObjectRef<List<String>>

                val user = p as User
                if (user.id == myId.currentUserId) {
                    unread.element = user
                    totalCount.element = user.totalUnreadCount
                    channelsCount.element = user.unreadChannels
                    threadsCount.element = user.unreadThreads
                    blocked.element = user.blockedUserIds
                    return Unit
                }
                return null
            }
        }
    }
}
