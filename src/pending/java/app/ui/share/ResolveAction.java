/*
 * Menu action that, when invoked, launches the captured activity for the captured text and then
 * closes the g_2 session it receives.
 */
package app.ui.share;

import android.content.Context;
import android.content.pm.ResolveInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.complaints.p0_2;

import v0.g_2;

public final class ResolveAction implements Function1 {
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean readOnly;
    public final String text;
    public final long selection;

    public ResolveAction(Context context, ResolveInfo resolveInfo, boolean z, String str, long j) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = z;
        this.text = str;
        this.selection = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        g_2 session = (g_2) obj;
        Boolean valueOf = Boolean.valueOf(this.readOnly);
        // Rewraps the raw selection long in p0_2, because the intent-launching branch reads that
        // long back from field a.
        p0_2 range = new p0_2(this.selection);
        ProcessTextHelper.actionInvoker.invoke(this.context, this.resolveInfo, valueOf, this.text, range);
        // close runs only after the launch call returns without throwing.
        session.close();
        return Unit.INSTANCE;
    }
}
