package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.SubDataModel;

/**
 * <p>
 * An Android {@link View} that takes a subdata item as input and uses its data
 * model to lay itself out.
 * </p><p>
 * Subclasses implement {@link #setupView(LayoutInflater)} to lay out the
 * subviews and {@link #bindData(ListItem)} to bind the subdata to them.
 * </p>
 */
public abstract class DynamicView<T extends SubDataModel> extends FrameLayout {
    /**
     * Runs from the constructor, so setupView is called before subclass field initializers. An
     * initializer on a field set in setupView would overwrite it.
     */
    public static final String TAG = "DynamicView";

    @Nullable
    protected ListItem<T> item;

    public DynamicView(Context context) {
        super(context);
        init();
    }

    public DynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Initialise the view hierarchy.
     */
    protected void init() {
        // Subclasses inflate without attaching. This addView is the only attach.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = setupView(layoutInflater);
        addView(view);
    }

    /**
     * Configure the subviews.
     */
    protected abstract View setupView(LayoutInflater layoutInflater);

    /**
     * Get the currently set {@link ListItem}.
     */
    @Nullable
    public ListItem<T> getItem() {
        return item;
    }

    /**
     * Populate the subviews with the given {@link ListItem}.
     */
    public abstract void bindData(final ListItem<T> newItem);
}
