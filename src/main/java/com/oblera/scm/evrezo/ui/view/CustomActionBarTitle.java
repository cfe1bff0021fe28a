/*
 * Builds action bar title and subtitle text. The text is wrapped in an HTML font tag with a fixed
 * colour, parsed by Html.fromHtml, and given the package's TypefaceSpan over its whole length. The
 * two methods differ only in colour and font resource.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.content.res.ResourcesCompat;

import com.oblera.iberica.evrezo.R;

public class CustomActionBarTitle {
    public static SpannableString get(Context context, String text) {
        Typeface myTypeface = ResourcesCompat.getFont(context, R.font.action_bar_roboto);
        Spanned s = Html.fromHtml("<font color=\"" + "#202120" + "\">" + text + "</font>");
        SpannableString mNewTitle = new SpannableString(s);
        // The span runs from 0 to the parsed length, so it covers the visible text without the
        // tags; exclusive bounds leave text inserted at either end unstyled.
        mNewTitle.setSpan(new TypefaceSpan(myTypeface), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return mNewTitle;
    }

    public static SpannableString getSubTitle(Context context, String text) {
        Typeface myTypeface = ResourcesCompat.getFont(context, R.font.roboto);
        Spanned s = Html.fromHtml("<font color=\"" + "#8cc152" + "\">" + text + "</font>");
        SpannableString mNewTitle = new SpannableString(s);
        mNewTitle.setSpan(new TypefaceSpan(myTypeface), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return mNewTitle;
    }
}
