/*
 * Binder interface carrying the callback descriptor, built by replacing '$' with '.'.
 */
package customtabs;

import android.os.IInterface;

public interface CustomTabsCallback extends IInterface {
    public static final String CALLBACK_DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');
}
