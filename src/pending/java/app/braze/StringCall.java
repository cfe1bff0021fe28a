/*
 * Holds one String and, on invoke, passes it to the helper that the selector picks, returning the
 * helper's result. The helpers cover files, images, logging, dates, JSON, permissions, reflection,
 * validation, web content, dust communication, configuration and triggers. Selectors 0 to 28 each
 * name one helper. Every other value, including a negative one, falls to the trigger manager
 * helper at the end.
 */
package app.braze;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.support.BrazeLogger;
import com.braze.support.DateTimeUtils;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.braze.support.j_2;

import kotlin.jvm.functions.Function0;

public final class StringCall implements Function0 {
    public final int selector;
    public final String text;

    /**
     * The text is passed on as given, including null, so how null is handled is left to each
     * helper.
     */
    public StringCall(String text, int selector) {
        this.selector = selector;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // The first matching selector wins, so the numbers must stay unique; a new helper belongs
        // before the final fallback, or it is never reached.
        return
        selector == 0 ? BrazeFileUtils.b(text) :
        selector == 1 ? BrazeFileUtils.a(text) :
        selector == 2 ? BrazeImageUtils.p(text) :
        selector == 3 ? BrazeLogger.d(text) :
        selector == 4 ? BrazeLogger.b(text) :
        selector == 5 ? DateTimeUtils.b(text) :
        selector == 6 ? JsonUtils.a(text) :
        selector == 7 ? JsonUtils.d(text) :
        selector == 8 ? PermissionUtils.h(text) :
        selector == 9 ? ReflectionUtils.b(text) :
        selector == 10 ? ValidationUtils.a(text) :
        selector == 11 ? ValidationUtils.k(text) :
        selector == 12 ? ValidationUtils.i(text) :
        selector == 13 ? WebContentUtils.l(text) :
        selector == 14 ? WebContentUtils.h(text) :
        selector == 15 ? WebContentUtils.g(text) :
        selector == 16 ? com.braze.support.c_2.a(text) :
        selector == 17 ? com.braze.support.d_2.b(text) :
        selector == 18 ? com.braze.support.d_2.a(text) :
        selector == 19 ? j_2.a(text) :
        selector == 20 ? com.braze.support.p_2.b(text) :
        selector == 21 ? com.braze.communication.dust.h_2.a(text) :
        selector == 22 ? com.braze.communication.dust.i_2.a(text) :
        selector == 23 ? com.braze.communication.dust.i_2.b(text) :
        selector == 24 ? com.braze.communication.dust.i_2.c(text) :
        selector == 25 ? com.braze.communication.dust.i_2.d(text) :
        selector == 26 ? BrazeConfigurationProvider.r(text) :
        selector == 27 ? com.braze.configuration.e_2.a(text) :
        selector == 28 ? com.braze.configuration.e_2.c(text) :
        com.braze.triggers.managers.a_2.a(text);
    }
}
