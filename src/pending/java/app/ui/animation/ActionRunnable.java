/*
 * Runnable that performs one deferred call, chosen by kind, using a target, an int index and an
 * argument, so one class can be posted for many jobs. The kinds cover a bottom sheet call, a swipe
 * callback retried until animations settle, moving a cache node to the tail of its deque, posting
 * a notification, setting a typeface, and two forwarding calls. The constructors differ only in
 * argument order and fill the same fields. run casts the fields to the types its kind needs, so a
 * mismatched pairing fails with ClassCastException.
 */
package app.ui.animation;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;
import androidx.recyclerview.widget.n2_2;
import androidx.recyclerview.widget.p0_2;
import androidx.recyclerview.widget.p1_2;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import z7.i_2;

public final class ActionRunnable implements Runnable {
    public final Object argument;
    public final int index;
    public final int kind;
    public final Object target;

    /**
     * In this constructor the argument must be a Parcelable; the other constructors accept any
     * Object.
     */
    public ActionRunnable(Object target, int index, Parcelable argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                bottomSheetBehavior.L((View) this.argument, this.index, false);
                return;
            case 1:
                l0_2 animation = (l0_2) this.argument;
                n2_2 viewHolder = animation.e;
                p0_2 helper = (p0_2) this.target;
                RecyclerView recyclerView = helper.C;
                // The swipe proceeds only if the RecyclerView exists with its s flag set, the
                // animation's k is false, and the holder still has a position, where -1 means
                // none. Otherwise nothing happens.
                if (recyclerView != null && recyclerView.s && !animation.k && viewHolder.getAbsoluteAdapterPosition() != -1) {
                    p1_2 itemAnimator = helper.C.getItemAnimator();
                    // While f() reports true, the runnable reposts itself and checks again on a
                    // later pass of the message queue.
                    if (itemAnimator != null && itemAnimator.f()) {
                        helper.C.post(this);
                        return;
                    }
                    ArrayList arrayList = helper.A;
                    int size = arrayList.size();
                    // Any entry in A with l set also defers the call, so onSwiped is reached only
                    // once all entries are clear.
                    for (int i = 0; i < size; i++) {
                        if (((l0_2) arrayList.get(i)).l) {
                            helper.C.post(this);
                            return;
                        }
                    }
                    // Reached only when no deferral applies; index goes to onSwiped as its int
                    // argument.
                    helper.x.onSwiped(viewHolder, this.index);
                    return;
                }
                return;
            case 2:
                com.fasterxml.jackson.databind.util.internal.q_2 map = (com.fasterxml.jackson.databind.util.internal.q_2) this.target;
                // Adds index to counter d before the node moves; lazySet writes without a full
                // memory barrier.
                map.d.lazySet(map.d.get() + this.index);
                com.fasterxml.jackson.databind.util.internal.l_2 node = (com.fasterxml.jackson.databind.util.internal.l_2) this.argument;
                com.fasterxml.jackson.databind.util.internal.c_2 deque = map.c;
                // A node that is not in the deque, or is already its tail b, stays in place.
                if (deque.c(node) && node != deque.b) {
                    com.fasterxml.jackson.databind.util.internal.l_2 prev = node.b;
                    com.fasterxml.jackson.databind.util.internal.l_2 next = node.c;
                    // Unlinks the node: a null prev means it was the head a, and a null next means
                    // it was the tail.
                    if (prev == null) {
                        deque.a = next;
                    } else {
                        prev.c = next;
                        node.b = null;
                    }
                    if (next == null) {
                        deque.b = prev;
                    } else {
                        next.b = prev;
                        node.c = null;
                    }
                    // Appends the node at the tail; if the deque became empty, the node is also
                    // the head. For A, B, C with A moved, B becomes the head with no prev, C links
                    // to A, and A becomes the new tail.
                    com.fasterxml.jackson.databind.util.internal.a_2 last = deque.b;
                    deque.b = node;
                    if (last == null) {
                        deque.a = node;
                    } else {
                        ((com.fasterxml.jackson.databind.util.internal.l_2) last).c = node;
                        node.b = (com.fasterxml.jackson.databind.util.internal.l_2) last;
                    }
                }
                // d() runs whether or not the node moved.
                map.d();
                return;
            case 3:
                ((SystemForegroundService) this.target).e.notify(this.index, (Notification) this.argument);
                return;
            case 4:
                ((TextView) this.argument).setTypeface((Typeface) this.target, this.index);
                return;
            case 5:
                ((v.e_2) this.target).b.e(this.index, (Bundle) this.argument);
                return;
            default:
                ((i_2) this.argument).b((Intent) this.target, this.index);
                return;
        }
    }

    /**
     * Takes target before argument.
     */
    public ActionRunnable(Object target, Object argument, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.index = index;
    }

    /**
     * Takes argument before target, the reverse of the other Object constructor.
     */
    public ActionRunnable(Object argument, Object target, boolean flag, int index, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        this.index = index;
    }
}
