/*
 * Implements a Kotlin no-argument function that picks, by a fixed id, one of 30 static no-argument
 * calls across the Braze in-app message model classes and the manager, and returns that call's
 * result. A single class therefore serves as many distinct suppliers.
 */
package inapp.lookup;

import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.models.inappmessage.InAppMessageImmersiveBase;
import com.braze.models.inappmessage.InAppMessageSlideup;
import com.braze.models.inappmessage.MessageButton;
import com.braze.models.inappmessage.b_2;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class InAppMessageSupplier implements Function0 {
    public final int $id;

    @Override
    public final Object invoke() {
        // Ids are grouped by class. 0 to 5 use InAppMessageBase, 6 to 9 use InAppMessageControl,
        // 10 to 12 use InAppMessageHtmlBase, 13 to 16 use InAppMessageImmersiveBase, and 17 and 18
        // use InAppMessageSlideup.
        switch (this.$id) {
            case 0:
                return InAppMessageBase.j();
            case 1:
                return InAppMessageBase.f();
            case 2:
                return InAppMessageBase.i();
            case 3:
                return InAppMessageBase.c();
            case 4:
                return InAppMessageBase.g();
            case 5:
                return InAppMessageBase.d();
            case 6:
                return InAppMessageControl.n();
            case 7:
                return InAppMessageControl.m();
            case 8:
                return InAppMessageControl.l();
            case 9:
                return InAppMessageControl.o();
            case 10:
                return InAppMessageHtmlBase.m();
            case 11:
                return InAppMessageHtmlBase.l();
            case 12:
                return InAppMessageHtmlBase.p();
            case 13:
                return InAppMessageImmersiveBase.n();
            case 14:
                return InAppMessageImmersiveBase.m();
            case 15:
                return InAppMessageImmersiveBase.o();
            case 16:
                return InAppMessageImmersiveBase.l();
            case 17:
                return InAppMessageSlideup.m();
            case 18:
                return InAppMessageSlideup.l();
            // Id 19 uses MessageButton and id 20 uses b_2. Ids from 21 onward call the manager.
            case 19:
                return MessageButton.c();
            case 20:
                return b_2.a();
            case 21:
                return BrazeInAppMessageManager.R();
            case 22:
                return BrazeInAppMessageManager.L();
            case 23:
                return BrazeInAppMessageManager.Q();
            case 24:
                return BrazeInAppMessageManager.f0();
            case 25:
                return BrazeInAppMessageManager.v();
            case 26:
                return BrazeInAppMessageManager.t();
            case 27:
                return BrazeInAppMessageManager.a0();
            case 28:
                return BrazeInAppMessageManager.e();
            default:
                // Any id outside 0 to 28, including a negative one, lands here instead of failing.
                return BrazeInAppMessageManager.x();
        }
    }

    public InAppMessageSupplier(int i) {
        this.$id = i;
    }
}
