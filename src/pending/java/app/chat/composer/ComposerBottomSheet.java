/*
 * Renders a composable body that reads the current Integer from the state holder and passes it to
 * the selection-group defaults renderer. It also passes a content lambda built around a
 * FullScreenGalleryPresenter, which receives the item list, the view model and the three callbacks
 * exactly as the constructor got them.
 */
package app.chat.composer;

import java.util.ArrayList;

import channel.viewmodel.ChannelViewModel;

import app.orders.SelectionGroups;
import app.ui.lambdas.LambdaFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import runtime.StateHolder;

import kotlin.Unit;

public final class ComposerBottomSheet implements Function2 {
    public final StateHolder state;
    public final ArrayList items;
    public final ChannelViewModel callbacks;
    public final Function0 callback;
    public final Function1 onSend;
    public final Function1 onDismiss;

    public ComposerBottomSheet(StateHolder state, ArrayList items, ChannelViewModel callbacks, Function0 callback, Function1 onSend, Function1 onDismiss) {
        this.state = state;
        this.items = items;
        this.callbacks = callbacks;
        this.callback = callback;
        this.onSend = onSend;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // When the low two bits of the changed flags equal 2, nothing changed; if the composer
        // also allows skipping, the group is left as it was.
        if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Integer count = state.getValue();
            Function1 onSend = this.onSend;
            Function1 onDismiss = this.onDismiss;
            ArrayList items = this.items;
            ChannelViewModel callbacks = this.callbacks;
            Function0 callback = this.callback;
            // A new presenter is built each time this body runs, and LambdaFactory wraps it
            // together with the composer.
            SelectionGroups.renderSelectionGroupDefaults(count, null, null, null, "", null, LambdaFactory.create(568153536, composer, new FullScreenGalleryPresenter(items, callbacks, callback, onSend, onDismiss)), composer, 1597440, 46);
        }
        return Unit.INSTANCE;
    }
}
