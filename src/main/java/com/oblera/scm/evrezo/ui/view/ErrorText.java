/*
 * Turns a string resource into text coloured with the urgent red colour resource.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.oblera.iberica.evrezo.R;

public class ErrorText {
    public static SpannableStringBuilder getErrorView(Resources resources, int id) {
        int c = resources.getColor(R.color.urgent_red);
        String text = resources.getString(id);
        ForegroundColorSpan fcs = new ForegroundColorSpan(c);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(text);
        // The span runs from index 0 to the string length, so every character takes the colour.
        ssbuilder.setSpan(fcs, 0, text.length(), 0);
        return ssbuilder;
    }
}
