/*
 * The chat SDK's attachment picker view model (stand-in: attachmentpickerui.AttachmentPickerViewModel)
 * by its obfuscated name; c0 is the list of items the picker shows, as app.handlers.LambdaDispatcher
 * kind 28 sets it.
 */
package d90

import androidx.compose.runtime.MutableState

typealias c_2 = attachmentpickerui.AttachmentPickerViewModel

@Suppress("UNCHECKED_CAST")
val c_2.c0: MutableState<List<*>> get() = visibleItems as MutableState<List<*>>
