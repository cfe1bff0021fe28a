/*
 * Holds the AccessibilityNodeProvider the platform sees: either a NodeProviderAdapter built around
 * this object or a provider passed in directly. The node-info, focus and action hooks default to
 * null, false or nothing, so a subclass overrides them to expose nodes or handle actions.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

public class NodeProviderCompat {
    public final AccessibilityNodeProvider provider;

    public NodeProviderCompat() {
        this.provider = new NodeProviderAdapter(this);
    }

    public Card2 createNodeInfo(int n) {
        return null;
    }

    public Card2 findFocusNode(int n) {
        return null;
    }

    public boolean performActionOnNode(int n, int n2, Bundle bundle) {
        return false;
    }

    public void onPerformAction(int n, Card2 accessibilityNodeInfo, String string, Bundle bundle) {
    }

    public NodeProviderCompat(AccessibilityNodeProvider accessibilityNodeProvider) {
        this.provider = accessibilityNodeProvider;
    }
}
