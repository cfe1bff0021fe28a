/*
 * Defers one flag-taking call until invoke runs, with the index choosing the target and the same
 * stored flag passed to each.
 */
package app.braze.integration;

import com.braze.Braze;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.storage.a2_2;
import com.braze.storage.u0_2;
import com.braze.ui.inappmessage.InAppMessageManagerBase;

import kotlin.jvm.functions.Function0;

public final class BrazeLazyProvider implements Function0 {

    public final boolean flag;
    public final int index;

    /**
     * The flag comes first and the index second in the argument list.
     */
    public BrazeLazyProvider(boolean flag, int index) {
        this.index = index;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        boolean flag = this.flag;

        // There are ten branches in all: indices 0 through 8 map one to one, and the rest share
        // the default.
        switch (this.index) {
            case 0:
                return DefaultBrazeImageLoader.l(flag);
            case 1:
                return BrazeGeofenceManager.d(flag);
            case 2:
                return BrazeGeofenceManager.u(flag);
            case 3:
                return InAppMessageManagerBase.b(flag);
            case 4:
                return Braze.W(flag);
            case 5:
                return Braze.X0(flag);
            case 6:
                return Braze.s(flag);
            case 7:
                return Braze.Companion.d(flag);
            case 8:
                return a2_2.a(flag);
            // Any index outside 0 to 8, including negatives, reaches this call.
            default:
                return u0_2.a(flag);
        }
    }
}
