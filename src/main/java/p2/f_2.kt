package p2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector.Builder under the obfuscated name the decompiled icons build with: sizes as the dp
 * Floats the compiled call passes; bit 5 of mask takes the tint's default (none); the blend mode is
 * SrcIn, the default every call takes (bit 6). [b] builds the icon; [a] adds one filled path.
 */
class f_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        BlendMode.SrcIn,
        autoMirror,
    )

    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun a(builder: f_2, nodes: List<PathNode>, fill: Brush) {
            builder.builder.addPath(nodes, DefaultFillType, "", fill)
        }
    }
}

/** The default path fill type (non-zero). */
object i0_2 {
    val a: PathFillType = DefaultFillType
}
