package app.imageedit;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;
import com.oblera.iberica.evrezo.R;

import toolbar.ToolbarBinding;

/**
 * A view binding R8 merged for several layouts under this name (the
 * files also import it as bindings., layouts., databinding., listbinding., carousel. and
 * containerbinding.ImageEditBinding), written from its callers. The root and four views in layout
 * order, [kind] telling the layouts apart, and the names each caller reads them by:
 * kind 14 the image edit screen (crop view, the plain image view, the primary button, the toolbar);
 * kind 18 the ad page's media (pager container, counter, page indicator, pager);
 * kind 21 the declaration content (DAC7 view, FTTV view, next button, scroll view);
 * kind 22 the home page's content (button, list, sign-in view, compose view: the 2nd..5th views);
 * kind 16 an account address row (details, name, delete and edit buttons);
 * and {@link #bind} the ad carousel section of the home and favourites (title, action, list).
 */
public final class ImageEditBinding implements ViewBinding {
    public final int kind;
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public final Object secondView;
    public final Object thirdView;
    public final Object fourthView;
    public final Object fifthView;

    public final CropImageView cropImageView;
    public final ImageView imageView;
    public final MaterialButton primaryImageButton;
    public final ToolbarBinding toolbar;

    public final Object pagerContainer;
    public final Object counter;
    public final Object pageIndicator;
    public final Object pager;
    public final Object viewPager;
    public final Object mViewPagerMedia;

    public final Object contentLayout;
    public final Object dac7DeclarationView;
    public final Object fttvView;

    public final Object title;
    public final Object titleTextView;
    public final Object actionView;
    public final Object editEntryRow;
    public final Object recycler;
    public final Object recyclerView;
    // The insert form's error state (its two buttons).
    public final Object buttonMyAds;
    public final Object buttonNewAdInsertion;

    // The suggested ads' list (the carousel section): its info icon and its empty-list message.
    public final View placeholder;
    public final View emptyMessage;

    public final Object addressDetails;
    public final Object addressName;
    public final Object buttonDelete;
    public final Object buttonEdit;

    public ImageEditBinding(View root, Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.secondView = first;
        this.thirdView = second;
        this.fourthView = third;
        this.fifthView = fourth;
        this.cropImageView = kind == 14 ? (CropImageView) first : null;
        this.imageView = kind == 14 ? (ImageView) second : null;
        this.primaryImageButton = kind == 14 ? (MaterialButton) third : null;
        this.toolbar = kind == 14 ? (ToolbarBinding) fourth : null;
        this.pagerContainer = first;
        this.counter = second;
        this.pageIndicator = third;
        this.pager = fourth;
        this.viewPager = fourth;
        this.mViewPagerMedia = fourth;
        this.contentLayout = root;
        this.dac7DeclarationView = first;
        this.fttvView = second;
        this.title = first;
        this.titleTextView = first;
        this.actionView = second;
        this.editEntryRow = second;
        this.recycler = third;
        this.recyclerView = third;
        this.addressDetails = first;
        this.addressName = second;
        this.buttonDelete = third;
        this.buttonEdit = fourth;
        this.placeholder = second instanceof View ? (View) second : null;
        this.emptyMessage = fourth instanceof View ? (View) fourth : null;
        this.buttonMyAds = first;
        this.buttonNewAdInsertion = second;
    }

    /** The header of a list: its root and one view. */
    public ImageEditBinding(int kind, View root, Object first) {
        this(root, first, null, null, null, kind);
    }

    /** Binds the ad carousel section (view_ad_carousel_section): its title, action, list and empty message. */
    public static ImageEditBinding bind(View view) {
        return new ImageEditBinding(view, view.findViewById(R.id.carousel_title),
                view.findViewById(R.id.carousel_action), view.findViewById(R.id.carousel_recycler),
                view.findViewById(R.id.carousel_empty), 0);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
