package app.ui.compose;

import activityresult.RegistryLauncher;
import activityresult.ResultLauncher;
import values.VoidValue;

public final class ActivityLauncher extends ResultLauncher {

    public final LauncherHolder owner;

    public ActivityLauncher(final LauncherHolder owner) {
        this.owner = owner;
    }

    /**
     * Forwards to the holder's launcher and throws IllegalStateException while that launcher is
     * still null.
     */
    @Override
    public final void launch(final Object input){
        final RegistryLauncher launcher = this.owner.launcher;
        final VoidValue unit;
        if (launcher != null) {
            launcher.launch2(input);
            unit = VoidValue.INSTANCE;
        } else {
            unit = null;
        }
        // unit is null exactly when no launcher was present.
        if(unit == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        } else {
            return;
        }
    }

    /**
     * Always throws, so callers must never unregister this launcher manually.
     */
    @Override
    public final void unregister(){
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
