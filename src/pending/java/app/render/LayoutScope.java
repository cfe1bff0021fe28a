/*
 * Supplies a layout context, plus measured and intrinsic sizes for a target.
 */
package app.render;

import app.compose.support.w_2;

public interface LayoutScope {
    v0.c_2 getLayoutContext();

    long getMeasuredSize(w_2 target);

    j2.d_2 getIntrinsicSize(w_2 target);
}
