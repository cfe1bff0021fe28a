/*
 * Extends the renderer contract with a key, a visibility toggle and a release step.
 */
package form.validation;

public interface ListingItem extends ItemRenderer {
    void release();

    String getKey();

    void setVisibility(boolean visibility);
}
