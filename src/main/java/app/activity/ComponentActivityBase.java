/*
 * Hosts a Hilt activity component for two activity subclasses, chosen by the constructor's
 * variant. Construction registers an ActivityInjector for either OrderActivity or
 * SaveSearchActivity. The component manager is created lazily under a lock and then serves the
 * generated component, the view-model factory and the saved-state holder. onCreate takes the
 * holder from the manager, and onDestroy clears it. Apart from the constructor, every switch runs
 * the same code in both branches.
 */
package app.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.clicks.ActivityInjector;

import com.oblera.scm.evrezo.ui.order.view.OrderActivity;
import com.oblera.scm.evrezo.ui.savedsearch.view.save.SaveSearchActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    
    /**
     * Picks the injector target and tag in the constructor; the other methods switch on it but
     * behave alike for every value.
     */
    public final int variant;

    /**
     * Monitor guarding the one-time creation of componentManagerInstance.
     */
    public final Object componentLock;

    public ComponentActivityBase(int variant) {
        this.variant = variant;

        // Variant 1 casts this to OrderActivity and any other value casts it to
        // SaveSearchActivity, so a subclass of the other type fails here with a
        // ClassCastException.
        switch (variant) {
            case 1 -> {
                componentLock = new Object();
                injected = false;
                addOnContextAvailableListener(new ActivityInjector((OrderActivity) this, 29));
            }
            default -> {
                componentLock = new Object();
                injected = false;
                addOnContextAvailableListener(new ActivityInjector((SaveSearchActivity) this, 8));
            }
        }
    }

    /**
     * Volatile so a manager published inside the synchronized block is seen fully built by threads
     * that skip the lock.
     */
    public volatile ActivityComponentManager componentManagerInstance;

    public boolean injected;

    /**
     * Lazily creates the manager with double-checked locking: the unlocked null test avoids the
     * lock once it exists, and the second test inside the lock stops two racing threads from each
     * creating one.
     */
    public final ActivityComponentManager componentManager() {
        switch (variant) {
            case 0 -> {
                if (componentManagerInstance == null) {
                    Object componentLock = this.componentLock;

                    synchronized (componentLock) {
                        if (componentManagerInstance == null)
                            componentManagerInstance = new ActivityComponentManager(this);
                    }
                }

                return componentManagerInstance;
            }
            default -> {
                if (componentManagerInstance == null) {
                    Object componentLock = this.componentLock;

                    synchronized (componentLock) {
                        if (componentManagerInstance == null)
                            componentManagerInstance = new ActivityComponentManager(this);
                    }
                }

                return componentManagerInstance;
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return switch (variant) {
            case 0 -> componentManager().generatedComponent();
            default -> componentManager().generatedComponent();
        };
    }

    public SavedStateHandleHolder componentLifecycle;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return switch (variant) {
            // Wraps the platform default factory through Hilt so view models that Hilt injects can
            // be created for this activity.
            case 0 -> DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default -> DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        switch (variant) {
            case 0 -> {
                // The manager must exist before this call, which componentManager() guarantees by
                // creating it on first use.
                componentLifecycle = componentManager().getSavedStateHandleHolder();

                // An invalid holder has no creation extras yet, so it receives this activity's
                // default view-model creation extras.
                if (componentLifecycle.isInvalid())
                    componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }
            default -> {
                componentLifecycle = componentManager().getSavedStateHandleHolder();

                if (componentLifecycle.isInvalid())
                    componentLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        switch (variant) {
            case 0 -> {
                super.onDestroy();

                SavedStateHandleHolder componentLifecycle = this.componentLifecycle;

                // Null when onCreate never reached the holder assignment, so the clear is skipped.
                if (componentLifecycle != null)
                    componentLifecycle.clear();
            }
            default -> {
                super.onDestroy();

                SavedStateHandleHolder componentLifecycle = this.componentLifecycle;

                if (componentLifecycle != null)
                    componentLifecycle.clear();
            }
        }
    }

}
