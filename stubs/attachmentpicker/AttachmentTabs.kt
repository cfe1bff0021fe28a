/*
 * Stand-in for the chat SDK's attachment picker tabs (the SDK's Compose UI is not served): the tab
 * whose items app.dispatch.BoundReferenceInvoker kind 21 writes a toggled selection back to. The
 * picker's items are l70.a_2 (AttachmentPickerItemState).
 */
package attachmentpicker

sealed interface AttachmentTab

object MediaTab : AttachmentTab

object FilesTab : AttachmentTab
