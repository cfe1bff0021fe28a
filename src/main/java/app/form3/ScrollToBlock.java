/*
 * Immutable form command carrying one BlockType, with equality and hashing based on that block
 * type.
 */
package app.form3;

import form.data.BlockType;

public final class ScrollToBlock extends FormCommand {

    public final BlockType blockType;

    public ScrollToBlock(BlockType blockType) {
        this.blockType = blockType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollToBlock)) {
            return false;
        }
        // Compares by reference, so two commands are equal only when they hold the same BlockType
        // instance.
        return this.blockType == ((ScrollToBlock) obj).blockType;
    }

    public final int hashCode() {
        // Throws NullPointerException when the command was built with a null block type.
        return this.blockType.hashCode();
    }

    public final String toString() {
        return "ScrollToBlock(blockType=" + this.blockType + ")";
    }
}
