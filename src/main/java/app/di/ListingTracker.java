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
 * This class declares no methods, so every listed interface must have only default methods or
 * none. Adding an abstract method to any of them breaks this class.
 */
public final class ListingTracker implements ListingContract, FormContract, MultiSelectContract, PickerContract, WidgetListener, WidgetWatcher, WidgetValidator, WidgetChangeListener, TabContract, LauncherContract, SearchContract, FilterContract, SortContract, ZoneContract, CardContract, AttachmentContract, ImageContract, FieldContract, FieldWatcher, FieldClearListener, PromotionContract, NoticeContract, OptionContract, QuestionContract, ScopeContract, navigation.NavigationViewInjector,
      dagger.hilt.android.components.ViewWithFragmentComponent {
   public final NetworkComponent host;
   public final ActivityComponent listener;
   public final ServiceComponent repository;
   /** The field views read the singleton and activity components under these names. */
   public final NetworkComponent singletonComponent;
   public final ActivityComponent activityComponent;

   /**
    * The constructor only stores the three components, and each final field is set once.
    */
   public ListingTracker(NetworkComponent host, ActivityComponent listener, ServiceComponent repository) {
      this.host = host;
      this.listener = listener;
      this.repository = repository;
      this.singletonComponent = host;
      this.activityComponent = listener;
   }
}
