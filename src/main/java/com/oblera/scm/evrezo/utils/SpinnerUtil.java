/*
 * Colors the text of an AdapterView's first child, which for a Spinner is the view showing the
 * selection; it does nothing while that child does not exist yet.
 */
package com.oblera.scm.evrezo.utils;

import android.widget.AdapterView;
import android.widget.TextView;

public class SpinnerUtil {

    public static void setSpinnerColor(AdapterView<?> spinner, int color) {
        if (spinner.getChildAt(0) != null) {
            ((TextView) spinner.getChildAt(0)).setTextColor(color);
        }
    }
}
