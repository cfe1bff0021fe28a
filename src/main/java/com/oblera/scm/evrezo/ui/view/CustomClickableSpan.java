package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A link inside an older screen's text: the caller says what a tap does; with a context the link
 * takes the app's link colour, without an underline, as the current screens show links.
 */
public abstract class CustomClickableSpan extends ClickableSpan {

    private Context context;

    public CustomClickableSpan() {
    }

    public CustomClickableSpan(Context context) {
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        if (context != null) {
            ds.setColor(ContextCompat.getColor(context, com.oblera.iberica.evrezo.R.color.blue));
        }
        ds.setUnderlineText(false);
    }
}
