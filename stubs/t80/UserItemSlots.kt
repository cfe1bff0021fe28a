/*
 * Stand-in for the chat SDK's default user item slots (the SDK's Compose UI is not served; R8 merged
 * them into com.google.android.gms.internal.measurement.b4_2, and chat.user.ui.UserStateLambda imports
 * this object under that name): c is the item's trailing slot, which takes no value and draws nothing
 * here.
 */
package t80

import androidx.compose.runtime.Composer

object UserItemSlots {
    @JvmStatic
    fun c(changed: Int, composer: Composer) {
    }
}
