/*
 * Holds one int and, on invoke, passes it to the helper that the selector picks. The helpers span
 * logging, permission, validation, month, content card, in-app message and notification code, and
 * the helper's result is returned unchanged. Selectors 0 to 22 each name one helper. Every other
 * value, including a negative one, ends at BrazePushReceiver.Companion.h.
 */
package app.braze;

import com.braze.enums.Month;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.support.BrazeLogger;
import com.braze.support.PermissionUtils;
import com.braze.support.ValidationUtils;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

import kotlin.jvm.functions.Function0;

public final class IntCall implements Function0 {
    public final int selector;
    public final int value;

    /**
     * The argument order is value first, then selector.
     */
    public IntCall(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The chain is read from the top, so the first matching selector wins. Adding a selector
        // means inserting a branch before the final fallback, not after it.
        return selector == 0 ? BrazeLogger.e(value) :
        selector == 1 ? PermissionUtils.d(value) :
        selector == 2 ? PermissionUtils.b(value) :
        selector == 3 ? PermissionUtils.f(value) :
        selector == 4 ? ValidationUtils.b(value) :
        selector == 5 ? ValidationUtils.c(value) :
        selector == 6 ? com.braze.support.o_2.a(value) :
        selector == 7 ? com.braze.triggers.managers.c_2.a(value) :
        selector == 8 ? Month.Companion.a(value) :
        selector == 9 ? com.braze.managers.m.a(value) :
        selector == 10 ? com.braze.managers.m.b(value) :
        selector == 11 ? ContentCardAdapter.i(value) :
        selector == 12 ? ContentCardAdapter.j(value) :
        selector == 13 ? InAppMessageBase.a(value) :
        selector == 14 ? InAppMessageBase.e(value) :
        selector == 15 ? DefaultInAppMessageViewWrapper.r(value) :
        selector == 16 ? DefaultInAppMessageViewWrapper.k(value) :
        selector == 17 ? InAppMessageHtmlBaseView.e(value) :
        selector == 18 ? InAppMessageImmersiveBaseView.b(value) :
        selector == 19 ? BrazeNotificationUtils.r(value) :
        selector == 20 ? BrazeNotificationUtils.V(value) :
        selector == 21 ? BrazeNotificationUtils.U(value) :
        selector == 22 ? BrazeNotificationUtils.d(value) :
        BrazePushReceiver.Companion.h(value);
    }
}
