package com.oblera.scm.evrezo.utils;

import android.text.method.ArrowKeyMovementMethod;

/**
 * The movement method of the older screens' multi-line message fields: the cursor moves with the
 * arrow keys and taps, and the text scrolls inside the field.
 */
public class CustomArrowKeyMovementMethod extends ArrowKeyMovementMethod {
}
