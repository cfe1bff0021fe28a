/*
 * Stand-in for the chat SDK's attachment picker tab factories (its Compose UI is not served), under
 * the name the app's chat theme builds them by: kind 0 the system picker with its tabs, kind 1 a
 * capture tab for one media type.
 */
package picker

class AttachmentTabFactory(val kind: Int, val value: Any?)
