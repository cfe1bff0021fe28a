package app.ui.compose4;

import androidx.compose.runtime.Composer;

/**
 * Source of lazy-list items that gives the item count, the key for each index, the index for a
 * key, and composition of an item; content type defaults to null.
 */
public interface LazyItemProvider {
    void drawItem(int index, Object key, Composer composer, int changed);

    default Object getContentType(int index) {
        return null;
    }

    int getItemCount();

    Object getKey(int index);

    int indexOf(Object key);
}
