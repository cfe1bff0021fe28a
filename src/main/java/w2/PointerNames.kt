/*
 * Compose UI's pointer input under the made-up names the decompiled gesture blocks give it: v_2 = the
 * scope a pointerInput block runs in (PointerInputScope), s_2 = one pointer's change (PointerInputChange:
 * c = its position, a() = consume()).
 */
package w2

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

typealias v_2 = PointerInputScope
typealias s_2 = PointerInputChange
