/*
 * Animator listener whose callbacks do different work for each kind, each casting target to the
 * type that kind expects. Most kinds act only on end. Kinds 3 and 5 act on start, end and cancel,
 * kind 2 on start and end, kind 6 on end and cancel, and kind 7 only on repeat. Android calls
 * onAnimationEnd after onAnimationCancel, so for kinds 3, 5 and 6 a cancel runs both handlers. A
 * kind without a case falls through to the adapter's empty default.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import j7.s_2;

import java.lang.ref.Reference;
import java.util.ArrayList;

import k7.f_2;

import lj.b_2;

import qg.l_2;

import rj.c_2;
import rj.t_2;

import zj.h_2;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public MultiAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            default:
                super.onAnimationCancel(animator);
                return;
            case 3:
                ((b_2) this.target).d();
                return;
            case 5:
                l_2 control = (l_2) this.target;
                // Re-enables the control and its field a, undoing the disable made on start, so a
                // cancelled animation does not leave them disabled.
                control.setEnabled(true);
                control.a.setEnabled(true);
                return;
            case 6:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                // Clears w and j; the same reset runs again in onAnimationEnd after a cancel.
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                // Sets state 5 on the sheet, then asks the referenced view to lay out again; a
                // cleared or missing reference skips the layout.
                bottomSheetBehavior.J(5);
                Reference reference = bottomSheetBehavior.C0;
                if (reference != null && reference.get() != null) {
                    ((View) bottomSheetBehavior.C0.get()).requestLayout();
                    return;
                }
                return;
            case 1:
                ((s_2) this.target).m();
                // Removing itself means m runs once for this registration, even if the animator is
                // started again.
                animator.removeListener(this);
                return;
            case 2:
                f_2 animatable = (f_2) this.target;
                // Iterates a copy of e, so a listener that adds or removes entries during its
                // callback does not disturb the loop.
                ArrayList arrayList = new ArrayList(animatable.e);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((c_2) arrayList.get(i)).a(animatable);
                }
                return;
            case 3:
                ((b_2) this.target).e();
                return;
            case 4:
                pj.f_2 slideTarget = (pj.f_2) this.target;
                // Resets the translation and passes 0 to b.
                slideTarget.b.setTranslationY(0.0f);
                slideTarget.b(0.0f);
                return;
            case 5:
                l_2 control = (l_2) this.target;
                control.setEnabled(true);
                control.a.setEnabled(true);
                return;
            case 6:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                return;
            case 7:
            default:
                super.onAnimationEnd(animator);
                return;
            case 8:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // Same as kind 0 for a side sheet: state 5, then a relayout if the referenced view
                // is still there.
                sideSheetBehavior.w(5);
                Reference reference2 = sideSheetBehavior.p;
                if (reference2 != null && reference2.get() != null) {
                    ((View) sideSheetBehavior.p.get()).requestLayout();
                    return;
                }
                return;
            case 9:
                ((HideBottomViewOnScrollBehavior) this.target).k = null;
                return;
            case 10:
                ((HideViewOnScrollBehavior) this.target).k = null;
                return;
            case 11:
                h_2 restartable = (h_2) this.target;
                // p() runs before the animator r starts again, so each end restarts r.
                restartable.p();
                restartable.r.start();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 7:
                super.onAnimationRepeat(animator);
                t_2 delegate = (t_2) this.target;
                // Cycles f through the indexes of e.e; with length 3, f goes 0, 1, 2, 0. g is then
                // set to true.
                delegate.f = (delegate.f + 1) % delegate.e.e.length;
                delegate.g = true;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
            case 1:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            default:
                super.onAnimationStart(animator);
                return;
            case 2:
                f_2 animatable = (f_2) this.target;
                ArrayList arrayList = new ArrayList(animatable.e);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((c_2) arrayList.get(i)).b(animatable);
                }
                return;
            case 3:
                ((b_2) this.target).f(animator);
                return;
            case 5:
                l_2 control = (l_2) this.target;
                // Disables the control and its field a for the run; end and cancel enable them
                // again.
                control.setEnabled(false);
                control.a.setEnabled(false);
                return;
        }
    }
}
