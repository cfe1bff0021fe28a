/*
 * System attachment kind, exposed as a shared disabled instance, with a constant hash code and the
 * name "System".
 */
package app.attachment.type;

public final class SystemAttachmentType extends AttachmentType {
    public static final SystemAttachmentType instance = new SystemAttachmentType(false);

    public SystemAttachmentType(boolean z) {
        super(z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality ignores the enabled flag, so an enabled SystemAttachmentType equals the shared
        // disabled instance, while null or any other class gives false.
        if (!(obj instanceof SystemAttachmentType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -412418687;
    }

    @Override
    public final String toString() {
        return "System";
    }
}
