/*
 * Binder interface carrying the service descriptor, built by replacing '$' with '.'.
 */
package customtabs;

import android.os.IInterface;

public interface CustomTabsService extends IInterface {
    public static final String SERVICE_DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
