/*
 * Function5 whose arity picks the behaviour. Case 0 copies the selected text out of a CharSequence
 * and starts one specific activity with a PROCESS_TEXT intent. Case 1 and every other value run
 * the same routine: they fill unset bits of an int flag word from composer checks on the first
 * three arguments, then call either j_2.c or composer.V depending on composer.S.
 */
package app.ui.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

import app.complaints.p0_2;

import p1.q_2;

import v0.g_2;

import x0.j_2;

import app.render.d_2;

public final class ProcessTextAction implements Function5 {
    public final int arity;

    public ProcessTextAction(int i) {
        this.arity = i;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        boolean z;
        q_2 composer;
        int intValue;
        switch (this.arity) {
            case 0:
                Context context = (Context) obj;
                ResolveInfo resolveInfo = (ResolveInfo) obj2;
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                CharSequence charSequence = (CharSequence) obj4;
                long j = ((p0_2) obj5).a;
                // Cuts the text from p0_2.f(j) to p0_2.e(j); subSequence throws
                // IndexOutOfBoundsException if those offsets are reversed or fall outside the
                // text.
                String str = charSequence.subSequence(p0_2.f(j), p0_2.e(j)).toString();
                Intent putExtra = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", booleanValue);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // setClassName makes the intent explicit, so it goes straight to the activity
                // named in the ResolveInfo.
                Intent intent = putExtra.setClassName(activityInfo.packageName, activityInfo.name);
                intent.putExtra("android.intent.extra.PROCESS_TEXT", str);
                context.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                g_2 card2 = (g_2) obj;
                d_2 layoutScope = (d_2) obj2;
                Function0 function0 = (Function0) obj3;
                q_2 composer2 = (q_2) obj4;
                int intValue2 = ((Integer) obj5).intValue();
                // Bits 2 and 4 form the first argument's slot. When neither is set, 4 is added if
                // the check on card2 passes and 2 if it fails, using h instead of f when bit 8 is
                // set.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((intValue2 & 8) == 0 ? composer2.f(card2) : composer2.h(card2)) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    if ((intValue2 & 64) == 0) {
                        z = composer2.f(layoutScope);
                    } else {
                        z = composer2.h(layoutScope);
                    }
                    // Same slot logic shifted left by three bits: 32 when z is true, 16 when it is
                    // false.
                    intValue2 |= true != z ? 16 : 32;
                }
                // The third slot uses bits 128 and 256 and always asks h about function0.
                if ((intValue2 & 384) == 0) {
                    if (composer2.h(function0)) {
                        composer = composer2;
                        intValue = 256;
                    } else {
                        composer = composer2;
                        intValue = 128;
                    }
                    intValue2 |= intValue;
                } else {
                    composer = composer2;
                }
                // 1171 keeps bits 1, 2, 16, 128 and 1024, and 1170 is the same set without bit 1.
                // Starting from 0 with every check false gives 146, which differs, so the second
                // argument is true. Starting from 1024 gives 1170, so it is false.
                if (!composer.S(intValue2 & 1, (intValue2 & 1171) != 1170)) {
                    composer.V();
                } else {
                    // Masking with 1022 drops bit 1 and every bit from 1024 up; 146 passes through
                    // unchanged.
                    j_2.c(card2, layoutScope, function0, composer, intValue2 & 1022);
                }
                return Unit.INSTANCE;
            default:
                g_2 card22 = (g_2) obj;
                d_2 layoutScope2 = (d_2) obj2;
                Function0 function02 = (Function0) obj3;
                q_2 composer3 = (q_2) obj4;
                int intValue3 = ((Integer) obj5).intValue();
                // Repeats case 1 step for step; only the handling of the composer local differs,
                // so the results match.
                if ((intValue3 & 6) == 0) {
                    intValue3 |= ((intValue3 & 8) == 0 ? composer3.f(card22) : composer3.h(card22)) ? 4 : 2;
                }
                if ((intValue3 & 48) == 0) {
                    if ((intValue3 & 64) == 0) {
                        z = composer3.f(layoutScope2);
                    } else {
                        z = composer3.h(layoutScope2);
                    }
                    intValue3 |= true != z ? 16 : 32;
                }
                if ((intValue3 & 384) == 0) {
                    if (composer3.h(function02)) {
                        intValue = 256;
                    } else {
                        intValue = 128;
                    }
                    intValue3 |= intValue;
                }
                if (!composer3.S(intValue3 & 1, (intValue3 & 1171) != 1170)) {
                    composer3.V();
                } else {
                    j_2.c(card22, layoutScope2, function02, composer3, intValue3 & 1022);
                }
                return Unit.INSTANCE;
        }
    }
}
