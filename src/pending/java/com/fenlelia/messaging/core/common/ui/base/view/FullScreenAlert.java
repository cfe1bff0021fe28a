/*
 * Shows a full-screen message whose title and subtitle come from XML attributes. The constructor
 * reads both strings, then inflates the error layout into itself and fills its two text views.
 */
package com.fenlelia.messaging.core.common.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;

import checks.ItemTypeCheck;

import styleable.StyleableAttrs;

public class FullScreenAlert extends LinearLayout {

    public FullScreenAlert(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, StyleableAttrs.FULL_SCREEN_ALERT, 0, 0
        );
        // Index 1 is the title and index 0 the subtitle, following the entry order in
        // StyleableAttrs.FULL_SCREEN_ALERT. A missing attribute gives null, which shows as empty
        // text.
        final String title = typedArray.getString(1);
        final String subtitle = typedArray.getString(0);
        // The array is recycled right after both reads and must not be touched afterwards.
        typedArray.recycle();
        final LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If this check fails, nothing is inflated and the view stays empty. Inflating with attach
        // set to true is what lets findViewById find the text views.
        if (ItemTypeCheck.isPresent(inflater)) {
            inflater.inflate(R.layout.mc_inbox_error_layout, this, true);
            final TextView titleText = findViewById(R.id.mcTitleText);
            final TextView subtitleText = findViewById(R.id.mcSubtitleText);
            titleText.setText(title);
            subtitleText.setText(subtitle);
        }
    }
}
