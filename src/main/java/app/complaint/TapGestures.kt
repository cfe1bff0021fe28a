package app.complaint

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Compose foundation's tap detector under the made-up name the decompiled gesture blocks call it by:
 * d(scope, onLongPress, onDoubleTap, onTap, mask) is detectTapGestures, where mask bit 1, 2 or 8 leaves
 * onDoubleTap, onLongPress or onTap at the library's default (no press handler is passed).
 */
@Suppress("UNCHECKED_CAST")
object z2_2 {
    suspend fun d(scope: PointerInputScope, onLongPress: Any?, onDoubleTap: Any?, onTap: Any?, mask: Int) {
        scope.detectTapGestures(
            onDoubleTap = if (mask and 1 != 0) null else onDoubleTap as ((Offset) -> Unit)?,
            onLongPress = if (mask and 2 != 0) null else onLongPress as ((Offset) -> Unit)?,
            onTap = if (mask and 8 != 0) null else onTap as ((Offset) -> Unit)?,
        )
    }
}
