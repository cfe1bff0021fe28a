/*
 * Holds only a selector and, on invoke, returns the result of a no-argument action that it picks.
 * Selectors 0 to 27 call support helpers, and 28 gives the float 0. Any other value builds, starts
 * and returns a new CallbackHolder, so each such call creates a fresh holder rather than reusing
 * one.
 */
package app.braze;

import app.chat.compose.UnaryLambda;
import app.chat.handlers.ScrollInfo;

import holders.CallbackHolder;

import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.StringUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.braze.support.w_2;

import kotlin.jvm.functions.Function0;

public final class NoArgCall implements Function0 {
    public final int selector;

    public NoArgCall(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selector 28 is tested before the range check, because the range below includes it; it
        // always returns 0.0f.
        if (selector == 28) {
            ScrollInfo scrollInfo = ScrollInfo.DEFAULT;
            return 0.0f;
        }
        // Any value outside 0 to 28 creates a new holder around UnaryLambda(5) and calls start
        // before returning it, so the caller receives one that is already started.
        if (selector < 0 || selector > 28) {
            CallbackHolder holder = new CallbackHolder(new UnaryLambda(5));
            holder.start();
            return holder;
        }
        // Only 0 to 27 can reach this chain, so the final branch, w_2.a, is the case for selector
        // 27 alone.
        return selector == 0 ? PermissionUtils.a() :
        selector == 1 ? PermissionUtils.e() :
        selector == 2 ? PermissionUtils.k() :
        selector == 3 ? ReflectionUtils.d() :
        selector == 4 ? ReflectionUtils.g() :
        selector == 5 ? ReflectionUtils.f() :
        selector == 6 ? ReflectionUtils.c() :
        selector == 7 ? ReflectionUtils.a() :
        selector == 8 ? StringUtils.a() :
        selector == 9 ? ValidationUtils.f() :
        selector == 10 ? ValidationUtils.g() :
        selector == 11 ? ValidationUtils.d() :
        selector == 12 ? ValidationUtils.h() :
        selector == 13 ? ValidationUtils.l() :
        selector == 14 ? ValidationUtils.j() :
        selector == 15 ? WebContentUtils.f() :
        selector == 16 ? WebContentUtils.k() :
        selector == 17 ? WebContentUtils.d() :
        selector == 18 ? com.braze.support.c_2.a() :
        selector == 19 ? com.braze.support.d_2.d() :
        selector == 20 ? com.braze.support.d_2.c() :
        selector == 21 ? com.braze.support.d_2.b() :
        selector == 22 ? com.braze.support.d_2.a() :
        selector == 23 ? com.braze.support.n_2.a() :
        selector == 24 ? com.braze.support.o_2.c() :
        selector == 25 ? com.braze.support.o_2.b() :
        selector == 26 ? com.braze.support.r_2.a() :
        w_2.a();
    }
}
