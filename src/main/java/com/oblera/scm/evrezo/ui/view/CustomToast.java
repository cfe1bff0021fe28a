/*
 * Shows short or long toasts and tries to set their message text in the roboto font.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.oblera.iberica.evrezo.R;

public class CustomToast {
    public static void show(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        setCustomTypeFace(context, toast);
        toast.show();
    }

    public static void showLong(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        setCustomTypeFace(context, toast);
        toast.show();
    }

    private static void setCustomTypeFace(Context context, Toast toast) {
        View view = toast.getView();
        // When getView returns null or a view that is not a LinearLayout, the instanceof test
        // fails and the toast keeps its default font; otherwise the first child is treated as the
        // message TextView.
        if (view instanceof LinearLayout) {
            TextView messageTextView = (TextView) ((LinearLayout) view).getChildAt(0);
            messageTextView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
        }
    }
}
