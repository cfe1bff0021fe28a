/*
 * Wraps another no-argument function and, by selector, either runs it for its side effects and
 * returns a fixed value, or runs it and reshapes what it returned. Fixed results are Unit, or
 * Boolean.TRUE for selectors 4, 7 and 8. Reshaping covers a clamped float, a user id with a
 * fallback user, and an empty certificate list in place of an unverified-peer failure. Selectors
 * 11, 28 and the last branch pass the action itself on without running it here.
 */
package app.braze;

import com.braze.support.BrazeLogger;

import app.chat5.ChannelOptions;
import app.lazylist.LazyListState;

import io.getstream.chat.android.models.User;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

import kotlin.Unit;

public final class WrappedCall implements Function0 {
    public final int selector;
    public final Function0 action;

    /**
     * The action is kept as given; only selector 27 checks it for null, so every other branch that
     * runs it throws NullPointerException when it is null.
     */
    public WrappedCall(int selector, Function0 action) {
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        if (selector == 0) {
            // BrazeLogger's safe message: a failing message lambda gives an empty text.
            try {
                return String.valueOf(action.invoke());
            } catch (Exception e) {
                return "";
            }
        }
        // Selectors 1 to 3, 5, 6, 10, 14, 15 and 17 to 26 differ only in number: each runs the
        // action once and returns Unit, dropping its result.
        if (selector == 1) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 2) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 3) {
            action.invoke();
            return Unit.INSTANCE;
        }
        // Runs the action and reports TRUE whatever it returned; selectors 7 and 8 do the same.
        if (selector == 4) {
            action.invoke();
            return Boolean.TRUE;
        }
        if (selector == 5) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 6) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 7) {
            action.invoke();
            return Boolean.TRUE;
        }
        if (selector == 8) {
            action.invoke();
            return Boolean.TRUE;
        }
        // Clamps the action's number into the range 0 to 1; for example 1.4 gives 1.0, -0.2 gives
        // 0.0 and 0.35 stays 0.35. A result that is not a Number throws ClassCastException.
        if (selector == 9) {
            float value = ((Number)action.invoke()).floatValue();
            if (value < 0.0f) {
                value = 0.0f;
            }
            return value > 1.0f ? 1.0f : value;
        }
        if (selector == 10) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 11) {
            // The action is not run here; it is handed to the new LazyListState with a zero int
            // and a zero float as its other arguments.
            return new LazyListState(0, 0.0f, action);
        }
        if (selector == 12) {
            return ((ChannelOptions)action.invoke()).value;
        }
        // Returns the main user's id when both the user and its id are non-null; otherwise it uses
        // the fallback user's id, and gives null when there is no fallback user.
        if (selector == 13) {
            ChannelOptions options = (ChannelOptions)action.invoke();
            User user = options.getUser();
            String id;
            if (user != null) {
                id = user.getId();
                if (id != null) {
                    return id;
                }
            }
            User user2 = options.getFallbackUser();
            id = null;
            if (user2 != null) {
                id = user2.getId();
            }
            return id;
        }
        if (selector == 14) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 15) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 16) {
            // okhttp's Handshake.peerCertificates: an unverified peer has no certificates.
            try {
                return action.invoke();
            } catch (Exception e) {
                // Only an unverified peer is turned into an empty list; any other exception leaves
                // this method unchanged.
                if (e instanceof javax.net.ssl.SSLPeerUnverifiedException) {
                    return java.util.Collections.emptyList();
                }
                throw e;
            }
        }
        if (selector == 17) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 18) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 19) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 20) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 21) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 22) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 23) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 24) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 25) {
            action.invoke();
            return Unit.INSTANCE;
        }
        if (selector == 26) {
            action.invoke();
            return Unit.INSTANCE;
        }
        // The only branch that allows a null action: it skips the call and still returns Unit.
        if (selector == 27) {
            if (action != null) {
                action.invoke();
            }
            return Unit.INSTANCE;
        }
        if (selector == 28) {
            // Selector 28 and every selector not matched above, negatives included, pass the
            // action itself to a helper and return that helper's result.
            return com.braze.p_2.a(action);
        }
        return com.braze.s_2.a(action);
    }
}
