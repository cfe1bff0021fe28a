/*
 * Adapts one object to both the RxJava 3 and RxJava 2 Consumer interfaces, so either library can
 * use it. Each accepted value goes to a handler chosen by the kind fixed at construction.
 */
package app.events4;

import io.reactivex.rxjava3.functions.Consumer;

import com.oblera.scm.evrezo.ui.main.view.NavigationView;

import app.navigation2.LogoutResultHandler;

public final class ConsumerAdapter implements Consumer<Object>, io.reactivex.functions.Consumer<Object> {
    public final int kind;

    public final Object target;

    public ConsumerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 and 1 expect target to be a FormChangeHandler, while 3 and any other value
        // expect a LogoutResultHandler, so a mismatched pair throws ClassCastException on the
        // first value.
        switch (kind) {
            case 0:
                ((FormChangeHandler) target).invoke(value);
                return;
            case 1:
                ((FormChangeHandler) target).invoke(value);
                return;
            default:
                LogoutResultHandler logoutResultHandler = (LogoutResultHandler) target;
                int navigationId = NavigationView.$stable;
                logoutResultHandler.invoke(value);
                return;
            case 3:
                LogoutResultHandler logoutResultHandler2 = (LogoutResultHandler) target;
                int navigationId2 = NavigationView.$stable;
                logoutResultHandler2.invoke(value);
                return;
        }
    }
}
