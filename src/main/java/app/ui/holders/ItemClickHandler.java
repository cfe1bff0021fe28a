/*
 * Callback invoked with the Category of a clicked item.
 */
package app.ui.holders;

import app.category4.Category;

public interface ItemClickHandler {

    void onItemClick(final Category category);
}
