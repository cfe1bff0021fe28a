/*
 * Button whose text colour and left compound drawable tint switch between an orange and a black
 * colour resource, driven by focus changes through setHighLighted. Each constructor turns all-caps
 * off after the superclass has applied its attributes.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.oblera.evrezo.design.R;

public class BrandButton extends AppCompatButton {

    public BrandButton(Context context) {
        super(context);
        setAllCaps(false);
    }

    public BrandButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadStateFromAttrs(attrs);
        setAllCaps(false);
    }

    public BrandButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadStateFromAttrs(attrs);
        setAllCaps(false);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The highlight stays on while the button is selected, even after it loses focus; only a
        // button that is neither focused nor selected goes back to black.
        if (!focused && !isSelected()) {
            setHighLighted(false);
        } else {
            setHighLighted(true);
        }
    }

    public void setHighLighted(boolean highLight) {
        @ColorRes int color;
        if (highLight) {
            color = R.color.orange;
        } else {
            color = com.oblera.iberica.evrezo.R.color.black;
        }
        // The chosen colour resource id is resolved twice: once for the text, and once for the
        // tint of the left-hand compound drawable at index 0.
        setTextColor(ResourcesCompat.getColor(getResources(), color, null));
        Drawable icon = getCompoundDrawables()[0];
        DrawableCompat.setTint(icon, ContextCompat.getColor(getContext(), color));
    }

    private void loadStateFromAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, com.oblera.scm.evrezo.R.styleable.BrandIcon);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }
}
