/*
 * Contract for views that can hand out their Android Context.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;

public interface BaseView {
    Context context();
}
