package app.home;

/**
 * Items that can be cleared and switched on or off.
 */
public interface ToggleableItem {
    void clear();

    void setEnabled(boolean enabled);
}
