/*
 * Creates and updates ProgressDialogs whose message is coloured with a font tag taken from a
 * string resource and set in the roboto font through the package's TypefaceSpan. setCustomMessage
 * applies the same styling to a dialog already built by get, so the text can change while it is
 * showing.
 */
package com.oblera.scm.evrezo.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.content.res.ResourcesCompat;

import com.oblera.iberica.evrezo.R;

public class CustomProgressDialog {

    public static ProgressDialog get(Context context, String text) {
        Typeface myTypeface = ResourcesCompat.getFont(context, R.font.roboto);
        Spanned s = Html.fromHtml("<font color=\"" + context.getResources().getString(R.string.orange_light) + "\">" + text + "</font>");
        SpannableString mNewTitle = new SpannableString(s);
        mNewTitle.setSpan(new TypefaceSpan(myTypeface), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ProgressDialog dialog = new ProgressDialog(context, R.style.CustomDialogTheme);
        dialog.setMessage(mNewTitle);

        dialog.setIcon(null);
        dialog.setTitle(null);
        // With both cancel options off, neither the back key nor a touch outside closes the
        // dialog, so the caller has to dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }

    public static void setCustomMessage(Context context, ProgressDialog dialog, String text) {
        Typeface myTypeface = ResourcesCompat.getFont(context, R.font.roboto);
        Spanned s = Html.fromHtml("<font color=\"" + context.getResources().getString(R.string.orange_light) + "\">" + text + "</font>");
        SpannableString mNewTitle = new SpannableString(s);
        mNewTitle.setSpan(new TypefaceSpan(myTypeface), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialog.setMessage(mNewTitle);
    }

}
