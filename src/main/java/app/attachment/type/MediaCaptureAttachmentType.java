/*
 * Media capture attachment kind, exposed as a shared disabled instance, with a constant hash code
 * and the name "MediaCapture".
 */
package app.attachment.type;

public final class MediaCaptureAttachmentType extends AttachmentType {
    public static final MediaCaptureAttachmentType instance = new MediaCaptureAttachmentType(false);

    public MediaCaptureAttachmentType(boolean z) {
        super(z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality ignores the enabled flag, so an enabled MediaCaptureAttachmentType equals the
        // shared disabled instance, while null or any other class gives false.
        if (!(obj instanceof MediaCaptureAttachmentType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1070812308;
    }

    @Override
    public final String toString() {
        return "MediaCapture";
    }
}
