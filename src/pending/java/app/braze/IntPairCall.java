/*
 * Holds two ints and, on invoke, either passes them to a helper the selector picks or, for
 * selector 3, works out their ratio here. Any selector above 5, or below 0, reaches the last
 * helper.
 */
package app.braze;

import com.braze.support.BrazeImageUtils;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$open$2;

import kotlin.jvm.functions.Function0;

public final class IntPairCall implements Function0 {
    public final int selector;
    public final int first;
    public final int second;

    public IntPairCall(int first, int second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        if (selector == 0) {
            return BrazeImageUtils.g(first, second);
        }
        if (selector == 1) {
            return BrazeImageUtils.v(first, second);
        }
        if (selector == 2) {
            return BrazeImageUtils.h(first, second);
        }
        if (selector == 3) {
            float ratio;
            // Gives first divided by second as a float, or 0 if either is zero, so the result is
            // never infinite or NaN; for example 16 and 9 give about 1.778, and 5 and 0 give 0.
            if (first != 0 && second != 0) {
                ratio = ((float)first / (float)second);
            } else {
                ratio = 0.0f;
            }
            return ratio;
        }
        if (selector == 4) {
            return ContentCardAdapter.d(first, second);
        }
        if (selector == 5) {
            return DefaultInAppMessageViewWrapper$open$2.a(first, second);
        }
        return com.braze.requests.util.e_2.b(first, second);
    }
}
