/*
 * Exposes a Composer's current items as a ListProvider and lets the same object sit in a coroutine
 * context as an element under one static key. Context lookup, removal and combination are
 * delegated to ContextHelper with this element.
 */
package app.paging;

import app.layout2.ListProvider;
import androidx.compose.runtime.Composer;
import contexthelpers.ContextHelper;
import contextkeys.ElementKey;
import coroutines.CoroutineContext;
import coroutines.CoroutineContextElement;
import coroutines.CoroutineContextKey;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class PagingListProvider implements ListProvider, CoroutineContextElement {
    /**
     * Shared by every instance and returned by getKey.
     */
    public static final ElementKey key = new ElementKey(4);
    public final Composer pagingItems;

    public PagingListProvider(Composer composer) {
        this.pagingItems = composer;
    }

    @Override // app.layout2.ListProvider
    public final List items(Integer num) {
        // The Integer argument is ignored; the list is fetched from the composer on each call.
        return this.pagingItems.currentItems();
    }

    @Override // coroutines.CoroutineContextElement
    public final Object fold(Object obj, Function2 function2) {
        // As a single element, folding applies the function once to the initial value and this
        // element.
        return function2.invoke(obj, this);
    }

    @Override // coroutines.CoroutineContextElement
    public final CoroutineContextElement get(CoroutineContextKey contextKey) {
        return ContextHelper.get(this, contextKey);
    }

    @Override // coroutines.CoroutineContextElement
    public final CoroutineContextKey getKey() {
        return key;
    }

    @Override // coroutines.CoroutineContextElement
    public final CoroutineContext minusKey(CoroutineContextKey contextKey) {
        return ContextHelper.minusKey(this, contextKey);
    }

    @Override // coroutines.CoroutineContextElement
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ContextHelper.plus(this, coroutineContext);
    }
}
