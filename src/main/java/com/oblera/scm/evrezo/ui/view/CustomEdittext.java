/*
 * Sets an EditText's left, right and bottom padding from dimension resources, with top padding
 * zero. Each pixel value from getDimension is divided by the display density and truncated to int.
 * For example, 25 px at density 2.0 gives 12.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.widget.EditText;

import com.oblera.iberica.evrezo.R;

public class CustomEdittext {
    public static void setPaddings(Context context, EditText editText) {

        editText.setPadding(
                (int) (context.getResources().getDimension(R.dimen.edit_text_left_padding) / context.getResources().getDisplayMetrics().density),
                0,
                (int) (context.getResources().getDimension(R.dimen.edit_text_left_padding) / context.getResources().getDisplayMetrics().density),
                (int) (context.getResources().getDimension(R.dimen.edit_text_bottom_padding) / context.getResources().getDisplayMetrics().density)
        );
    }
}
