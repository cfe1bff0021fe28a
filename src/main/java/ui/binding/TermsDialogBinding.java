package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.oblera.scm.evrezo.ui.terms.view.TermsDialog;
import com.oblera.scm.evrezo.ui.view.EmptyView;

import app.imageedit.ImageEditBinding;

/**
 * frame is the root. The constructor takes frame first and the TermsDialog last, the reverse of
 * the field order.
 */
public final class TermsDialogBinding implements androidx.viewbinding.ViewBinding {
    public final TermsDialog content;
    public final EmptyView emptyView;
    public final ImageEditBinding emptyViewPlaceholder;
    public final FrameLayout frame;
    /** The names the home page reads the content and the dialog by. */
    public final ImageEditBinding progressState;
    public final TermsDialog termsDialog;

    public TermsDialogBinding(FrameLayout frameLayout, ImageEditBinding imageEditBinding, EmptyView emptyView, TermsDialog termsDialog) {
        this.frame = frameLayout;
        this.emptyViewPlaceholder = imageEditBinding;
        this.emptyView = emptyView;
        this.content = termsDialog;
        this.progressState = imageEditBinding;
        this.termsDialog = termsDialog;
    }

    @Override
    public final View getRoot() {
        return this.frame;
    }

    /** The home page's menu provider inflates its action bar view against the root frame. */
    public FrameLayout getRootFrame() { return frame; }
}
