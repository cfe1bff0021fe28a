/*
 * Function0 whose index picks one of 29 numbered cases or the default; each invoke runs its case
 * again, so cases that construct objects return a new instance every time while cases reading
 * static fields return the shared value. Some cases read a field only to load its class and then
 * return something else.
 */
package app.init.providers;

import com.braze.configuration.RuntimeAppConfigurationProvider;
import com.braze.configuration.e_2;
import com.braze.coroutine.BrazeCoroutineScope;
import com.braze.triggers.actions.f_2;

import d0.d1_2;
import d0.m0_2;
import d0.r1_2;
import d0.z1_2;

import app.gesture.g1;
import app.gesture.k0_2;

import app.ui2.f1;
import app.ui2.f4_2;
import app.ui2.i4_2;
import app.ui2.m2_2;
import app.ui2.q6_2;
import app.ui2.r6_2;
import app.ui2.u0_2;
import app.ui2.w0_2;
import app.ui2.w1_2;
import app.ui2.w3;

import eg0.n0_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;

import lg0.d_2;

import p1.a0_2;
import p1.s2_2;

import y.t_2;

public final class DefaultValueProvider implements Function0 {

    public final int index;

    public DefaultValueProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {

        Object ret;

        // Indices 0 to 28 have cases; any other int, negative included, reaches the default.
        switch (index) {
            case 0:
                ret = RuntimeAppConfigurationProvider.b();
                return ret;
            case 1:
                ret = e_2.b();
                return ret;
            case 2:
                ret = com.braze.triggers.actions.c_2.g();
                return ret;
            case 3:
                ret = com.braze.triggers.actions.c_2.f();
                return ret;
            case 4:
                ret = com.braze.triggers.actions.c_2.e();
                return ret;
            case 5:
                ret = f_2.e();
                return ret;
            case 6:
                // Field reads whose values go unused still initialize their classes.
                a0_2 ignoredLocal = d1_2.a;
                ret = m0_2.a;
                return ret;
            case 7:
                ret = new r1_2();
                return ret;
            case 8:
                ret = new z1_2(0);
                return ret;
            case 9:
                // Same pattern as case 6: n0_2.a is read and dropped before d_2.b is returned.
                lg0.e_2 ignoredDefault = n0_2.a;
                ret = d_2.b;
                return ret;
            case 10:
                ret = k0_2.a;
                // The field read runs, but this case returns null rather than ret.
                return null;
            case 11:
                ret = g1.b;
                return ret;
            case 12:
                ret = d6.a_2.a;
                return null;
            case 13:
                ret = BrazeCoroutineScope.a();
                return ret;
            case 14:
                ret = com.braze.coroutine.f_2.b();
                return ret;
            case 15:
                ret = com.braze.triggers.config.b_2.c();
                return ret;
            case 16:
                ret = com.braze.triggers.config.c_2.c();
                return ret;
            case 17:
                ret = u0_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095);
                return ret;
            case 18:
                ret = w0_2.a;
                // Returns the boxed Float 1.0 regardless of w0_2.a.
                return 1.0F;
            case 19:
                s2_2 ignoredStatic = w1_2.a;
                // w1_2.a is read for its class only; f1.a is the value returned.
                return f1.a;
            case 20:
                ret = new a4.f_2(0);
                return ret;
            case 21:
                ret = m2_2.a;
                // Returns Boolean.TRUE; m2_2.a is read but not returned.
                return Boolean.TRUE;
            case 22:
                ret = new w3();
                return ret;
            case 23:
                ret = f4_2.a;
                // Returns null after reading f4_2.a.
                return null;
            case 24:
                ret = new i4_2(r0.e_2.a(4), r0.e_2.a(4), r0.e_2.a(0));
                return ret;
            case 25:
                ret = r6_2.a;
                return ret;
            case 26:
                ret = new q6_2(null, null, null, null, null, null, null, null, null, null, 16383);
                return ret;
            case 27:
                // ISO-8601 style pattern with milliseconds; the quoted T and Z are literal text,
                // and Locale.US keeps digits and separators fixed across device locales.
                ret = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                // Because 'Z' is only a literal, the zone must be set to UTC, or local time would
                // be printed with a Z suffix that claims UTC.
                TimeZone timeZone = (TimeZone)TimeZone.getTimeZone("UTC");
                ((DateFormat)ret).setTimeZone(timeZone);
                return ret;
            case 28:
                // Same UTC setup for the pattern without milliseconds; a fresh formatter per call
                // also avoids sharing SimpleDateFormat, which is not thread-safe, between callers.
                ret = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                ((DateFormat)ret).setTimeZone((TimeZone)TimeZone.getTimeZone("UTC"));
                return ret;
            default:
                // Builds a new t_2 with 300, so an index out of range returns this value instead
                // of throwing.
                ret = new t_2(300);
                return ret;
        }
    }
}
