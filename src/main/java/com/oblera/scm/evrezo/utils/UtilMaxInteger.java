/*
 * Turns text typed into an EditText into an int, and writes a corrected value back into the field
 * when the text is too large or cannot be parsed.
 */
package com.oblera.scm.evrezo.utils;

import android.widget.EditText;

import timber.log.Timber;

public class UtilMaxInteger {

    public static Integer calculateMaxInteger(
        EditText editText,
        String stringText
    ) {
        int editedNumber;
        try {
            // Parsing as a long first lets values above the int range be caught instead of
            // failing, so "3000000000" becomes 2147483647 (Integer.MAX_VALUE) and the field is set
            // to show that value.
            long longNumber = Long.parseLong(stringText);
            int maxInteger = 2147483647;
            if(longNumber > maxInteger) {
                editedNumber = maxInteger;
                editText.setText(String.valueOf(editedNumber));
            } else {
                editedNumber = Integer.parseInt(stringText);
            }
        } catch (NumberFormatException exception) {
            Timber.e(exception);
            editedNumber = 0;
            editText.setText("0");
        }
        return editedNumber;
    }
}
