/*
 * Lazy-list item lambda that, for a given index, takes an Identifiable from contents and draws it
 * inside a clickable Surface whose body is an AttachmentContent built from that item and the
 * captured builder, chip state, flag, item list and title. Before running, it records whether
 * scope and index changed, then runs or skips based on the resulting mask.
 */
package chat.ui;

import app.ads3.Identifiable;
import app.animation.AnimationSpecs;
import app.orders.ClickListenerAdapter;
import app.orders.ClickListenerFactory;
import app.ui.actions.ChipState;
import app.ui.actions.LazyItemScope;

import java.util.List;

import shared.CommonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;
import compose.runtime.internal.ComposableLambdaKt;

public final class ListItemContent implements Function4 {
    public final ChipState $colors;
    public final boolean $enabled;
    public final Function1 $itemBuilder;
    public final List $items;
    public final List $contents;
    public final String $title;

    public ListItemContent(List contents, Function1 itemBuilder, ChipState colors, boolean enabled,
                           List items, String title) {
        this.$contents = contents;
        this.$itemBuilder = itemBuilder;
        this.$colors = colors;
        this.$enabled = enabled;
        this.$items = items;
        this.$title = title;
    }

    @Override
    public Object invoke(Object scopeObj, Object indexObj, Object composerObj, Object maskObj) {
        LazyItemScope scope = (LazyItemScope) scopeObj;
        int index = ((Number) indexObj).intValue();
        Composer composer = (Composer) composerObj;
        int mask = ((Number) maskObj).intValue();

        // When neither scope bit (2 or 4) is set yet, asks the composer and stores 4 if the scope
        // changed or 2 if it did not.
        if ((mask & 6) == 0) {
            mask |= composer.changed(scope) ? 4 : 2;
        }
        // Handles index the same way, storing 32 if it changed or 16 if it did not.
        if ((mask & 48) == 0) {
            mask |= composer.changed(index) ? 32 : 16;
        }
        // The test is false only when mask & 147 equals 146; for example, mask 18 gives 18 and
        // runs, while mask 146 is skipped.
        if (composer.shouldExecute(mask & 1, (mask & 147) != 146)) {
            // Indexes contents directly, so index must be less than its size or get throws; items
            // is a separate list passed on to the body.
            Identifiable item = (Identifiable) $contents.get(index);

            // Opens a replaceable group with a fixed key, which endGroup(false) below closes.
            composer.startReplaceableGroup(93626423);
            // The click listener and its tween spec are created anew on every run; nothing here
            // keeps them across runs.
            ClickListenerAdapter clickListener = ClickListenerFactory.create(AnimationSpecs.tween(500, 100, null, 4), 2);

            List items = $items;
            String title = $title;
            Function1 itemBuilder = $itemBuilder;
            ChipState colors = $colors;
            boolean enabled = $enabled;

            // The Surface body is an AttachmentContent that receives the current item and its
            // index along with the captured values.
            CommonKt.Surface(
                    true,
                    null,
                    clickListener,
                    null,
                    null,
                    ComposableLambdaKt.composableLambda(1102880885, composer,
                            new AttachmentContent(item, itemBuilder, colors, enabled, items, title, index)),
                    composer,
                    196998,
                    26
            );

            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
