/*
 * DynamicView variant that stores the row's ListItem itself and only enables and binds rows that
 * carry a model.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.SubDataModel;

public abstract class DynamicAdView<T extends SubDataModel> extends DynamicView<T> {
    protected DynamicAdView(Context context) {
        super(context);
    }

    protected DynamicAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public ListItem<T> getItem() {
        return item;
    }

    public void populate(final ListItem<T> newItem, boolean isEnabled) {
        item = newItem;
        // The item is stored even when null, but the view is enabled only when the item has a
        // model and isEnabled is true; otherwise bindData is skipped and the subviews keep their
        // earlier contents.
        setEnabled(item != null && item.getModel() != null && isEnabled);
        if (item != null && item.getModel() != null) {
            bindData(newItem);
        }
    }
}
