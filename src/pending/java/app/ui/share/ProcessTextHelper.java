/*
 * Adds one menu entry per text-processing activity to a builder, framed by dividers. Each entry is
 * wired to a ResolveAction that launches that activity for the given text.
 */
package app.ui.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import app.complaints.p0_2;

import s0.p_2;

import v0.d_2;
import v0.f_2;

import y.e0_2;

public abstract class ProcessTextHelper {
    /**
     * Arity 0 selects the intent-launching branch, and every ResolveAction shares this one
     * instance.
     */
    public static final ProcessTextAction actionInvoker = new ProcessTextAction(0);
    public static final p_2 resolverList = new p_2(28);

    public static final void shareText(u0.a_2 builder, Context context, boolean z, String str, long j) {
        // Nothing is added when p0_2.c(j) is true, when str is empty, or when the resolver list is
        // empty.
        if (!p0_2.c(j) && str.length() != 0) {
            PackageManager packageManager = context.getPackageManager();
            List list = (List) resolverList.invoke(context);
            if (!list.isEmpty()) {
                e0_2 menuItems = builder.a;
                e0_2 menuItems2 = builder.a;
                f_2 divider = f_2.b;
                menuItems.a(divider);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ResolveInfo resolveInfo = (ResolveInfo) list.get(i);
                    // The item key is the position i in the resolver list. menuItems and
                    // menuItems2 are the same builder.a object.
                    v0.a_2 itemKey = new v0.a_2(i);
                    String label = resolveInfo.loadLabel(packageManager).toString();
                    menuItems2.a(new d_2(itemKey, label, 0, new ResolveAction(context, resolveInfo, z, str, j)));
                }
                menuItems2.a(divider);
            }
        }
    }
}
