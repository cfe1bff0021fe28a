/*
 * View binding for a layout made of a single MaterialButton, which is also its root.
 */
package ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ButtonViewBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Stored for getRoot's switch, though no value changes what it returns.
     */
    public final int $r8$classId;
    public final MaterialButton root;

    public ButtonViewBinding(MaterialButton materialButton, int i) {
        this.$r8$classId = i;
        this.root = materialButton;
    }

    // Every variant uses the button itself as root.
    @Override
    public final View getRoot() {
        switch (this.$r8$classId) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
