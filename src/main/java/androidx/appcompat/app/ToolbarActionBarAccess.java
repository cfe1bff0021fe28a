package androidx.appcompat.app;

import android.view.Window;
import androidx.appcompat.widget.DecorToolbar;

/**
 * The package-private toolbar and window callback of ToolbarActionBar (itself package-private, so
 * taken as its ActionBar), read by R8's merged copy of its menu builder callback
 * (app.geocode.DelegateHost).
 */
public final class ToolbarActionBarAccess {
  private ToolbarActionBarAccess() {}

  public static DecorToolbar decorToolbar(ActionBar bar) {
    return ((ToolbarActionBar) bar).mDecorToolbar;
  }

  public static Window.Callback windowCallback(ActionBar bar) {
    return ((ToolbarActionBar) bar).mWindowCallback;
  }
}
