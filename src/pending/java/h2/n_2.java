/*
 * Abstract z_2 implementation that leaves c to subclasses to define.
 */
package h2;

import k2.z_2;

public abstract class n_2 implements z_2 {
    public abstract void c();
}
