/*
 * Wraps a platform AccessibilityNodeInfo.CollectionItemInfo in an untyped holder; obtain passes
 * row, column, span, heading and selected values straight to the platform factory.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemInfoHolder {
    public final Object info;

    public CollectionItemInfoHolder(Object obj) {
        this.info = obj;
    }

    public static CollectionItemInfoHolder obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new CollectionItemInfoHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }
}
