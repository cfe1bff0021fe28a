/*
 * Hands dependencies to form section views: each inject method writes fields on the view it
 * receives, building presenters from the three parent components given to the constructor. The
 * host supplies the fetch-category use case and the string resolver, the repository supplies form
 * state, observers, validator and launcher through providers, and the listener supplies the event
 * tracker. Calling an inject method again replaces the view's presenter with a new one.
 */
package app.di;

import app.form.FormContract;
import app.attachments.AttachmentContract;
import app.cards.CardContract;
import app.forms.fields.FieldClearListener;
import app.forms.fields.FieldContract;
import app.forms.fields.FieldWatcher;
import app.images.ImageContract;
import app.listing.ListingContract;
import app.multiselect.MultiSelectContract;
import app.notices.NoticeContract;
import app.options.OptionContract;
import app.picker.PickerContract;
import app.questions.QuestionContract;
import app.search.FilterContract;
import app.search.SearchContract;
import app.search.SortContract;
import app.tabs.TabContract;
import app.zone.ZoneContract;
import category.launcher.LauncherContract;
import form.widget.WidgetChangeListener;
import form.widget.WidgetListener;
import form.widget.WidgetValidator;
import form.widget.WidgetWatcher;
import promotion.form.PromotionContract;
import app.scope.ScopeContract;

/**
 * The view component of a fragment's views. Most listed interfaces declare nothing (the views
 * inject themselves from its fields); the form sections' Hilt injectors are implemented below.
 */
public final class ListingTracker implements ListingContract, FormContract, MultiSelectContract, PickerContract, WidgetListener, WidgetWatcher, WidgetValidator, WidgetChangeListener, TabContract, LauncherContract, SearchContract, FilterContract, SortContract, ZoneContract, CardContract, AttachmentContract, ImageContract, FieldContract, FieldWatcher, FieldClearListener, PromotionContract, NoticeContract, OptionContract, QuestionContract, ScopeContract, navigation.NavigationViewInjector,
      dagger.hilt.android.components.ViewWithFragmentComponent,
      com.oblera.scm.evrezo.ui.insertad.subject.view.InsertAdSubjectView_GeneratedInjector,
      com.oblera.scm.evrezo.ui.insertad.category.view.InsertAdCategoryView_GeneratedInjector,
      adtypeinjection.AdTypeComponent, dynamicinjection.FormWidgetComponent {
   /**
    * Supplies the fetch-category use case and the string resolver.
    */
   public final NetworkComponent host;
   /**
    * Supplies the event tracker for the subject and ad type views.
    */
   public final ActivityComponent listener;
   /**
    * Holds the providers for form state, observers, validator and category launcher; each get()
    * result is cast, so a provider of another type fails with ClassCastException at injection.
    */
   public final ServiceComponent repository;
   /** The field views read the singleton and activity components under these names. */
   public final NetworkComponent singletonComponent;
   /**
    * Same object as listener, set in the constructor.
    */
   public final ActivityComponent activityComponent;

   /**
    * All three arguments are stored as given; nothing is built until an inject method runs.
    */
   public ListingTracker(NetworkComponent host, ActivityComponent listener, ServiceComponent repository) {
      this.host = host;
      this.listener = listener;
      this.repository = repository;
      // These two assignments alias the constructor arguments, so singletonComponent is always
      // host and activityComponent is always listener.
      this.singletonComponent = host;
      this.activityComponent = listener;
   }

   /** The title section tracks the first typing through the activity's tracker. */
   @Override
   public void injectInsertAdSubjectView(com.oblera.scm.evrezo.ui.insertad.subject.view.InsertAdSubjectView view) {
      // The tracker is taken from the listener component at injection time, not stored in this
      // class.
      view.trackingEventUseCase = listener.eventTracker();
   }

   /** The category section: its presenter on the form's state and validator, the selector's launcher. */
   @Override
   public void injectInsertAdCategoryView(com.oblera.scm.evrezo.ui.insertad.category.view.InsertAdCategoryView view) {
      // Builds a new presenter and a new ErrorLogger on every call; the form state, observers and
      // validator come from the same repository providers the ad type view reads.
      view.presenter = new app.insertad.category2.InsertAdCategoryPresenter(host.createFetchCategoryUseCase(),
            (app.form2.AdFormState) repository.adFormStateProvider.get(),
            (app.form2.FocusLostObserver) repository.focusLostObserverProvider.get(),
            (app.form2.LoadingChangeObserver) repository.loadingChangeObserverProvider.get(),
            (form.validation.FormValidator) repository.formValidatorProvider.get(),
            (app.resources.StringResolver) host.resourcesProvider.get(), new app.forms.ErrorLogger());
      view.categoryLauncherProxy = (category.launcher.CategorySelectorLauncher) repository.categoryLauncherProvider.get();
   }

   /** The ad type section: its presenter loads the chosen category's ad types into the form. */
   @Override
   public void inject(com.oblera.scm.evrezo.ui.insertad.adtype.view.InsertAdAdTypeView view) {
      // Same arguments, in the same order, as the category view's presenter, with the listener's
      // event tracker appended.
      view.presenter = new app.insertad.category.CategoryFormController(host.createFetchCategoryUseCase(),
            (app.form2.AdFormState) repository.adFormStateProvider.get(),
            (app.form2.FocusLostObserver) repository.focusLostObserverProvider.get(),
            (app.form2.LoadingChangeObserver) repository.loadingChangeObserverProvider.get(),
            (form.validation.FormValidator) repository.formValidatorProvider.get(),
            (app.resources.StringResolver) host.resourcesProvider.get(), new app.forms.ErrorLogger(), listener.eventTracker());
   }

   /** The dynamic fields section: one field view per field config the form loads. */
   @Override
   public void inject(com.oblera.scm.evrezo.ui.insertad.addetails.view.InsertAdDynamicView view) {
      // Fetched once and passed to both the view factory and the presenter, so the two share one
      // resolver.
      app.resources.StringResolver resources = (app.resources.StringResolver) host.resourcesProvider.get();
      view.viewFactory = new app.form.fields.FormViewFactory(resources);
      // This presenter also reads the config and multi-checkbox observers, besides the form state
      // and validator the other sections use.
      view.presenter = new app.form.fields.DynamicFormViewModel(
            (app.form2.ConfigChangeObserver) repository.configChangeObserverProvider.get(),
            (app.form2.AdFormState) repository.adFormStateProvider.get(),
            (app.form2.MultiCheckBoxChangeObserver) repository.multiCheckBoxChangeObserverProvider.get(),
            (form.validation.FormValidator) repository.formValidatorProvider.get(), resources);
   }
}
