package app.ui.chips;

/**
 * Base for chips that expose an id and a display label.
 */
public abstract class Chip2 {
    public abstract String id();

    public abstract String label();

    /** Whether the chip stands for a filter the search applies (the listing draws those filled). */
    public boolean isSelected() {
        return false;
    }
}
