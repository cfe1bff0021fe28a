/*
 * Declares the application-wide Dagger component, which merges the listed modules into one
 * @Singleton graph. No-argument methods hand out bindings from that graph, and the inject
 * overloads fill the @Inject fields of objects the graph does not create itself. Bindings marked
 * @Singleton in the modules exist once per component instance, so objects share them only if the
 * same component is kept and reused. Every type returned or injected here needs a binding in one
 * of the modules or an injectable constructor, or Dagger rejects the graph.
 */
package com.oblera.scm.evrezo.di;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.mitalio.pick.GalleryAdapter;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.api.ApiDraftAd;
import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.api.ApiUnique;
import com.oblera.scm.evrezo.api.ApiV1;
import com.oblera.scm.evrezo.api.ApiV2;
import com.oblera.scm.evrezo.backend.manager.PreferencesManager;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.backend.manager.list.MessageManager;
import com.oblera.scm.evrezo.backend.manager.list.MyDiscussionsManager;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.d2d.buyerside.view.BuyersideOrderActivity;
import com.oblera.scm.evrezo.d2d.buyerside.view.DeliveryFormFragment;
import com.oblera.scm.evrezo.features.chat.discussion.view.DiscussionFragment;
import com.oblera.scm.evrezo.features.database.data.datasources.DBCategoryDataSource;
import com.oblera.scm.evrezo.features.database.data.datasources.DBRegionDataSource;
import com.oblera.scm.evrezo.features.draftad.network.DraftAdErrorResponseConverter;
import com.oblera.scm.evrezo.features.fileattachment.ui.FileAttachmentAdapter;
import com.oblera.scm.evrezo.features.image.ui.ImageEditActivity;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule;
import com.oblera.scm.evrezo.features.tiles.ui.adapter.TilesAdapter;
import com.oblera.scm.evrezo.network.image.ImageDisplayer;
import com.oblera.scm.evrezo.tracking.xiti.XitiEventLoggerAdapter;
import com.oblera.scm.evrezo.ui.activity.FilteredRemoteListActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteDetailActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.activity.SplashActivity;
import com.oblera.scm.evrezo.ui.adapter.MediaPagerAdapter;
import com.oblera.scm.evrezo.ui.fragment.ActionBarFragment;
import com.oblera.scm.evrezo.ui.fragment.NavigationFragment;
import com.oblera.scm.evrezo.utils.ErrorFactory;
import com.oblera.scm.evrezo.utils.ErrorResponseConverter;
import com.oblera.scm.evrezo.utils.MessageBus;
import com.squareup.picasso.Picasso;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry point to the Dagger graph. The interface's methods can either
 * expose previously defined providers or trigger injection of annotated members.
 *
 * All the dependencies that need to resolved must have their injectable fields
 * exposed via a method in this component.
 */
@Singleton
@Component(
        modules = {
                ApplicationModule.class,
                PicassoModule.class,
                NetworkModule.class,
                AnalyticsModule.class,
                SharedPreferenceModule.class,
                ApiV2Module.class,
                ApiV1Module.class,
                ApiDraftAdModule.class,
                ApiTemplateModule.class,
                ApiUniqueModule.class,
                PhoneValidationModule.class
        }
)
public interface ApplicationComponent {
    // Per ApplicationModule this is getApplicationContext() of the Application, not an Activity,
    // so holding it does not keep a screen alive.
    Context context();
    // The same Application object that was passed to the ApplicationModule constructor.
    Application application();

    Picasso picasso();

    OkHttpClient okHttpClient();
    Gson gson();
    GsonConverterFactory gsonConverterFactory();
    RxJava2CallAdapterFactory rxJavaAdapterFactory();

    ErrorFactory errorFactory();

    ApiV1 getApiV1();
    ApiV2 getApiV2();
    ApiDraftAd getApiDraftAd();
    ApiTemplate getApiTemplate();
    ApiUnique getApiUnique();

    ErrorResponseConverter getErrorResponseConverter();
    DraftAdErrorResponseConverter getDraftAdErrorResponseConverter();

    // Unscoped in ApplicationModule: each call goes back to M.getAccountManager() instead of
    // reusing a copy held by the component.
    UserAccountManager getUserAccountManager();

    // Both data sources are built on the single DBProvider that ApplicationModule creates once per
    // component from the application context.
    DBCategoryDataSource getDBCategoryDataSource();
    DBRegionDataSource getDBRegionDataSource();

    // Also unscoped; each call reads M.getMessageBus() again.
    MessageBus getMessageBus();

    PreferencesManager getPreferencesManager();

    ConfigValues getConfigValues();

    //Base
    void inject(MainApplication app);
    // Members injection sets only the @Inject fields declared on the parameter's static type and
    // its supertypes, so a subclass passed here keeps its own @Inject fields unset.
    void inject(NavigationFragment fragment);
    void inject(ActionBarFragment fragment);

    //UserAcc
    void inject(UserAccountManager manager);

    //List
    void inject(TilesAdapter adapter);
    // The activity's injected fields stay null until this runs, so it must be called before the
    // activity first reads any of them.
    void inject(RemoteListActivity activity);
    void inject(FilteredRemoteListActivity activity);

    //Detail
    void inject(RemoteDetailActivity activity);
    // Adapters and other plain objects are not built by the graph, so their fields are usable only
    // after an explicit inject call with this component.
    void inject(MediaPagerAdapter adapter);

    void inject(ImageDisplayer displayer);

    void inject(MyDiscussionsManager manager);
    void inject(DiscussionFragment discussionFragment);
    void inject(FileAttachmentAdapter fileAttachmentAdapter);

    void inject(MessageManager messageManager);

    // GalleryAdapter lives outside this app's packages, yet all of its @Inject fields still have
    // to be satisfied by the modules of this component.
    void inject(GalleryAdapter galleryAdapter);

    void inject(ImageEditActivity imageEditActivity);
    void inject(SplashActivity splash);

    void inject(XitiEventLoggerAdapter analyticsAdapter);
    void inject(BuyersideOrderActivity activity);
    void inject(DeliveryFormFragment fragment);
}
