/*
 * Holds a String name and a kind, and on invoke() passes the name to one of nineteen
 * single-argument static calls in seven imported classes. Twelve kinds, 2 to 13, target p_2 in a
 * non-alphabetical method order, so a kind's call must be read from the switch and cannot be
 * inferred from its neighbours. Kinds past 17, and negative kinds, go to z0_2.a.
 */
package app.storage.lazy;

import com.braze.storage.j1_2;
import com.braze.storage.p_2;
import com.braze.storage.r2_2;
import com.braze.storage.t_2;
import com.braze.storage.u1_2;
import com.braze.storage.x1_2;
import com.braze.storage.z0_2;

import kotlin.jvm.functions.Function0;

public final class NameStorageSupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final String $name;

    /**
     * The name is not checked here, so a null name reaches the chosen call as it is.
     */
    public NameStorageSupplier(String str, int i) {
        this.kind = i;
        this.$name = str;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        String str = this.$name;
        switch (i) {
            case 0:
                return j1_2.b(str);
            case 1:
                return j1_2.c(str);
            case 2:
                return p_2.g(str);
            case 3:
                return p_2.h(str);
            case 4:
                return p_2.k(str);
            case 5:
                return p_2.l(str);
            case 6:
                return p_2.e(str);
            case 7:
                return p_2.m(str);
            case 8:
                return p_2.c(str);
            case 9:
                return p_2.j(str);
            case 10:
                return p_2.d(str);
            case 11:
                return p_2.o(str);
            case 12:
                return p_2.p(str);
            case 13:
                return p_2.n(str);
            case 14:
                return r2_2.a(str);
            case 15:
                return t_2.a(str);
            case 16:
                return u1_2.b(str);
            case 17:
                return x1_2.a(str);
            default:
                return z0_2.a(str);
        }
    }
}
