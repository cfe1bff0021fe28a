/*
 * Shows one classified ad's detail page and drives every action on it: image gallery, description,
 * parameters, vendor block, delivery ordering, contact options, map and recommendations.
 * newInstance stores the listing's Ad in the arguments. onCreateView injects dependencies,
 * rebuilds adDetails if needed and requests the full ad from apiTemplate, and onActivityCreated
 * first renders the partial listing data through showUI while the spinner runs. When the request
 * returns, the listener from setOnAdDetailsListener merges the response into adDetails, runs
 * showUI again and starts the presenter's follow-up requests, whose answers come back through the
 * AdDetailView callbacks. Which widgets appear is decided by a layout-terms map that config
 * selects by the ad's layout name.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.oblera.hungary.analytics.NoActionPulseTrackType;
import com.oblera.hungary.analytics.PulseAdGalleryClose;
import com.oblera.hungary.analytics.PulseAdGalleryOpen;
import com.oblera.hungary.analytics.PulseAdGallerySwipeLeft;
import com.oblera.hungary.analytics.PulseAdGallerySwipeRight;
import com.oblera.hungary.analytics.PulseAdGalleryView;
import com.oblera.hungary.analytics.PulseImageSimilarityClicked;
import com.oblera.hungary.analytics.PulseImageSimilarityShown;
import com.oblera.hungary.analytics.PulsePageTrackType;
import com.oblera.hungary.analytics.PulseTrackType;
import com.oblera.iberica.evrezo.R;
import com.oblera.evrezo.design.component.mapview.FullscreenMapActivity;
import com.oblera.evrezo.design.component.mapview.MapModel;
import com.oblera.evrezo.design.component.mapview.MapView;
import com.oblera.evrezo.design.component.publictransportview.PublicTransportView;
import com.oblera.evrezo.design.component.rating.RatingView;
import com.oblera.scm.evrezo.ExtensionsKt;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler;
import com.oblera.scm.evrezo.analytics.PulseHelper;
import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.base.model.SuggestedAdModel;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.d2d.BoxProvider;
import com.oblera.scm.evrezo.d2d.FoxPost;
import com.oblera.scm.evrezo.d2d.Gls;
import com.oblera.scm.evrezo.d2d.InProgressStatus;
import com.oblera.scm.evrezo.d2d.NoBox;
import com.oblera.scm.evrezo.d2d.NoStatus;
import com.oblera.scm.evrezo.d2d.PendingConfirmStatus;
import com.oblera.scm.evrezo.d2d.RemovedStatus;
import com.oblera.scm.evrezo.d2d.buyerside.view.BuyersideOrderActivity;
import com.oblera.scm.evrezo.d2d.data.D2DAvailableState;
import com.oblera.scm.evrezo.d2d.data.D2DCheckState;
import com.oblera.scm.evrezo.d2d.data.models.DeliveryInfoResponseModel;
import com.oblera.scm.evrezo.d2d.flow.data.AdSample;
import com.oblera.scm.evrezo.d2d.flow.data.D2DCoreData;
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity;
import com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderActivity;
import com.oblera.scm.evrezo.details.data.EmailDescriptionPart;
import com.oblera.scm.evrezo.details.data.LinkDescriptionPart;
import com.oblera.scm.evrezo.details.data.PhoneDescriptionPart;
import com.oblera.scm.evrezo.details.di.DaggerAdDetailComponent;
import com.oblera.scm.evrezo.details.view.AdDetailPresenter;
import com.oblera.scm.evrezo.details.view.AdDetailView;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.adrecommandations.AdRecommendationsAdapter;
import com.oblera.scm.evrezo.features.adrecommandations.AdRecommendationsAdapterInterface;
import com.oblera.scm.evrezo.features.adreply.data.AdReplyContactTypeConverter;
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailAdDataModel;
import com.oblera.scm.evrezo.features.adreply.sendmail.ui.AdReplySendMailActivity;
import com.oblera.scm.evrezo.features.adreply.ui.AdReplyContactTypeAdapter;
import com.oblera.scm.evrezo.features.adreply.ui.AppBottomSheetDialog;
import com.oblera.scm.evrezo.features.adsuggester.model.AdListWithSource;
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.imagesimilarity.listing.ui.ImageSimilarityListActivity;
import com.oblera.scm.evrezo.features.phonevalidation.CheckPhoneCallback;
import com.oblera.scm.evrezo.features.sendmail.view.SendMailActivity;
import com.oblera.scm.evrezo.features.webview.WebViewActivity;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.RenroNorInfo;
import com.oblera.scm.evrezo.model.submodels.RenroNorType;
import com.oblera.scm.evrezo.model.submodels.AdParam;
import com.oblera.scm.evrezo.model.submodels.AdParamGroups;
import com.oblera.scm.evrezo.model.submodels.AdSearchInfo;
import com.oblera.scm.evrezo.model.submodels.AdViewLayoutModel;
import com.oblera.scm.evrezo.model.submodels.MediaData;
import com.oblera.scm.evrezo.network.image.ExtraImageDisplayer;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.activity.AdDetailFromNonListingActivity;
import com.oblera.scm.evrezo.ui.activity.FullScreenGalleryActivityLegacy;
import com.oblera.scm.evrezo.ui.activity.InfoActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteDetailVendorSearchResultActivity;
import com.oblera.scm.evrezo.ui.activity.VendorRemoteListActivity;
import com.oblera.scm.evrezo.ui.adapter.ColourMediaPagerAdapter;
import com.oblera.scm.evrezo.ui.view.CirclePageIndicator;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomClickableSpan;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.FixedAspectFrameLayout;
import com.oblera.scm.evrezo.utils.AnimationUtil;
import com.oblera.scm.evrezo.utils.BetterLinkMovementMethod;
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils;
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil;
import com.oblera.scm.evrezo.utils.GeneralAdverticumManager;
import com.oblera.scm.evrezo.utils.NumberFormatUtility;
import com.oblera.scm.evrezo.utils.RangeUtil;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

import hu.evrezo.components.adverticum.view.AdverticumView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AdDetailFragment extends StateFulFragment implements AdDetailView {

    /**
     * Used as the crash-log tag in every FirebaseCrashlyticsUtil.log call here and returned by
     * getFragmentTag.
     */
    public static final String TAG = "AdDetailFragment";

    @Inject
    AdDetailPresenter presenter;

    @Inject
    AppsFlyerManager appsFlyerManager;

    @Inject
    BrazeManager brazeManager;

    @Inject
    ConfigValues configValues;
    protected RelativeLayout relativeLayout;
    protected LinearLayout linearLayoutBox;
    protected CirclePageIndicator circlePageIndicator;
    protected FixedAspectFrameLayout mediaContainer;
    protected LinearLayout linearLayoutDynamic;
    protected ViewPager viewPager;
    /**
     * Dismissed at the start of handleChatContactClick if it is set.
     */
    protected AlertDialog alertDialog = null;
    protected TextView d2dBadge;
    protected TextView textViewHighlight;
    protected TextView textViewSubject;
    protected TextView textViewPrice;
    protected TextView textViewOldPrice;
    protected TextView textViewDeviza;
    protected TextView textViewUrgent;
    protected TextView textViewMultiRegion;
    protected TextView textViewDate;
    protected TextView textViewPlace;
    protected TextView textViewBody;
    protected TextView textViewD2DButton;
    protected TextView textViewContactButton;
    protected TextView textViewD2DText;
    protected TextView textViewCategory;
    protected TextView textViewOldDeviza;
    protected TextView textViewD2DBuyersideButton;
    protected TextView textViewAdRecommendations;
    protected View viewD2DLine;
    protected ProgressDialog progressDialog;
    protected LinearLayout linearLayoutDynamic2;
    /**
     * onActivityResult shows the contact dialog for request code 10 only while this is null.
     */
    protected AlertDialog.Builder builder = null;
    /**
     * While this spins, the full ad has not arrived yet. The contact and delivery buttons check
     * isSpinning and show a "data is loading" toast instead of acting, and the ad box collapse
     * check in showUI treats a spinning wheel as content.
     */
    protected ProgressWheel progressWheel;
    protected TextView textViewCounter;
    protected ImageView imageViewTop;
    protected LinearLayout linearLayoutBoxAd;
    protected LinearLayout linearLayoutBoxAdvertiser;
    /**
     * The one ad model that every method reads. It starts as the listing's partial data and is
     * filled in field by field by onLoaded, so during the first showUI pass many of its fields can
     * still be null.
     */
    protected ViewApiResponseModel adDetails;
    protected TextView textViewOverHeadName;
    protected TextView textViewOverHeadPrice;
    protected TextView textViewOverHeadDeviza;
    protected TextView textViewSubBox2;
    protected AdverticumView adverticumView;
    protected PublicTransportView publicTransport;
    protected View buttonPlaceHolder;
    protected TextView textViewExtraButton;
    protected TextView textViewD2DDocsLink;
    protected RecyclerView recommendationsListView;
    protected ImageView imageViewD2DBig;
    protected NestedScrollView detailScrollView;
    protected MapView mapView;
    /**
     * Receives the result of the view request enqueued in onCreateView and the state replayed by
     * onLoadState. It is built in newInstance or, after recreation, in onCreateView.
     */
    protected AdDetailsListener adDetailsListener;
    /**
     * The layout terms for the current ad, keyed by widget name, with each value turning that
     * widget on or off. setAdViewLayoutTerms fills it and showUI walks it.
     */
    protected Map<String, Boolean> adViewLayoutTerms = null;
    @Inject
    ApiTemplate apiTemplate;
    /**
     * Vendor online flag, updated by the account status callbacks and shown by
     * refreshVendorStatus.
     */
    protected boolean isOnline = false;
    /**
     * These public flags are filled from the layout terms in showUI. Later entries in the terms
     * map overwrite earlier ones, and they keep their last value across showUI passes.
     */
    public boolean isShare = false;
    public boolean isPhone = false;
    public boolean isHint = false;
    public boolean isFavorite = false;
    public boolean isAdvertiser = false;
    public boolean isAfsu = false;

    /**
     * True once buyer-side delivery has been offered for this ad. It decides whether the delivery
     * buttons start a buyer order or the seller flow, and together with isAdvertiser whether the
     * advertiser box stays visible.
     */
    protected boolean isBuyerD2D = false;
    /**
     * Set only when the availability answer carries the "covid19" promotion id. It switches the
     * buyer delivery texts and dialog to their promo variants and is passed on to the buyer order.
     */
    private boolean isPromotionActive = false;
    /**
     * Last gallery page seen. It is compared with a newly selected page to choose between the
     * swipe-right and swipe-left events, and it is reset from the fullscreen gallery's result.
     */
    private int swipeCurrentIndex = 0;
    private ConstraintLayout constraintLayoutVendorBlock;
    private TextView textViewVendorName;
    private TextView textViewVendorOnline;
    private TextView textViewVendorAfsuLink;
    /**
     * Delivery price from the availability answer, formatted with space thousand separators in the
     * button texts and dialog and passed to the buyer order.
     */
    private int buyerD2DPrice;
    /**
     * Built once in onCreateView and filled by setUpContactDialog after the full ad loads.
     * onDestroy drops it.
     */
    private AppBottomSheetDialog contactDialog;
    private RatingView ratingView;
    private Typeface roboto;
    @Inject
    AdRecommendationsAdapter adRecommendationsAdapter;
    /**
     * Non-null only after handleSuccessfulAdSuggestions. isAdShop reads null as "recommendations
     * came from the shop list", which changes the click and engagement analytics.
     */
    private AdListWithSource adListWithSource;
    @Nullable
    protected GeneralAdverticumManager adverticumManager;
    /**
     * Search context carried over from the listing's Ad. It is copied back onto the Ad sent with
     * the page-view event and passed into contact track types.
     */
    private AdSearchInfo adSearchInfo;

    @Nullable
    private Button imageSimilarityButton;

    /**
     * Creates the fragment from a listing item. adDetailModel must be an Ad, because it is cast
     * without a check. The same Ad goes into the arguments so onCreateView can rebuild adDetails
     * after the system recreates the fragment.
     */
    public static AdDetailFragment newInstance(SubDataModel adDetailModel) {
        AdDetailFragment fragment = new AdDetailFragment();
        fragment.setOnAdDetailsListener();

        Ad ad = (Ad) adDetailModel;
        fragment.adSearchInfo = ((Ad) adDetailModel).getAdSearchInfo();
        fragment.adDetails = ViewApiResponseModel.valueOf(ad);
        fragment.setAdDetails(ViewApiResponseModel.valueOf(ad));
        Bundle args = new Bundle();
        args.putParcelable("AD_CONTENT", adDetailModel);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflaterSuper, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflaterSuper.inflate(R.layout.fragment_detail_ad, container, false);

        MainApplication application = (MainApplication) getActivity().getApplication();
        ApplicationComponent applicationComponent = application.getApplicationComponent();

        // Dagger injection has to run before the presenter, apiTemplate, configValues and the
        // analytics managers below are used. All of them are null until this call.
        DaggerAdDetailComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
        presenter.setView(this);
        // After the system recreates the fragment, the listener and the ad are rebuilt from the
        // arguments that newInstance stored.
        if (adDetailsListener == null) {
            setOnAdDetailsListener();
        }
        Bundle args = getArguments();
        if (adDetails == null && args != null) {
            SubDataModel adDetailModel = args.getParcelable("AD_CONTENT");
            if (adDetailModel instanceof Ad) {
                adSearchInfo = ((Ad) adDetailModel).getAdSearchInfo();
                adDetails = ViewApiResponseModel.valueOf((Ad) adDetailModel);
            }
        }

        // The font for the text views built by createMultiRegionView.
        roboto = ResourcesCompat.getFont(getContext(), R.font.roboto);
        relativeLayout = rootView.findViewById(R.id.detail_rl);
        linearLayoutBox = rootView.findViewById(R.id.detail_box_ll);

        circlePageIndicator = rootView.findViewById(R.id.indicator_2);
        mediaContainer = rootView.findViewById(R.id.media_container);
        linearLayoutDynamic = rootView.findViewById(R.id.detail_dynamic);

        viewPager = rootView.findViewById(R.id.media);
        d2dBadge = rootView.findViewById(R.id.detail_d2d_badge);
        imageViewD2DBig = rootView.findViewById(R.id.detail_d2d_big);
        textViewHighlight = rootView.findViewById(R.id.detail_highlighted);
        textViewSubject = rootView.findViewById(R.id.detail_name);
        textViewPrice = rootView.findViewById(R.id.detail_price);
        textViewOldPrice = rootView.findViewById(R.id.detail_old_price);
        textViewDeviza = rootView.findViewById(R.id.detail_deviza);
        textViewUrgent = rootView.findViewById(R.id.detail_urgent);
        textViewMultiRegion = rootView.findViewById(R.id.detail_multi_region);
        textViewDate = rootView.findViewById(R.id.detail_date);
        textViewPlace = rootView.findViewById(R.id.detail_place);
        textViewBody = rootView.findViewById(R.id.detail_description);
        textViewD2DButton = rootView.findViewById(R.id.detail_order_with_free_d2d_button);
        textViewContactButton = rootView.findViewById(R.id.detail_contact_with_vendor_button);
        textViewD2DText = rootView.findViewById(R.id.detail_order_with_free_d2d_text);
        textViewCategory = rootView.findViewById(R.id.detail_category);
        textViewOldDeviza = rootView.findViewById(R.id.detail_old_deviza);
        viewD2DLine = rootView.findViewById(R.id.detail_d2d_line);
        progressWheel = rootView.findViewById(R.id.detail_spinner);
        textViewCounter = rootView.findViewById(R.id.detail_counter);
        imageViewTop = rootView.findViewById(R.id.detail_top_image);
        textViewExtraButton = rootView.findViewById(R.id.detail_button_dynamic);
        linearLayoutBoxAd = rootView.findViewById(R.id.detail_ll_box_ad);
        linearLayoutBoxAdvertiser = rootView.findViewById(R.id.detail_ll_box_advertiser);
        textViewOverHeadName = rootView.findViewById(R.id.detail_overhead_name);
        textViewOverHeadPrice = rootView.findViewById(R.id.detail_overhead_price);
        textViewOverHeadDeviza = rootView.findViewById(R.id.detail_overhead_deviza);
        textViewSubBox2 = rootView.findViewById(R.id.detail_dynamic_2_subtitle);
        linearLayoutDynamic2 = rootView.findViewById(R.id.detail_dynamic_2);
        buttonPlaceHolder = rootView.findViewById(R.id.button_place_holder);
        textViewD2DDocsLink = rootView.findViewById(R.id.buyer_d2d_order_link);
        textViewAdRecommendations = rootView.findViewById(R.id.ad_recommendations_title);
        imageSimilarityButton = rootView.findViewById(R.id.ad_view_image_similarity_button);

        mapView = rootView.findViewById(R.id.ad_view_map);
        publicTransport = rootView.findViewById(R.id.details_public_transport);
        ratingView = rootView.findViewById(R.id.detail_vendor_rating);

        constraintLayoutVendorBlock = rootView.findViewById(R.id.detail_vendor_block);
        textViewVendorOnline = rootView.findViewById(R.id.detail_vendor_online);
        textViewVendorName = rootView.findViewById(R.id.detail_vendor_name);
        textViewVendorAfsuLink = rootView.findViewById(R.id.detail_vendor_afsu_link);
        textViewD2DBuyersideButton = rootView.findViewById(R.id.detail_buyerside_button);
        recommendationsListView = rootView.findViewById(R.id.ad_recommendations_list);
        detailScrollView = rootView.findViewById(R.id.detail_sv);

        // The docs link opens the buyer-side delivery info screen. It is made visible only by the
        // old buyer-side path in showBuyerD2D.
        textViewD2DDocsLink.setOnClickListener(view -> startActivity(IntentsCreator.createGlsBuyersideInfoIntent(getContext())));

        adverticumView = rootView.findViewById(R.id.adverticum_av);
        // The logger is a Kotlin function type, so the lambda must return Unit.INSTANCE after
        // recording the exception.
        adverticumView.setErrorLogger(exception -> {
            FirebaseCrashlyticsUtil.recordException(exception);
            return Unit.INSTANCE;
        });
        // The bottom sheet is created empty here. Its header, description and contact list are
        // filled in setUpContactDialog once the full ad has loaded.
        contactDialog = new AppBottomSheetDialog(getContext(), R.layout.dialog_bottomsheet_adreply, R.id.main_container);

        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
        adverticumManager = new GeneralAdverticumManager(getContext());
        // Prepares the presenter's phone number dialog, which startChat opens when checkPhones
        // asks for validation.
        presenter.initPhoneDialogFlow(getActivity());
        if (adDetails != null && adDetails.getAdId() != null) {
            // Requests the full ad by its id. Retrofit on Android delivers the callbacks on the
            // main thread, so the listener can touch views. A non-successful HTTP response gives a
            // null body, which onLoaded treats like a missing ad.
            apiTemplate.getViewCall(adDetails.getAdId().toString()).enqueue(new Callback<ViewApiResponseModel>() {
                @Override
                public void onResponse(final Call<ViewApiResponseModel> call1,
                                       final Response<ViewApiResponseModel> response) {
                    adDetailsListener.onLoaded(response.body());
                }

                @Override
                public void onFailure(final Call<ViewApiResponseModel> call1, final Throwable t) {
                    adDetailsListener.onFailed();
                }
            });
        } else if (getActivity() != null) {
            if (adDetails != null && adDetails.getSubject() != null) {
                FirebaseCrashlyticsUtil.log(TAG, String.format("AD_DETAIL_AD_ID = null, subject = %s", adDetails.getSubject()));
            } else {
                FirebaseCrashlyticsUtil.log(TAG, "AD_DETAIL = null");
            }
            CustomToast.show(getActivity(), getString(R.string.re_try_detail));
            getActivity().finish();
        }

        // The click opens similar-image results for the ad's list id and category code. The
        // engagement event is tagged only when both the category code and the ad id are present,
        // but the screen opens whenever the list id is present.
        imageSimilarityButton.setOnClickListener(v -> {
            if (getContext() != null && adDetails.getListId() != null) {
                if (adDetails.getCategoryCode() != null && adDetails.getAdId() != null) {
                    GeneralAnalyticsHandler.INSTANCE.tagEvent(
                            getContext(),
                            "imagesimilarity_widget_engagement",
                            String.valueOf(adDetails.getCategoryCode()),
                            "imagesimilarity_widget_engagement",
                            new PulseImageSimilarityClicked(
                                    String.valueOf(adDetails.getAdId()),
                                    M.getAccountManager().getAccountListId()
                            )
                    );
                }
                String listId = String.valueOf(adDetails.getListId());
                String categoryCode = String.valueOf(adDetails.getCategoryCode());
                startActivity(ImageSimilarityListActivity.Companion.newInstanceFromListId(
                        getContext(),
                        listId,
                        categoryCode
                ));
            }
        });

        // Watches scrolling until the recommendations list first comes into view. The listener
        // then removes itself.
        detailScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            onLoadState(savedInstanceState);
        }
        if (adDetails == null) {
            CustomToast.show(getActivity(), getString(R.string.server_error));
            getActivity().finish();
            return;
        }
        progressWheel.spin();
        showUI();
    }

    /**
     * Tags the "widget shown" event with the ad id and the signed-in account's list id. The
     * category falls back to "other" when the ad has no category code.
     */
    private void sendImageSimilarityAnalytics() {
        String categoryCode = adDetails.getCategoryCode() != null
                ? String.valueOf(adDetails.getCategoryCode()) : "other";
        GeneralAnalyticsHandler.INSTANCE.tagEvent(
                getContext(),
                "imagesimilarity_widget_shown",
                categoryCode,
                "imagesimilarity_widget_shown",
                new PulseImageSimilarityShown(
                        String.valueOf(adDetails.getAdId()),
                        M.getAccountManager().getAccountListId()
                )
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        M.getMessageBus().register(this);
        fetchAccountStatus();
    }

    @Override
    public void onSaveState(final Bundle state) {
        state.putParcelable("AD_CONTENT", adDetails);
    }

    @Override
    public void onLoadState(final Bundle state) {
        if (null != state && state.containsKey("AD_CONTENT")) {
            SubDataModel adDetailModel = state.getParcelable("AD_CONTENT");

            if (adDetailModel instanceof ViewApiResponseModel) {
                if (adDetailsListener != null) {
                    adDetailsListener.onLoaded((ViewApiResponseModel) adDetailModel);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
    }

    /**
     * Set the details of advert
     */
    protected void showUI() {
        // adDetails must be non-null here, because setAdViewLayoutTerms reads its layout name
        // without a null check.
        setAdViewLayoutTerms();
        if (adViewLayoutTerms != null) {
            if (adDetails != null && adDetails.getAdViewLayout() != null) {
                Timber.tag("Adview Layout:").e(String.valueOf(adDetails.getAdViewLayout()));
            } else {
                Timber.tag("Adview Layout:").e("null - default");
            }
            for (Map.Entry<String, Boolean> entry : adViewLayoutTerms.entrySet()) {
                Timber.tag("Adview Layout:").e("%s%s", entry.getKey(), String.valueOf(entry.getValue()));
                // Keys are lowercased, so "Phone" and "phone" both match. Keys not listed below
                // are ignored, and each entry's value decides whether its widget is shown.
                switch (entry.getKey().toLowerCase()) {
                    case "favorite":
                        isFavorite = entry.getValue();
                        break;
                    case "hints":
                        isHint = entry.getValue();
                        break;
                    case "phone":
                        isPhone = entry.getValue();
                        break;
                    case "share":
                        isShare = entry.getValue();
                        break;
                    case "advertiser":
                        isAdvertiser = entry.getValue();
                        break;
                    case "afsu":
                        isAfsu = entry.getValue();
                        break;
                    // Shows the urgent badge text from the ad. When that text equals the only_jfg
                    // string, an asterisk is appended and the badge turns blue; any other text
                    // gets the red background.
                    case "badge_urgent":
                        if (entry.getValue()) {
                            if (adDetails.getUrgentType() != null) {
                                linearLayoutBox.setVisibility(View.VISIBLE);
                                textViewUrgent.setVisibility(View.VISIBLE);
                                String urgentBadge = adDetails.getUrgentType();
                                if (urgentBadge.equals(getActivity().getResources().getString(R.string.only_jfg))) {
                                    urgentBadge = urgentBadge.concat("*");
                                    textViewUrgent.setBackgroundResource(R.drawable.bg_blue_rounded);
                                } else {
                                    textViewUrgent.setBackgroundResource(R.drawable.bg_red_rounded);
                                }
                                textViewUrgent.setText(urgentBadge);
                                int paddingVer = (int) getActivity().getResources().
                                        getDimension(R.dimen.default_padding_evrezo_quarter);
                                int paddingHor = (int) getActivity().getResources().
                                        getDimension(R.dimen.default_padding_evrezo_half);
                                textViewUrgent.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
                            } else {
                                textViewUrgent.setVisibility(View.GONE);
                            }
                        } else {
                            textViewUrgent.setVisibility(View.GONE);
                        }
                        break;
                    // Shows the crossed-out original price only for non-job categories when the
                    // current price is at most 95% of the original. For an original of 10000 the
                    // limit is 9500: a price of 9500 shows the badge, 9600 does not.
                    case "badge_old_price":
                        if (entry.getValue()) {
                            if (adDetails.getPrice() != null && !TextUtils.isEmpty(adDetails.getPrice().toString())) {
                                DecimalFormatSymbols formatSymbols = DecimalFormatSymbols.getInstance();
                                formatSymbols.setGroupingSeparator(' ');
                                // Formats with spaces as grouping separators, for example 1234567
                                // becomes "1 234 567". Fractions keep up to two digits.
                                DecimalFormat formatter = new DecimalFormat("###,###.##", formatSymbols);

                                if ((adDetails.getOriginalPrice() != null &&
                                        adDetails.getCategoryCode() != null &&
                                        (adDetails.getPrice() <= (adDetails.getOriginalPrice() * (95.0 / 100)))) &&
                                        !RangeUtil.isJob(adDetails.getCategoryCode())) {
                                    textViewOldPrice.setVisibility(View.VISIBLE);
                                    textViewOldDeviza.setVisibility(View.VISIBLE);
                                    textViewOldPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trending_down, 0, 0, 0);
                                    textViewOldPrice.setCompoundDrawablePadding(6);
                                    textViewOldPrice.setText(formatter.format(adDetails.getOriginalPrice()));
                                    textViewOldPrice.setPaintFlags(textViewOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                } else {
                                    textViewOldPrice.setVisibility(View.GONE);
                                    textViewOldDeviza.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            textViewOldPrice.setVisibility(View.GONE);
                            textViewOldDeviza.setVisibility(View.GONE);
                        }
                        break;
                    // The company label is shown only when companyAd is explicitly true. Null
                    // counts as false.
                    case "badge_company":
                        if (entry.getValue()) {
                            if (adDetails.getCompanyAd() != null && adDetails.getCompanyAd()) {
                                textViewHighlight.setText(getResources().getString(R.string.ad_company));
                                textViewHighlight.setVisibility(View.VISIBLE);
                            } else {
                                textViewHighlight.setVisibility(View.GONE);
                            }

                        } else {
                            textViewHighlight.setVisibility(View.GONE);
                        }
                        break;
                    case "category":
                        if (entry.getValue()) {
                            if (adDetails.getCategory() != null) {
                                textViewCategory.setVisibility(View.VISIBLE);
                                textViewCategory.setText(adDetails.getCategory());
                            } else {
                                textViewCategory.setVisibility(View.GONE);
                            }
                        } else {
                            textViewCategory.setVisibility(View.GONE);
                        }
                        break;
                    // With a zip code the place reads "Region, Town". The town comes from the ad's
                    // city or, if the city is empty, from the presenter's zip lookup, and the ",
                    // Town" part is left off when both are empty. Without a zip code only the
                    // region name is shown.
                    case "region":
                        if (entry.getValue()) {
                            if (adDetails.getZipCode() != null) {
                                StringBuilder locationString =
                                        new StringBuilder(adDetails.getRegionName());
                                String regionName;

                                if (!TextUtils.isEmpty(adDetails.getCity())) {
                                    regionName = adDetails.getCity();
                                } else {
                                    regionName = presenter.getRegionNameByZipCode(adDetails.getZipCode());
                                }

                                if (!TextUtils.isEmpty(regionName)) {
                                    locationString.append(", ");
                                    locationString.append(regionName);
                                }
                                textViewPlace.setVisibility(View.VISIBLE);
                                textViewPlace.setText(locationString.toString());
                            } else {
                                if (adDetails.getRegionName() != null) {
                                    textViewPlace.setVisibility(View.VISIBLE);
                                    textViewPlace.setText(adDetails.getRegionName());
                                } else {
                                    textViewPlace.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            textViewPlace.setVisibility(View.GONE);
                        }
                        break;
                    // The body is passed to presenter.transformBody together with the reveal
                    // labels and the link colour, and it comes back through setBodyText. The
                    // movement method makes the revealed parts clickable.
                    case "body":
                        if (entry.getValue()) {
                            if (adDetails.getBody() != null) {
                                textViewBody.setVisibility(View.VISIBLE);
                                textViewBody.setMovementMethod(BetterLinkMovementMethod.getInstance());
                                String email = getString(R.string.reveal_email);
                                String link = getString(R.string.reveal_link);
                                String phone = getString(R.string.reveal_phone);
                                String onlyJfg = "";

                                // When the urgent type is the only_jfg badge, its explanatory text
                                // is appended to the body before transforming.
                                if ((adDetails.getUrgentType() != null)
                                        && (getActivity() != null)
                                        && (adDetails.getUrgentType().equals(getActivity().getResources().
                                        getString(R.string.only_jfg)))) {
                                    onlyJfg = getActivity().getResources().
                                            getString(R.string.only_jfg_text);
                                }

                                presenter.transformBody(
                                        adDetails.getBody() + onlyJfg,
                                        ResourcesCompat.getColor(getResources(), R.color.medium_blue, null),
                                        email,
                                        link,
                                        phone,
                                        type -> {
                                            // Called when a hidden part of the description is
                                            // revealed. Each part type maps to one lead event
                                            // name, and phone reveals are also logged to
                                            // brazeManager. Unknown types produce no event.
                                            String lead = null;

                                            if (type instanceof EmailDescriptionPart) {
                                                lead = "lead_show_email_desc";
                                            } else if (type instanceof LinkDescriptionPart) {
                                                lead = "lead_show_weblink_desc";
                                            } else if (type instanceof PhoneDescriptionPart) {
                                                lead = "lead_show_phone_desc";
                                            }

                                            if (lead != null) {
                                                if (lead.equals("lead_show_phone_desc")) {
                                                    brazeManager.log("phone_reveal",
                                                            brazeManager.getConverter().convertFromViewApiResponseModel(adDetails));
                                                }
                                                GeneralAnalyticsHandler.INSTANCE.tagEvent(
                                                        getContext(),
                                                        lead,
                                                        String.valueOf(adDetails.getCategoryCode()),
                                                        lead,
                                                        getPulseContactTrackType(lead)
                                                );
                                            }

                                            return Unit.INSTANCE;
                                        }
                                );
                            } else {
                                textViewBody.setVisibility(View.GONE);
                            }
                        } else {
                            textViewBody.setVisibility(View.GONE);
                        }
                        break;
                    // Price zero, negative or null hides both the price and the currency. A valid
                    // price always shows the HUF currency label.
                    case "price":
                        if (entry.getValue()) {
                            if (isValidPrice(adDetails.getPrice())) {
                                textViewPrice.setVisibility(View.VISIBLE);
                                textViewDeviza.setVisibility(View.VISIBLE);
                                textViewDeviza.setText(R.string.huf);

                                DecimalFormatSymbols formatSymbols = DecimalFormatSymbols.getInstance();
                                formatSymbols.setGroupingSeparator(' ');
                                DecimalFormat formatter = new DecimalFormat("###,###.##", formatSymbols);

                                textViewPrice.setText(formatter.format(adDetails.getPrice()));
                            } else {
                                textViewPrice.setVisibility(View.GONE);
                                textViewDeviza.setVisibility(View.GONE);
                            }
                        } else {
                            textViewPrice.setVisibility(View.GONE);
                            textViewDeviza.setVisibility(View.GONE);
                        }
                        break;
                    case "list_time":
                        if (entry.getValue()) {
                            if (adDetails.getDate() != null) {
                                textViewDate.setVisibility(View.VISIBLE);
                                textViewDate.setText(adDetails.getDate());
                            } else {
                                textViewDate.setVisibility(View.GONE);
                            }
                        } else {
                            textViewDate.setVisibility(View.GONE);
                        }
                        break;
                    case "subject":
                        if (entry.getValue()) {
                            if (adDetails.getSubject() != null) {
                                textViewSubject.setVisibility(View.VISIBLE);
                                // The subject is parsed as HTML, so entities and simple tags in it
                                // are rendered rather than shown literally.
                                textViewSubject.setText(Html.fromHtml(adDetails.getSubject()));
                            } else {
                                textViewSubject.setVisibility(View.GONE);
                            }
                        } else {
                            textViewSubject.setVisibility(View.GONE);
                        }
                        break;
                    // Searches the config layout values for the ad's layout name and, if that
                    // entry has "custom_top_image", loads the image from the fixed base address
                    // plus that path. The old bitmap and drawable are cleared first so a previous
                    // image does not flash.
                    case "image_top":
                        if (entry.getValue()) {
                            for (Map.Entry<String, Map<String, String>> entryAdViewLayout : M.getConfigManager().getConfig().configData.newConfigModel.adViewLayoutValues.entrySet()) {
                                if (entryAdViewLayout.getKey().equals(adDetails.getAdViewLayout())) {
                                    for (Map.Entry<String, String> entryAdViewLayout2 : entryAdViewLayout.getValue().entrySet()) {
                                        if (entryAdViewLayout2.getKey().equals("custom_top_image")) {
                                            imageViewTop.setVisibility(View.VISIBLE);
                                            final ExtraImageDisplayer extraDisplayer = new ExtraImageDisplayer(getActivity(), imageViewTop);
                                            extraDisplayer.setImageBitmap(null);
                                            extraDisplayer.setImageDrawable(null);
                                            extraDisplayer.loadDiscussion("https://static.classifieds.example" + entryAdViewLayout2.getValue(), 1, 3);
                                        }
                                    }
                                }
                            }
                        } else {
                            imageViewTop.setVisibility(View.GONE);
                        }
                        break;
                    // The config entry "external_url_text" supplies the button label. The button
                    // is shown only if the ad has a non-empty external URL, which its click opens
                    // in a browser.
                    case "image_action":
                        if (entry.getValue()) {
                            for (Map.Entry<String, Map<String, String>> entryAdViewLayout : M.getConfigManager().getConfig().configData.newConfigModel.adViewLayoutValues.entrySet()) {
                                if (entryAdViewLayout.getKey().equals(adDetails.getAdViewLayout())) {
                                    for (Map.Entry<String, String> entryAdViewLayout2 : entryAdViewLayout.getValue().entrySet()) {
                                        if (entryAdViewLayout2.getKey().equals("external_url_text") &&
                                                adDetails.getExternalUrl() != null &&
                                                adDetails.getExternalUrl().length() > 0) {
                                            textViewExtraButton.setText(entryAdViewLayout2.getValue());
                                            textViewExtraButton.setVisibility(View.VISIBLE);
                                            textViewExtraButton.setOnClickListener(view -> {
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adDetails.getExternalUrl()));
                                                getActivity().startActivity(browserIntent);
                                            });
                                        }
                                    }
                                }
                            }
                        } else {
                            textViewExtraButton.setVisibility(View.GONE);
                        }
                        break;
                    // For signed-in users the button is hidden on their own ads. For signed-out
                    // users its visibility is left unchanged, and the click first signs them in,
                    // then hides the button if the ad turns out to be their own or continues into
                    // the contact action.
                    case "contact":
                        if (entry.getValue()) {
                            if (M.getAccountManager().isSignedIn()) {
                                if (M.getAccountManager().isOwnAd(adDetails.getAccountId())) {
                                    textViewContactButton.setVisibility(View.GONE);
                                } else {
                                    textViewContactButton.setVisibility(View.VISIBLE);
                                }
                            }
                            textViewContactButton.setOnClickListener(v -> {
                                if (M.getAccountManager().isSignedIn()) {
                                    performActionOnContactButton();
                                } else {
                                    M.getAccountManager().signIn(getActivity(), new Intent(), () -> {
                                        if (M.getAccountManager().isOwnAd(adDetails.getAccountId())) {
                                            textViewContactButton.setVisibility(View.GONE);
                                        } else {
                                            performActionOnContactButton();
                                        }
                                    });
                                }
                            });
                        } else {
                            textViewContactButton.setVisibility(View.GONE);
                        }
                        break;
                    // showAdParam builds the parameter rows; otherwise both parameter boxes and
                    // the second box's subtitle are hidden.
                    case "params":
                        if (entry.getValue()) {
                            showAdParam();
                        } else {
                            linearLayoutDynamic.setVisibility(View.GONE);
                            linearLayoutDynamic2.setVisibility(View.GONE);
                            textViewSubBox2.setVisibility(View.GONE);
                        }
                        break;
                    // initiateImagePager builds the gallery; otherwise the gallery and its
                    // indicator are hidden.
                    case "image":
                        if (entry.getValue()) {
                            initiateImagePager();
                        } else {
                            circlePageIndicator.setVisibility(View.GONE);
                            mediaContainer.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        // The vendor block needs the advertiser term and a vendor name. With the "afsu" term it
        // also shows a link to the vendor's other ads.
        if (isAdvertiser) {
            if (adDetails.getName() != null) {
                constraintLayoutVendorBlock.setVisibility(View.VISIBLE);
                if (isAfsu) {
                    textViewVendorAfsuLink.setVisibility(View.VISIBLE);
                    refreshVendorStatus();

                    // Inside the vendor result screen the link just closes it, returning to the
                    // list. Elsewhere it resets the vendor list manager's search parameters, adds
                    // one account_list_id filter and opens the vendor list with the name and the
                    // presenter's rating data.
                    textViewVendorAfsuLink.setOnClickListener(v -> {
                        if (getActivity() instanceof RemoteDetailVendorSearchResultActivity) {
                            getActivity().finish();
                        } else {
                            if (adDetails != null && adDetails.getAccountListId() != null) {
                                M.getVendorFilteredAdListManager(getActivity().getApplicationContext()).getSearchParameters().loadDefaultValues();
                                ParameterValue parameterValue = new ParameterValue();
                                DbAdParameterNode adParam = new DbAdParameterNode();
                                adParam.setName("account_list_id");
                                DbCategoryParameterValueNode categoryParameterValue = new DbCategoryParameterValueNode();
                                categoryParameterValue.setValueId(adDetails.getAccountListId());
                                parameterValue.setAdParameterNode(adParam);
                                parameterValue.setParameterValueNode(categoryParameterValue);
                                M.getVendorFilteredAdListManager(getActivity().getApplicationContext()).getSearchParameters().getParameterValues().add(parameterValue);
                                Intent i = new Intent(getActivity(), VendorRemoteListActivity.class);
                                i.putExtra("title", adDetails.getName());
                                i.putExtra("user_score", presenter.getUserScore());
                                i.putExtra("rating_count", presenter.getUserRatingCount());
                                startActivity(i);
                            } else {
                                CustomToast.show(getActivity(), getResources().getString(R.string.error_vendor_button));
                            }
                        }
                    });
                } else {
                    textViewVendorAfsuLink.setVisibility(View.GONE);
                    refreshVendorStatus();
                }
            } else {
                constraintLayoutVendorBlock.setVisibility(View.GONE);
            }
        } else {
            constraintLayoutVendorBlock.setVisibility(View.GONE);
        }

        // Delivery options are offered only for ads with an account list id that are not the
        // user's own ad.
        if ((adDetails.getAccountListId() != null) && (!M.getAccountManager().isOwnAd(adDetails.getAccountId()))) {
            setD2D();
        } else {
            hideD2D();
        }

        // Multi-region ads show their label. Tapping it opens a dialog only when the ad lists at
        // least one region.
        if (adDetails.getMultiRegion() != null) {
            textViewMultiRegion.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(adDetails.getMultiRegion().getLabel())) {
                textViewMultiRegion.setText(adDetails.getMultiRegion().getLabel());
            }

            if (adDetails.getMultiRegion().getRegions().size() > 0) {
                textViewMultiRegion.setOnClickListener(view -> {

                    StringBuilder text = new StringBuilder();
                    String alertText = getString(R.string.multi_region_basic_national_text);

                    // The subtype is trimmed and lowercased, so " Regional" also matches. Only
                    // regional ads get the region list, one "- name" line per region; all others
                    // get the national text alone.
                    if (adDetails.getMultiRegion().getSubtype()
                            .toLowerCase(Locale.getDefault())
                            .trim()
                            .equals("regional")) {

                        alertText = getString(R.string.multi_region_basic_regional_text);

                        for (int i = 0; i < adDetails.getMultiRegion().getRegions().size(); i++) {
                            text.append("- ").append(adDetails.getMultiRegion().getRegions().get(i).getName()).append("\n");
                        }
                    }

                    ScrollView sv = createMultiRegionView(alertText, text.toString());

                    AlertDialog alertDialog = CustomAlertDialog.get(getActivity(),
                            adDetails.getMultiRegion().getLabel() + " " + getString(R.string.ad))
                            .setPositiveButton(getResources().getString(R.string.ok), null).setView(sv).create();
                    CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
                    alertDialog.show();

                    CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
                });
            }
        } else {
            textViewMultiRegion.setVisibility(View.INVISIBLE);
        }

        // Drops the bottom padding when the extra action button is the only bottom button.
        // Otherwise half the default padding is kept below the layout.
        if (textViewContactButton.getVisibility() == View.GONE && (textViewExtraButton.getVisibility() == View.VISIBLE)) {
            relativeLayout.setPadding(0, 0, 0, 0);
        } else {
            relativeLayout.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.default_padding_evrezo_half));
        }
        // The options menu is rebuilt so it can pick up the flags set above.
        getActivity().invalidateOptionsMenu();
        // The badge row holds the delivery and urgent badges, so it collapses when both are gone.
        if (d2dBadge.getVisibility() == View.GONE && (textViewUrgent.getVisibility() == View.GONE)) {
            linearLayoutBox.setVisibility(View.GONE);
        }

        // The ad box is collapsed only when every text in it is gone and the spinner is gone too.
        // On the first pass the spinner is spinning, so the box stays visible.
        if (textViewBody.getVisibility() == View.GONE &&
                textViewDate.getVisibility() == View.GONE &&
                textViewPlace.getVisibility() == View.GONE &&
                textViewCategory.getVisibility() == View.GONE && progressWheel.getVisibility() == View.GONE) {
            linearLayoutBoxAd.setVisibility(View.GONE);
        }

        // The advertiser box stays only when the vendor block or buyer-side delivery uses it.
        if (!isAdvertiser && !isBuyerD2D) {
            linearLayoutBoxAdvertiser.setVisibility(View.GONE);
        }

        // The adapter is re-attached on every showUI pass. Its items come from the recommendation
        // callbacks.
        adRecommendationsAdapter.setAdapterInterface(adRecommendationsAdapterInterface);
        recommendationsListView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendationsListView.setLayoutManager(linearLayoutManager);
        recommendationsListView.setAdapter(adRecommendationsAdapter);

        // The similarity button needs a context, an ad id and the ad's image-similarity flag from
        // the server.
        if (getContext() != null && adDetails.getAdId() != null && adDetails.hasImageSimilarity()) {
            imageSimilarityButton.setVisibility(View.VISIBLE);
        } else {
            imageSimilarityButton.setVisibility(View.GONE);
        }
    }

    @NonNull
    private ScrollView createMultiRegionView(final String body, final String text) {
        int paddingHor = (int) (getResources().getDimension(R.dimen.default_padding_evrezo_double)
                / getResources().getDisplayMetrics().density);
        int padding = (int) (getResources().getDimension(R.dimen.default_padding_evrezo_triple)
                / getResources().getDisplayMetrics().density);

        ScrollView sv = new ScrollView(getActivity().getApplication());

        LinearLayout layout = new LinearLayout(getActivity().getApplicationContext());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(paddingHor, paddingHor, paddingHor, 0);

        if (!TextUtils.isEmpty(body)) {
            TextView bodyView = new TextView(getActivity().getApplicationContext());
            bodyView.setText(body);
            bodyView.setTextColor(Color.BLACK);
            bodyView.setTypeface(roboto);
            bodyView.setPadding(padding, paddingHor, padding, paddingHor);
            layout.addView(bodyView);
        }

        if (!TextUtils.isEmpty(text)) {
            TextView regionList = new TextView(getContext());
            regionList.setText(text);
            regionList.setTextColor(Color.BLACK);
            regionList.setTypeface(roboto);
            regionList.setPadding(padding, 0, padding, paddingHor);
            layout.addView(regionList);
        }

        sv.addView(layout);

        return sv;
    }

    /**
     * onLoaded merges a server response into adDetails and renders it. onFailed tags the page view
     * and closes the activity. Both do nothing to the UI when the fragment is detached.
     */
    protected void setOnAdDetailsListener() {
        adDetailsListener = new AdDetailsListener() {
            @Override
            public void onLoaded(final ViewApiResponseModel adViewResponseModel) {
                if (getActivity() != null) {
                    // A null response means the ad could not be read. The user gets a retry toast,
                    // the activity closes and the known ad id is logged.
                    if (adViewResponseModel == null) {
                        CustomToast.show(getActivity(), getString(R.string.re_try_detail));
                        getActivity().finish();
                        textViewBody.setVisibility(View.GONE);

                        if (adDetails != null && adDetails.getAdId() != null) {
                            FirebaseCrashlyticsUtil.log(TAG, "ADID=" + adDetails.getAdId());
                        } else {
                            FirebaseCrashlyticsUtil.log(TAG, "ADID= null");
                        }
                        return;
                    }

                    if (adDetails == null) {
                        getActivity().finish();
                        FirebaseCrashlyticsUtil.log(TAG, "ADID= null");
                    } else {
                        getActivity().invalidateOptionsMenu();

                        // Only non-null response fields overwrite the listing data, so a partial
                        // response keeps what the listing already had.
                        if (adViewResponseModel.getSubject() != null) {
                            adDetails.setSubject(adViewResponseModel.getSubject());
                        }
                        if (adViewResponseModel.isCompanyAd() != null) {
                            adDetails.setCompanyAd(adViewResponseModel.isCompanyAd());
                        }
                        if (adViewResponseModel.getAdId() != null) {
                            adDetails.setAdId(adViewResponseModel.getAdId());
                        }
                        if (adViewResponseModel.getAdVersion() != null) {
                            adDetails.setAdVersion(adViewResponseModel.getAdVersion());
                        }
                        if (adViewResponseModel.getCanEmail() != null) {
                            adDetails.setCanEmail(adViewResponseModel.getCanEmail());
                        }
                        if (adViewResponseModel.getCategoryCode() != null) {
                            adDetails.setCategoryCode(adViewResponseModel.getCategoryCode());
                        }
                        if (adViewResponseModel.getCategory() != null) {
                            adDetails.setCategory(adViewResponseModel.getCategory());
                        }
                        if (adViewResponseModel.getMediaList() != null) {
                            adDetails.setMediaList(adViewResponseModel.getMediaList());
                        }
                        if (adViewResponseModel.getBody() != null) {
                            adDetails.setBody(adViewResponseModel.getBody());
                        }
                        if (adViewResponseModel.getName() != null) {
                            adDetails.setName(adViewResponseModel.getName());
                        }
                        if (adViewResponseModel.getParameters() != null) {
                            adDetails.setParameters(adViewResponseModel.getParameters());
                        }
                        if (adViewResponseModel.getPhone() != null) {
                            adDetails.setPhone(adViewResponseModel.getPhone());
                        }
                        if (adViewResponseModel.getRegionName() != null) {
                            adDetails.setRegionName(adViewResponseModel.getRegionName());
                        }
                        if (adViewResponseModel.getCity() != null) {
                            adDetails.setCity(adViewResponseModel.getCity());
                        }
                        if (adViewResponseModel.getZipCode() != null) {
                            adDetails.setZipCode(adViewResponseModel.getZipCode());
                        }
                        if (adViewResponseModel.getXitiPageType() != null) {
                            adDetails.setXitiPageType(adViewResponseModel.getXitiPageType());
                        }
                        if (adViewResponseModel.getAccountListId() != null) {
                            adDetails.setAccountListId(adViewResponseModel.getAccountListId());
                        }
                        if (adViewResponseModel.getExternalUrl() != null) {
                            adDetails.setExternalUrl(adViewResponseModel.getExternalUrl());
                        }
                        if (adViewResponseModel.getDate() != null) {
                            adDetails.setDate(adViewResponseModel.getDate());
                        }
                        // Price, chat-hidden and the image-similarity flag are copied
                        // unconditionally, so a null price in the response clears the listing
                        // price.
                        adDetails.setPrice(adViewResponseModel.getPrice());

                        if (adViewResponseModel.getOriginalPrice() != null) {
                            adDetails.setOriginalPrice(adViewResponseModel.getOriginalPrice());
                        }
                        if (adViewResponseModel.getAccountListId() != null) {
                            adDetails.setAccountListId(adViewResponseModel.getAccountListId());
                        }
                        if (adViewResponseModel.getMultiRegion() != null) {
                            adDetails.setMultiRegion(adViewResponseModel.getMultiRegion());
                        }
                        if (adViewResponseModel.getAccountId() != null) {
                            adDetails.setAccountId(adViewResponseModel.getAccountId());
                        }
                        adDetails.setChatHidden(adViewResponseModel.isChatHidden());
                        if (adViewResponseModel.getBoxProvider() != null) {
                            adDetails.setBoxProvider(adViewResponseModel.getBoxProvider());
                        }
                        // The box status and box type are stored by their status and code values
                        // rather than as the response objects.
                        if (adViewResponseModel.getBoxStatus() != null) {
                            adDetails.setBoxStatus(adViewResponseModel.getBoxStatus().getStatus());
                        }
                        if (adViewResponseModel.getBoxType() != null) {
                            adDetails.setBoxType(adViewResponseModel.getBoxType().getCode());
                        }
                        if (adViewResponseModel.getParamGroups() != null) {
                            adDetails.setParamGroups(adViewResponseModel.getParamGroups());
                        }
                        if (adViewResponseModel.getShopListId() != null) {
                            adDetails.setShopListId(adViewResponseModel.getShopListId());
                        }
                        if (adViewResponseModel.getUrl() != null) {
                            adDetails.setUrl(adViewResponseModel.getUrl());
                        }
                        if (adViewResponseModel.getUrgentType() != null) {
                            adDetails.setUrgentType(adViewResponseModel.getUrgentType());
                        }
                        adDetails.setHasImageSimilarity(adViewResponseModel.hasImageSimilarity());
                        // Coordinates are copied only as a pair, so a half-filled location never
                        // replaces a full one.
                        if (adViewResponseModel.getLatitude() != null && adViewResponseModel.getLongitude() != null) {
                            adDetails.setLatitude(adViewResponseModel.getLatitude());
                            adDetails.setLongitude(adViewResponseModel.getLongitude());
                        }

                        // Public transport lines are fetched for the merged ad. The view is shown
                        // only if the presenter calls back with a line and timetable.
                        presenter.fetchPublicTransportLines(adDetails,(line, timeTable) -> {
                            publicTransport.render(line, timeTable);
                            publicTransport.setVisibility(View.VISIBLE);
                            return Unit.INSTANCE;
                        });

                        // An ad without a body is treated as not loaded, even after merging.
                        if (adDetails.getBody() == null) {
                            CustomToast.show(getActivity(), getString(R.string.re_try_detail));
                            getActivity().finish();
                            textViewBody.setVisibility(View.GONE);
                            FirebaseCrashlyticsUtil.log(TAG, "ADID=" + adDetails.getAdId());
                            return;
                        }

                        // The second showUI pass renders the merged data. The spinner is still
                        // running here, so the ad box is not collapsed yet.
                        showUI();

                        // Coordinates are fetched only when map services are available; the
                        // presenter then answers through setMap.
                        if (mapView.isPlayServicesAvailable()) {
                            presenter.fetchLocationCoordinates(adDetails);
                        }

                        // The contact button needs the param groups, which only the server
                        // response brings, so its visibility is decided after the merge.
                        checkContactButtonVisibility();

                        // Stopping the wheel marks the ad as loaded and unlocks the contact and
                        // delivery buttons.
                        if (progressWheel != null) {
                            progressWheel.stopSpinning();
                            progressWheel.setVisibility(View.GONE);
                        }

                        fetchAccountStatus();

                        // Requests the banner for the ad's category, with custom targeting built
                        // from the ad's parameters.
                        if (adDetails != null && adDetails.getCategoryCode() != null) {
                            adverticumManager.getAdverticum(
                                    "av",
                                    presenter.getAdverticumTargetCategoryIdById(
                                            adDetails.getCategoryCode()
                                    ),
                                    0,
                                    adverticumManager.generateCustomTargetFromParameters(
                                            adDetails
                                    ),
                                    adverticumView
                            );
                        }
                        if (adDetails != null && adDetails.getCategory() == null) {
                            FirebaseCrashlyticsUtil.log(TAG, "category parameter value is null for listId=" + adDetails.getListId());
                        }

                        // The follow-up work runs in this order: contact dialog contents,
                        // recommendations, vendor rating, then the page-view analytics.
                        setUpContactDialog();
                        presenter.getAdRecommendations(adDetails);
                        presenter.getTrustProfile(adDetails.getAccountId(), (score, ratingCount) -> {
                            ratingView.showRating(score, ratingCount);
                            return Unit.INSTANCE;
                        });

                        sendAnalytics();
                    }
                }
            }

            @Override
            public void onFailed() {
                sendAnalytics();
                if (getActivity() != null) {
                    CustomToast.show(getActivity(), getString(R.string.re_try_detail));
                    getActivity().finish();
                }
            }
        };
    }

    /**
     * Tags the image-similarity view if the button is visible, then posts the page-view event to
     * the message bus and logs "view_ad" to brazeManager and appsFlyerManager.
     */
    private void sendAnalytics() {
        if (imageSimilarityButton.getVisibility() == View.VISIBLE) {
            sendImageSimilarityAnalytics();
        }

        // The Ad rebuilt from adDetails does not carry the search info, so it is copied over from
        // the listing.
        Ad ad = Ad.valueOf(adDetails);
        ad.setAdSearchInfo(adSearchInfo);

        // With push tracking enabled, the deep-link query parameters of the activity's intent are
        // added to the event as extra parameters.
        if (configValues.isPushNotificationTrackingEnabled() && getActivity() != null) {
            M.getMessageBus().post(
                    new EventBuilder()
                            .eventType(EventType.PAGE_AD_VIEW)
                            .ad(ad)
                            .level2Site(adDetails != null && adDetails.getCategoryCode() != null
                                    ? String.valueOf(adDetails.getCategoryCode()) : "other")
                            .otherParams(DeepLinkIntentUtils.INSTANCE.extractQueryParametersToHashMap(
                                    getActivity().getIntent()))
                            .build()
            );
        } else {
            M.getMessageBus().post(
                    new EventBuilder()
                            .eventType(EventType.PAGE_AD_VIEW)
                            .ad(ad)
                            .level2Site(adDetails != null && adDetails.getCategoryCode() != null
                                    ? String.valueOf(adDetails.getCategoryCode()) : "other")
                            .build()
            );
        }
        brazeManager.log("view_ad",
                brazeManager.getConverter().convertFromViewApiResponseModel(adDetails));
        appsFlyerManager.log("view_ad",
                appsFlyerManager.getConverter().convertFromAd(ad));
    }

    @Override
    public void handleD2DCheckResponse(@NotNull D2DCheckState d2DCheckState) {
        if (d2DCheckState instanceof D2DAvailableState) {
            D2DAvailableState d2DAvailableState = (D2DAvailableState) d2DCheckState;
            buyerD2DPrice = d2DAvailableState.getPrice();

            if ("covid19".contentEquals(d2DAvailableState.getPromotionId())) {
                isPromotionActive = true;
            }

            showBuyerD2D();
        } else {
            isBuyerD2D = false;
        }
    }

    @Override
    public void handleSuccessfulAdRecommendations(final List<?> adRecommendations, final int titleId) {
        setRecommendationListVisible();
        setContentOfRecommendationList(adRecommendations, titleId);
    }

    @Override
    public void handleSuccessfulAdSuggestions(final AdListWithSource adSuggestionResult, final int titleId) {
        adListWithSource = adSuggestionResult;
        setRecommendationListVisible();
        setContentOfRecommendationList(adSuggestionResult.getAdList(), titleId);
        sendAdSuggesterViewAnalytics();
    }

    private void setRecommendationListVisible() {
        recommendationsListView.setVisibility(View.VISIBLE);
        textViewAdRecommendations.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter is cleared first so a second answer replaces the list rather than appending to
     * it.
     */
    private void setContentOfRecommendationList(final List<?> adRecommendations, final int titleId) {
        adRecommendationsAdapter.clearList();
        adRecommendationsAdapter.addItems(adRecommendations);
        textViewAdRecommendations.setText(getString(titleId));
    }

    @Override
    public void handleFailedAdRecommendations() {
        recommendationsListView.setVisibility(View.GONE);
        textViewAdRecommendations.setVisibility(View.GONE);
    }

    @Override
    public void handleDeliveryAvailable(final int textId, final int price) {
        buyerD2DPrice = price;
        final String description = getString(textId, NumberFormatUtility.thousandSeparator(buyerD2DPrice, ' '));
        final SpannableString builder = new SpannableString(description);
        builder.setSpan(new RelativeSizeSpan(0.8f), description.indexOf('\n'), description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewD2DBuyersideButton.setText(builder);
        showBuyerD2D();
    }

    @Override
    public void handleDeliveryNotAvailable() {
        isBuyerD2D = false;
    }

    /**
     * Hides the contact button on the user's own ad, when the server sent no contact info, or
     * while a delivery is in progress or awaiting confirmation.
     */
    private void checkContactButtonVisibility() {
        AdParamGroups adParamGroups = adDetails.getParamGroups();
        RenroNorInfo contactInfo = adParamGroups != null ? adParamGroups.getContactInfo() : null;
        boolean needToHideButton = M.getAccountManager().isOwnAd(adDetails.getAccountId())
                || contactInfo == null
                || adDetails.getBoxStatus() instanceof InProgressStatus
                || adDetails.getBoxStatus() instanceof PendingConfirmStatus;
        setContactButtonVisibility(needToHideButton);
    }

    /**
     * The placeholder moves with the button, so a hidden button leaves no empty gap.
     */
    private void setContactButtonVisibility(final boolean isHidden) {
        if (isHidden) {
            textViewContactButton.setVisibility(View.GONE);
            buttonPlaceHolder.setVisibility(View.GONE);
        } else {
            buttonPlaceHolder.setVisibility(View.VISIBLE);
            textViewContactButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null, empty, "default" or unknown layout name falls back to the default terms. Each known
     * name selects the same-named terms map from the config model.
     */
    public void setAdViewLayoutTerms() {
        if ((adDetails.getAdViewLayout() != null)
                && (!adDetails.getAdViewLayout().equals(""))
                && !(adDetails.getAdViewLayout().equals("default"))) {
            if (adDetails.getAdViewLayout().equals("ihm")) {
                adViewLayoutTerms = getAdviewLayoutModel().ihm;
            } else if (adDetails.getAdViewLayout().equals("roommate")) {
                adViewLayoutTerms = getAdviewLayoutModel().roommate;
            } else if (adDetails.getAdViewLayout().equals("jofogasokboltja")) {
                adViewLayoutTerms = getAdviewLayoutModel().jofogasokboltja;
            } else if (adDetails.getAdViewLayout().equals("mallhu")) {
                adViewLayoutTerms = getAdviewLayoutModel().mallhu;
            } else if (adDetails.getAdViewLayout().equals("meki")) {
                adViewLayoutTerms = getAdviewLayoutModel().meki;
            } else if (adDetails.getAdViewLayout().equals("vodafone")) {
                adViewLayoutTerms = getAdviewLayoutModel().vodafone;
            } else if (adDetails.getAdViewLayout().equals("vodafone_v2")) {
                adViewLayoutTerms = getAdviewLayoutModel().vodafone2;
            } else if (adDetails.getAdViewLayout().equals("otp")) {
                adViewLayoutTerms = getAdviewLayoutModel().otp;
            } else if (adDetails.getAdViewLayout().equals("upc")) {
                adViewLayoutTerms = getAdviewLayoutModel().upc;
            } else {
                adViewLayoutTerms = getAdviewLayoutModel().defaultLayout;
            }
        } else {
            adViewLayoutTerms = getAdviewLayoutModel().defaultLayout;
        }
    }

    private AdViewLayoutModel getAdviewLayoutModel() {
        return M.getConfigManager().getConfig().configData.newConfigModel.adViewLayoutModel;

    }

    /**
     * All delivery views are hidden until availability is known. The config flag picks between the
     * newer delivery-info request and the older check.
     */
    protected void checkBuyerD2D() {
        hideD2D();
        if (configValues.isNewBuyersideEnabled()) {
            presenter.getDeliveryInfo(adDetails.getListId());
        } else {
            presenter.checkD2D(adDetails.getListId());
        }
    }

    /**
     * Hides the badge, the advertiser box, the new buyer-side button and the divider, but not the
     * seller button itself.
     */
    protected void hideD2D() {
        d2dBadge.setVisibility(View.GONE);
        linearLayoutBoxAdvertiser.setVisibility(View.GONE);
        textViewD2DBuyersideButton.setVisibility(View.GONE);
        viewD2DLine.setVisibility(View.GONE);
    }

    /**
     * The new buyer-side flow uses its own button, while the old flow reuses the advertiser box
     * with its docs link. The seller delivery badge is hidden in both cases.
     */
    protected void showBuyerD2D() {
        isBuyerD2D = true;
        setBuyerD2DText();
        setD2DButtonClick();
        sendDeliveryButtonViewAnalytics();

        if (configValues.isNewBuyersideEnabled()) {
            linearLayoutBoxAdvertiser.setVisibility(View.GONE);
            textViewD2DBuyersideButton.setVisibility(View.VISIBLE);
        } else {
            linearLayoutBoxAdvertiser.setVisibility(View.VISIBLE);
            textViewD2DDocsLink.setVisibility(View.VISIBLE);
        }

        viewD2DLine.setVisibility(View.VISIBLE);
        d2dBadge.setVisibility(View.GONE);
    }

    /**
     * Tags that a delivery button was shown. The track type comes from the presenter.
     */
    private void sendDeliveryButtonViewAnalytics() {
        if (adDetails != null) {
            GeneralAnalyticsHandler.INSTANCE.tagEvent(
                getContext(),
                "adview_delivery_button",
                getLevel2SiteForTealium(),
                "adview_delivery_button",
                presenter.getDeliveryButtonViewTrackType(adDetails)
            );
        }
    }

    /**
     * Fills the advertiser box text and the seller button with the buyer price. The button text
     * must contain a line break, since the part after it is shrunk to 80%.
     */
    protected void setBuyerD2DText() {
        final String price = NumberFormatUtility.thousandSeparator(buyerD2DPrice, ' ');

        String textForButton;

        if (isPromotionActive) {
            textViewD2DText.setText(getString(R.string.promo_buyer_d2d_order_description_text, price));
            textForButton = getString(R.string.promo_buyer_d2d_button_home_delivery, price);
        } else {
            textViewD2DText.setText(getString(R.string.buyer_d2d_order_description_text, price));
            textForButton = getString(R.string.buyer_d2d_button_home_delivery, price);
        }

        final SpannableString builder = new SpannableString(textForButton);
        builder.setSpan(new RelativeSizeSpan(0.8f), textForButton.indexOf('\n'), textForButton.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewD2DButton.setText(builder);
    }

    /**
     * Chooses between seller-side delivery and the buyer-side check. An ad without a box, or whose
     * box has no status or was removed, goes to the buyer check. A box in progress or awaiting
     * confirmation shows only a grey badge. Any other status shows the seller order box.
     */
    protected void setD2D() {
        int banner;
        int image;
        int badgeText;

        textViewD2DDocsLink.setVisibility(View.GONE);

        if (adDetails.getBoxType() instanceof NoBox) {
            checkBuyerD2D();
            return;
        }

        if ((adDetails.getBoxStatus() instanceof NoStatus) ||
                (adDetails.getBoxStatus() instanceof RemovedStatus)) {
            checkBuyerD2D();
        } else if ((adDetails.getBoxStatus() instanceof InProgressStatus) ||
                (adDetails.getBoxStatus() instanceof PendingConfirmStatus)) {
            d2dBadge.setText(getResources().getString(R.string.d2d_paid_redesign_n));
            d2dBadge.setBackgroundResource(R.drawable.bg_grey_rounded);
            int paddingRect = getResources().
                    getDimensionPixelOffset(R.dimen.default_padding_evrezo_quarter);
            d2dBadge.setPadding(paddingRect, paddingRect, paddingRect, paddingRect);
            d2dBadge.setVisibility(View.VISIBLE);
            linearLayoutBoxAdvertiser.setVisibility(View.GONE);
            viewD2DLine.setVisibility(View.GONE);
            linearLayoutBox.setVisibility(View.VISIBLE);
        } else {
            // Defaults are for home delivery; a FoxPost provider switches the banner size, image,
            // badge text and description to the locker variants.
            banner = R.dimen.d2d_image;
            image = R.drawable.detail_d2d_big;
            badgeText = R.string.d2d_free_delivery_to_address_badge;

            if (adDetails.getBoxProvider() instanceof FoxPost) {
                banner = R.dimen.fox_image;
                image = R.drawable.foxpost_logo_original;
                badgeText = R.string.d2d_free_delivery_to_locker_badge;
                textViewD2DText.setText(getFoxpostOrderDescriptionText());
                // The FoxPost description contains a clickable span, which needs the link movement
                // method to receive taps.
                textViewD2DText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                textViewD2DText.setText(getString(R.string.d2d_order_description_text));
            }

            d2dBadge.setText(getResources().getString(badgeText));
            // The banner height is changed in place on the existing layout params.
            ViewGroup.LayoutParams layoutParams = imageViewD2DBig.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(banner);
            imageViewD2DBig.setImageResource(image);
            textViewD2DButton.setText(getString(R.string.d2d_order_button_text));
            d2dBadge.setVisibility(View.VISIBLE);
            linearLayoutBoxAdvertiser.setVisibility(View.VISIBLE);
            viewD2DLine.setVisibility(View.VISIBLE);
            linearLayoutBox.setVisibility(View.VISIBLE);
            setD2DButtonClick();
            sendDeliveryButtonViewAnalytics();
        }
    }

    /**
     * Tags the delivery button click with the presenter's track type, and only when an ad is
     * present.
     */
    private void sendDeliveryAttemptedAnalytics() {
        if (adDetails != null) {
            GeneralAnalyticsHandler.INSTANCE.tagEvent(
                    getContext(),
                    "adview_delivery_button_click",
                    getLevel2SiteForTealium(),
                    "adview_delivery_button_click",
                    presenter.getDeliveryAttemptedTrackType(adDetails)
            );
        }
    }

    /**
     * Both delivery buttons first require sign-in and a loaded ad. A buyer-side ad then gets the
     * old confirmation dialog or the new buyer order; otherwise the seller flow starts, provided
     * the list id and ad version are known. The click is tagged in every case except sign-in and
     * loading.
     */
    protected void setD2DButtonClick() {
        textViewD2DButton.setOnClickListener(v -> {
            if (!M.getAccountManager().isSignedIn()) {
                M.getAccountManager().signIn(getActivity(), new Intent());
            } else if (progressWheel.isSpinning()) {
                CustomToast.show(getActivity(), getResources().getString(R.string.data_is_loading));
            } else {
                if (isBuyerD2D) {
                    GeneralAnalyticsHandler.INSTANCE.tagEvent(
                        getContext(),
                        "buyer_d2d_adview",
                        getLevel2SiteForTealium(),
                        "d2dRequest"
                    );

                    showBuyerD2DDialog();
                } else {
                    if (hasBaseDataForOrder()) {
                        startSellerD2DFlow(adDetails.getBoxProvider(), adDetails.getListId(), adDetails.getAdVersion());
                    } else {
                        CustomToast.show(getContext(), getString(R.string.ad_detail_d2d_order_error));
                    }
                }
                sendDeliveryAttemptedAnalytics();
            }
        });

        // Same checks as the seller button, but a buyer-side ad goes straight to the new order
        // screen without a dialog.
        textViewD2DBuyersideButton.setOnClickListener(v -> {
            if (!M.getAccountManager().isSignedIn()) {
                M.getAccountManager().signIn(getActivity(), new Intent());
            } else if (progressWheel.isSpinning()) {
                CustomToast.show(getActivity(), getResources().getString(R.string.data_is_loading));
            } else {
                if (isBuyerD2D) {
                    GeneralAnalyticsHandler.INSTANCE.tagEvent(
                        getContext(),
                        "buyer_d2d_adview",
                        getLevel2SiteForTealium(),
                        "d2dRequest"
                    );

                    startNewBuyerSideOrder();
                } else {
                    if (hasBaseDataForOrder()) {
                        startSellerD2DFlow(adDetails.getBoxProvider(), adDetails.getListId(), adDetails.getAdVersion());
                    } else {
                        CustomToast.show(getContext(), getString(R.string.ad_detail_d2d_order_error));
                    }
                }
                sendDeliveryAttemptedAnalytics();
            }
        });
    }

    /**
     * The seller order screen needs the list id and the ad version.
     */
    private boolean hasBaseDataForOrder() {
        return adDetails.getListId() != null && adDetails.getAdVersion() != null;
    }

    /**
     * Makes the link text inside the FoxPost description clickable. Its position is found by
     * searching the formatted sentence for the link text.
     */
    private SpannableString getFoxpostOrderDescriptionText() {
        final String linkText = getString(R.string.foxpost_description_link_text);
        final String text = getString(R.string.foxpost_description_text, linkText);
        final SpannableString builder = new SpannableString(text);
        final int linkTextIndex = text.indexOf(linkText);
        final int linkTextToIndex = linkTextIndex + linkText.length();
        builder.setSpan(new CustomClickableSpan(getContext()) {
            @Override
            public void onClick(View widget) {
                startActivity(IntentsCreator.createFoxPostInfoIntent(AdDetailFragment.this.getContext()));
            }
        }, linkTextIndex, linkTextToIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The category code used as the analytics level-2 site, or "other" without one.
     */
    private String getLevel2SiteForTealium() {
        return (adDetails != null && adDetails.getCategoryCode() != null) ? String.valueOf(adDetails.getCategoryCode()) : "other";
    }

    /**
     * The event label is built from the provider name, for example a provider named "gls" gives
     * "adview_gls_click". No branch of onActivityResult matches code 4343, so that result goes to
     * the final branch.
     */
    private void startSellerD2DFlow(BoxProvider boxProvider, Long listId, Integer adVersion) {
        StringBuilder d2dTrack = new StringBuilder();

        d2dTrack.append("adview").append("_").append(boxProvider.getName()).append("_").append("click");

        GeneralAnalyticsHandler.INSTANCE.tagEvent(
            getContext(),
            EventType.PAGE_AD_VIEW.getKey(),
            adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
            d2dTrack.toString()
        );

        startActivityForResult(D2DOrderActivity.Companion.newInstance(getContext(),
                boxProvider,
                listId,
                String.valueOf(adVersion)),
                4343);
    }

    /**
     * Builds the buyer delivery confirmation. The info texts are put into the formatted body and
     * then made clickable by finding them again in it. The promo variant adds a third link to the
     * promotion info.
     */
    private void showBuyerD2DDialog() {
        final String buyerSideInfoString = getString(R.string.d2d_buyer_promotion_click_content);
        final String buyerSideD2DInfoString = getString(R.string.d2d_buyer_dialog_click_content_d2d);
        final String buyerSidePackageInfoString = getString(R.string.d2d_buyer_dialog_click_content_package);
        final String priceString = NumberFormatUtility.thousandSeparator(buyerD2DPrice, ' ');

        final String mainText;
        final SpannableString styledString;
        if (isPromotionActive) {
            mainText = getString(R.string.promo_d2d_buyer_dialog_popup_content,
                    buyerSideInfoString,
                    priceString,
                    buyerSideD2DInfoString, buyerSidePackageInfoString);
            styledString = new SpannableString(mainText);
            setClickSpan(styledString, buyerSideInfoString, mainText, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent infoIntent = IntentsCreator.createPromotionInfoIntent(getContext() );
                    startActivity(infoIntent);
                }
            });
        } else {
            mainText = getString(R.string.d2d_buyer_dialog_popup_content,
                    priceString,
                    buyerSideD2DInfoString, buyerSidePackageInfoString);
            styledString = new SpannableString(mainText);
        }

        setClickSpan(styledString, buyerSideD2DInfoString, mainText, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent infoIntent = IntentsCreator.createGlsBuyersideInfoIntent(getContext() );
                startActivity(infoIntent);
            }
        });
        setClickSpan(styledString, buyerSidePackageInfoString, mainText, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent infoIntent = IntentsCreator.createPackageIntent(getContext() );
                startActivity(infoIntent);
            }
        });

        // The dialog cannot be cancelled by tapping outside, so the user must pick one button.
        // Each button tags its own event, and the positive one starts the buyer order.
        new MaterialDialog.Builder(getContext())
                .title(R.string.d2d_buyer_dialog_popup_title)
                .content(styledString)
                .cancelable(false)
                .negativeText(R.string.pay_pop_up_no)
                .negativeColorRes(com.oblera.evrezo.design.R.color.orange)
                .onNegative((dialog, which) -> {
                    GeneralAnalyticsHandler.INSTANCE.tagEvent(
                            getContext(),
                            "buyer_d2d_request_modal",
                            getLevel2SiteForTealium(),
                            "d2dRequest::Cancel"
                    );

                    dialog.dismiss();
                })
                .positiveText(R.string.d2d_buyer_dialog_popup_positive)
                .positiveColorRes(com.oblera.evrezo.design.R.color.orange)
                .onPositive((dialog, which) -> {
                    GeneralAnalyticsHandler.INSTANCE.tagEvent(
                            getContext(),
                            "buyer_d2d_request_modal",
                            getLevel2SiteForTealium(),
                            "d2dRequest::Start"
                    );

                    startBuyerSideOrder();
                })
                .build()
                .show();
    }

    /**
     * The span covers the first occurrence of targetText in mainText; the text must be present,
     * because indexOf returns -1 otherwise.
     */
    private void setClickSpan(SpannableString styledString, String targetText, String mainText, final ClickableSpan clickableSpan) {
        final int start = mainText.indexOf(targetText);
        final int linkTextToIndex = start + targetText.length();
        styledString.setSpan(clickableSpan, start, linkTextToIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Renders the ad's parameters as rows. Ones without a row (zip code, price-related) are folded
     * into other views, and roommate-related ones go into the second box.
     */
    public void showAdParam() {
        if (adDetails.getParameters() != null && adDetails.getParameters().size() > 0) {

            // A list holding only the zip code, or the zip code plus is_free "off" in either
            // order, has nothing to show, so the first box is hidden.
            if ((adDetails.getParameters().size() == 1) && (adDetails.getParameters().get(0).getId().equals("zipcode"))) {
                linearLayoutDynamic.setVisibility(View.GONE);
            } else if ((adDetails.getParameters().size() == 2) &&
                    (adDetails.getParameters().get(0).getId().equals("zipcode")) &&
                    (adDetails.getParameters().get(1).getId().equals("is_free")) &&
                    (adDetails.getParameters().get(1).getValue().equals("off"))) {
                linearLayoutDynamic.setVisibility(View.GONE);
            } else if ((adDetails.getParameters().size() == 2) &&
                    (adDetails.getParameters().get(1).getId().equals("zipcode")) &&
                    (adDetails.getParameters().get(0).getId().equals("is_free")) &&
                    (adDetails.getParameters().get(0).getValue().equals("off"))) {
                linearLayoutDynamic.setVisibility(View.GONE);
            } else {
                linearLayoutDynamic.setVisibility(View.VISIBLE);
                // Old rows are removed first, because showUI runs more than once and would
                // otherwise add every row again.
                removeAdParamRows(linearLayoutDynamic);
                removeAdParamRows(linearLayoutDynamic2);
                for (int i = 0; i < adDetails.getParameters().size(); i++) {
                    final AdParam adParam = adDetails.getParameters().get(i);
                    // The zip code never gets a row.
                    if (!adParam.getId().equals("zipcode")) {
                        LayoutInflater inflater = getActivity().getLayoutInflater();
                        View nestedLayout = inflater.inflate(R.layout.list_ad_param, null);
                        // The tag marks rows created here so removeAdParamRows can tell them from
                        // the box's fixed children.
                        nestedLayout.setTag("ad_param_row");
                        View listAdParamView = nestedLayout.findViewById(R.id.list_ad_param_view);
                        TextView listAdParamTitle = nestedLayout.findViewById(R.id.list_ad_param_title);
                        TextView listAdParamText = nestedLayout.findViewById(R.id.list_ad_param_text);

                        // The first parameter's row hides its own view, so the first row gets no
                        // extra line above it.
                        if (i == 0) {
                            listAdParamView.setVisibility(View.GONE);
                        }

                        // Size labels get a unit suffix whose second-to-last character is
                        // superscripted at 75%. For example "Size" with a unit string "m2" becomes
                        // "Size (m2)" with the "2" raised.
                        if ((adParam.getId().equals("room_size")) || (adParam.getId().equals("size"))) {
                            SpannableStringBuilder str = new SpannableStringBuilder(adParam.getLabel() + " (" + getResources().getString(R.string.m2) + ")");
                            str.setSpan(new SuperscriptSpan(), str.length() - 2, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            str.setSpan(new RelativeSizeSpan(0.75f), str.length() - 2, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            listAdParamTitle.setText(str);
                        } else if (adParam.getId().equals("jtp")) {
                            listAdParamTitle.setText(getResources().getString(R.string.jtp_title));
                        } else if (adParam.getId().equals("job_documents")) {
                            listAdParamTitle.setText(getResources().getString(R.string.job_documents_title));
                        } else {
                            listAdParamTitle.setText(adParam.getLabel());
                        }

                        // is_free "on" replaces the price with the free label and clears the
                        // currency. wo_wage_demands shows its label in the price field, and
                        // price_dimension appends a separator and its value to the currency text.
                        if (adParam.getId().equals("is_free") && adParam.getValue().equals("on")) {
                            textViewPrice.setText(R.string.is_free);
                            textViewPrice.setVisibility(View.VISIBLE);
                            textViewDeviza.setText("");
                        } else if (adParam.getId().equals("wo_wage_demands")) {
                            textViewPrice.setText(adParam.getLabel());
                            textViewPrice.setVisibility(View.VISIBLE);
                        } else if (adParam.getId().equals("price_dimension")) {
                            textViewDeviza.append(getResources().getString(R.string.job_ad_dimension_separator));
                            textViewDeviza.append(adParam.getValue());
                        } else {
                            listAdParamText.setText(adParam.getValue());
                        }

                        // These ids go to the second box. Its visibility is set by each parameter
                        // in turn, so the last parameter in the list decides whether the second
                        // box and its subtitle stay visible.
                        if ((adParam.getId().equals("age_group_min")) ||
                                (adParam.getId().equals("age_group_max")) ||
                                (adParam.getId().equals("search_for")) ||
                                (adParam.getId().equals("smoke")) ||
                                (adParam.getId().equals("roommate_boys")) ||
                                (adParam.getId().equals("roommate_girls"))) {
                            // Age range: equal bounds show one number, otherwise "min - max", for
                            // example 20 and 30 give "20 - 30". The age_group_max row itself is
                            // never added.
                            if (adParam.getId().equals("age_group_min")) {
                                listAdParamTitle.setText(getResources().getString(R.string.community_title_age_group));
                                for (int j = 0; j < adDetails.getParameters().size(); j++) {
                                    AdParam agemax = adDetails.getParameters().get(j);
                                    if (agemax.getId().equals("age_group_max")) {
                                        if (adParam.getValue().equals(agemax.getValue())) {
                                            listAdParamText.setText(adParam.getValue());
                                        } else {
                                            listAdParamText.setText(adParam.getValue() + " - " + agemax.getValue());
                                        }
                                    }
                                }
                                linearLayoutDynamic2.addView(nestedLayout);
                            } else if (adParam.getId().equals("roommate_boys")) {
                                listAdParamTitle.setText(getResources().getString(R.string.community_title_room_mates));
                                for (int j = 0; j < adDetails.getParameters().size(); j++) {
                                    AdParam roommate_girls = adDetails.getParameters().get(j);
                                    if (roommate_girls.getId().equals("roommate_girls")) {
                                        if (adParam.getValue().equals("0") || roommate_girls.getValue().equals("0")) {
                                            if (adParam.getValue().equals("0") && !roommate_girls.getValue().equals("0")) {
                                                listAdParamText.setText(roommate_girls.getValue());
                                                linearLayoutDynamic2.addView(nestedLayout);
                                            } else if (!adParam.getValue().equals("0") && roommate_girls.getValue().equals("0")) {
                                                listAdParamText.setText(adParam.getValue());
                                                linearLayoutDynamic2.addView(nestedLayout);
                                            }
                                        } else {
                                            listAdParamText.setText(adParam.getValue() + " és " + adDetails.getParameters().get(j).getValue());
                                            linearLayoutDynamic2.addView(nestedLayout);
                                        }
                                    }
                                }
                            } else {
                                if ((adParam.getId().equals("search_for")) ||
                                        (adParam.getId().equals("smoke"))) {
                                    linearLayoutDynamic2.addView(nestedLayout);
                                }
                            }
                            linearLayoutDynamic2.setVisibility(View.VISIBLE);
                            textViewSubBox2.setVisibility(View.VISIBLE);
                        } else {
                            // costs fills the separate overhead line instead of a row. Its value
                            // is parsed as an integer and formatted with space separators, so
                            // "25000" shows as "25 000".
                            if (adParam.getId().equals("costs")) {
                                DecimalFormatSymbols formatSymbols = DecimalFormatSymbols.getInstance();
                                formatSymbols.setGroupingSeparator(' ');
                                DecimalFormat formatter = new DecimalFormat("###,###.##", formatSymbols);

                                textViewOverHeadPrice.setText(formatter.format(Integer.valueOf(adParam.getValue())));
                                textViewOverHeadName.setVisibility(View.VISIBLE);
                                textViewOverHeadPrice.setVisibility(View.VISIBLE);
                                textViewOverHeadDeviza.setVisibility(View.VISIBLE);
                            } else if (!adParam.getId().equals("is_free") &&
                                    !adParam.getId().equals("wo_wage_demands") &&
                                    !adParam.getId().equals("price_dimension")) {
                                linearLayoutDynamic.addView(nestedLayout);
                            }
                            linearLayoutDynamic2.setVisibility(View.GONE);
                            textViewSubBox2.setVisibility(View.GONE);
                        }

                        // A web link parameter shows an icon instead of its value. Both the icon
                        // text and the underlined label open the link in a browser.
                        if (adParam.getId() != null && adParam.getId().equals("web_seta_url")
                                && adParam.getValue() != null && !adParam.getValue().isEmpty()) {
                            listAdParamText.setText("");
                            listAdParamText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_webwalk, 0);
                            listAdParamText.setOnClickListener(v -> openWebwalkUrlInBrowser(adParam.getValue()));

                            // underline label
                            SpannableString spannableString = new SpannableString(adParam.getLabel());
                            spannableString.setSpan(new URLSpan(adParam.getLabel()), 0, adParam.getLabel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            listAdParamTitle.setText(spannableString);
                            listAdParamTitle.setLinkTextColor(Color.BLUE);
                            listAdParamTitle.setOnClickListener(v -> openWebwalkUrlInBrowser(adParam.getValue()));
                        }
                    }
                }
            }
        } else {
            linearLayoutDynamic.setVisibility(View.GONE);
            linearLayoutDynamic2.setVisibility(View.GONE);
            textViewSubBox2.setVisibility(View.GONE);
        }
    }


    /**
     * Walks backwards so removing a child does not shift the indexes still to be checked.
     */
    private void removeAdParamRows(ViewGroup box) {
        for (int i = box.getChildCount() - 1; i >= 0; i--) {
            if ("ad_param_row".equals(box.getChildAt(i).getTag())) {
                box.removeViewAt(i);
            }
        }
    }

    /**
     * Any failure to parse or open the address, including no activity to handle it, becomes a "bad
     * URL" toast.
     */
    private void openWebwalkUrlInBrowser(String additonalUrlParamValue) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(additonalUrlParamValue));
            startActivity(browserIntent);
        } catch (Exception e) {
            if (getActivity() != null) {
                CustomToast.show(getActivity(), getString(R.string.bad_url));
            }
        }
    }

    /**
     * Fills the contact bottom sheet from the ad's contact info. The header, description and
     * contact type list are set only for the parts that are present, and tracked contact info adds
     * an extra notice.
     */
    private void setUpContactDialog() {
        final AppCompatImageButton closeButton = contactDialog.findViewById(R.id.close_button);
        final AppCompatTextView headerTextHolder = contactDialog.findViewById(R.id.header_text);
        final AppCompatTextView descriptionTextHolder = contactDialog.findViewById(R.id.info_text);
        final RecyclerView contactTypeList = contactDialog.findViewById(R.id.contact_type_list);
        final AdReplyContactTypeAdapter contactTypeAdapter = new AdReplyContactTypeAdapter(this);
        contactTypeList.setAdapter(contactTypeAdapter);

        closeButton.setOnClickListener(v -> contactDialog.dismiss());

        final AdParamGroups adParamGroups = adDetails.getParamGroups();
        final RenroNorInfo contactInfo = adParamGroups != null ? adParamGroups.getContactInfo() : null;

        if (contactInfo != null) {
            final String headerText = contactInfo.getLabel();
            final String descriptionText = contactInfo.getDescription();
            final List<RenroNorType> contactTypes = contactInfo.getContactTypes();

            if (headerText != null) {
                headerTextHolder.setText(headerText);
            }
            if (descriptionText != null) {
                descriptionTextHolder.setText(descriptionText);
            }
            if (contactTypes != null && !contactTypes.isEmpty()) {
                if (contactInfo.isTracked()) {
                    addTrackedDescriptionToContactDialog();
                }
                // The converter turns the API contact types into adapter items, using the SMS
                // label, the category code and the phone lead track type.
                contactTypeAdapter.submitList(AdReplyContactTypeConverter.INSTANCE.
                        convertAdReplyContactTypeApiResponseToViewModel(
                                contactTypes,
                                getResources().getString(R.string.ad_contact_type_label_sms),
                                adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
                                getPulseContactTrackType("lead_show_phone")));
            }
        }
        // Every opening tags the modal event. For tracked contact info the tracked-phone page view
        // is tagged too, and closing the dialog tags a cancel event.
        contactDialog.setOnShowListener(dialog -> {
            GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                    "lead_open_modal",
                    adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
                    "lead_open_modal");
            if (contactInfo.isTracked()) {
                PulsePageTrackType trackType = new PulsePageTrackType("contact_tracking_page", M.getAccountManager().getAccountId());
                GeneralAnalyticsHandler.INSTANCE.tagView(getContext(),
                        "multiConnect::callPhonePopup::appeared::mobile",
                        adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
                        trackType,
                        new HashMap<>());
            }
        });
        contactDialog.setOnDismissListener(dialog -> {
            if (contactInfo.isTracked()) {
                GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                        "tracked_contact_dialog_cancel_id",
                        adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
                        "multiConnect::callPhonePopup::cancelled::mobile");
            }
        });
    }

    /**
     * Inserts the tracked-phone notice between the info text and the contact list. The view needs
     * a generated id and must be added before cloning, so the constraint set knows it. The list is
     * then re-anchored below the notice.
     */
    private void addTrackedDescriptionToContactDialog() {
        ConstraintLayout container = contactDialog.findViewById(R.id.main_container);
        ConstraintSet contactContainer = new ConstraintSet();
        AppCompatTextView descriptionTextHolder = new AppCompatTextView(getContext());
        final int textSize = getResources().getDimensionPixelSize(com.oblera.evrezo.design.R.dimen.text_size_12);
        descriptionTextHolder.setId(View.generateViewId());
        descriptionTextHolder.setText(R.string.tracked_phone_description);
        descriptionTextHolder.setGravity(Gravity.CENTER);
        descriptionTextHolder.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ExtensionsKt.formatHyperLinks(descriptionTextHolder);
        container.addView(descriptionTextHolder);
        contactContainer.clone(container);
        final int padding = getResources().getDimensionPixelSize(R.dimen.common_between_layout_padding_large);
        contactContainer.connect(descriptionTextHolder.getId(), ConstraintSet.TOP, R.id.info_text, ConstraintSet.BOTTOM, padding);
        contactContainer.connect(R.id.contact_type_list, ConstraintSet.TOP, descriptionTextHolder.getId(), ConstraintSet.BOTTOM, padding);
        contactContainer.applyTo(container);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clear();
        }
        contactDialog = null;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
        if (requestCode == 10 && builder == null) {
            contactDialog.show();
        } else if (requestCode == 4242 &&
                resultCode == Activity.RESULT_OK) {
            presenter.startListening();
        } else if (requestCode == 1122 &&
                resultCode == Activity.RESULT_OK) {
            hideD2D();
        } else if (requestCode == 1122 &&
                configValues.isNewBuyersideEnabled()) {
            GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                    "buyer_d2d_request_modal",
                    getLevel2SiteForTealium(),
                    "d2dRequest::Cancel");
        } else {
            // Only a result the fragment marked itself as waiting for is passed to the base class
            // and checked for the gallery. The flag is cleared afterwards, except on the gallery
            // path, which returns early.
            if (getState().containsKey("WAITING_FOR_ACTIVITY_RESULT")) {
                super.onActivityResult(requestCode, resultCode, result);
                if (resultCode == Activity.RESULT_OK &&
                    requestCode == FullScreenGalleryActivityLegacy.Companion.getREQUEST_CODE_GALLERY() &&
                    result != null
                ) {
                    Bundle bundle = result.getBundleExtra("EXTRAS_ARGUMENTS");
                    int lastIndex = bundle.getInt("INDEX", 0);
                    // The pager is moved after a short delay so the jump happens once the
                    // returning view is laid out. swipeCurrentIndex follows so the next swipe
                    // direction is measured from the restored page.
                    viewPager.postDelayed(() -> viewPager.setCurrentItem(lastIndex, false), 10);
                    viewPager.postDelayed(() -> viewPager.setCurrentItem(lastIndex, false), 10);
                    swipeCurrentIndex = lastIndex;

                    GeneralAnalyticsHandler.INSTANCE.tagEvent(
                            getContext(),
                            "ad_gallery_close",
                            "other",
                            "ad_gallery_close",
                            new PulseAdGalleryClose(adDetails != null ? adDetails.getListId().toString() : "0", null)
                    );
                    return;
                }
            }
            getState().remove("WAITING_FOR_ACTIVITY_RESULT");
        }
    }

    /**
     * Builds the gallery pager from the ad's image URLs. The indicator is shown only for more than
     * one image, and the counter flashes for one second.
     */
    protected void initiateImagePager() {
        List<MediaData> images = adDetails.getImages();

        if (images != null && images.size() > 1) {
            circlePageIndicator.setVisibility(View.VISIBLE);
        } else {
            circlePageIndicator.setVisibility(View.GONE);
        }

        if (images != null && images.size() > 0) {
            final ArrayList<String> finalResources = new ArrayList<>(images.size());

            // Null entries and entries without a URL are skipped.
            for (MediaData media : images) {
                if (media != null) {
                    if (media.getUrl() != null) {
                        finalResources.add(media.getUrl());
                    }
                }
            }

            // When no usable URL remains, one placeholder image keeps the pager from being empty.
            if (finalResources.size() <= 0) {
                finalResources.add("https://www2.classifieds.example/img/image-placeholder.png");
            }

            final ColourMediaPagerAdapter pagerAdapter = new ColourMediaPagerAdapter(getActivity(),
                    finalResources, new View.OnClickListener() {

                // Any URL containing "placeholder" disables the fullscreen gallery on tap.
                private boolean containsPlaceholder() {
                    if (finalResources.size() > 0) {
                        for (String resource : finalResources) {
                            if (resource.contains("placeholder")) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public void onClick(View view) {
                    if (!containsPlaceholder()) {
                        Intent galleryIntent = FullScreenGalleryActivityLegacy.Companion.newIntent(
                                getActivity(),
                                finalResources,
                                viewPager.getCurrentItem(),
                                false,
                                adDetails != null ?
                                        String.valueOf(adDetails.getCategoryCode()) :
                                        "other",
                                adDetails != null ?
                                        adDetails.getListId() :
                                        0L,
                                true
                        );
                        // The state flag lets onActivityResult recognise the gallery result. The
                        // gallery is started from the activity, so the result reaches the fragment
                        // only if the activity forwards it.
                        getState().putInt("WAITING_FOR_ACTIVITY_RESULT", getId());
                        getActivity().startActivityForResult(galleryIntent, FullScreenGalleryActivityLegacy.Companion.getREQUEST_CODE_GALLERY());
                        GeneralAnalyticsHandler.INSTANCE.tagEvent(
                                getContext(),
                                "ad_gallery_open",
                                "other",
                                "ad_gallery_open",
                                new PulseAdGalleryOpen(adDetails != null ? adDetails.getListId().toString() : "0", null)
                        );
                    }
                }
            }, getResources().getColor(R.color.white));

            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(1);
            // Once a drag moves more than 300 px vertically and further vertically than
            // horizontally, the pager's parent is asked not to intercept the rest of the gesture.
            // Returning false leaves normal pager handling in place. For example, 350 px down and
            // 100 px across triggers it.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                private int dragThreshold = 300;
                private int downX;
                private int downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            break;
                        }
                        case MotionEvent.ACTION_MOVE:
                            int distanceX = Math.abs((int) event.getRawX() - downX);
                            int distanceY = Math.abs((int) event.getRawY() - downY);

                            if (distanceY > distanceX && distanceY > dragThreshold) {
                                viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                    }
                    return false;
                }
            });
            circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The counter fades in on the first scroll. A single-image gallery never gets
                    // onPageSelected, so it is faded out here after one second.
                    if (textViewCounter.getVisibility() != View.VISIBLE) {
                        AnimationUtil.setFadeInAnimation(getActivity(), textViewCounter);
                        textViewCounter.setVisibility(View.VISIBLE);

                        if (pagerAdapter.getCount() == 1) {
                            textViewCounter.postDelayed(() -> {
                                AnimationUtil.setFadeOutAnimation(getActivity(), textViewCounter);
                                textViewCounter.setVisibility(View.GONE);
                            }, 1000);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Pages are shown one-based, so position 2 of 5 reads "3/5". The counter fades
                    // out one second after each selection.
                    textViewCounter.setText((position + 1) + "/" + pagerAdapter.getCount());
                    textViewCounter.postDelayed(() -> {
                        AnimationUtil.setFadeOutAnimation(getActivity(), textViewCounter);
                        textViewCounter.setVisibility(View.GONE);
                    }, 1000);

                    // A page after the last seen one counts as a right swipe and anything else as
                    // a left swipe. Each event is sent on its own new thread.
                    if (swipeCurrentIndex < position) {
                        execute(() -> GeneralAnalyticsHandler.INSTANCE.tagEvent(
                                getContext(),
                                "ad_gallery_swiping_right",
                                "other",
                                "ad_gallery_swiping_right",
                                new PulseAdGallerySwipeRight(adDetails != null ? adDetails.getListId().toString() : "0", null)
                        ));
                    } else {
                        execute(() -> GeneralAnalyticsHandler.INSTANCE.tagEvent(
                                getContext(),
                                "ad_gallery_swiping_left",
                                "other",
                                "ad_gallery_swiping_left",
                                new PulseAdGallerySwipeLeft(adDetails != null ? adDetails.getListId().toString() : "0", null)
                        ));
                    }
                    swipeCurrentIndex = position;
                    execute(() -> GeneralAnalyticsHandler.INSTANCE.tagEvent(
                            getContext(),
                            "ad_gallery_view",
                            "other",
                            "ad_gallery_view",
                            new PulseAdGalleryView(adDetails != null ? adDetails.getListId().toString() : "0", null)
                    ));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            circlePageIndicator.setViewPager(viewPager);
            viewPager.setVisibility(View.VISIBLE);
            mediaContainer.setVisibility(View.VISIBLE);
            textViewCounter.setVisibility(View.VISIBLE);
            // The counter starts visible and fades out after one second. Its first text uses the
            // image_counter format with the current page and the page count.
            textViewCounter.postDelayed(() -> {
                AnimationUtil.setFadeOutAnimation(getActivity(), textViewCounter);
                textViewCounter.setVisibility(View.GONE);
            }, 1000);
            textViewCounter.setText(getString(R.string.image_counter, viewPager.getCurrentItem() + 1, pagerAdapter.getCount()));
        } else {
            mediaContainer.setVisibility(View.GONE);
            textViewCounter.setVisibility(View.GONE);
            circlePageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the mail form with the whole ad model, using a fade transition.
     */
    public void startContactForm() {
        Intent sendMailScreen = new Intent(getActivity(), SendMailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("AD_DETAIL_KEY", adDetails);
        sendMailScreen.putExtras(bundle);
        startActivity(sendMailScreen);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void handleSingleAccountStatusResponse(boolean isOnline) {
        this.isOnline = isOnline;
        refreshVendorStatus();
    }

    @Override
    public void handleSingleAccountStatusError() {
        isOnline = false;
        refreshVendorStatus();
    }

    @Override
    public void handlePhoneContactClick(@NotNull final String number, boolean isTracked) {
        final PackageManager packageManager = getActivity().getPackageManager();
        final List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(IntentsCreator.createCallIntent(number), PackageManager.MATCH_DEFAULT_ONLY);
        final int size = queryIntentActivities.size();
        if (size > 0) {
            GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                    "lead_show_phone_call",
                    adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
                    "lead_show_phone_call",
                    getPulseContactTrackType("lead_show_phone_call"));

            if (isTracked) {
                GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                        "tracked_contact_dialog_call_id",
                        adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
                        "multiConnect::callPhonePopup::call::mobile");
            }
            final Intent call = IntentsCreator.createCallIntent(number);
            startActivity(call);
        } else {
            copyToClipboard(number);
            CustomToast.showLong(getContext(), getString(R.string.copy_to_clipboard, number));
            contactDialog.dismiss();
        }
        brazeManager.log("phone_called",
                brazeManager.getConverter().convertFromViewApiResponseModel(adDetails));
        appsFlyerManager.log("phone_called",
                appsFlyerManager.getConverter().convertFromViewApiResponseModel(adDetails));
    }

    @Override
    public void handleLocationContactClick(@NonNull final String location) {
        Intent geoIntent;
        try {
            String uri = String.format("geo:0,0?q=%s", URLEncoder.encode(location, StandardCharsets.UTF_8.name()));
            geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                "lead_show_location_map",
                adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
                "lead_show_location_map",
                getPulseContactTrackType("lead_show_location_map"));
            startActivity(geoIntent);
        } catch (UnsupportedEncodingException | NullPointerException exception) {
            Timber.d(String.format(Locale.ENGLISH, "Cannot GeoDecode %s location for id: %d", location, adDetails.getAdId()));
            handleError();
        }
    }

    @Override
    public void handleLinkContactClick(@NotNull final String link) {
        final Intent intent = WebViewActivity.Companion.newIntent(getContext(), link, adDetails.getSubject());
        GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                "lead_show_weblink",
                adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
                "lead_show_weblink",
                getPulseContactTrackType("lead_show_weblink"));
        startActivity(intent);
    }

    @Override
    public void handleShowEmailContactClick(@NotNull final String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain").putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                "lead_show_email",
                adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
                "lead_show_email",
                getPulseContactTrackType("lead_show_email"));
        startActivity(emailIntent);
    }

    @Override
    public void handleSendEmailContactClick() {
        String vertical;

        if (adDetails.getBusinessId() != null) {
            vertical = "realEstate";
        } else if (adDetails.getShopListId() != null) {
            vertical = "shop";
        } else {
            vertical = "";
        }

        String tag = adDetails.getCategoryCode() != null ? adDetails.getCategoryCode().toString() : "other";

        AdReplySendMailAdDataModel sendMailAdDataModel = new AdReplySendMailAdDataModel(
                adDetails.getListId(),
                adDetails.getSubject(),
                adDetails.getCategoryCode(),
                vertical,
                tag
        );

        startActivity(AdReplySendMailActivity.Companion.newInstance(getContext(), sendMailAdDataModel));
    }

    @Override
    public void handleChatContactClick() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        if (!M.getAccountManager().isSignedIn()) {
            M.getAccountManager().signIn(getActivity(), new Intent(), this::startChat);
        } else {
            startChat();
        }
    }

    /**
     * The presenter checks the user's phone first. Success opens the mail form, a needed
     * validation opens the phone dialog, and an error shows the error toast.
     */
    private void startChat() {
        presenter.checkPhones(adDetails.getListId().toString(), new CheckPhoneCallback() {
            @Override
            public void success() {
                startContactForm();
            }

            @Override
            public void validate() {
                presenter.showPhoneNumberDialog();
            }

            @Override
            public void error() {
                handleError();
            }
        });
    }

    @Override
    public void handleSmsContactClick(@NotNull final String number) {
        if (isAdded()) {
            final PackageManager packageManager = getActivity().getPackageManager();
            final List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(IntentsCreator.createSmsIntent(number), PackageManager.MATCH_DEFAULT_ONLY);
            final int size = queryIntentActivities.size();
            if (size > 0) {
                GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                        "lead_show_phone_sms",
                        adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
                        "lead_show_phone_sms",
                        getPulseContactTrackType("lead_show_phone_sms"));
                final Intent sms = IntentsCreator.createSmsIntent(number);
                startActivity(sms);
                brazeManager.log("sms_sent",
                        brazeManager.getConverter().convertFromViewApiResponseModel(adDetails));
                appsFlyerManager.log("sms_sent",
                        appsFlyerManager.getConverter().convertFromViewApiResponseModel(adDetails));
            } else {
                copyToClipboard(number);
                CustomToast.showLong(getContext(), getString(R.string.copy_to_clipboard, number));
                contactDialog.dismiss();
            }
        } else {
            handleError();
            Timber.d(String.format(Locale.ENGLISH, "Failed to handle smsContactType for %s for id: %d", number, adDetails.getAdId()));
        }
    }

    /**
     * Copies the number as plain text with no label.
     */
    private void copyToClipboard(@NotNull final String value) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, value);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Builds the contact track type from the hit name, account, category tree, subject, list id
     * and search info. Without an ad it falls back to the no-action track type.
     */
    private PulseTrackType getPulseContactTrackType(@NotNull final String hitType) {
        if (adDetails != null) {
            return PulseHelper.INSTANCE.convertContactTrackType(
                    hitType,
                    M.getAccountManager().getAccountListId(),
                    presenter.getCategoryTreeById(adDetails.getCategoryCode()),
                    adDetails.getSubject(),
                    String.valueOf(adDetails.getListId()),
                    adSearchInfo);
        } else {
            return NoActionPulseTrackType.INSTANCE;
        }
    }

    @Override
    public void handleError() {
        CustomToast.show(getContext(), getString(R.string.failed_forget));
    }

    /**
     * Result of the full-ad request: onLoaded receives the body, which may be null, and onFailed
     * is for a request that could not complete.
     */
    public interface AdDetailsListener {

        void onLoaded(final ViewApiResponseModel adViewResponseModel);

        void onFailed();
    }

    /**
     * Runs the task on a new, unmanaged thread; the gallery uses it to send analytics off the main
     * thread.
     */
    private void execute(Runnable runnable) {
        final Thread newThread = new Thread(runnable);
        newThread.start();
    }

    public void setAdDetails(ViewApiResponseModel adDetails) {
        this.adDetails = adDetails;
    }

    public ViewApiResponseModel getAdDetails() {
        return adDetails;
    }

    /**
     * Needs adDetails, because it reads the account list id directly; the answer arrives through
     * handleSingleAccountStatusResponse or handleSingleAccountStatusError.
     */
    public void fetchAccountStatus() {
        presenter.fetchAccountStatus(adDetails.getAccountListId());
    }

    @Override
    public void setBodyText(@NotNull Spannable spannable) {
        textViewBody.setText(spannable);
    }

    /**
     * Called from asynchronous callbacks, so it does nothing once the fragment is detached or the
     * views are gone.
     */
    private void refreshVendorStatus() {
        if (adDetails != null && textViewVendorName != null && getActivity() != null && isAdded()) {
            textViewVendorAfsuLink.setVisibility(isAfsu ? View.VISIBLE : View.GONE);
            textViewVendorName.setText(adDetails.getName());
            textViewVendorOnline.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Null, zero and negative prices are invalid, so a price of 0 hides the price views.
     */
    private boolean isValidPrice(final Long price) {
        return price != null && !TextUtils.isEmpty(price.toString()) && price > 0;
    }

    /**
     * Animal categories use their own "info shown" preference. The info screen appears only once
     * per preference and only when hints are on; its preference is marked before the screen opens,
     * and its result (code 10) then shows the contact dialog.
     */
    private void performActionOnContactButton() {
        boolean isInfoShown = isAnimalCategory()
                ? M.getAccountManager().getPreferences().isAnimalInfoShown()
                : M.getAccountManager().getPreferences().isInfoShown();

        if (progressWheel.isSpinning()) {
            CustomToast.show(getActivity(), getResources().getString(R.string.data_is_loading));
        } else if (isInfoShown || !isHint) {
            contactDialog.show();
        } else {
            final Intent infoScreen = new Intent(getActivity(), InfoActivity.class);

            if (isAnimalCategory()) {
                M.getAccountManager().getPreferences().setAnimalInfoShown();
                infoScreen.putExtra("stringTypeKey", true);
            } else {
                M.getAccountManager().getPreferences().setInfoShown();
                infoScreen.putExtra("stringTypeKey", false);
            }

            startActivityForResult(infoScreen, 10);
        }
    }

    /**
     * Delegates the category test to the presenter; adDetails must be set.
     */
    private boolean isAnimalCategory() {
        return presenter.isAnimalCategory(adDetails.getCategoryCode());
    }

    /**
     * The first image's URL, or an empty string without images, goes into the ad sample. The order
     * data pins the provider to Gls and carries the buyer price and the promotion flag; the result
     * returns with code 1122.
     */
    private void startBuyerSideOrder() {
        final String imageUrl = adDetails.getImages() != null && adDetails.getImages().size() > 0
                ? adDetails.getImages().get(0).getUrl()
                : "";

        AdSample adSample = new AdSample(imageUrl, adDetails.getSubject(), adDetails.getPrice(), adDetails.getCategoryCode());

        D2DCoreData d2DCoreData = new D2DCoreData(
                adDetails.getListId(),
                adDetails.getPrice(),
                String.valueOf(adDetails.getAdVersion()),
                adSample,
                null,
                buyerD2DPrice,
                adDetails.getCategoryCode(),
                Gls.INSTANCE,
                isPromotionActive
        );

        startActivityForResult(D2DActivity.Companion.createBuyerOrder(getContext(), d2DCoreData),
                1122);
    }

    /**
     * Opens the new buyer order with the presenter's stored delivery info. Its result also returns
     * with code 1122.
     */
    private void startNewBuyerSideOrder() {
        GeneralAnalyticsHandler.INSTANCE.tagEvent(
                getContext(),
                "buyer_d2d_request_modal",
                getLevel2SiteForTealium(),
                "d2dRequest::Start"
        );

        startActivityForResult(BuyersideOrderActivity.Companion.newInstance(getActivity(),
                presenter.getDeliveryInfo(),
                adDetails.getPrice(),
                adDetails.getListId(),
                String.valueOf(adDetails.getAdVersion()),
                adDetails.getCategoryCode()),
                1122);
    }

    @Override
    public void setMap(@NotNull final LatLng latLng, @Nullable final String address) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            mapView.setVisibility(View.VISIBLE);
            mapView.setMap(fragmentManager, latLng);
            mapView.setLocationLabel(adDetails.getRegionName(), adDetails.getCity(), address);
            mapView.setOnClickListener(v -> {
                GeneralAnalyticsHandler.INSTANCE.tagEvent(
                        getContext(),
                        "ad_view_map_clicked",
                        String.valueOf(adDetails.getCategoryCode()),
                        "ad_view_map_clicked",
                        NoActionPulseTrackType.INSTANCE
                );
                Intent intent = FullscreenMapActivity.Companion.newInstance(
                        getContext(),
                        new MapModel(latLng, adDetails.getSubject())
                );
                startActivity(intent);
            });
        }
    }

    /**
     * Recommendation taps tag a generic event for shop lists and a ranked click event for
     * suggestions, then open the tapped ad.
     */
    protected AdRecommendationsAdapterInterface adRecommendationsAdapterInterface = model -> {
        if (isAdShop()) {
            GeneralAnalyticsHandler.INSTANCE.tagEvent(
                    getContext(),
                    "adview::adrecommendation",
                    adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "other",
                    "adview::adrecommendation",
                    NoActionPulseTrackType.INSTANCE
            );
        } else {
            sendAdSuggesterClickAnalytics(model.getRank(), model.getListId().toString());
        }

        startActivity(AdDetailFromNonListingActivity.createNewIntent(getContext(), model)
        );
    };

    /**
     * Sends the ids of the shown suggestions together with their source; it needs adListWithSource
     * to be set.
     */
    private void sendAdSuggesterViewAnalytics() {
        GeneralAnalyticsHandler.INSTANCE.tagEvent(
                getContext(),
                "ad_suggester_list_shown",
                "other",
                "ad_suggester_list_shown",
                PulseHelper.INSTANCE.convertAdSuggestionViewTrackType(
                        M.getAccountManager().getAccountListId(),
                        getIdsOfSuggestedAd(adListWithSource.getAdList()),
                        adListWithSource.getSource(),
                        "ad-view-detail"
                )
        );
    }

    /**
     * Sent once, when the suggestion list first scrolls into view.
     */
    private void sendAdSuggesterEngagementAnalytics() {
        GeneralAnalyticsHandler.INSTANCE.tagEvent(
                getContext(),
                "ad_suggester_list_engagement",
                "other",
                "ad_suggester_list_engagement",
                PulseHelper.INSTANCE.convertAdSuggestionEngagementTrackType(
                        M.getAccountManager().getAccountListId(),
                        getIdsOfSuggestedAd(adListWithSource.getAdList()),
                        adListWithSource.getSource(),
                        "ad-view-detail"
                )
        );
    }

    private void sendAdSuggesterClickAnalytics(final int rank, final String listId) {
        GeneralAnalyticsHandler.INSTANCE.tagEvent(
                getContext(),
                "ad_suggester_list_item_click",
                "other",
                "ad_suggester_list_item_click",
                PulseHelper.INSTANCE.convertAdSuggestionClickTrackType(
                        M.getAccountManager().getAccountListId(),
                        listId,
                        rank,
                        adListWithSource.getSource(),
                        "ad-view-detail"
                )
        );
    }

    /**
     * Collects the list ids as strings and skips ads without one; a null list gives an empty
     * result.
     */
    private List<String> getIdsOfSuggestedAd(@Nullable final List<SuggestedAdModel> adList) {
        List<String> result = new ArrayList<>();

        if (adList != null) {
            for (SuggestedAdModel model : adList) {
                if (model.getListId() != null) {
                    result.add(model.getListId().toString());
                }
            }
        }

        return result;
    }

    /**
     * True while no suggestion result has arrived, so the list shown comes from shop
     * recommendations or nothing.
     */
    private boolean isAdShop() {
        return adListWithSource == null;
    }

    /**
     * On each scroll it checks whether part of the recommendations list lies inside the scroll
     * view's bounds. The first time it does, suggestion lists send the engagement event and the
     * listener removes itself, so the check fires at most once.
     */
    final private ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    Rect scrollBounds = new Rect();
                    detailScrollView.getHitRect(scrollBounds);
                    if (recommendationsListView.getLocalVisibleRect(scrollBounds)) {
                        if (!isAdShop()) {
                            sendAdSuggesterEngagementAnalytics();
                        }
                        detailScrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
                    }
                }
            };
}
