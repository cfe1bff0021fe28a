/*
 * Implements a Kotlin no-argument function that picks its behaviour by a fixed id. Ids 0 to 25
 * return the result of static calls on BrazeInAppMessageManager, DefaultInAppMessageViewWrapper
 * and two of its nested listener and callback classes. The higher ids produce plain values
 * instead: a main-thread Handler, a thrown error, a unit value, or the current time.
 */
package inapp.binding;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.i0_2;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$createAnimationListener$1;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$open$4$dismissInAppMessageCallback$1;
import com.braze.ui.inappmessage.InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1;

import dialog.DialogOwner;

import app.scaffold.SearchViewModel;

import core.UnitValue;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    /**
     * Set once by the constructor; it selects the single branch that every invoke of this instance
     * runs.
     */
    public final int $id;

    @Override
    public final Object invoke() {
        switch (this.$id) {
            // Ids 0 to 3 call the manager, and ids 4 to 17 call static methods on the view
            // wrapper.
            case 0:
                return BrazeInAppMessageManager.I();
            case 1:
                return BrazeInAppMessageManager.Y();
            case 2:
                return BrazeInAppMessageManager.S();
            case 3:
                return BrazeInAppMessageManager.T();
            case 4:
                return DefaultInAppMessageViewWrapper.h();
            case 5:
                return DefaultInAppMessageViewWrapper.n();
            case 6:
                return DefaultInAppMessageViewWrapper.p();
            case 7:
                return DefaultInAppMessageViewWrapper.t();
            case 8:
                return DefaultInAppMessageViewWrapper.f();
            case 9:
                return DefaultInAppMessageViewWrapper.a();
            case 10:
                return DefaultInAppMessageViewWrapper.i();
            case 11:
                return DefaultInAppMessageViewWrapper.g();
            case 12:
                return DefaultInAppMessageViewWrapper.v();
            case 13:
                return DefaultInAppMessageViewWrapper.o();
            case 14:
                return DefaultInAppMessageViewWrapper.c();
            case 15:
                return DefaultInAppMessageViewWrapper.d();
            case 16:
                return DefaultInAppMessageViewWrapper.j();
            case 17:
                return DefaultInAppMessageViewWrapper.u();
            case 18:
                return ((DefaultInAppMessageViewWrapper.Companion) null).b();
            case 19:
                return ((DefaultInAppMessageViewWrapper.Companion) null).a();
            case 20:
                // Ids 20 to 25 reach static methods on the nested animation-listener,
                // dismiss-callback and back-animation-callback classes.
                return DefaultInAppMessageViewWrapper$createAnimationListener$1.a();
            case 21:
                return DefaultInAppMessageViewWrapper$open$4$dismissInAppMessageCallback$1.a();
            case 22:
                return InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1.d();
            case 23:
                return InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1.a();
            case 24:
                return InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1.c();
            case 25:
                return InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1.b();
            case 26:
                // A new Handler bound to the main looper is built on every call, so callers get
                // distinct instances that post to the main thread.
                return new Handler(Looper.getMainLooper());
            case 27:
                // This branch never returns a value: it reports the error, then always throws.
                DialogOwner.error("Unexpected call to default provider");
                throw new i0_2(0, 0);
            case 28:
                // The field is read, but its value is discarded, and the branch always returns the
                // shared unit value.
                int i = SearchViewModel.stable;
                return UnitValue.INSTANCE;
            default:
                // Every id outside 0 to 28 returns the wall-clock milliseconds at the moment of
                // the call, boxed as a Long, so each invoke can give a different value.
                return Long.valueOf(System.currentTimeMillis());
        }
    }

    public DefaultValueSupplier(int i) {
        this.$id = i;
    }
}
