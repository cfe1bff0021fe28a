package androidx.compose.material;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Public view of Material's file-private OnGlobalLayoutListener (the exposed dropdown menu's
 * layout watcher), for the R8-merged copy of the menu box's effect in app.complaint.SwitchLambda.
 */
public final class GlobalLayoutListeners {
    private GlobalLayoutListeners() {
    }

    public static Object create(View view, Function0<Unit> onGlobalLayout) {
        return new OnGlobalLayoutListener(view, onGlobalLayout);
    }

    public static void dispose(Object listener) {
        ((OnGlobalLayoutListener) listener).dispose();
    }
}
