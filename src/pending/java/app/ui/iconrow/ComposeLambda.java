/*
 * Compose restart lambda that recalls one of two row composables with the arguments it captured.
 * The constructor chosen sets kind: the one taking a ColorSpec gives kind 0 and calls
 * RowComposables.IconRow, and the one taking a Modifier2 gives kind 1 and calls
 * PhoneVerifyContract.TextRow. The $icon, $iconColor, $style and $tutorial fields hold different
 * types per kind, so invoke must cast them back exactly as the matching constructor stored them.
 */
package app.ui.iconrow;

import layout.Modifier2;

import app.complaints.TextStyle;

import app.graphics4.Painter;

import app.tasks.PhoneVerifyContract;

import app.ui.util.RowComposables;

import widgets.ColorSwatch;
import widgets.RowItemState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import specs.ColorSpec;

public final class ComposeLambda implements Function2 {
    public final int $changed;
    public final int $default;
    /**
     * 0 selects the icon row, and any other value selects the text row.
     */
    public final int kind;
    public final String $description;
    public final Object $icon;
    public final Object $iconColor;
    public final String $shopName;
    public final Object $tutorial;
    public final Object $style;
    public final long $subItem;
    public final Function0 $title;

    /**
     * Stores modifier in $icon, rowItemState in $iconColor, textStyle in $style and the tutorial
     * string in $tutorial.
     */
    public ComposeLambda(String shopName, String description, Modifier2 modifier, RowItemState rowItemState, TextStyle textStyle, String tutorial, long subItem, Function0 title, int changed, int defaults) {
        this.kind = 1;
        this.$shopName = shopName;
        this.$description = description;
        this.$tutorial = tutorial;
        this.$icon = modifier;
        this.$iconColor = rowItemState;
        this.$style = textStyle;
        this.$subItem = subItem;
        this.$title = title;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // These casts mirror the kind 0 constructor: $icon is the ColorSpec, $iconColor
                // the Painter, and $style and $tutorial the two ColorSwatch values.
                ColorSpec colorSpec = (ColorSpec) this.$icon;
                Painter painter = (Painter) this.$iconColor;
                ColorSwatch colorSwatch = (ColorSwatch) this.$style;
                ColorSwatch tutorialSwatch = (ColorSwatch) this.$tutorial;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // $changed | 1 sets bit 0, Compose's force flag in the changed mask, so the
                // recalled row runs its body; $default passes the captured default mask through
                // unchanged.
                RowComposables.IconRow(this.$shopName, colorSpec, this.$description, this.$subItem, painter, colorSwatch, this.$title, tutorialSwatch, composer, ComposeUtils.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.INSTANCE;
            default:
                // These casts mirror the kind 1 constructor: $icon is the Modifier2, $iconColor
                // the RowItemState, $style the TextStyle and $tutorial a String.
                Modifier2 modifier = (Modifier2) this.$icon;
                RowItemState rowItemState = (RowItemState) this.$iconColor;
                TextStyle textStyle = (TextStyle) this.$style;
                String tutorial = (String) this.$tutorial;
                Composer rowComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same flag handling as the icon row: bit 0 forced on, defaults passed through.
                PhoneVerifyContract.TextRow(this.$shopName, this.$description, modifier, rowItemState, textStyle, tutorial, this.$subItem, this.$title, rowComposer, ComposeUtils.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores colorSpec in $icon, painter in $iconColor, and the two ColorSwatch values in $style
     * and $tutorial.
     */
    public ComposeLambda(String shopName, ColorSpec colorSpec, String description, long subItem, Painter painter, ColorSwatch style, Function0 title, ColorSwatch tutorial, int changed, int defaults) {
        this.kind = 0;
        this.$shopName = shopName;
        this.$icon = colorSpec;
        this.$description = description;
        this.$subItem = subItem;
        this.$iconColor = painter;
        this.$style = style;
        this.$title = title;
        this.$tutorial = tutorial;
        this.$changed = changed;
        this.$default = defaults;
    }
}
