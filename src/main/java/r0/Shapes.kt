package r0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Compose's rounded shapes under the obfuscated names the decompiled Java files use (R8 merged
// RoundedCornerShapeKt): e_2.a(size) is a shape with all corners of size dp, c(topStart, topEnd,
// bottomEnd, bottomStart, mask) one with its own corners (a corner whose bit is set in mask is 0.dp).

object e_2 {
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

    @JvmStatic
    fun a(size: Int): RoundedCornerShape = RoundedCornerShape(size.dp)

    @JvmStatic
    fun c(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float, mask: Int): RoundedCornerShape {
        fun corner(size: Float, bit: Int) = if (mask and bit != 0) 0.dp else size.dp
        return RoundedCornerShape(corner(topStart, 1), corner(topEnd, 2), corner(bottomEnd, 4), corner(bottomStart, 8))
    }
}
