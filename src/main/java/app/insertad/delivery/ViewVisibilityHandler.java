/*
 * Receives visibility changes for a view and, separately, for a delivery view.
 */
package app.insertad.delivery;

public interface ViewVisibilityHandler {

    void setViewVisibility(boolean visible);

    void setDeliveryViewVisibility(boolean exclude);

}
