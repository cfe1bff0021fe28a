/*
 * Callback to show or hide a view from a boolean flag.
 */
package view.visibility;

public interface ViewVisibilityTarget {

    void setViewVisibility(boolean isVisible);
}
