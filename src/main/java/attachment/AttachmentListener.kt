package attachment

/**
 * The listener an ImageAttachmentListView hands its taps to (set by the form that holds the list);
 * its callers cast it to the form's own listener.
 */
interface AttachmentListener
