/*
 * Callback through which a view's visibility is switched on or off.
 */
package ads.manage;

public interface ViewVisibilityListener {
    void setViewVisibility(boolean visible);
}
