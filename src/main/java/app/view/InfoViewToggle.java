/*
 * Contract for showing or hiding an info view by boolean flag.
 */
package app.view;

public interface InfoViewToggle {
    void setInfoViewVisibility(boolean visible);
}
