/*
 * Composable callback that repeats one ContentRenderer.render call with its captured arguments and
 * the Composer it is invoked with, always returning Unit.
 */
package app.ui.compose3;

import app.flow.events.EventBus;
import layout.Modifier2;

import k2.r0_2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import p1.h_2;

import kotlin.Unit;

public final class ContentLambda implements Function2 {
    public final ContentRenderer renderer;
    public final boolean enabled;
    public final boolean selected;
    public final EventBus colors;
    public final Modifier2 modifier;
    public final ContentStyle style;
    public final r0_2 textStyle;
    public final float horizontalPadding;
    public final float verticalPadding;
    /**
     * flags are the change flags of the captured call; defaultFlags is forwarded unchanged as
     * render's last argument.
     */
    public final int flags;
    public final int defaultFlags;
    public ContentLambda(ContentRenderer renderer, boolean enabled, boolean selected, EventBus colors, Modifier2 modifier, ContentStyle style, r0_2 textStyle, float horizontalPadding, float verticalPadding, int flags, int defaultFlags) {
        this.renderer = renderer;
        this.enabled = enabled;
        this.selected = selected;
        this.colors = colors;
        this.modifier = modifier;
        this.style = style;
        this.textStyle = textStyle;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        Composer composer1 = (Composer) composer;
        ((Integer) arg).intValue();
        // Bit 0 is set on the captured flags before h_2.updateChangedFlags, and the result becomes
        // render's $changed argument.
        int $changed = h_2.updateChangedFlags(flags | 1);
        renderer.render(enabled, selected, colors, modifier, style, textStyle, horizontalPadding, verticalPadding, composer1, $changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
