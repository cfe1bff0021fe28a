/*
 * Clickable text span whose draw state uses the theme's secondary color, with no underline and
 * fake bold text; subclasses supply the click action.
 */
package app.ui3;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.oblera.iberica.evrezo.R;

import com.google.android.material.color.MaterialColors;

public abstract class ThemedLinkSpan extends ClickableSpan {
    
    public final Context context;

    public ThemedLinkSpan(Context context) {
        this.context = context;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        Context context = this.context;

        // Resolves colorSecondary from the context's theme and falls back to the accent_secondary
        // color resource when the attribute cannot be resolved.
        int themeColor = MaterialColors.getColor(context, R.attr.colorSecondary, context.getResources().getColor(R.color.accent_secondary, null));

        paint.setColor(themeColor);
        paint.setUnderlineText(false);
        paint.setFakeBoldText(true);
    }
}
