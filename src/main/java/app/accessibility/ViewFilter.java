/*
 * Single-method test that decides whether a given View is accepted.
 */
package app.accessibility;

import android.view.View;

public interface ViewFilter {
    boolean accepts(View v);
}
