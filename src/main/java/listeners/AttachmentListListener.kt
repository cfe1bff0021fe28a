package listeners

import attachment.AttachmentListener

/**
 * The image upload form's listener on its attachment list: a tapped
 * image reaches the form, [formView], through it. [kind] is the index R8's merged listener was
 * built with (24).
 */
class AttachmentListListener(val kind: Int, val formView: Any) : AttachmentListener
