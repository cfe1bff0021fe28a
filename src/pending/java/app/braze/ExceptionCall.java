/*
 * Holds one exception and, on invoke, passes it to the helper that the selector picks, returning
 * the helper's result. Selector 0 and 1 each pick a helper, and any other value falls to the third
 * one.
 */
package app.braze;

import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

public final class ExceptionCall implements Function0 {
    public final int selector;
    public final Exception error;

    public ExceptionCall(int selector, Exception error) {
        this.selector = selector;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        return
        selector == 0 ? BrazeImageUtils.m(error) :
        selector == 1 ? com.braze.communication.dust.d_2.a(error) :
        com.braze.managers.a_2.a(error);
    }
}
