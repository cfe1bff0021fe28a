/*
 * Re-invokes a composable with a stored UiState: variant 0 calls DateSeparatorItem, and any other
 * variant calls ComposableHelper.render. The Integer argument is unboxed and discarded, and the
 * stored index supplies the flags instead.
 */
package app.attachment;

import chatstate.UiState;
import composition.ComposeUtils;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import helpers.ComposableHelper;
import kotlin.Unit;

public final class DeferredUiAction implements Function2 {
    public final int index;
    public final UiState kind;
    public final int variant;

    /**
     * Parameter order differs from field order: the first int becomes index and the second becomes
     * variant.
     */
    public DeferredUiAction(UiState uiState, int i, int i2) {
        this.variant = i2;
        this.kind = uiState;
        this.index = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                UiState state = this.kind;
                int i2 = this.index;
                // index | 1 always sets the lowest bit before changedFlags converts it, e.g. 4
                // becomes 5 and 5 stays 5.
                MessageListComposables.DateSeparatorItem(state, composer, ComposeUtils.changedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                UiState state2 = this.kind;
                int i3 = this.index;
                ComposableHelper.render(state2, composer, ComposeUtils.changedFlags(i3 | 1));
                return Unit.INSTANCE;
        }
    }
}
