/*
 * Binds the ad insert form, fragment_insert_ad. inflate looks up every child once, groups related
 * views into nested bindings and three overlay screens, and stores them; the getters expose those
 * fields under other names, several matching their layout ids. Nothing is looked up after inflate,
 * so the fields stay fixed for the binding's life.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.common.push.view.PushPermissionAlertView;
import com.oblera.scm.evrezo.ui.insertad.image.view.ImageUploadFormView;

import app.dispatch3.FttvInfoBinding;
import app.imageedit.ImageEditBinding;
import app.network2.NetworkHolder;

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
     * Positional: the NetworkHolder becomes squarePhotoPicker, the LinearLayout gridLayout and the
     * ScrollView scrollView, which inflate fills from the draft card views, fieldsContainer and
     * contentScroll.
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

    // The insert form (InsertAdFragment, its click listener, AdInsertHandler, MainActivity, the drawer's
    // guard) reads the views under their layout names, and the overlays the first commit leaves out.
    public PushPermissionScreen headerView;
    public PushPermissionScreen pushPermissionBanner;
    /**
     * Only the field exposes it; no getter returns it.
     */
    public PushPermissionScreen successView;

    /**
     * Some fields have two getters: getContentScroll and getFormContent both return scrollView,
     * getImageContainer and getFieldsContainer both return gridLayout, and getPushPermissionScreen
     * and getOverlayLayout both return headerView.
     */
    public ScrollView getContentScroll() { return scrollView; }
    public ScrollView getFormContent() { return scrollView; }
    public NetworkHolder getPhotoPicker() { return squarePhotoPicker; }
    public LinearLayout getImageContainer() { return gridLayout; }
    public LinearLayout getFieldsContainer() { return gridLayout; }
    public ImageUploadFormView getUploadForm() { return uploadFormView; }
    public ComposeView getCtpView() { return composeBlurOverlay; }
    public Button getSubmitButton() { return btnSubmitAdItem; }
    public ImageEditBinding getErrorState() { return empty; }
    public PushPermissionScreen getPushPermissionScreen() { return headerView; }
    public PushPermissionScreen getOverlayLayout() { return headerView; }
    public PushPermissionScreen getStatusLayout() { return pushPermissionBanner; }

    /** Inflates the insert form (fragment_insert_ad). */
    public static ImageUploadBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes give it no LayoutParams until a caller
        // adds it to a parent.
        View root = inflater.inflate(R.layout.fragment_insert_ad, null, false);
        // findViewById infers each view type from the constructor parameter, so a view of another
        // type throws ClassCastException here, while a missing id leaves a null field.
        ImageUploadBinding binding = new ImageUploadBinding((ConstraintLayout) root,
                new FttvInfoBinding(root.findViewById(R.id.fttvInfo), root.findViewById(R.id.fttvInfoDescription),
                        root.findViewById(R.id.fttvInfoLink), root.findViewById(R.id.fttvInfoTitle), 21),
                root.findViewById(R.id.ctpView),
                new NetworkHolder(root.findViewById(R.id.draftCard), root.findViewById(R.id.draftClose), root.findViewById(R.id.draftContinue), 0),
                root.findViewById(R.id.fieldsContainer), root.findViewById(R.id.uploadForm), root.findViewById(R.id.contentScroll),
                root.findViewById(R.id.submitButton),
                new ImageEditBinding(root.findViewById(R.id.errorState), root.findViewById(R.id.buttonMyAds),
                        root.findViewById(R.id.buttonNewAdInsertion), null, null, 0));
        // Only this overlay gets the continue and cancel buttons.
        binding.headerView = new PushPermissionScreen(root.findViewById(R.id.headerView), root.findViewById(R.id.pushAlertView),
                root.findViewById(R.id.buttonContinue), root.findViewById(R.id.buttonCancel));
        // Both remaining overlays pass null buttons, so their buttonContinue and buttonCancel stay
        // null.
        binding.pushPermissionBanner = new PushPermissionScreen(root.findViewById(R.id.pushPermissionBanner),
                root.findViewById(R.id.pushBannerAlert), null, null);
        binding.successView = new PushPermissionScreen(root.findViewById(R.id.successView), root.findViewById(R.id.successPushAlert), null, null);
        return binding;
    }

    /** An overlay of the form: its layout, its push permission alert and, on the cancel screen, two buttons. */
    public static final class PushPermissionScreen implements androidx.viewbinding.ViewBinding {
        public final ConstraintLayout layout;
        public final PushPermissionAlertView alertView;
        public final View buttonContinue;
        public final View buttonCancel;

        /**
         * Package-private, so screens are built only within ui.binding, as inflate does.
         */
        PushPermissionScreen(ConstraintLayout layout, PushPermissionAlertView alertView, View buttonContinue, View buttonCancel) {
            this.layout = layout;
            this.alertView = alertView;
            this.buttonContinue = buttonContinue;
            this.buttonCancel = buttonCancel;
        }

        /**
         * getRoot and getContainer return the same layout, and getPushAlertView and
         * getPushPermissionAlert return the same alertView.
         */
        @Override
        public View getRoot() { return layout; }
        public ConstraintLayout getContainer() { return layout; }
        public PushPermissionAlertView getPushAlertView() { return alertView; }
        public PushPermissionAlertView getPushPermissionAlert() { return alertView; }
    }
}
