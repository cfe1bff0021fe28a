/*
 * Implements a Kotlin no-argument function whose behaviour is fixed by an integer id at
 * construction. Each invoke runs one of 30 static, no-argument calls on BrazeInAppMessageManager
 * and returns whatever that call returns. One class therefore stands in for many distinct
 * suppliers that differ only by id.
 */
package inapp.binding;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

public final class BrazeManagerSupplier implements Function0 {
    /**
     * Chooses the branch in invoke. It is final, so a given instance always returns the result of
     * the same call.
     */
    public final int $id;

    @Override
    public final Object invoke() {
        // Ids 0 to 28 each map to their own call. For example, new
        // BrazeManagerSupplier(5).invoke() returns the result of G().
        switch (this.$id) {
            case 0:
                return BrazeInAppMessageManager.h();
            case 1:
                return BrazeInAppMessageManager.A();
            case 2:
                return BrazeInAppMessageManager.d();
            case 3:
                return BrazeInAppMessageManager.C();
            case 4:
                return BrazeInAppMessageManager.g0();
            case 5:
                return BrazeInAppMessageManager.G();
            case 6:
                return BrazeInAppMessageManager.d0();
            case 7:
                return BrazeInAppMessageManager.E();
            case 8:
                return BrazeInAppMessageManager.N();
            case 9:
                return BrazeInAppMessageManager.M();
            case 10:
                return BrazeInAppMessageManager.g();
            case 11:
                return BrazeInAppMessageManager.r();
            case 12:
                return BrazeInAppMessageManager.F();
            case 13:
                return BrazeInAppMessageManager.j();
            case 14:
                return BrazeInAppMessageManager.n();
            case 15:
                return BrazeInAppMessageManager.w();
            case 16:
                return BrazeInAppMessageManager.y();
            case 17:
                return BrazeInAppMessageManager.c();
            case 18:
                return BrazeInAppMessageManager.u();
            case 19:
                return BrazeInAppMessageManager.J();
            case 20:
                return BrazeInAppMessageManager.q();
            case 21:
                return BrazeInAppMessageManager.m();
            case 22:
                return BrazeInAppMessageManager.P();
            case 23:
                return BrazeInAppMessageManager.f();
            case 24:
                return BrazeInAppMessageManager.K();
            case 25:
                return BrazeInAppMessageManager.s();
            case 26:
                return BrazeInAppMessageManager.o();
            case 27:
                return BrazeInAppMessageManager.e0();
            case 28:
                return BrazeInAppMessageManager.i();
            // Any id outside 0 to 28, including a negative one, falls through to B(), so an
            // unexpected id never raises an error here.
            default:
                return BrazeInAppMessageManager.B();
        }
    }

    public BrazeManagerSupplier(int i) {
        this.$id = i;
    }
}
