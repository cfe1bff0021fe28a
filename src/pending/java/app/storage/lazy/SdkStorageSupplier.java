/*
 * Runs one of thirty no-argument static calls each time invoke() is called, picked by the kind
 * fixed at construction. Kinds are grouped by target class in import order: 0 to 7 g2_2, 8 and 9
 * h0_2, 10 to 12 j1_2, 13 to 15 m2_2, 16 to 18 p_2, 19 to 22 q1_2, 23 to 27 r2_2, 28 u0_2, and
 * every other value u1_2. Several of these classes are also reached with a String argument through
 * NameStorageSupplier, and the same kind number names different calls in the two suppliers.
 */
package app.storage.lazy;

import com.braze.storage.g2_2;
import com.braze.storage.h0_2;
import com.braze.storage.j1_2;
import com.braze.storage.m2_2;
import com.braze.storage.p_2;
import com.braze.storage.q1_2;
import com.braze.storage.r2_2;
import com.braze.storage.u0_2;
import com.braze.storage.u1_2;

import kotlin.jvm.functions.Function0;

public final class SdkStorageSupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;

    public SdkStorageSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return g2_2.c();
            case 1:
                return g2_2.S();
            case 2:
                return g2_2.x();
            case 3:
                return g2_2.h();
            case 4:
                return g2_2.N();
            case 5:
                return g2_2.O();
            case 6:
                return g2_2.P();
            case 7:
                return g2_2.Q();
            case 8:
                return h0_2.a();
            case 9:
                return h0_2.b();
            case 10:
                return j1_2.a();
            case 11:
                return j1_2.b();
            case 12:
                return j1_2.c();
            case 13:
                return m2_2.d();
            case 14:
                return m2_2.a();
            case 15:
                return m2_2.b();
            case 16:
                return p_2.b();
            case 17:
                return p_2.d();
            case 18:
                return p_2.e();
            case 19:
                return q1_2.a();
            case 20:
                return q1_2.b();
            case 21:
                return q1_2.c();
            case 22:
                return q1_2.d();
            case 23:
                return r2_2.e();
            case 24:
                return r2_2.f();
            case 25:
                return r2_2.k();
            case 26:
                return r2_2.i();
            case 27:
                return r2_2.d();
            case 28:
                return u0_2.b();
            // Negative kinds and kinds above 28 land here as well.
            default:
                return u1_2.c();
        }
    }
}
