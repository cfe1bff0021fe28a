/*
 * Forwards to AppCompatDrawableManager's package-private getDrawable from inside its package, so
 * code elsewhere can call it; all four arguments pass through unchanged.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Public view of AppCompatDrawableManager's package-private getDrawable(context, id, failIfNotKnown). */
public final class AppCompatDrawables {
    private AppCompatDrawables() {
    }

    public static Drawable getDrawable(AppCompatDrawableManager manager, Context context, int resId, boolean failIfNotKnown) {
        return manager.getDrawable(context, resId, failIfNotKnown);
    }
}
