/*
 * Composable lambda body that renders a list of items through a remembered content builder. On
 * each call it either skips when the composer allows it, or opens a replace group, reuses or
 * rebuilds a LazyListContent from the current items and callback, closes the group, and hands the
 * builder to the shared item-content call. The two index branches differ only in their group key
 * and in the variant index passed to LazyListContent.
 */
package app.chat.compose5;

import java.util.List;

import layout.Alignment;
import layout.RtlAwareHorizontalBias;

import chat.ui.layout.UiHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;

import kotlin.Unit;

public final class ComposeListLambda implements Function2 {

    /**
     * A value of 0 selects the first group key and LazyListContent variant 0; any other value
     * selects the second key and variant 1.
     */
    public final int index;
    public final List items;
    public final Function3 callback;

    public ComposeListLambda(List items, Function3 callback, int index) {
        this.index = index;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object origin, Object rawFlag) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) origin;
                // Skips the body when nothing changed and the composer allows skipping.
                if ((((Number) rawFlag).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    RtlAwareHorizontalBias horizontalBias = Alignment.defaultHorizontal;
                    // This group is closed by composer.end before the item content call, so the
                    // remembered builder stays scoped to this block.
                    composer.startReplaceGroup(957453319);
                    List items = this.items;
                    boolean itemsChanged = composer.changed(items);
                    Function3 callback = this.callback;
                    // A non-short-circuit OR makes composer.changed run for the callback even when
                    // items already changed, so both comparisons are recorded.
                    boolean changed = itemsChanged | composer.changed(callback);
                    Object value = composer.rememberedValue();
                    // Rebuilds the builder on first composition, when nothing is remembered yet,
                    // or when either input changed; otherwise the same instance is reused.
                    if (changed || value == ComposerEmpty.EMPTY) {
                        value = new LazyListContent(items, callback, 0);
                        composer.updateRememberedValue(value);
                    }
                    Function1 block = (Function1) value;
                    composer.end(false);
                    UiHelpers.defaultItemContent(null, null, null, false, null, horizontalBias, null, false, block, composer, 196608, 223);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) origin;
                if ((((Number) rawFlag).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    RtlAwareHorizontalBias horizontalBias = Alignment.defaultHorizontal;
                    composer2.startReplaceGroup(774160153);
                    List items = this.items;
                    boolean itemsChanged = composer2.changed(items);
                    Function3 callback = this.callback;
                    boolean changed = itemsChanged | composer2.changed(callback);
                    Object value = composer2.rememberedValue();
                    if (changed || value == ComposerEmpty.EMPTY) {
                        value = new LazyListContent(items, callback, 1);
                        composer2.updateRememberedValue(value);
                    }
                    Function1 block = (Function1) value;
                    composer2.end(false);
                    UiHelpers.defaultItemContent(null, null, null, false, null, horizontalBias, null, false, block, composer2, 196608, 223);
                }
                return Unit.INSTANCE;
        }
    }
}
