/*
 * Runnable that hides the media view's image counter, fading it out first when the view still has
 * a context. Both branches of run do the same work. Case 0 reads the binding once into a local.
 * The default branch, which ImagePageChangeListener's delayed post with 1 reaches, goes through
 * mediaView.binding each time.
 */
package ad.detail.view;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.scm.evrezo.ui.ad.adview.view.AdDetailMediaView;

import app.imageedit.ImageEditBinding;

public final class HideTextRunnable implements Runnable {
    /**
     * Picks the branch in run; any value other than 0 takes the default branch.
     */
    public final int caseIndex;
    public final AdDetailMediaView mediaView;

    public HideTextRunnable(AdDetailMediaView mediaView, int caseIndex) {
        this.caseIndex = caseIndex;
        this.mediaView = mediaView;
    }

    @Override
    public final void run() {
        int caseIndex = this.caseIndex;
        AdDetailMediaView mediaView = this.mediaView;
        switch (caseIndex) {
            case 0: {
                ImageEditBinding binding = mediaView.binding;
                int defaultValue = AdDetailMediaView.DEFAULT_VALUE;
                View counterView = (MaterialTextView) binding.counter;
                Context context = mediaView.getContext();
                if (context != null) {
                    counterView.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                }
                ((MaterialTextView) binding.counter).setVisibility(8);
                return;
            }
            default: {
                Context context = mediaView.getContext();
                if (context != null) {
                    ((MaterialTextView) mediaView.binding.counter).setAnimation(
                        AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                }
                ((MaterialTextView) mediaView.binding.counter).setVisibility(8);

                return;
            }
        }
    }
}
