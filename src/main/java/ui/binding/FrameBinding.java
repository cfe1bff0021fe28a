/*
 * View binding whose only view, the FrameLayout pluginContainer, is also its root.
 */
package ui.binding;

import android.widget.FrameLayout;

public final class FrameBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout pluginContainer;

    public FrameBinding(FrameLayout frameLayout) {
        this.pluginContainer = frameLayout;
    }

    /**
     * Narrows the return type to FrameLayout.
     */
    @Override
    public final FrameLayout getRoot() {
        return this.pluginContainer;
    }
}
