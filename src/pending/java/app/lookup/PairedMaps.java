/*
 * Holds two independent e0_2 instances, each created along with its owner.
 */
package app.lookup;

import y.e0_2;

public final class PairedMaps {
    public final e0_2 primary = new e0_2();
    public final e0_2 secondary = new e0_2();
}
