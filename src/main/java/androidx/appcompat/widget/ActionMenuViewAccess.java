package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * ActionMenuView's package-private callbacks, read by R8's merged copy of its menu builder callback
 * (app.geocode.DelegateHost).
 */
public final class ActionMenuViewAccess {
  private ActionMenuViewAccess() {}

  public static ActionMenuView.OnMenuItemClickListener menuItemClickListener(ActionMenuView view) {
    return view.mOnMenuItemClickListener;
  }

  public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView view) {
    return view.mMenuBuilderCallback;
  }
}
