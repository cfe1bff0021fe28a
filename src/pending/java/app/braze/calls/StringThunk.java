/*
 * Function0 carrying one string: invoke switches on kind and hands the text to one of thirty
 * static or companion functions spread across several com.braze packages and UriAction, returning
 * the callee's result.
 */
package app.braze.calls;

import com.braze.enums.DelayedInitializationAnalyticsBehavior;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.JavascriptInterfaceBase;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.UriAction;

import kotlin.jvm.functions.Function0;

public final class StringThunk implements Function0 {
    public final int kind;
    public final String text;

    /**
     * The constructor takes text first and kind second; kind is not range-checked, so its meaning
     * is fixed only by the switch in invoke.
     */
    public StringThunk(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by target class: 0 to 5 go to b_2, 6 to f_2, 7 to 9 to h_2, 11 to 13
        // to c_2, 16 to 18 to JavascriptInterfaceBase and 19 to 28 to UserJavascriptInterfaceBase.
        switch (this.kind) {
            case 0: return com.braze.triggers.managers.b_2.c(this.text);
            case 1: return com.braze.triggers.managers.b_2.f(this.text);
            case 2: return com.braze.triggers.managers.b_2.d(this.text);
            case 3: return com.braze.triggers.managers.b_2.e(this.text);
            case 4: return com.braze.triggers.managers.b_2.b(this.text);
            case 5: return com.braze.triggers.managers.b_2.a(this.text);
            case 6: return com.braze.triggers.managers.f_2.a(this.text);
            case 7: return com.braze.triggers.managers.h_2.c(this.text);
            case 8: return com.braze.triggers.managers.h_2.a(this.text);
            case 9: return com.braze.triggers.managers.h_2.b(this.text);
            case 10: return DelayedInitializationAnalyticsBehavior.Companion.a(this.text);
            case 11: return com.braze.triggers.utils.c_2.a(this.text);
            case 12: return com.braze.triggers.utils.c_2.c(this.text);
            case 13: return com.braze.triggers.utils.c_2.b(this.text);
            case 14: return BrazeWebViewActivity$createWebViewClient$1.a(this.text);
            case 15: return BrazeWebViewClient.d(this.text);
            case 16: return JavascriptInterfaceBase.b(this.text);
            case 17: return JavascriptInterfaceBase.c(this.text);
            case 18: return JavascriptInterfaceBase.a(this.text);
            case 19: return UserJavascriptInterfaceBase.o(this.text);
            case 20: return UserJavascriptInterfaceBase.t(this.text);
            case 21: return UserJavascriptInterfaceBase.e(this.text);
            case 22: return UserJavascriptInterfaceBase.g(this.text);
            case 23: return UserJavascriptInterfaceBase.E(this.text);
            case 24: return UserJavascriptInterfaceBase.y(this.text);
            case 25: return UserJavascriptInterfaceBase.a(this.text);
            case 26: return UserJavascriptInterfaceBase.H(this.text);
            case 27: return UserJavascriptInterfaceBase.A(this.text);
            case 28: return UserJavascriptInterfaceBase.p(this.text);
            // Kind 29 and any value outside 0 to 28, including negatives, call UriAction.f.
            default: return UriAction.f(this.text);
        }
    }
}
