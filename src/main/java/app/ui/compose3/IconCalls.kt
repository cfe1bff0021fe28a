// material3's Icon for the Java static o2_2: its tint as the packed Long the decompiled calls pass,
// the defaults mask as given (bit 2 modifier, bit 3 tint).
@file:JvmName("IconCalls")

package app.ui.compose3

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, mask: Int) {
    Icon(
        painter,
        contentDescription,
        modifier = if (mask and 4 == 0 && modifier != null) modifier else Modifier,
        tint = if (mask and 8 == 0) Color(tint.toULong()) else LocalContentColor.current,
    )
}

@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, mask: Int) {
    Icon(
        imageVector,
        contentDescription,
        modifier = if (mask and 4 == 0 && modifier != null) modifier else Modifier,
        tint = if (mask and 8 == 0) Color(tint.toULong()) else LocalContentColor.current,
    )
}
