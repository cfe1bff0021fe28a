/*
 * Holds two ints and an object, and the selector decides how they are combined on invoke. Selector
 * 2 pairs the two ints into an IntPair and wraps it with a ListSource in a PositionedSource, and
 * selector 4 hands a Month to BrazeUser. The other selectors pass source, count and index to a
 * helper. The two typed constructors fix the selector, so only the general one can pick 0, 1 or 3.
 */
package app.braze;

import android.graphics.BitmapFactory;

import com.braze.BrazeUser;
import com.braze.enums.Month;
import com.braze.support.BrazeImageUtils;

import chat.ui.list.ListSource;
import chat.ui.list.PositionedSource;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

import values.IntPair;

public final class MultiArgCall implements Function0 {
    public final int selector;
    public final int count;
    public final int index;
    public final Object source;

    /**
     * Always builds a selector-2 call, so invoke yields a PositionedSource for the position count
     * and index in this source.
     */
    public MultiArgCall(int count, int index, ListSource source) {
        selector = 2;
        this.count = count;
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Source is cast to the type its branch needs, so a source that does not match the
        // selector throws ClassCastException here; any selector above 3 or below 0 treats it as a
        // Month.
        return selector == 0 ? BrazeImageUtils.r((BitmapFactory.Options)source, count, index) :
        selector == 1 ? Http2Connection.ReaderRunnable.b((Http2Connection)source, count, index) :
        selector == 2 ? new PositionedSource(new IntPair(count, index), (ListSource)source) :
        selector == 3 ? com.braze.requests.util.b_2.a((com.braze.requests.util.b_2)source, count, index) :
        BrazeUser.y(count, (Month)source, index);
    }

    /**
     * Always builds a selector-4 call; the Month goes between the two ints when passed to
     * BrazeUser.y.
     */
    public MultiArgCall(int count, Month source, int index) {
        selector = 4;
        this.count = count;
        this.source = source;
        this.index = index;
    }

    /**
     * The caller must pass a source whose type matches the selector, because nothing is checked
     * until invoke.
     */
    public MultiArgCall(Object source, int count, int index, int selector) {
        this.selector = selector;
        this.source = source;
        this.count = count;
        this.index = index;
    }
}
