package app.home;

/**
 * Items that can be cleared and switched on or off.
 */
public interface ToggleableItem {
    void clear();

    void setEnabled(boolean enabled);

    /** The item's own on/off state, which HomeAdapter sets (the first commit's implementers name it toggle, setToggled, setItemEnabled); items without one ignore it. */
    default void setActive(boolean active) {
    }
}
