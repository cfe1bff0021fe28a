/*
 * Holds the views of an ad detail screen as passed: detail text views, a profile image, dividers
 * paired with status texts, a tab layout with its title and divider, two action buttons and two
 * scroll views, all under a ConstraintLayout root. It looks nothing up itself, so each field is
 * exactly the constructor argument at its position.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class AdDetailBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialDivider attributesDivider;
    public final TextView attributesStatus;
    public final MaterialDivider commitmentDivider;
    public final TextView commitmentStatus;
    public final ConstraintLayout content;
    public final NestedScrollView description;
    public final TextView detailsCompanyName;
    public final TextView detailsDate;
    public final TextView detailsId;
    public final TextView detailsLocation;
    public final TextView detailsName;
    public final TextView detailsPrice;
    public final TextView detailsStatus;
    public final TextView detailsViews;
    public final TextView editBtn;
    public final TextView emailBtn;
    public final NestedScrollView mainScrollView;
    /**
     * A ConstraintLayout Group, which refers to views by id rather than containing them.
     */
    public final Group placeCandidate;
    public final ShapeableImageView profileUserImage;
    public final TabLayout tabLayout;
    public final TextView tabsTitle;
    public final MaterialDivider tabsView;
    public final ImageView viewsIcon;

    /**
     * Arguments are positional and several share a type, so order decides the field: of the two
     * NestedScrollViews the first becomes mainScrollView and the second description, textView9
     * becomes editBtn and textView13 emailBtn, and the three MaterialDividers go to
     * attributesDivider, commitmentDivider and tabsView in turn.
     */
    public AdDetailBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, ImageView imageView, TextView textView, TextView textView2, TextView textView3, Group group, TextView textView4, TextView textView5, TextView textView6, NestedScrollView nestedScrollView, TextView textView7, TextView textView8, TextView textView9, MaterialDivider materialDivider, TextView textView10, MaterialDivider materialDivider2, TextView textView11, NestedScrollView nestedScrollView2, TextView textView12, TabLayout tabLayout, MaterialDivider materialDivider3, TextView textView13) {
        this.content = constraintLayout;
        this.profileUserImage = shapeableImageView;
        this.viewsIcon = imageView;
        this.detailsCompanyName = textView;
        this.detailsDate = textView2;
        this.detailsId = textView3;
        this.placeCandidate = group;
        this.detailsLocation = textView4;
        this.detailsName = textView5;
        this.detailsPrice = textView6;
        this.mainScrollView = nestedScrollView;
        this.detailsStatus = textView7;
        this.detailsViews = textView8;
        this.editBtn = textView9;
        this.attributesDivider = materialDivider;
        this.attributesStatus = textView10;
        this.commitmentDivider = materialDivider2;
        this.commitmentStatus = textView11;
        this.description = nestedScrollView2;
        this.tabsTitle = textView12;
        this.tabLayout = tabLayout;
        this.tabsView = materialDivider3;
        this.emailBtn = textView13;
    }

    /**
     * The root is the ConstraintLayout content, not either scroll view.
     */
    @Override
    public final View getRoot() {
        return this.content;
    }
}
