/*
 * Runs a session block for a layout scope and renders content through the session held in
 * valueHolder. perform builds a SessionHandle and a ChatSuspendLambda over it, then runs them with
 * the caller's block through c0_2.m. renderContent passes the held session, its scope and the
 * content to config, and registers a RenderAction that calls renderContent again.
 */
package app.render;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import chat.query.ChatSuspendLambda;

import d0.l1_2;
import d0.o1_2;
import d0.q1_2;

import eg0.c0_2;

import kotlin.jvm.functions.Function0;

import p1.d1_2;
import p1.h_2;
import p1.q_2;

import kotlin.Unit;

public final class ContentRenderer implements SessionRunner {
    public final x1.c_2 config;
    public final q1_2 store;
    public final d1_2 valueHolder;

    public ContentRenderer(x1.c_2 config) {
        this.config = config;
        this.store = new q1_2();
        this.valueHolder = h_2.z(null);
    }

    @Override
    public Object perform(LayoutScope scope, SuspendLambda block) {
        SessionHandle s = new SessionHandle(scope);
        ChatSuspendLambda invoke = new ChatSuspendLambda(this, s, null, 7);
        l1_2 l1 = l1_2.Default;
        q1_2 store = this.store;
        Object result = c0_2.m(new o1_2(l1, store, invoke, null), block);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void renderContent(Function0 content, q_2 composer, int changed) {
        composer.d0(723898654);
        // For example, changed 0 with f returning false gives 16, and 16 & 19 is 16, not 18, so S
        // receives true as its second argument.
        int dirty = changed | (composer.f(this) ? 32 : 16);
        if (composer.S(dirty & 1, (dirty & 19) != 18)) {
            SessionHandle s = (SessionHandle) this.valueHolder.getValue();
            // Nothing is drawn until a session has been started.
            if (s == null) {
                p1.o1_2 scope = composer.t();
                if (scope != null) {
                    // Returns before the kind 1 action below is installed, so this path leaves
                    // only the kind 0 action.
                    scope.d = new RenderAction(this, content, changed, 0);
                    return;
                }
                return;
            }
            LayoutScope layoutScope = s.scope;
            Integer num = 384;
            this.config.invoke(s, layoutScope, content, composer, num);
        } else {
            composer.V();
        }
        p1.o1_2 scope2 = composer.t();
        if (scope2 != null) {
            scope2.d = new RenderAction(this, content, changed, 1);
        }
    }
}
