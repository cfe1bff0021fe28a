/*
 * Helpers that style platform AlertDialogs with the roboto font, an orange accent and a custom
 * dialog theme. get returns a Builder with a coloured title and no message or icon, and
 * setSmallerTitle swaps in a custom title view. setButtonTypeFace defers its work to a show
 * listener. setDividerAndButtonAfterShow acts at once, so it only reaches buttons that exist when
 * it runs.
 */
package com.oblera.scm.evrezo.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.oblera.iberica.evrezo.R;

public class CustomAlertDialog {

    public static AlertDialog.Builder get(Context context, String text) {
        Typeface myTypeface = ResourcesCompat.getFont(context, R.font.roboto);
        Spanned s = Html.fromHtml("<font color=\"" + context.getResources().getString(R.string.orange_light) + "\">" + text + "</font>");
        SpannableString mNewTitle = new SpannableString(s);
        // The span length is taken from the parsed string rather than the raw text, so the font
        // tag added above is not counted.
        mNewTitle.setSpan(new TypefaceSpan(myTypeface), 0, mNewTitle.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.CustomDialogTheme);

        alertDialog.setTitle(mNewTitle);
        alertDialog.setMessage(null);
        alertDialog.setIcon(null);

        return alertDialog;
    }

    public static void setButtonTypeFace(Context context, AlertDialog alertDialog) {
        Typeface myTypeface = ResourcesCompat.getFont(context, R.font.roboto);
        // Buttons exist only once the dialog is shown, so the typeface is applied inside the show
        // listener; this replaces any show listener set earlier on the same dialog.
        alertDialog.setOnShowListener(dialog -> {
            Button button = alertDialog
                    .getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.setTypeface(myTypeface);
            }
            button = alertDialog
                    .getButton(AlertDialog.BUTTON_NEGATIVE);
            if (button != null) {
                button.setTypeface(myTypeface);
            }
            button = alertDialog
                    .getButton(AlertDialog.BUTTON_NEUTRAL);
            if (button != null) {
                button.setTypeface(myTypeface);
            }
        });
    }

    /**
     * Replaces the dialog title with a smaller, left-aligned orange text view.
     */
    public static void setSmallerTitle(Context context, AlertDialog builder, String title) {
        Typeface myTypeface = ResourcesCompat.getFont(context, R.font.roboto);
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(15);
        // Padding is in raw pixels, while the text size of 15 is in sp, the unit
        // setTextSize(float) uses.
        textView.setPadding(24,16,24,8);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(context.getResources().getColor(com.oblera.evrezo.design.R.color.orange));
        textView.setTypeface(myTypeface);

        builder.setCustomTitle(textView);
    }

    public static void setDividerAndButtonAfterShow(Context context, AlertDialog alertDialog) {
        // The framework title divider is looked up by resource name; if no view with that id is
        // found, the null check skips the colouring.
        int dividerId = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = alertDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(context.getResources().getColor(com.oblera.evrezo.design.R.color.orange));
        }

        // Each null check skips a button the dialog lacks or has not created yet, for example when
        // this runs before show().
        Button negativeBtn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeBtn != null) {
            negativeBtn.setBackground(context.getResources().getDrawable(R.drawable.custom_alert_button));
        }

        Button positiveBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveBtn != null) {
            positiveBtn.setBackground(context.getResources().getDrawable(R.drawable.custom_alert_button));
        }

        Button neutralBtn = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutralBtn != null) {
            neutralBtn.setBackground(context.getResources().getDrawable(R.drawable.custom_alert_button));
        }
    }
}
