/*
 * Owns one ItemDelegate, created with the holder and never replaced.
 */
package app.account.address;

import delegates.ItemDelegate;

public final class ItemStateHolder {

    public final ItemDelegate delegate = new ItemDelegate();
}
