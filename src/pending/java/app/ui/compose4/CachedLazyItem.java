/*
 * Per-item record for a lazy item: owner, key and content type are fixed, while index and node are
 * updated in place as the item moves or is rebuilt.
 */
package app.ui.compose4;

import specs.ColorSpec;

public final class CachedLazyItem {
    public ColorSpec node;
    public final PathItem owner;
    public final Object key;
    public final Object contentType;
    public int index;

    public CachedLazyItem(PathItem pathItem, int index, Object key, Object contentType) {
        this.owner = pathItem;
        this.key = key;
        this.contentType = contentType;
        this.index = index;
    }
}
