/*
 * Holds the arguments of one composable call and replays them when invoked as a two-argument
 * function. The stored modifier, selected flag, change callback, colour, two text styles and
 * enabled flag go unchanged to UiHelpers.addressSameCheckbox, together with the Composer.
 */
package app.ui.compose2;

import app.compose.core.ComposeUtils;
import androidx.compose.runtime.Composer;
import app.complaints.TextStyle;
import app.ui.compose3.ComposeTextStyle;

import chat.ui.layout.UiHelpers;

import layout.Modifier2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import wc0.c0_2;

public final class ComposableAction implements Function2 {
    public final Modifier2 modifier;
    public final boolean selected;
    public final Function1 onSelectedChange;
    public final long color;
    public final TextStyle textStyle;
    public final boolean enabled;
    public final ComposeTextStyle composeTextStyle;

    public ComposableAction(Modifier2 modifier2, boolean z, Function1 function1, long j, TextStyle textStyle, boolean z2, ComposeTextStyle composeTextStyle, int i) {
        this.modifier = modifier2;
        this.selected = z;
        this.onSelectedChange = function1;
        this.color = j;
        this.textStyle = textStyle;
        this.enabled = z2;
        this.composeTextStyle = composeTextStyle;
    }

    /**
     * obj is cast to Composer, so any other first argument throws ClassCastException; obj2 is not
     * read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier2 modifier2 = this.modifier;
        boolean z = this.selected;
        Function1 function1 = this.onSelectedChange;
        long j = this.color;
        TextStyle textStyle = this.textStyle;
        boolean z2 = this.enabled;
        ComposeTextStyle composeTextStyle = this.composeTextStyle;
        // The last argument comes from ComposeUtils.resolveInt on each invocation rather than from
        // a stored field.
        int composeInt = ComposeUtils.resolveInt(3073);
        UiHelpers.addressSameCheckbox(modifier2, z, function1, j, textStyle, z2, composeTextStyle, (Composer) obj, composeInt);
        return c0_2.a;
    }
}
