/*
 * Lets a caller show or hide something through a single boolean setter.
 */
package app.events4;

public interface VisibilityView {
    void setVisibility(boolean visible);
}
