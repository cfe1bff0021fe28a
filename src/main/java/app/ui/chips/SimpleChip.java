/*
 * A chip whose only state is its label: id is always "sp", and equality, hashing and toString
 * derive from the label alone.
 */
package app.ui.chips;

import strings.StringBuilderHelper;

public final class SimpleChip extends Chip2 {
    public final String label;

    public SimpleChip(String label) {
        this.label = label;
    }

    @Override
    public final String id() {
        return "sp";
    }

    @Override
    public final String label() {
        return this.label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SimpleChip)) {
            return false;
        }
        SimpleChip simpleChip = (SimpleChip) other;
        // A null label makes equals and hashCode throw NullPointerException.
        return this.label.equals(simpleChip.label);
    }

    @Override
    public final int hashCode() {
        // Equal labels give equal hashes, and adding the same constant to every hash keeps that
        // agreement with equals.
        return this.label.hashCode() + 113987;
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.concatObject(this.label, "SimpleChip(id=sp, label=", ")");
    }
}
