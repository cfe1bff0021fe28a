/*
 * Function1 over a ScrollableModifierNode: kind 0 maps a key to an item index, and any other kind
 * scrolls to an index. Both fetch the current LazyItemProvider from the node's onValueChange on
 * each call.
 */
package app.ui.compose4;

import app.ui.actions.ScrollSuspendLambda;

import scope.CoroutineHelpers;

import checks.Preconditions;

import kotlin.jvm.functions.Function1;

import strings.ObjectHasher;

public final class LazyItemIndexAction implements Function1 {
    public final int kind;
    public final ScrollableModifierNode state;

    public LazyItemIndexAction(ScrollableModifierNode scrollableModifierNode, int i) {
        this.kind = i;
        this.state = scrollableModifierNode;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        switch (this.kind) {
            case 0:
                // Linear search from index 0: the first item whose key equals obj wins, and -1
                // means there is no match; getKey must not return null, because equals is called
                // on it.
                LazyItemProvider lazyItemProvider = (LazyItemProvider) this.state.onValueChange.invoke();
                int itemCount = lazyItemProvider.getItemCount();
                int index = 0;
                while (true) {
                    if (index < itemCount) {
                        if (lazyItemProvider.getKey(index).equals(obj)) {
                            i = index;
                            break;
                        }
                        index++;
                    } else {
                        i = -1;
                        break;
                    }
                }
                return Integer.valueOf(i);
            default:
                // The argument must be an Integer index, or the cast throws.
                int intValue = (Integer) obj;
                LazyItemProvider provider = (LazyItemProvider) this.state.onValueChange.invoke();
                // The valid range is [0, itemCount): with 5 items, indices 0 to 4 pass, while 5 or
                // -1 reach Preconditions.fail.
                if (intValue < 0 || intValue >= provider.getItemCount()) {
                    Preconditions.fail(ObjectHasher.intBuilder(intValue, "Can't scroll to index ", ", it is out of bounds [0, ")
                            .append(provider.getItemCount()).append(')').toString());
                }
                // The scroll is handed to a ScrollSuspendLambda launched on the node's coroutine
                // scope, and the call then returns TRUE.
                CoroutineHelpers.launch(this.state.getCoroutineScope(), null, new ScrollSuspendLambda(this.state, intValue, null, 1), 3);
                return Boolean.TRUE;
        }
    }
}
