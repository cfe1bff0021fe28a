package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The single FrameLayout is both the only view and the root.
 */
public final class FrameBinding implements m7.a_2 {
    public final FrameLayout pluginContainer;

    public FrameBinding(FrameLayout frameLayout) {
        this.pluginContainer = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.pluginContainer;
    }
}
