package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

/**
 * Public view of Material 3's file-private accessibility state Listener, for the R8-merged copy
 * of its resume observer in app.complaint.SwitchLambda.
 */
public final class AccessibilityListeners {
    private AccessibilityListeners() {
    }

    public static void register(Object listener, AccessibilityManager manager) {
        ((Listener) listener).register(manager);
    }
}
