/*
 * Files attachment kind, exposed as a shared disabled instance, with a constant hash code and the
 * name "Files".
 */
package app.attachment.type;

public final class FilesAttachmentType extends AttachmentType {
    public static final FilesAttachmentType instance = new FilesAttachmentType(false);

    public FilesAttachmentType(boolean z) {
        super(z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality ignores the enabled flag, so new FilesAttachmentType(true) equals the shared
        // disabled instance, while null or any other class gives false.
        if (!(obj instanceof FilesAttachmentType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 112753893;
    }

    @Override
    public final String toString() {
        return "Files";
    }
}
