/*
 * Captures the arguments of one of two composable calls and replays either one as a Function2 of a
 * Composer and an int. Each constructor fixes mode, and invoke switches on it: mode 0 casts
 * callback to ColorSpec and contentLayout to Function3 for BarLayouts.renderContent. The default
 * branch, used by mode 1, casts them to Shape and ShapeBorder for FlowUtils.render. Both branches
 * set bit 0 of the stored changed flags and ignore the int passed in.
 */
package app.ui2;

import drawing.ShapeBorder;
import graphics.Shape;
import lambdas.ColorSpec;
import layout.Modifier2;
import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final int defaultFlags;

    public ContentLambda(Modifier2 modifier, Shape shape, long payload, long identifier,
                                        ShapeBorder resolvedBorder, float offset, kotlin.jvm.functions.Function2 content, int changed, int defaults) {
        // Mode 1 sends invoke to FlowUtils.render, so here callback must be the Shape and
        // contentLayout the ShapeBorder.
        this.mode = 1;
        this.layoutCallback = modifier;
        this.callback = shape;
        this.payload = payload;
        this.identifier = identifier;
        this.contentLayout = resolvedBorder;
        this.offsetProvider = offset;
        this.offsetProvider2 = content;
        this.changedFlags = changed;
        this.defaultFlags = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object o2) {
        switch (mode) {
            case 0: {
                ColorSpec sideEffect = (ColorSpec) callback;
                kotlin.jvm.functions.Function3 sideEffect2 = (kotlin.jvm.functions.Function3) contentLayout;
                Composer composer2 = (Composer) composer;
                ((Number) o2).intValue();
                BarLayouts.renderContent(sideEffect, layoutCallback, offsetProvider2,
                        sideEffect2, payload, identifier, offsetProvider,
                        composer2, ComposeUtils.updateChangedFlags(changedFlags | 1), defaultFlags);
                break;
            }
            default: {
                Shape textStyle = (Shape) callback;
                ShapeBorder shapeBorder = (ShapeBorder) contentLayout;
                Composer composer3 = (Composer) composer;
                ((Number) o2).intValue();

                // Bit 0 is added to the stored flags before updateChangedFlags, just as in the
                // mode 0 branch.
                int changedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                FlowUtils.render(layoutCallback, textStyle, payload, identifier, shapeBorder, offsetProvider, offsetProvider2, composer3, changedFlags, defaultFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public ContentLambda(ColorSpec colorSpec, Modifier2 modifier2, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function3 slotContent,
                                        long payload, long identifier, float offset, int changed, int defaults) {
        // Mode 0 sends invoke to BarLayouts.renderContent, and the same untyped fields now hold
        // the ColorSpec and the Function3.
        this.mode = 0;
        this.callback = colorSpec;
        this.layoutCallback = modifier2;
        this.offsetProvider2 = content;
        this.contentLayout = slotContent;
        this.payload = payload;
        this.identifier = identifier;
        this.offsetProvider = offset;
        this.changedFlags = changed;
        this.defaultFlags = defaults;
    }

    public final int mode;
    public final Modifier2 layoutCallback;
    public final float offsetProvider;
    public final kotlin.jvm.functions.Function2 offsetProvider2;
    /**
     * Its type depends on mode: a ColorSpec in mode 0 and a Shape otherwise.
     */
    public final Object callback;
    /**
     * A Function3 in mode 0 and a ShapeBorder otherwise; a mismatch shows up as a
     * ClassCastException in invoke.
     */
    public final Object contentLayout;
    public final long payload;
    public final long identifier;
    public final int changedFlags;
    }
