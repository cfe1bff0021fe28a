/*
 * Base for attachment kinds, each carrying an enabled flag fixed once at construction.
 */
package app.attachment.type;

public abstract class AttachmentType {
    public final boolean enabled;

    public AttachmentType(boolean z) {
        this.enabled = z;
    }
}
