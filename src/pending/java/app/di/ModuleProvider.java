package app.di;

import activityresult.ResultLauncherHost;

import cart.CartSetup;

import config.FeatureSwitches;

import coroutines.DispatcherProvider;

import handles.Handle;

import dagger.internal.Provider;

import permissions.PermissionRequester;

import pickers.DatePicker;
import pickers.ImageChooser;
import pickers.TimePicker;

import sharing.ShareHelper;

import steps.AddressStep;
import steps.ContactStep;
import steps.InvoiceStep;
import steps.PackageStep;
import steps.ProviderStep;
import steps.StepStore;
import steps.SummaryStep;

import app.styles.Formatter;
import app.styles.Navigator;

/**
 * Builds the object for one providerId. Ids 0 to 12 are valid, and any other id throws
 * AssertionError carrying that id.
 */
public final class ModuleProvider implements Provider {
    public final ActivityComponent activityComponent;
    public final NetworkComponent appComponent;
    public final ServiceComponent fragmentComponent;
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
            // Id 0 reads stepStoreProvider from fragmentComponent when it runs, so that field must
            // be set before any cart setup is requested.
            return new CartSetup((com.google.gson.j_2) networkComponent.gsonProvider.get(), new Handle(20),
                    (DispatcherProvider) networkComponent.dispatchersProvider.get(),
                    (StepStore) this.fragmentComponent.stepStoreProvider.get(), new Formatter());
        }
        if (i == 1) {
            return new StepStore((DispatcherProvider) networkComponent.dispatchersProvider.get(),
                    (FeatureSwitches) networkComponent.featureSwitchesProvider.get());
        }
        if (i == 2) {
            return new AddressStep();
        }
        if (i == 3) {
            return new ContactStep();
        }
        if (i == 4) {
            return new InvoiceStep();
        }
        if (i == 5) {
            return new PackageStep();
        }
        if (i == 6) {
            return new ProviderStep();
        }
        if (i == 7) {
            return new SummaryStep();
        }
        // Ids 8 to 12 take the activity's result launcher, so they share that activity's instance.
        if (i == 8) {
            return new DatePicker((ResultLauncherHost) activityComponent.resultLauncherProvider.get(),
                    (Navigator) activityComponent.navigatorProvider.get(), activityComponent.activity);
        }
        if (i == 9) {
            return new TimePicker((ResultLauncherHost) activityComponent.resultLauncherProvider.get(),
                    (Navigator) activityComponent.navigatorProvider.get(), new Formatter());
        }
        if (i == 10) {
            return new ImageChooser((ResultLauncherHost) activityComponent.resultLauncherProvider.get(), activityComponent.activity);
        }
        if (i == 11) {
            return new PermissionRequester((ResultLauncherHost) activityComponent.resultLauncherProvider.get(), activityComponent.activity);
        }
        if (i == 12) {
            return new ShareHelper((ResultLauncherHost) activityComponent.resultLauncherProvider.get(), activityComponent.activity);
        }
        throw new AssertionError(this.providerId);
    }
}
