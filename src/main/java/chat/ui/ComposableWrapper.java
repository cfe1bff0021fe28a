/*
 * Function2 that takes a composer and an int and calls ListingScreenKt.VerticalTabs with the spec,
 * items, change callback and flag masks captured at construction. The kind branches contain
 * identical code, so every kind value renders the same way.
 */
package chat.ui;

import java.util.List;

import vertical.Vertical;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;

public final class ComposableWrapper implements Function2 {
    public final List items;
    public final int $flags;
    public final Function1 onChange;
    public final int defaultFlags;
    public final Vertical spec;
    public final int kind;

    public ComposableWrapper(Vertical spec, List items, Function1 onChange, int flags, int defaultFlags,
                             int kind) {
        this.kind = kind;
        this.spec = spec;
        this.items = items;
        this.onChange = onChange;
        this.$flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object intObj) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) intObj).intValue();
                // Sets bit 0 of the stored mask before normalizing it with updateChangedFlags; for
                // example, a stored 6 goes in as 7.
                int flags = ComposeHelpers.updateChangedFlags($flags | 1);
                // defaultFlags is forwarded unchanged after the normalized mask, keeping the
                // parameter order VerticalTabs expects.
                ListingScreenKt.VerticalTabs(spec, items, onChange, composer, flags, defaultFlags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 takes this branch and makes exactly the same call as kind 0.
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) intObj).intValue();
                int flags = ComposeHelpers.updateChangedFlags($flags | 1);
                ListingScreenKt.VerticalTabs(spec, items, onChange, composer, flags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
