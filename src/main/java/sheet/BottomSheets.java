package sheet;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import widgets.WidgetCalls;

/**
 * The app's bottom sheet under the made-up name the price filter calls it by: the title, the title
 * row's action, what dismissing it does and its content (WidgetCalls.sheet); the two parameters
 * between the title and the action stay at their defaults in every call.
 */
public final class BottomSheets {
    private BottomSheets() {
    }

    public static void sheet(String title, Object unused1, Object unused2, Object action, Function0 onDismiss, Object content,
            Composer composer, int changed, int mask) {
        WidgetCalls.sheet(title, action, onDismiss, content, composer, 0);
    }
}
