/*
 * ActivityResultLauncher that looks up the holder's launcher on every call instead of storing it.
 * launch forwards the input and options and throws IllegalStateException while the holder has no
 * launcher. getContract returns null in that case, and unregister always throws.
 */
package app.ui.compose;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;
import kotlin.Unit;

public final class ActivityLauncher extends ActivityResultLauncher {

    public final ActivityResultLauncherHolder owner;

    public ActivityLauncher(final ActivityResultLauncherHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void launch(final Object input, final ActivityOptionsCompat options){
        final ActivityResultLauncher launcher = this.owner.getLauncher();
        // unit records whether forwarding happened: it is Unit.INSTANCE after a launch and null
        // when the holder had no launcher, which leads to the exception.
        final Unit unit;
        if (launcher != null) {
            launcher.launch(input, options);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if(unit == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        } else {
            return;
        }
    }

    /** The contract of the holder's launcher, or null while the holder has none. */
    @Override
    public final androidx.activity.result.contract.ActivityResultContract getContract() {
        final ActivityResultLauncher launcher = this.owner.getLauncher();
        return launcher != null ? launcher.getContract() : null;
    }

    @Override
    public final void unregister(){
        // This class never unregisters; the exception text points callers to
        // rememberLauncherForActivityResult.
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
