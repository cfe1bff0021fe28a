package app.di;

import android.content.Context;

import androidx.activity.ComponentActivity;

import app.forms.StoragePermissionHelper;
import app.signin.ActivityCallbackHolder;

import com.facebook.CallbackManager;

import context.ContextPair;

import dagger.internal.Provider;

/**
 * The activity-scoped bindings of {@link ActivityComponent}, one per
 * id, as {@link ModuleProvider} builds the fragment's. Id 0 is the Facebook sign-in holder, 1 its
 * callback manager, 3 the storage permission helper, 4 the application and activity contexts of the
 * push permission check, 10 the activity's result registry, 11 the Google sign-in; the other ids are read by no screen.
 */
public final class ActivityScopedProvider implements Provider {
    public final NetworkComponent appComponent;
    public final ActivityComponent activityComponent;
    public final int providerId;

    public ActivityScopedProvider(NetworkComponent networkComponent, ActivityComponent activityComponent, int providerId, int unused) {
        this.appComponent = networkComponent;
        this.activityComponent = activityComponent;
        this.providerId = providerId;
    }

    @Override
    public Object get() {
        ActivityComponent activityComponent = this.activityComponent;
        switch (this.providerId) {
            case 0:
                // Facebook's login (its app or web dialog and Graph server) is not on this host: its stand-in signs in
                // (ActivityCallbackHolder's own login is the one for a device that reaches Facebook).
                return new stubs.signin.StandInFacebookSignIn(activityComponent.activity, (CallbackManager) activityComponent.authStateHolderProvider.get());
            case 1:
                return CallbackManager.Factory.create();
            case 3:
                return new StoragePermissionHelper(activityComponent.activity);
            case 4:
                return new ContextPair((Context) this.appComponent.contextProvider.get(), activityComponent.activity);
            case 10:
                return ((ComponentActivity) activityComponent.activity).getActivityResultRegistry();
            case 11:
                // Google's sign-in service (Play services) is not on this host: its stand-in signs in
                // (app.signin.GoogleSignInGateway with SignInController is the one for a device that has it).
                return new stubs.signin.StandInGoogleSignIn(activityComponent.activity);
            default:
                throw new AssertionError(this.providerId);
        }
    }
}
