/*
 * Builds the form objects of a fragment's ServiceComponent, chosen by providerId: 0 gives the form
 * validator, 1 the form state, 2 to 7 change observers, and 8 to 12 users of the activity result
 * registry. Every get constructs a new object, but ServiceComponent wraps each of its thirteen
 * ModuleProviders in DoubleCheck, so each id yields one object per ServiceComponent. The registry
 * users take the activity's scoped registry from ActivityComponent, while the validator and the
 * state take singletons from NetworkComponent.
 */
package app.di;

import androidx.activity.result.ActivityResultRegistry;

import app.attachments.CameraLauncherObserver;
import app.attachments.GalleryLauncherObserver;
import app.attachments.ImageSelectorObserver;
import app.form2.AdFormState;
import app.form2.ConfigChangeObserver;
import app.form2.FocusLostObserver;
import app.form2.LoadingChangeObserver;
import app.form2.MultiCheckBoxChangeObserver;
import app.form2.RefreshAccountObserver;
import app.forms.ErrorLogger;
import app.forms.StoragePermissionHelper;
import app.multiselect.MultiSelectResultLauncher;
import app.resources.StringResolver;
import app.user.UserRoleParser;

import category.launcher.CategorySelectorLauncher;

import com.google.gson.Gson;

import dagger.internal.Provider;

import form.validation.FormValidator;

import app.config2.MockServerDetector;

public final class ModuleProvider implements Provider {
    public final ActivityComponent activityComponent;
    public final NetworkComponent appComponent;
    public final ServiceComponent fragmentComponent;
    /**
     * Fixed at construction; get handles only 0 through 12.
     */
    public final int providerId;

    public ModuleProvider(NetworkComponent networkComponent, ActivityComponent activityComponent, ServiceComponent serviceComponent, int i) {
        this.appComponent = networkComponent;
        this.activityComponent = activityComponent;
        this.fragmentComponent = serviceComponent;
        this.providerId = i;
    }

    @Override
    public Object get() {
        NetworkComponent networkComponent = this.appComponent;
        ActivityComponent activityComponent = this.activityComponent;
        int i = this.providerId;
        if (i == 0) {
            // Id 0 reads stepStoreProvider (the form state) from fragmentComponent when it runs, so
            // that field must be set before any validator is requested.
            return new FormValidator((Gson) networkComponent.provider19.get(), new UserRoleParser(20),
                    (StringResolver) networkComponent.appResourcesProvider.get(),
                    (AdFormState) this.fragmentComponent.stepStoreProvider.get(), new ErrorLogger());
        }
        // ServiceComponent registers id 1 as stepStoreProvider, the field id 0 reads, so the
        // validator and anything reading adFormStateProvider share one AdFormState.
        if (i == 1) {
            return new AdFormState((StringResolver) networkComponent.appResourcesProvider.get(),
                    (MockServerDetector) networkComponent.mockServerDetectorProvider.get());
        }
        // Ids 2 and 7 both build a FocusLostObserver; as separate providers in ServiceComponent
        // they give two distinct instances, under focusLostObserverProvider and
        // focusLostSubjectProvider.
        if (i == 2) {
            return new FocusLostObserver();
        }
        if (i == 3) {
            return new LoadingChangeObserver();
        }
        if (i == 4) {
            return new MultiCheckBoxChangeObserver();
        }
        if (i == 5) {
            return new ConfigChangeObserver();
        }
        if (i == 6) {
            return new RefreshAccountObserver();
        }
        if (i == 7) {
            return new FocusLostObserver();
        }
        if (i == 8) {
            // The permission helper is the activity's navigatorProvider value cast to
            // StoragePermissionHelper, the provider ActivityComponent also exposes as
            // storagePermissionHelperProvider; ids 8 and 9 share it.
            return new CameraLauncherObserver((ActivityResultRegistry) activityComponent.resultLauncherProvider.get(),
                    (StoragePermissionHelper) activityComponent.navigatorProvider.get(), activityComponent.activity);
        }
        if (i == 9) {
            return new ImageSelectorObserver((ActivityResultRegistry) activityComponent.resultLauncherProvider.get(),
                    (StoragePermissionHelper) activityComponent.navigatorProvider.get(), new ErrorLogger());
        }
        if (i == 10) {
            // Ids 10 to 12 take only the registry and the activity, with no permission helper.
            return new GalleryLauncherObserver((ActivityResultRegistry) activityComponent.resultLauncherProvider.get(), activityComponent.activity);
        }
        if (i == 11) {
            return new CategorySelectorLauncher((ActivityResultRegistry) activityComponent.resultLauncherProvider.get(), activityComponent.activity);
        }
        if (i == 12) {
            return new MultiSelectResultLauncher((ActivityResultRegistry) activityComponent.resultLauncherProvider.get(), activityComponent.activity);
        }
        // Any other id throws AssertionError carrying the id, at the first get rather than at
        // construction.
        throw new AssertionError(this.providerId);
    }
}
