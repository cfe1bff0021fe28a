/*
 * Poll attachment kind, whose shared instance is the only one here built enabled; it has a
 * constant hash code and the name "Poll".
 */
package app.attachment.type;

public final class PollAttachmentType extends AttachmentType {
    public static final PollAttachmentType instance = new PollAttachmentType(true);

    public PollAttachmentType(boolean z) {
        super(z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality ignores the enabled flag, so a disabled PollAttachmentType still equals the
        // enabled shared instance.
        if (!(obj instanceof PollAttachmentType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -688795759;
    }

    @Override
    public final String toString() {
        return "Poll";
    }
}
