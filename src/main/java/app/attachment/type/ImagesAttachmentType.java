/*
 * Images attachment kind, exposed as a shared disabled instance, with a constant hash code and the
 * name "Images".
 */
package app.attachment.type;

public final class ImagesAttachmentType extends AttachmentType {
    public static final ImagesAttachmentType instance = new ImagesAttachmentType(false);

    public ImagesAttachmentType(boolean z) {
        super(z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality ignores the enabled flag, so an enabled ImagesAttachmentType equals the shared
        // disabled instance, while null or any other class gives false.
        if (!(obj instanceof ImagesAttachmentType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -710341174;
    }

    @Override
    public final String toString() {
        return "Images";
    }
}
