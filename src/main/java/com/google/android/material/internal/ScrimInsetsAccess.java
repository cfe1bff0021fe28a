package com.google.android.material.internal;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.core.view.WindowInsetsCompat;

/**
 * ScrimInsetsFrameLayout's package-private insets and foreground and its protected onInsetsChanged
 * (NavigationView hands the insets on to its menu presenter there), read by R8's merged copy of the
 * layout's window insets listener (app.geocode.DelegateHost).
 */
public final class ScrimInsetsAccess {
  private ScrimInsetsAccess() {}

  public static Rect insets(ScrimInsetsFrameLayout layout) {
    return layout.insets;
  }

  public static void setInsets(ScrimInsetsFrameLayout layout, Rect insets) {
    layout.insets = insets;
  }

  public static Drawable insetForeground(ScrimInsetsFrameLayout layout) {
    return layout.insetForeground;
  }

  public static void onInsetsChanged(ScrimInsetsFrameLayout layout, WindowInsetsCompat insets) {
    layout.onInsetsChanged(insets);
  }
}
