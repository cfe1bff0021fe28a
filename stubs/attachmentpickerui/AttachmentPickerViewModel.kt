/*
 * Stand-in for the chat SDK's attachment picker view model (the SDK's Compose UI is not served):
 * the items the picker shows, the selected tab and each tab's items, as
 * app.dispatch.BoundReferenceInvoker kind 21 toggles an item's selection.
 */
package attachmentpickerui

import androidx.compose.runtime.mutableStateOf
import attachmentpicker.AttachmentTab
import attachmentpicker.MediaTab
import l70.a_2 as AttachmentItem

class AttachmentPickerViewModel {
    val visibleItems = mutableStateOf<List<AttachmentItem>>(emptyList())
    val selectedTab = mutableStateOf<AttachmentTab>(MediaTab)
    val mediaItems = mutableStateOf<List<AttachmentItem>>(emptyList())
    val fileItems = mutableStateOf<List<AttachmentItem>>(emptyList())
}
