/*
 * Callback through which the permission handlers show or hide a view.
 */
package app.dispatch4;

public interface VisibilityView {
    void setVisibility(boolean visible);
}
