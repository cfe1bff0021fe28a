package app.ui.callbacks;

import of0.j0_2;

/**
 * A two-argument check on j0_2 values. The implementation defines what the argument order means.
 */
public interface c_2 {
    boolean a(j0_2 first, j0_2 second);
}
