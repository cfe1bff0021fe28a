/*
 * Function0 that reads one float from the node's scrollState, chosen by kind: the first item
 * offset, the viewport size, or an index difference.
 */
package app.ui.compose4;

import kotlin.jvm.functions.Function0;

public final class LazyStateProperty implements Function0 {
    public final int kind;
    public final ScrollableModifierNode state;

    public LazyStateProperty(ScrollableModifierNode scrollableModifierNode, int i) {
        this.kind = i;
        this.state = scrollableModifierNode;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(this.state.scrollState.firstItemOffset());
            case 1:
                return Float.valueOf(this.state.scrollState.getViewportSize());
            default:
                ScrollableModifierNode scrollableModifierNode = this.state;
                // This is the first index minus the last, so it is zero or negative whenever the
                // first index does not exceed the last: first 3 and last 7 give -4.0.
                return Float.valueOf((float) (scrollableModifierNode.scrollState.firstItemIndex() - scrollableModifierNode.scrollState.lastItemIndex()));
        }
    }
}
