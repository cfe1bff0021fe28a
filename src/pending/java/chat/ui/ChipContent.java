/*
 * Compose-style Function2 that calls ListingScreenKt.PullRefreshList with the captured items, chip
 * state, checked, expanded and enabled flags, label, change callback and colors. It uses only the
 * composer argument, and the int argument is unboxed and then dropped.
 */
package chat.ui;

import app.ui.actions.ChipState;
import app.ui.core.ChipColors;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import compose.runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

public final class ChipContent implements Function2 {
    public final int $changedFlags;
    public final List $items;
    public final ChipColors $colors;
    public final int $defaultFlags;
    public final boolean $enabled;
    public final boolean $expanded;
    public final String $label;
    public final Function1 $onChange;
    public final ChipState $state;
    public final boolean $checked;

    public ChipContent(List items, ChipState state, boolean checked, boolean expanded, boolean enabled,
                       String label, Function1 onChange, ChipColors colors, int changedFlags, int defaultFlags) {
        this.$items = items;
        this.$state = state;
        this.$checked = checked;
        this.$expanded = expanded;
        this.$enabled = enabled;
        this.$label = label;
        this.$onChange = onChange;
        this.$colors = colors;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();
        // Sets bit 0 of the stored mask before normalizing it; for example, a stored 4 goes into
        // updateChangedFlags as 5.
        int changed = ComposeUtils.updateChangedFlags($changedFlags | 1);
        // Arguments follow the constructor's order, with the composer, the normalized mask and
        // then the unchanged $defaultFlags at the end.
        ListingScreenKt.PullRefreshList(
                $items, $state, $checked, $expanded, $enabled,
                $label, $onChange, $colors,
                composer, changed, $defaultFlags
        );
        return Unit.INSTANCE;
    }
}
