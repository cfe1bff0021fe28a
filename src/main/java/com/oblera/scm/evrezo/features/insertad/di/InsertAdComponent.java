/*
 * Declares the Dagger component for the insert-ad screen: it depends on ApplicationComponent for
 * shared objects, includes the phone-validation and draft-ad modules, and injects an
 * InsertAdFragment.
 */
package com.oblera.scm.evrezo.features.insertad.di;

import androidx.fragment.app.FragmentActivity;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.draftad.di.DraftAdModule;
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdFragment;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule;

import dagger.BindsInstance;
import dagger.Component;

@Component(
    dependencies = ApplicationComponent.class,
    modules = {PhoneValidationModule.class, DraftAdModule.class}
)
public interface InsertAdComponent {
  void inject(InsertAdFragment insertAdFragment);

  // The activity is bound with @BindsInstance so the graph can use it directly, while the
  // application component supplies parent dependencies; build needs both.
  @Component.Builder
  interface Builder {
    @BindsInstance
    Builder activity(FragmentActivity activity);

    Builder applicationComponent(ApplicationComponent applicationComponent);

    InsertAdComponent build();
  }
}
