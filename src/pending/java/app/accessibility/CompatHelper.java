/*
 * Static bridges to newer platform APIs: a class-typed Bundle parcelable read, two
 * AccessibilityNodeInfo queries, back-callback registration paired with its removal, and setting
 * editor bounds on a cursor-anchor builder. Register and unregister take the same arguments and do
 * nothing when the callback is null or no dispatcher is found.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedDispatcher;

import e4.r_2;
import e4.z_2;

import k2.b0_2;

public abstract class CompatHelper {

    /**
     * Uses the class-typed getParcelable overload, which checks the stored value against i.a_2
     * instead of returning an unchecked Parcelable.
     */
    public static Object readParcelable(Bundle bundle, String str) {
        return bundle.getParcelable(str, i.a_2.class);
    }

    public static String getUniqueId(AccessibilityNodeInfo node) {
        return node.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo node) {
        return node.isTextSelectable();
    }

    public static final void registerBackCallback(z_2 backOwner, r_2 dialogOwner) {
        if (dialogOwner != null) {
            OnBackInvokedDispatcher invokedDispatcher = backOwner.findOnBackInvokedDispatcher();
            if (invokedDispatcher != null) {
                // 1000000 is the overlay priority
                invokedDispatcher.registerOnBackInvokedCallback(1000000, dialogOwner);
            }
        }
    }

    /**
     * Must receive the same callback object passed to registerBackCallback, since the dispatcher
     * removes callbacks by identity.
     */
    public static final void unregisterBackCallback(z_2 backOwner, r_2 dialogOwner) {
        if (dialogOwner != null) {
            OnBackInvokedDispatcher invokedDispatcher = backOwner.findOnBackInvokedDispatcher();
            if (invokedDispatcher != null) {
                invokedDispatcher.unregisterOnBackInvokedCallback(dialogOwner);
            }
        }
    }

    /**
     * Editor and handwriting bounds are both built from the same conversion of bounds, so the
     * handwriting area always equals the editor area.
     */
    public static final void applyEditorBounds(CursorAnchorInfo.Builder builder, j2.d_2 bounds) {
        builder.setEditorBoundsInfo(new EditorBoundsInfo.Builder().setEditorBounds(b0_2.x(bounds)).setHandwritingBounds(b0_2.x(bounds)).build());
    }
}
