package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblera.scm.evrezo.ui.insertad.image.view.ImageUploadFormView;

import app.dispatch3.FttvInfoBinding;
import app.imageedit.ImageEditBinding;
import app.network2.NetworkHolder;

/**
 * The root is content. declarationHolder and empty hold nested bindings, not views, so reach their
 * views through those objects.
 */
public final class ImageUploadBinding implements androidx.viewbinding.ViewBinding {
    public final Button btnSubmitAdItem;
    public final ComposeView composeBlurOverlay;
    public final ConstraintLayout content;
    public final FttvInfoBinding declarationHolder;
    public final ImageEditBinding empty;
    public final LinearLayout gridLayout;
    public final ScrollView scrollView;
    public final NetworkHolder squarePhotoPicker;
    public final ImageUploadFormView uploadFormView;

    /**
     * Argument order does not follow field order: the blur overlay comes third and the submit
     * button second to last.
     */
    public ImageUploadBinding(ConstraintLayout constraintLayout, FttvInfoBinding fttvInfoBinding, ComposeView composeView, NetworkHolder networkHolder, LinearLayout linearLayout, ImageUploadFormView imageUploadFormView, ScrollView scrollView, Button button, ImageEditBinding imageEditBinding) {
        this.content = constraintLayout;
        this.declarationHolder = fttvInfoBinding;
        this.composeBlurOverlay = composeView;
        this.squarePhotoPicker = networkHolder;
        this.gridLayout = linearLayout;
        this.uploadFormView = imageUploadFormView;
        this.scrollView = scrollView;
        this.btnSubmitAdItem = button;
        this.empty = imageEditBinding;
    }

    @Override
    public final View getRoot() {
        return this.content;
    }
}
