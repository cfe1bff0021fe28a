/*
 * Stand-in for the chat SDK's media gallery preview view model (io.getstream.chat.android.compose;
 * not served), under the R8 names the app's merged lambdas call: e0 (sharing in progress), f0 (the
 * attachment the large-file prompt asks about), m2 (sets e0) and j2() (the client's connection state).
 */
package io.getstream.chat.android.compose.viewmodel.mediapreview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.ConnectionState

class MediaGalleryPreviewViewModel {

    @JvmField
    val e0: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val f0: MutableState<Attachment?> = mutableStateOf(null)

    fun m2(sharing: Boolean) {
        e0.value = sharing
    }

    /** The connected client's connection state; offline while no client is built. */
    fun j2(): ConnectionState = ChatClient.instance?.clientState?.connectionState?.value ?: ConnectionState.Offline
}
