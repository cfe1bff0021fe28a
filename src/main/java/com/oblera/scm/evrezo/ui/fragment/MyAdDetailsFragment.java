/*
 * Shows the seller's own ad on a detail screen and lets them edit or delete it. The ad given to
 * newInstance is shown at once. A view request then refreshes it: the listener merges the reply
 * into adDetails and calls showUi again, which shows or hides each section by the config terms for
 * the ad's layout. Edit and delete go through the injected presenter, which answers through the
 * MyAdDetailView callbacks below. Both actions are blocked while the wheel spins or while setD2D
 * has marked a delivery as pending. The deletion, edit and provider-lookup callbacks dismiss the
 * shared progressDialog.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler;
import com.oblera.scm.evrezo.analytics.PulseHelper;
import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.base.model.AdAttributeModel;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.d2d.BoxProvider;
import com.oblera.scm.evrezo.d2d.BuyerD2DRequest;
import com.oblera.scm.evrezo.d2d.FoxPost;
import com.oblera.scm.evrezo.d2d.Gls;
import com.oblera.scm.evrezo.d2d.HasBuyerD2DRequest;
import com.oblera.scm.evrezo.d2d.HasFoxpostBuyerD2DRequest;
import com.oblera.scm.evrezo.d2d.InProgressStatus;
import com.oblera.scm.evrezo.d2d.NoBox;
import com.oblera.scm.evrezo.d2d.NoBuyerD2DRequest;
import com.oblera.scm.evrezo.d2d.NoStatus;
import com.oblera.scm.evrezo.d2d.PendingConfirmStatus;
import com.oblera.scm.evrezo.d2d.RemovedStatus;
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity;
import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DTrackingItem;
import com.oblera.scm.evrezo.model.GetInsertedAdModel;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.AdParam;
import com.oblera.scm.evrezo.model.submodels.MediaData;
import com.oblera.scm.evrezo.myads.detail.MyAdDetailView;
import com.oblera.scm.evrezo.myads.detail.presenter.MyAdDetailPresenter;
import com.oblera.scm.evrezo.myads.di.DaggerMyAdsComponent;
import com.oblera.scm.evrezo.network.image.ExtraImageDisplayer;
import com.oblera.scm.evrezo.provider.EditAdIntentProvider;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.activity.FullScreenGalleryActivityLegacy;
import com.oblera.scm.evrezo.ui.adapter.ColourMediaPagerAdapter;
import com.oblera.scm.evrezo.ui.adapter.DeleteReasonAdapter;
import com.oblera.scm.evrezo.ui.view.CirclePageIndicator;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.CustomViewPager;
import com.oblera.scm.evrezo.ui.view.FixedAspectFrameLayout;
import com.oblera.scm.evrezo.utils.AnimationUtil;
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil;
import com.oblera.scm.evrezo.utils.RangeUtil;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Holds adDetails as the one model every section reads. It is seeded from the arguments, enriched
 * by the view reply and saved as state. StateFulFragment supplies the onSaveState and onLoadState
 * hooks and the getState bundle that the gallery result uses.
 */
public class MyAdDetailsFragment extends StateFulFragment implements MyAdDetailView {
    /**
     * Used both as the fragment tag returned by getFragmentTag and as the tag for crash-log lines.
     */
    public static final String TAG = "MyAdDetailsFragment";
    /**
     * builder and alertDialog belong to the delete-reason dialog built in showDialog. Its list
     * click dismisses alertDialog, which is set before the dialog is shown, so it is never null
     * when a reason is tapped.
     */
    protected AlertDialog.Builder builder = null;
    protected AlertDialog alertDialog = null;
    @Inject
    MyAdDetailPresenter presenter;
    @Inject
    ApiTemplate apiTemplate;
    @Inject
    ConfigValues configValues;
    @Inject
    BrazeManager brazeManager;
    protected CirclePageIndicator circlePageIndicator;
    protected TextView textViewCounter;
    protected ImageView imageViewTop;
    protected FixedAspectFrameLayout mediaContainer;
    protected ViewPager mViewPager;
    protected TextView textViewPlace;
    protected TextView textViewDate;
    protected TextView textViewSubject;
    protected TextView textViewHighlight;
    protected TextView textViewUrgent;
    protected TextView textViewMultiRegion;
    protected TextView textViewDelete;
    protected TextView textViewPrice;
    protected TextView textViewDeviza;
    protected TextView textViewOldPrice;
    protected TextView textViewOldDeviza;
    protected TextView textViewBody;
    /**
     * The ad every section reads. It is replaced only through setAdDetails and is updated in place
     * by the listener's onLoaded.
     */
    protected ViewApiResponseModel adDetails;
    protected TextView textViewCategory;
    protected TextView textViewEdit;
    protected LinearLayout linearLayoutDelete;
    protected LinearLayout linearLayoutEdit;
    protected LinearLayout linearLayoutBox;
    protected LinearLayout linearLayoutBoxAd;
    protected LinearLayout linearLayoutDynamic;
    protected LinearLayout linearLayoutDynamic2;
    protected TextView d2dBadge;
    /**
     * Shared loading dialog for the edit and delete flows. Each new step overwrites it, and the
     * presenter callbacks dismiss whichever instance is current.
     */
    protected ProgressDialog progressDialog;
    protected ProgressWheel progressWheel;
    /**
     * Receives the view reply or its failure. It must exist before the request in onCreateView is
     * enqueued and before a saved state is replayed.
     */
    protected AdDetailsListener adDetailsListener;
    /**
     * Visibility switch for each screen section, keyed by section name; setAdViewLayoutTerms fills
     * it from the config.
     */
    protected Map<String, Boolean> adViewLayoutTerms = null;
    protected TextView textViewOverHeadName;
    protected TextView textViewOverHeadPrice;
    protected TextView textViewSubBox2;
    protected TextView textViewOverHeadDeviza;
    private Typeface roboto;
    /**
     * True only while setD2D sees an in-progress or pending-confirm delivery; while true, both
     * edit and delete show a toast instead of acting.
     */
    private boolean isPending = false;

    /**
     * viewData must be an Ad, because it is cast before use; any other SubDataModel throws
     * ClassCastException. The same object goes into the arguments, so onCreateView can rebuild
     * adDetails when the system recreates the fragment.
     */
    public static MyAdDetailsFragment newInstance(SubDataModel viewData) {
        MyAdDetailsFragment fragment = new MyAdDetailsFragment();
        fragment.setOnAdDetailsListener();
        fragment.setAdDetails(ViewApiResponseModel.valueOf((Ad) viewData));

        Bundle bundle = new Bundle();
        bundle.putParcelable("AD_CONTENT", viewData);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_detail_my_ad, container, false);

        // Injection must run before presenter and apiTemplate are used below. The component is
        // built from the application component, so the activity's application must be a
        // MainApplication.
        DaggerMyAdsComponent.builder().applicationComponent(((MainApplication) getActivity().getApplication()).getApplicationComponent()).build().inject(this);
        presenter.setView(this);
        // After the system recreates the fragment, the listener and the ad are rebuilt from the
        // arguments that newInstance stored.
        if (adDetailsListener == null) {
            setOnAdDetailsListener();
        }
        Bundle args = getArguments();
        // The instanceof check also skips a missing argument or one that is not an Ad. An instance
        // that already holds a model keeps it.
        if (adDetails == null && args != null && args.getParcelable("AD_CONTENT") instanceof Ad) {
            setAdDetails(ViewApiResponseModel.valueOf((Ad) args.getParcelable("AD_CONTENT")));
        }

        // The font is used only by the text views that createMultiRegionView builds.
        roboto = ResourcesCompat.getFont(getContext(), R.font.roboto);
        linearLayoutBox = (LinearLayout) view.findViewById(com.oblera.scm.evrezo.R.id.detail_box_ll);
        circlePageIndicator = (CirclePageIndicator) view.findViewById(com.oblera.scm.evrezo.R.id.indicator_2);
        mediaContainer = (FixedAspectFrameLayout) view.findViewById(com.oblera.scm.evrezo.R.id.media_container);
        linearLayoutDynamic = (LinearLayout) view.findViewById(com.oblera.scm.evrezo.R.id.detail_dynamic);
        mViewPager = (CustomViewPager) view.findViewById(com.oblera.scm.evrezo.R.id.media);
        d2dBadge = (TextView) view.findViewById(com.oblera.scm.evrezo.R.id.my_detail_d2d_badge);
        textViewHighlight = view.findViewById(com.oblera.scm.evrezo.R.id.detail_highlighted);
        textViewSubject = view.findViewById(com.oblera.scm.evrezo.R.id.detail_name);
        textViewPrice = view.findViewById(com.oblera.scm.evrezo.R.id.detail_price);
        textViewOldPrice = view.findViewById(com.oblera.scm.evrezo.R.id.detail_old_price);
        textViewDeviza = view.findViewById(com.oblera.scm.evrezo.R.id.detail_deviza);
        textViewUrgent = view.findViewById(com.oblera.scm.evrezo.R.id.detail_urgent);
        textViewMultiRegion = view.findViewById(com.oblera.scm.evrezo.R.id.detail_multi_region);
        textViewDate = view.findViewById(com.oblera.scm.evrezo.R.id.detail_date);
        textViewPlace = view.findViewById(com.oblera.scm.evrezo.R.id.detail_place);
        textViewBody = view.findViewById(com.oblera.scm.evrezo.R.id.detail_description);
        textViewDelete = view.findViewById(com.oblera.scm.evrezo.R.id.filter_button_delete);
        textViewEdit = view.findViewById(com.oblera.scm.evrezo.R.id.my_ad_button_edit);
        progressWheel = view.findViewById(com.oblera.scm.evrezo.R.id.detail_spinner);
        linearLayoutDelete = view.findViewById(com.oblera.scm.evrezo.R.id.my_ad_delete_ll);
        linearLayoutEdit = view.findViewById(com.oblera.scm.evrezo.R.id.my_ad_edit_ll);
        textViewCategory = view.findViewById(com.oblera.scm.evrezo.R.id.detail_category);
        textViewOldDeviza = view.findViewById(com.oblera.scm.evrezo.R.id.detail_old_deviza);
        textViewCounter = view.findViewById(com.oblera.scm.evrezo.R.id.detail_counter);
        imageViewTop = view.findViewById(com.oblera.scm.evrezo.R.id.detail_top_image);
        linearLayoutBoxAd = view.findViewById(com.oblera.scm.evrezo.R.id.detail_ll_box_ad);
        textViewOverHeadName = view.findViewById(com.oblera.scm.evrezo.R.id.detail_overhead_name);
        textViewOverHeadPrice = view.findViewById(com.oblera.scm.evrezo.R.id.detail_overhead_price);
        textViewOverHeadDeviza = view.findViewById(com.oblera.scm.evrezo.R.id.detail_overhead_deviza);
        textViewSubBox2 = view.findViewById(com.oblera.scm.evrezo.R.id.detail_dynamic_2_subtitle);
        linearLayoutDynamic2 = view.findViewById(com.oblera.scm.evrezo.R.id.detail_dynamic_2);

        // The ad is refreshed from the server by its id. On Android, Retrofit delivers these
        // callbacks on the main thread, so the listener may touch views. A reply that is not a
        // success has a null body, which onLoaded handles like a missing ad.
        if (adDetails != null && adDetails.getAdId() != null) {
            apiTemplate.getViewCall(adDetails.getAdId().toString()).enqueue(new Callback<ViewApiResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ViewApiResponseModel> call, @NonNull Response<ViewApiResponseModel> response) {
                    adDetailsListener.onLoaded(response.body());
                }

                @Override
                public void onFailure(@NonNull Call<ViewApiResponseModel> call, @NonNull Throwable t) {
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

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restoring state replays the saved model through adDetailsListener.onLoaded, which
        // newInstance or onCreateView has set.
        if (savedInstanceState != null) {
            onLoadState(savedInstanceState);
        }

        // showUi and the click handlers read adDetails without a null check. Without a model, the
        // method stops after the error toast and the buttons get no listeners.
        if (adDetails == null) {
            CustomToast.show(getActivity(), getString(R.string.server_error));
            return;
        }

        // The wheel spins until onLoaded stops and hides it; while it spins, edit and delete only
        // show a loading toast. showUi runs here with the data from the arguments and runs again
        // once the reply arrives.
        progressWheel.spin();
        showUi();

        linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressWheel.isSpinning()) {
                    CustomToast.show(getActivity(), getResources().getString(R.string.data_is_loading));
                } else {
                    if (!isPending) {
                        progressDialog = CustomProgressDialog.get(getActivity(), getString(R.string.loading));
                        progressDialog.show();

                        // Starts the edit flow; the answer comes back in successfulGetInsertedAd
                        // or failedGetInsertedAd. The id is sent with an "F" in front, so id 123
                        // is sent as "F123".
                        presenter.getInsertedAd("F" + adDetails.getAdId().toString());
                    } else {
                        CustomToast.show(getActivity(), getResources().getString(R.string.pending_ordered_d2d));
                    }
                }
            }
        });

        linearLayoutDelete.setOnClickListener(view -> {
            if (progressWheel.isSpinning()) {
                CustomToast.show(getActivity(), getResources().getString(R.string.data_is_loading));
            } else {
                if (!isPending) {
                    // This confirmation dialog is a local variable, not the alertDialog field.
                    // Only its OK button goes on: it shows progress and asks for the delete
                    // reasons, which arrive in handleDeleteReasons or handleDeleteReasonsError.
                    AlertDialog alertDialog = CustomAlertDialog.get(getActivity(), getString(R.string.delete_my_ad_dialog))
                            .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                                progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                                progressDialog.show();
                                presenter.getDeleteReasons();
                            })
                            .setNegativeButton(getResources().getString(R.string.decline), null)
                            .setCancelable(false)
                            .create();
                    CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
                    alertDialog.show();
                    CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
                } else {
                    CustomToast.show(getActivity(), getResources().getString(R.string.pending_ordered_d2d));
                }
            }
        });

    }

    /**
     * A null partner flag is passed on as false. The hosting activity must implement
     * EditAdIntentProvider, or the cast throws.
     */
    private void openEdit(GetInsertedAdModel model) {
        Boolean hasHaPartner = false;
        if (adDetails.getHaPartner() != null)
            hasHaPartner = adDetails.getHaPartner();
        Intent intent = IntentsCreator.createEditAdIntent(
                (EditAdIntentProvider) getActivity(),
                model,
                hasHaPartner);
        startActivity(intent);
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister in onPause, so the fragment is on the message bus only while
        // it is resumed.
        M.getMessageBus().register(this);
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        // Saves the merged model, not the original Ad, under the same key the arguments use;
        // onLoadState tells the two apart by type.
        savedInstanceState.putParcelable("AD_CONTENT", adDetails);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("AD_CONTENT")) {
            SubDataModel savedSubData = savedInstanceState.getParcelable("AD_CONTENT");
            // Only a ViewApiResponseModel is replayed, and only when the listener exists. A replay
            // runs the whole onLoaded path, including showUi and the page-view event.
            if (savedSubData instanceof ViewApiResponseModel && adDetailsListener != null) {

                adDetailsListener.onLoaded((ViewApiResponseModel) savedSubData);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        M.getMessageBus().unregister(this);
    }

    public void setAdViewLayoutTerms() {
        // A null, empty or "default" layout, and any name not matched below, falls back to the
        // default terms. For example, "roommate" picks the roommate map and an unlisted name picks
        // defaultLayout.
        if ((adDetails.getAdViewLayout() != null) && (!adDetails.getAdViewLayout().equals("")) && (!adDetails.getAdViewLayout().equals("default"))) {
            if (adDetails.getAdViewLayout().equals("ihm")) {
                adViewLayoutTerms = M.getConfigManager().getConfig().configData.newConfigModel.adViewLayoutModel.ihm;
            } else if (adDetails.getAdViewLayout().equals("roommate")) {
                adViewLayoutTerms = M.getConfigManager().getConfig().configData.newConfigModel.adViewLayoutModel.roommate;
            } else if (adDetails.getAdViewLayout().equals("jofogasokboltja")) {
                adViewLayoutTerms = M.getConfigManager().getConfig().configData.newConfigModel.adViewLayoutModel.jofogasokboltja;
            } else if (adDetails.getAdViewLayout().equals("mallhu")) {
                adViewLayoutTerms = M.getConfigManager().getConfig().configData.newConfigModel.adViewLayoutModel.mallhu;
            } else {
                adViewLayoutTerms = M.getConfigManager().getConfig().configData.newConfigModel.adViewLayoutModel.defaultLayout;
            }
        } else {
            adViewLayoutTerms = M.getConfigManager().getConfig().configData.newConfigModel.adViewLayoutModel.defaultLayout;
        }
    }

    /**
     * Can run more than once: at start and again after each load. So each section both shows and
     * hides its views rather than trusting the layout's first state. Sections run in the map's
     * iteration order. The params section can rewrite the price and currency text, so the final
     * price text depends on whether "price" or "params" is visited later.
     */
    public void showUi() {

        setAdViewLayoutTerms();

        if (adViewLayoutTerms != null) {
            if (adDetails != null && adDetails.getAdViewLayout() != null) {
                Timber.tag("Adview Layout:").e(String.valueOf(adDetails.getAdViewLayout()));
            } else {
                Timber.tag("Adview Layout:").e("null - default");
            }
            for (Map.Entry<String, Boolean> entry : adViewLayoutTerms.entrySet()) {
                Timber.tag("Params:"+entry.getKey()).e(String.valueOf(entry.getValue()));
                // Keys are matched in lower case, so a config key "Subject" still drives the
                // subject view; a key with no case here is ignored.
                switch (entry.getKey().toLowerCase()) {
                    case "subject":
                        if (entry.getValue()) {
                            if (adDetails.getSubject() != null) {
                                textViewSubject.setVisibility(View.VISIBLE);

                                textViewSubject.setText(Html.fromHtml(adDetails.getSubject()));
                            } else {
                                textViewSubject.setVisibility(View.GONE);
                            }
                        } else {
                            textViewSubject.setVisibility(View.GONE);
                        }
                        break;
                    case "image_top":
                        if (entry.getValue()) {
                            // Looks up the extra values for this ad's layout name. The top image
                            // shows only if that layout has a custom_top_image entry, whose value
                            // is appended to the static image host. With no matching entry, the
                            // image view keeps its current visibility.
                            for (Map.Entry<String, Map<String, String>> entryAdViewLayout : M.getConfigManager().getConfig().configData.newConfigModel.adViewLayoutValues.entrySet()) {
                                if (entryAdViewLayout.getKey().equals(adDetails.getAdViewLayout())) {
                                    for (Map.Entry<String, String> entryCustomValue : entryAdViewLayout.getValue().entrySet()) {
                                        if (entryCustomValue.getKey().equals("custom_top_image")) {
                                            imageViewTop.setVisibility(View.VISIBLE);
                                            ExtraImageDisplayer extraImageDisplayer = new ExtraImageDisplayer(getActivity(), imageViewTop);
                                            extraImageDisplayer.setImageBitmap(null);
                                            extraImageDisplayer.setImageDrawable(null);
                                            extraImageDisplayer.loadDiscussion("https://static.marketplace.example"+entryCustomValue.getValue(), 1, 3);
                                        }
                                    }
                                }
                            }
                        } else {
                            imageViewTop.setVisibility(View.GONE);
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
                    case "body":
                        if (entry.getValue()) {
                            if (adDetails.getBody() != null) {
                                textViewBody.setVisibility(View.VISIBLE);
                                // When the urgent type equals the only_jfg string, an extra
                                // resource text is added to the end of the body before the HTML is
                                // parsed.
                                if (adDetails != null && adDetails.getUrgentType() != null && adDetails.getUrgentType().equals(getActivity().getResources().getString(R.string.only_jfg))) {
                                    textViewBody.setText(Html.fromHtml(adDetails.getBody() + getActivity().getResources().getString(R.string.only_jfg_text)));
                                } else {
                                    textViewBody.setText(Html.fromHtml(adDetails.getBody()));
                                }
                            } else {
                                textViewBody.setVisibility(View.GONE);
                            }
                        } else {
                            textViewBody.setVisibility(View.GONE);
                        }
                        break;
                    case "badge_urgent":
                        if (entry.getValue()) {
                            if (adDetails.getUrgentType() != null) {
                                textViewUrgent.setVisibility(View.VISIBLE);
                                // The same only_jfg match gives the badge a trailing asterisk and
                                // a blue background; any other urgent type shows as it is on red.
                                // Both cases get the same quarter and half paddings.
                                if ((adDetails.getUrgentType()).equals(getActivity().getResources().getString(R.string.only_jfg))) {
                                    textViewUrgent.setText(String.format("%s*", adDetails.getUrgentType()));
                                    textViewUrgent.setBackgroundResource(R.drawable.bg_blue_rounded);
                                } else {
                                    textViewUrgent.setText(adDetails.getUrgentType());
                                    textViewUrgent.setBackgroundResource(R.drawable.bg_red_rounded);
                                }
                                int dpValueTextMore = (int) (getActivity().getResources().getDimension(R.dimen.default_padding_evrezo_quarter));
                                int dpValueTextHalf = (int) (getActivity().getResources().getDimension(R.dimen.default_padding_evrezo_half));
                                textViewUrgent.setPadding(dpValueTextHalf, dpValueTextMore, dpValueTextHalf, dpValueTextMore);
                            } else {
                                textViewUrgent.setVisibility(View.GONE);
                            }
                        } else {
                            textViewUrgent.setVisibility(View.GONE);
                        }
                        break;
                    case "price":
                        if (entry.getValue()) {
                            // isValidPrice rejects null and non-positive prices, so a price of 0
                            // hides both the price and the currency.
                            if (isValidPrice(adDetails.getPrice())) {
                                textViewPrice.setVisibility(View.VISIBLE);
                                textViewDeviza.setVisibility(View.VISIBLE);
                                // Groups with a space and allows at most two decimals: 1234567
                                // prints as "1 234 567" and 1500 as "1 500".
                                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
                                symbols.setGroupingSeparator(' ');
                                DecimalFormat formatter = new DecimalFormat("###,###.##", symbols);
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
                    case "badge_old_price":
                        if (entry.getValue()) {
                            if (adDetails.getPrice() != null && !TextUtils.isEmpty(adDetails.getPrice().toString())) {
                                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
                                symbols.setGroupingSeparator(' ');
                                DecimalFormat formatter = new DecimalFormat("###,###.##", symbols);
                                // The old price shows only when originalPrice and the category
                                // code are both present, the category is not a job, and the price
                                // is at most 95% of the original. Example: with an original of
                                // 10000, a price of 9600 is above 9500 and hides it, while 9000
                                // shows "10 000" struck through.
                                if (adDetails.getOriginalPrice() == null || adDetails.getCategoryCode() == null
                                        || adDetails.getPrice() > adDetails.getOriginalPrice() * 0.95 || RangeUtil.isJob(adDetails.getCategoryCode())) {
                                    textViewOldPrice.setVisibility(View.GONE);
                                    textViewOldDeviza.setVisibility(View.GONE);
                                } else {
                                    textViewOldPrice.setVisibility(View.VISIBLE);
                                    textViewOldDeviza.setVisibility(View.VISIBLE);
                                    textViewOldPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trending_down, 0, 0, 0);
                                    textViewOldPrice.setCompoundDrawablePadding(6);
                                    textViewOldPrice.setText(formatter.format(adDetails.getOriginalPrice()));
                                    //noinspection Range
                                    textViewOldPrice.setPaintFlags(textViewOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                }
                            }
                        } else {
                            textViewOldPrice.setVisibility(View.GONE);
                            textViewOldDeviza.setVisibility(View.GONE);
                        }
                        break;
                    case "image":
                        if (entry.getValue()) {
                            // initiateImagePager sets the media, indicator and counter visibility
                            // itself.
                            initiateImagePager();
                        } else {
                            circlePageIndicator.setVisibility(View.GONE);
                            mediaContainer.setVisibility(View.GONE);
                        }
                        break;
                    case "badge_company":
                        if (entry.getValue()) {
                            // A company ad only gets its text here; the view's visibility is left
                            // as it is.
                            if (adDetails.getCompanyAd()) {
                                textViewHighlight.setText(getResources().getString(R.string.ad_company));
                            } else {

                                textViewHighlight.setVisibility(View.GONE);
                            }
                        } else {
                            textViewHighlight.setVisibility(View.GONE);
                        }
                        break;
                    case "region":
                        if (entry.getValue()) {
                            // The presenter maps the zip code to a place name. With a result the
                            // line reads "Region, Place"; without one, the region name alone
                            // shows; with neither, the line hides.
                            String zipCode = presenter.getRegionNameByZipCode(adDetails.getZipCode());
                            if (zipCode != null) {
                                textViewPlace.setVisibility(View.VISIBLE);
                                textViewPlace.setText(String.format("%s, %s", adDetails.getRegionName(), zipCode));
                            } else if (adDetails.getRegionName() != null) {
                                textViewPlace.setVisibility(View.VISIBLE);
                                textViewPlace.setText(adDetails.getRegionName());
                            } else {
                                textViewPlace.setVisibility(View.GONE);
                            }
                        } else {
                            textViewPlace.setVisibility(View.GONE);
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
                    case "params":
                        if (entry.getValue()) {
                            // showAdParam rebuilds both parameter blocks and may also change the
                            // price and currency text.
                            showAdParam();
                        } else {
                            linearLayoutDynamic.setVisibility(View.GONE);
                            linearLayoutDynamic2.setVisibility(View.GONE);
                            textViewSubBox2.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        // The multi-region label is not driven by the config terms. Without multi-region data the
        // view becomes INVISIBLE, not GONE, so it keeps its space in the layout.
        if (adDetails.getMultiRegion() != null) {
            textViewMultiRegion.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(adDetails.getMultiRegion().getLabel())) {
                textViewMultiRegion.setText(adDetails.getMultiRegion().getLabel());
            }

            // The region dialog is offered only when there are regions to list; with none, the
            // label shows but does nothing when tapped.
            if (adDetails.getMultiRegion().getRegions().size() > 0) {
                textViewMultiRegion.setOnClickListener(v -> {
                    String title;
                    String message;
                    StringBuilder builder = new StringBuilder();
                    // The subtype is lower-cased and trimmed before the check, so " Regional "
                    // counts. A regional ad lists one region per line, e.g. "- A\n- B\n". Any
                    // other subtype gets only the national title, and createMultiRegionView skips
                    // the empty message.
                    if (adDetails.getMultiRegion().getSubtype().toLowerCase(Locale.getDefault()).trim().equals("regional")) {
                        title = getString(R.string.multi_region_basic_regional_text);

                        for (int i = 0; i < adDetails.getMultiRegion().getRegions().size(); i++) {
                            builder.append("- ");
                            builder.append(adDetails.getMultiRegion().getRegions().get(i).getName());
                            builder.append("\n");
                        }
                        message = builder.toString();
                    } else {
                        title = getString(R.string.multi_region_basic_national_text);
                        message = "";
                    }

                    ScrollView scrollView = createMultiRegionView(title, message);

                    AlertDialog alertDialog = CustomAlertDialog.get(getActivity(), adDetails.getMultiRegion().getLabel() + " " + getString(R.string.ad))
                            .setPositiveButton(getResources().getString(R.string.ok), null)
                            .setView(scrollView)
                            .create();
                    CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
                    alertDialog.show();
                    CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
                });
            }
        } else {
            textViewMultiRegion.setVisibility(View.INVISIBLE);
        }

        // Asks the activity to rebuild its options menu now that the content has changed.
        getActivity().supportInvalidateOptionsMenu();

        // setD2D runs after the sections, so the box check below sees the final badge and urgent
        // visibility.
        setD2D();

        // The badge box hides only when both the delivery badge and the urgent badge are gone;
        // when a badge shows, setD2D has already made the box visible.
        if (d2dBadge.getVisibility() == View.GONE && textViewUrgent.getVisibility() == View.GONE) {
            linearLayoutBox.setVisibility(View.GONE);
        }
        // The info block hides only when body, date, place and category are all gone and the wheel
        // is gone too. While the wheel is still visible, the block stays.
        if (textViewBody.getVisibility() == View.GONE && textViewDate.getVisibility() == View.GONE
                && textViewPlace.getVisibility() == View.GONE && textViewCategory.getVisibility() == View.GONE
                && progressWheel.getVisibility() == View.GONE) {
            linearLayoutBoxAd.setVisibility(View.GONE);
        }

    }

    private ScrollView createMultiRegionView(String title, String message) {
        // Both paddings are the dimension values divided by the display density.
        int dpValueTextSide = (int) (getResources().getDimension(R.dimen.default_padding_evrezo_double) / getResources().getDisplayMetrics().density);
        int dpValueTextBig = (int) (getResources().getDimension(R.dimen.default_padding_evrezo_triple) / getResources().getDisplayMetrics().density);

        // The content is a vertical column inside a scroll view, so a long region list can scroll.
        // The title and message rows are added only when their text is not empty.
        ScrollView scrollView = new ScrollView(getActivity().getApplication());
        LinearLayout linearLayout = new LinearLayout(getActivity().getApplicationContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(dpValueTextSide, dpValueTextSide, dpValueTextSide, 0);

        if (!TextUtils.isEmpty(title)) {
            TextView textView = new TextView(getActivity().getApplicationContext());
            textView.setText(title);
            textView.setTextColor(Color.BLACK);
            textView.setTypeface(roboto);
            textView.setPadding(dpValueTextBig, dpValueTextSide, dpValueTextBig, dpValueTextSide);
            linearLayout.addView(textView);
        }

        if (!TextUtils.isEmpty(message)) {
            TextView textViewNot = new TextView(getContext());
            textViewNot.setText(message);
            textViewNot.setTextColor(Color.BLACK);
            textViewNot.setTypeface(roboto);
            textViewNot.setPadding(dpValueTextBig, 0, dpValueTextBig, dpValueTextSide);
            linearLayout.addView(textViewNot);
        }

        scrollView.addView(linearLayout);
        return scrollView;
    }

    /**
     * Each call makes a new listener. Its callbacks act only while the fragment has an activity,
     * since onLoaded checks getActivity first. onFailed only sends the page-view event.
     */
    protected void setOnAdDetailsListener() {
        adDetailsListener = new AdDetailsListener() {

            @Override
            public void onLoaded(@Nullable ViewApiResponseModel viewApiResponseModel) {
                if (getActivity() != null) {
                    // A null reply, such as the body of a failed response, closes the screen after
                    // a retry toast.
                    if (viewApiResponseModel == null) {
                        CustomToast.show(getActivity(), getString(R.string.re_try_detail));
                        getActivity().finish();
                        textViewBody.setVisibility(View.GONE);
                        FirebaseCrashlyticsUtil.log(TAG, "AdID="+adDetails.getAdId());
                        return;
                    }

                    // Merges the reply into adDetails field by field, copying only non-null
                    // values, so anything the view reply leaves out keeps its value from the
                    // arguments.
                    if (viewApiResponseModel.getAdId() != null) {
                        adDetails.setAdId(viewApiResponseModel.getAdId());
                    }
                    if (viewApiResponseModel.getAdVersion() != null) {
                        adDetails.setAdVersion(viewApiResponseModel.getAdVersion());
                    }
                    if (viewApiResponseModel.getCanEmail() != null) {
                        adDetails.setCanEmail(viewApiResponseModel.getCanEmail());
                    }
                    if (viewApiResponseModel.getCategoryCode() != null) {
                        adDetails.setCategoryCode(viewApiResponseModel.getCategoryCode());
                    }
                    if (viewApiResponseModel.getMediaList() != null) {
                        adDetails.setMediaList(viewApiResponseModel.getMediaList());
                    }
                    if (viewApiResponseModel.getBody() != null) {
                        adDetails.setBody(viewApiResponseModel.getBody());
                    }
                    if (viewApiResponseModel.getName() != null) {
                        adDetails.setName(viewApiResponseModel.getName());
                    }
                    if (viewApiResponseModel.getParameters() != null) {
                        adDetails.setParameters(viewApiResponseModel.getParameters());
                    }
                    if (viewApiResponseModel.getPhone() != null) {
                        adDetails.setPhone(viewApiResponseModel.getPhone());
                    }
                    if (viewApiResponseModel.getXitiPageType() != null) {
                        adDetails.setXitiPageType(viewApiResponseModel.getXitiPageType());
                    }
                    if (viewApiResponseModel.getRegion() != null) {
                        adDetails.setRegion(viewApiResponseModel.getRegion());
                    }
                    if (viewApiResponseModel.getBoxType() != null) {
                        // Box type and status are stored through their code and status values, not
                        // as the reply objects.
                        adDetails.setBoxType(viewApiResponseModel.getBoxType().getCode());
                    }
                    if (viewApiResponseModel.getBoxStatus() != null) {
                        adDetails.setBoxStatus(viewApiResponseModel.getBoxStatus().getStatus());
                    }

                    if (viewApiResponseModel.getWoWageDemands() != null) {
                        adDetails.setWoWageDemands(viewApiResponseModel.getWoWageDemands());
                    }

                    if (viewApiResponseModel.getMultiRegion() != null) {
                        adDetails.setMultiRegion(viewApiResponseModel.getMultiRegion());
                    }
                    // Unlike the fields above, the partner flag is copied even when null; openEdit
                    // later treats null as false.
                    adDetails.setHaPartner(viewApiResponseModel.getHaPartner());

                    // A merged model that still has no body closes the screen the same way a null
                    // reply does.
                    if (adDetails.getBody() == null) {
                        CustomToast.show(getActivity(), getString(R.string.re_try_detail));
                        getActivity().finish();
                        textViewBody.setVisibility(View.GONE);
                        FirebaseCrashlyticsUtil.log(TAG, "AdID="+adDetails.getAdId());
                    }

                    // showUi runs while the wheel is still visible; the wheel is stopped and
                    // hidden only afterwards.
                    showUi();

                    if (progressWheel != null) {
                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);
                    }

                    // The page-view event goes out on both the success and the failure path.
                    sendAnalytics();
                }
            }

            @Override
            public void onFailed() {
                sendAnalytics();
            }
        };
    }

    private void sendAnalytics() {
        // Posts a page-view event for the account area to the message bus, turning the merged
        // model back into an Ad.
        M.getMessageBus().post(new EventBuilder()
                .eventType(EventType.PAGE_AD_VIEW)
                .level2Site("account")
                .ad(Ad.valueOf(adDetails))
                .build());
    }

    /**
     * Checks run in order: no box, then no or removed status, then in-progress or pending-confirm,
     * then anything else. Only the third case sets isPending. The last case shows a free-delivery
     * badge whose text depends on the provider type.
     */
    public void setD2D() {
        if (adDetails.getBoxType() instanceof NoBox) {
            d2dBadge.setVisibility(View.GONE);
            isPending = false;
        } else if (adDetails.getBoxStatus() instanceof NoStatus || adDetails.getBoxStatus() instanceof RemovedStatus) {
            d2dBadge.setVisibility(View.GONE);
            isPending = false;
        } else if (adDetails.getBoxStatus() instanceof InProgressStatus || adDetails.getBoxStatus() instanceof PendingConfirmStatus) {
            d2dBadge.setText(getResources().getString(R.string.d2d_paid_redesign_n));
            d2dBadge.setBackgroundResource(R.drawable.bg_grey_rounded);
            int paddingInDp = (int) (getResources().getDimension(R.dimen.default_padding_evrezo_quarter) / getResources().getDisplayMetrics().density);
            d2dBadge.setPadding(paddingInDp, paddingInDp, paddingInDp, paddingInDp);
            d2dBadge.setVisibility(View.VISIBLE);
            isPending = true;

            linearLayoutBox.setVisibility(View.VISIBLE);

        } else {
            if (adDetails.getBoxProvider() instanceof FoxPost) {
                d2dBadge.setText(R.string.d2d_free_delivery_to_locker_badge);
            } else {
                d2dBadge.setText(R.string.d2d_free_delivery_to_address_badge);
            }
            d2dBadge.setVisibility(View.VISIBLE);
            isPending = false;

            linearLayoutBox.setVisibility(View.VISIBLE);
        }
    }

    public void showAdParam() {
        // Rows added by an earlier call are removed first, so a second showUi does not duplicate
        // them.
        removeParamRows(linearLayoutDynamic);
        removeParamRows(linearLayoutDynamic2);
        // The first call keeps the layout's original currency text in the tag, and later calls
        // restore it. This way price_dimension text appended below does not pile up across calls.
        if (textViewDeviza.getTag() == null) {
            textViewDeviza.setTag(textViewDeviza.getText().toString());
        } else {
            textViewDeviza.setText((String) textViewDeviza.getTag());
        }
        if (adDetails.getParameters() != null &&
                adDetails.getParameters().size() > 0) {

            // A list holding only the zip code, or only the zip code plus is_free set to "off" in
            // either order, has nothing to show, so the first block hides.
            if (adDetails.getParameters().size() == 1 && adDetails.getParameters().get(0).getId().equals("zipcode")) {
                linearLayoutDynamic.setVisibility(View.GONE);
            } else {
                if (adDetails.getParameters().size() == 2 &&
                        adDetails.getParameters().get(0).getId().equals("zipcode") &&
                        adDetails.getParameters().get(1).getId().equals("is_free") &&
                        adDetails.getParameters().get(1).getValue().equals("off")) {

                    linearLayoutDynamic.setVisibility(View.GONE);
                } else if (adDetails.getParameters().size() == 2 &&
                        adDetails.getParameters().get(1).getId().equals("zipcode") &&
                        adDetails.getParameters().get(0).getId().equals("is_free") &&
                        adDetails.getParameters().get(0).getValue().equals("off")) {

                    linearLayoutDynamic.setVisibility(View.GONE);
                } else {
                    linearLayoutDynamic.setVisibility(View.VISIBLE);
                    for (int i = 0; i < adDetails.getParameters().size(); i++) {
                        AdParam adParam = adDetails.getParameters().get(i);
                        // The zip code never gets a row of its own.
                        if (!adParam.getId().equals("zipcode")) {
                            View viewParam = getActivity().getLayoutInflater().inflate(R.layout.list_ad_param, null);
                            // The tag marks rows built here, so removeParamRows can take them out
                            // on the next call without touching other children.
                            viewParam.setTag("ad_param_row");
                            View viewLine = viewParam.findViewById(com.oblera.scm.evrezo.R.id.list_ad_param_view);
                            TextView title = viewParam.findViewById(com.oblera.scm.evrezo.R.id.list_ad_param_title);
                            TextView text = viewParam.findViewById(com.oblera.scm.evrezo.R.id.list_ad_param_text);

                            if (i == 0) {
                                viewLine.setVisibility(View.GONE); // first item
                            }

                            if (adParam.getId().equals("size") || adParam.getId().equals("room_size")) {
                                // The last character of the m2 resource text, just before the
                                // closing parenthesis, is raised and shrunk to 75%. If the
                                // resource reads "m2", the label "Size" becomes "Size (m2)" with
                                // the "2" as a superscript.
                                SpannableStringBuilder sb = new SpannableStringBuilder(adParam.getLabel() + " (" + getResources().getString(R.string.m2) + ")");
                                sb.setSpan(new SuperscriptSpan(), sb.length() - 2, sb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sb.setSpan(new RelativeSizeSpan(0.75f), sb.length() - 2, sb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                title.setText(sb);
                            } else if (adParam.getId().equals("jtp")) {
                                title.setText(getResources().getString(R.string.jtp_title));
                            } else if(adParam.getId().equals("job_documents")) {
                                title.setText(getResources().getString(R.string.job_documents_title));
                            } else {
                                title.setText(adParam.getLabel());
                            }

                            // These ids send their value to the price line instead of the row.
                            // is_free "on" replaces the price with the free text and blanks the
                            // currency. wo_wage_demands puts its label in the price line.
                            // price_dimension appends the separator and its value, e.g. "X", to
                            // the currency text.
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
                                text.setText(adParam.getValue());
                            }

                            // The community section's visibility follows the last handled parameter
                            boolean shouldShowParam;

                            // Community parameters go to the second block. age_group_min merges
                            // with age_group_max: 18 and 25 give "18 - 25", while 20 and 20 give
                            // "20". age_group_max and roommate_girls get no rows of their own;
                            // they appear only through these merges.
                            if (adParam.getId().equals("age_group_min") || adParam.getId().equals("age_group_max") || adParam.getId().equals("search_for")
                                    || adParam.getId().equals("smoke") || adParam.getId().equals("roommate_boys") || adParam.getId().equals("roommate_girls")) {
                                if (adParam.getId().equals("age_group_min")) {
                                    title.setText(getResources().getString(R.string.community_title_age_group));
                                    for (int j = 0; j < adDetails.getParameters().size(); j++) {
                                        AdParam adParamAge = adDetails.getParameters().get(j);
                                        if (adParamAge.getId().equals("age_group_max")) {
                                            if (adParam.getValue().equals(adParamAge.getValue())) {
                                                text.setText(adParam.getValue());
                                            } else {
                                                text.setText(adParam.getValue() + " - " + adParamAge.getValue());
                                            }
                                        }
                                    }
                                    linearLayoutDynamic2.addView(viewParam);
                                } else if (adParam.getId().equals("roommate_boys")) {

                                    // roommate_boys merges with roommate_girls. 2 and 1 use the
                                    // string_and_string format; 2 and 0 give "2"; 0 and 3 give
                                    // "3"; 0 and 0 add no row.
                                    title.setText(getResources().getString(R.string.community_title_room_mates));
                                    for (int j = 0; j < adDetails.getParameters().size(); j++) {
                                        AdParam adParamBoys = adDetails.getParameters().get(j);
                                        if (adParamBoys.getId().equals("roommate_girls")) {
                                            if (!adParam.getValue().equals("0") && !adParamBoys.getValue().equals("0")) {
                                                text.setText(getString(R.string.string_and_string, adParam.getValue(),
                                                        adDetails.getParameters().get(j).getValue()));
                                                linearLayoutDynamic2.addView(viewParam);
                                            } else if (!adParam.getValue().equals("0") && adParamBoys.getValue().equals("0")) {
                                                text.setText(adParam.getValue());
                                                linearLayoutDynamic2.addView(viewParam);
                                            } else if (adParam.getValue().equals("0") && !adParamBoys.getValue().equals("0")) {
                                                text.setText(adParamBoys.getValue());
                                                linearLayoutDynamic2.addView(viewParam);
                                            } else {
                                                // not show section if 0 boy && 0 girl
                                            }
                                        }
                                    }
                                } else if (adParam.getId().equals("search_for")) {
                                    linearLayoutDynamic2.addView(viewParam);
                                } else if (adParam.getId().equals("smoke")) {
                                    linearLayoutDynamic2.addView(viewParam);
                                }
                                shouldShowParam = true;
                            } else {
                                if (adParam.getId().equals("costs")) {
                                    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
                                    symbols.setGroupingSeparator(' ');
                                    DecimalFormat formatter = new DecimalFormat("###,###.##", symbols);

                                    // The costs value must be an integer string, or
                                    // Integer.valueOf throws; "15000" shows as "15 000" on the
                                    // overhead line.
                                    textViewOverHeadPrice.setText(formatter.format(Integer.valueOf(adParam.getValue())));
                                    textViewOverHeadName.setVisibility(View.VISIBLE);
                                    textViewOverHeadPrice.setVisibility(View.VISIBLE);
                                    textViewOverHeadDeviza.setVisibility(View.VISIBLE);

                                } else if (adParam.getId().equals("is_free")) {
                                    // so it doesn't show +2 params |price
                                } else if (adParam.getId().equals("wo_wage_demands")) {
                                    // so it doesn't show +2 params |without wage price
                                } else if (adParam.getId().equals("price_dimension")) {
                                    // so it doesn't show +2 params |dimension
                                } else {
                                    // Every other parameter gets its row in the first block. The
                                    // three ids above are left out because their value has already
                                    // gone to the price line.
                                    linearLayoutDynamic.addView(viewParam);
                                }
                                shouldShowParam = false;
                            }
                            linearLayoutDynamic2.setVisibility((shouldShowParam) ? View.VISIBLE : View.GONE);
                            textViewSubBox2.setVisibility((shouldShowParam) ? View.VISIBLE : View.GONE);

                            if (adParam.getId() != null) {
                                // A non-empty web_seta_url turns the row title into a link-styled
                                // label and clears the value text. A tap opens the value with
                                // ACTION_VIEW; any failure, such as no app to handle the URI,
                                // shows the bad-url toast instead.
                                if (adParam.getId().equals("web_seta_url") && (adParam.getValue() != null) && (!adParam.getValue().isEmpty())) {
                                    text.setText("");
                                    SpannableString spannableString = new SpannableString(adParam.getLabel());
                                    spannableString.setSpan(new URLSpan(adParam.getLabel()), 0, adParam.getLabel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    title.setText(spannableString);
                                    title.setLinkTextColor(Color.BLUE);
                                    title.setOnClickListener(v -> {
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adParam.getValue()));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            if (getActivity() != null) {
                                                CustomToast.show(getActivity(), getString(R.string.bad_url));
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no parameters at all, both blocks and the second block's subtitle hide.
            linearLayoutDynamic.setVisibility(View.GONE);
            linearLayoutDynamic2.setVisibility(View.GONE);
            textViewSubBox2.setVisibility(View.GONE);
        }

    }

    /**
     * Walks the children from last to first, so removing one does not shift the indices still to
     * be checked; only views tagged as parameter rows are removed.
     */
    private void removeParamRows(LinearLayout layout) {
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            if ("ad_param_row".equals(layout.getChildAt(i).getTag())) {
                layout.removeViewAt(i);
            }
        }
    }

    /**
     * Builds the delete-reason picker. Tapping a reason closes the dialog, asks the presenter to
     * delete with that reason's value, logs the reason label through the injected event logger,
     * and shows progress until handleDeletionSuccess or handleDeletionError.
     */
    public void showDialog(List<AdAttributeModel> list) {

        ListView listView = new ListView(getActivity());
        // The adapter gets its own copy of the list, while the click handler reads the original
        // list by position, so both keep the same order. A reason value that is not an integer
        // string makes Integer.valueOf throw.
        ArrayList<AdAttributeModel> arrayListList = new ArrayList<>(list);
        listView.setAdapter(new DeleteReasonAdapter(getActivity(), 0, arrayListList));
        listView.setFastScrollAlwaysVisible(true);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            alertDialog.dismiss();
            presenter.deleteAd(adDetails.getAdId(), Integer.valueOf(list.get(position).getValue()));

            brazeManager.log("ad_removed", Collections.singletonMap("reason", list.get(position).getLabel()));

            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
            progressDialog.show();
        });

        builder = CustomAlertDialog.get(getActivity(), getString(R.string.delete_reason));
        builder.setNegativeButton(getResources().getString(R.string.decline), null);

        builder.setView(listView);
        alertDialog = builder.create();
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1111 is the request code of the delivery edit started from the request dialogs; a
        // successful edit closes this screen.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            CustomToast.show(getContext(), getString(R.string.successful_edit));
            getActivity().finish();
        } else if (getState().containsKey("WAITING_FOR_ACTIVITY_RESULT")) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK && requestCode == FullScreenGalleryActivityLegacy.Companion.getREQUEST_CODE_GALLERY() && data != null) {
                // The gallery returns the last viewed index, or 0 if it sends none; the pager
                // jumps there without animation after a 10 ms post. Returning here skips the
                // marker removal below, so the marker is removed only on the other paths.
                int targetItem = data.getBundleExtra("EXTRAS_ARGUMENTS").getInt("INDEX", 0);

                mViewPager.postDelayed(() -> {
                    mViewPager.setCurrentItem(targetItem, false);
                }, 10);
                return;
            }
        }
        getState().remove("WAITING_FOR_ACTIVITY_RESULT");
    }

    /**
     * Builds the photo pager from the ad's image URLs. The indicator appears only with two or more
     * images. Null entries and entries with a null URL are dropped.
     */
    protected void initiateImagePager() {
        List<MediaData> mediaDataList = adDetails.getImages();

        if (mediaDataList != null && mediaDataList.size() > 1) {
            circlePageIndicator.setVisibility(View.VISIBLE);
        } else {
            circlePageIndicator.setVisibility(View.GONE);
        }

        if (mediaDataList != null && mediaDataList.size() > 0) { // ha van legalább 1 kép

            final ArrayList<String> finalResources = new ArrayList<>(mediaDataList.size());
            for (MediaData current : mediaDataList) {
                if (current != null && current.getUrl() != null) {
                    finalResources.add(current.getUrl());
                }
            }

            // If every entry was dropped, one placeholder URL keeps the pager from being empty,
            // and tapping it does nothing.
            if (finalResources.size() <= 0) {
                finalResources.add("https://www2.marketplace.example/img/image-placeholder.png");
            }

            // Tapping a page opens the full-screen gallery at the current page, passing the image
            // list, the category code and the list id.
            final PagerAdapter pagerAdapter = new ColourMediaPagerAdapter(getActivity(), finalResources, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!containsPlaceholder()) {
                        Intent intent = FullScreenGalleryActivityLegacy.Companion.newIntent(
                                getActivity(),
                                finalResources,
                                mViewPager.getCurrentItem(),
                                false,
                                adDetails != null ? String.valueOf(adDetails.getCategoryCode()) : "",
                                adDetails != null ? adDetails.getListId() : 0, false);
                        // Stores the fragment id as a marker, so onActivityResult knows a gallery
                        // result may follow.
                        getState().putInt("WAITING_FOR_ACTIVITY_RESULT", getId());
                        getActivity().startActivityForResult(intent, FullScreenGalleryActivityLegacy.Companion.getREQUEST_CODE_GALLERY());
                    }
                }

                // Any URL that contains "placeholder" counts, not only the added fallback.
                private boolean containsPlaceholder() {
                    if (finalResources.size() > 0) {
                        for (String r : finalResources) {
                            if (r.contains("placeholder")) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            }, getResources().getColor(R.color.white));

            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setOffscreenPageLimit(1);
            // Records the raw down position. Once a move goes more than 300 pixels vertically and
            // further vertically than horizontally, the parent is asked not to intercept the rest
            // of the gesture. Example: down at (100, 100) and a move to (120, 450) give dx 20 and
            // dy 350, which passes. Returning false lets the pager still handle every event.
            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                int dragThreshold = 300;
                int downX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int eventAction = event.getAction();
                    switch (eventAction) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int distanceX = Math.abs((int) event.getRawX() - downX);
                            int distanceY = Math.abs((int) event.getRawY() - downY);
                            if (distanceY > distanceX && distanceY > dragThreshold) {
                                mViewPager.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            break;
                    }
                    return false;
                }

                int downY;
            });
            // The listener is set on the indicator, which is then bound to the pager. The counter
            // fades in on the first scroll and fades out 1000 ms after a page is selected.
            circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (textViewCounter.getVisibility() != View.VISIBLE) {
                        AnimationUtil.setFadeInAnimation(getActivity(), textViewCounter);
                        textViewCounter.setVisibility(View.VISIBLE);

                        // With a single page no selection happens to hide the counter, so it hides
                        // itself 1000 ms after appearing.
                        if (pagerAdapter.getCount() == 1) {
                            textViewCounter.postDelayed(() -> {
                                AnimationUtil.setFadeOutAnimation(getActivity(), textViewCounter);
                                textViewCounter.setVisibility(View.GONE);
                            }, 1000);
                        }
                    }
                }

                @Override
                public void onPageSelected(final int position) {
                    // Positions start at zero, so the third of five pages is shown as 3 of 5
                    // through the image_counter format.
                    textViewCounter.setText(getString(R.string.image_counter, position + 1, pagerAdapter.getCount()));
                    textViewCounter.postDelayed(() -> {
                        AnimationUtil.setFadeOutAnimation(getActivity(), textViewCounter);
                        textViewCounter.setVisibility(View.GONE);
                    }, 1000);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            circlePageIndicator.setViewPager(mViewPager);

            mViewPager.setVisibility(View.VISIBLE);
            mediaContainer.setVisibility(View.VISIBLE);
            textViewCounter.setVisibility(View.VISIBLE);
            textViewCounter.postDelayed(() -> {
                AnimationUtil.setFadeOutAnimation(getActivity(), textViewCounter);
                textViewCounter.setVisibility(View.GONE);
            }, 1000);
            // The counter starts at the current page, e.g. "1/4" for four images, and fades out
            // after 1000 ms.
            textViewCounter.setText(String.format(Locale.getDefault(), "%d/%d", mViewPager.getCurrentItem() + 1, pagerAdapter.getCount()));
        } else {
            mediaContainer.setVisibility(View.GONE);
            textViewCounter.setVisibility(View.GONE);
            circlePageIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.clear();
    }

    @Override
    public void handleDeletionSuccess() {
        if (progressDialog != null)
            progressDialog.dismiss();

        CustomToast.show(getActivity(), getActivity().getResources().getString(R.string.success_delete_ad));
        getActivity().finish();
    }

    @Override
    public void handleDeletionError(String message) {
        if (progressDialog != null)
            progressDialog.dismiss();

        // A null or blank error message falls back to the generic cannot-delete text.
        if (message == null || message.trim().isEmpty()) {
            message = getActivity().getResources().getString(R.string.cant_delete_ad);
        }
        CustomToast.show(getActivity(), message);
    }

    @Override
    public void handleDeleteReasons(List<AdAttributeModel> deltaReasons) {
        // Expects the delete confirmation to have already set progressDialog.
        progressDialog.dismiss();
        showDialog(deltaReasons);
    }

    @Override
    public void handleDeleteReasonsError() {
        CustomToast.show(getActivity(), getActivity().getResources().getString(R.string.cant_delete_ad));
        progressDialog.dismiss();
    }

    @Override
    public void handleRefuseFail(@Nullable String message) {
        if (message == null)
            message = getString(R.string.retry_error);
        CustomToast.show(getContext(), message);
    }

    @Override
    public void handleRefuseSuccess(D2DTrackingItem d2dTrackingItem) {
        // A successful refusal sends the delivery-rejected event before the toast.
        sendDeliveryRejectedAnalytics(d2dTrackingItem);
        CustomToast.show(getContext(), getString(R.string.d2d_successful_refuse));
    }

    @Override
    public void handleRefuseAllSuccess(D2DTrackingItem d2dTrackingItem) {
    }

    @Override
    public void handleRefuseAllFail(@Nullable String message) {
    }

    @Override
    public void successfulGetInsertedAd(GetInsertedAdModel model) {
        // Decides from the buyer delivery request state whether editing may go ahead. With no
        // request, editing opens at once. With either kind of open request, the presenter looks up
        // the provider and progress stays up until onD2DRequestProviderFetchSuccess or Failure.
        // Any other state blocks editing with a message.
        BuyerD2DRequest buyerD2DRequest = model.getBuyerD2DRequestState();
        if (buyerD2DRequest instanceof NoBuyerD2DRequest) {
            // The dialog is dismissed only while the activity is not finishing.
            if (!getActivity().isFinishing()) {
                progressDialog.dismiss();
            }
            openEdit(model);
        } else if (buyerD2DRequest instanceof HasBuyerD2DRequest) {
            // Both request kinds take the same path; the provider fetched by list id then picks
            // the dialog.
            presenter.getD2DRequestProvider(model.data.listId.intValue());
        } else if ((buyerD2DRequest instanceof HasFoxpostBuyerD2DRequest)) {
            presenter.getD2DRequestProvider(model.data.listId.intValue());
        } else {
            if (!getActivity().isFinishing()) {
                progressDialog.dismiss();
            }
            CustomToast.show(getContext(), getString(R.string.d2d_buyer_request_edit_block_message));
        }
    }

    @Override
    public void failedGetInsertedAd(@Nullable String message) {
        if (!getActivity().isFinishing()) {
            if (message == null) {
                message = getResources().getString(R.string.try_again);
            }
            progressDialog.dismiss();
            CustomToast.show(getActivity(), message);
        }
    }

    @Override
    public void onD2DRequestProviderFetchSuccess(@NonNull BoxProvider boxProvider) {
        if (!getActivity().isFinishing()) {
            progressDialog.dismiss();
        }
        // Only the two known provider types open a dialog; any other provider gets no dialog after
        // the progress is dismissed.
        if (boxProvider instanceof Gls) {
            showD2DRequestDialog();
        } else if (boxProvider instanceof FoxPost) {
            showFoxpostD2DRequestDialog();
        }
    }

    @Override
    public void onD2DRequestProviderFetchFailure() {
        if (!getActivity().isFinishing()) {
            progressDialog.dismiss();
            CustomToast.show(getActivity(), getResources().getString(R.string.try_again));
        }
    }

    /**
     * Replaces the model outright; newInstance calls it, and onCreateView calls it when adDetails
     * is still null.
     */
    public void setAdDetails(ViewApiResponseModel adDetails) {
        this.adDetails = adDetails;
    }

    /**
     * Rejects null, zero and negative prices: 0 and -5 fail, 1 passes.
     */
    private boolean isValidPrice(Long price) {
        return price != null && !TextUtils.isEmpty(price.toString()) && price > 0;
    }

    /**
     * Callback pair for the ad view request; onLoaded can receive null when the reply has no body.
     */
    public interface AdDetailsListener {

        void onLoaded(ViewApiResponseModel viewApiResponseModel);

        void onFailed();
    }

    /**
     * Category code as text for analytics, or "other" when the ad or its code is missing.
     */
    private String getLevel2SiteForTealium() {
        if (adDetails != null && adDetails.getCategoryCode() != null) {
            return String.valueOf(adDetails.getCategoryCode());
        }

        return "other";
    }

    /**
     * Refusing sends analytics and asks the presenter to refuse with a tracking item built from
     * the ad. Accepting opens the delivery edit with request code 1111, whose OK result closes
     * this screen. The dialog cannot be cancelled, so the user must choose.
     */
    private void showD2DRequestDialog() {
        CustomAlertDialog.get(getContext(), getString(R.string.my_ad_buyer_d2d_dialog_title))
                .setMessage(R.string.my_ad_buyer_d2d_dialog_content)
                .setCancelable(false)
                .setNegativeButton(R.string.refuse, (dialogInterface, i) -> {
                    Context ctx = getContext();
                    if (ctx != null) {
                        GeneralAnalyticsHandler.INSTANCE.tagEvent(ctx, "buyer_d2d_my_ads_edit", getLevel2SiteForTealium(), "d2dRequestRefuse::This");
                    }
                    // Calling toString on the list id and the price needs both to be non-null.
                    D2DTrackingItem trackingItem = new D2DTrackingItem(
                            null, adDetails.getSubject(), adDetails.getListId().toString(), adDetails.getPrice().toString(), null,
                            null, null, "gls", null, null, null, adDetails.getCategoryCode());
                    presenter.refuseD2DRequest(trackingItem);
                })
                .setPositiveButton(R.string.edit_my_ad, (dialogInterface, i) -> {
                    Context ctx = getContext();
                    if (ctx != null) {
                        GeneralAnalyticsHandler.INSTANCE.tagEvent(ctx, "buyer_d2d_my_ads_edit", getLevel2SiteForTealium(), "d2dRequestAccept");
                        Intent d2dActivityIntent = D2DActivity.Companion.createBuyerEdit(ctx, adDetails.getListId(), adDetails.getPrice(), adDetails.getCategoryCode(), Gls.INSTANCE);
                        startActivityForResult(d2dActivityIntent, 1111);
                    }
                })
                .show();
    }

    /**
     * Follows showD2DRequestDialog, differing only in the dialog texts, the provider name in the
     * tracking item and the provider passed to the edit screen.
     */
    private void showFoxpostD2DRequestDialog() {
        CustomAlertDialog.get(getContext(), getString(R.string.my_ad_buyer_foxpost_dialog_title))
                .setMessage(R.string.my_ad_buyer_foxpost_dialog_content)
                .setCancelable(false)
                .setNegativeButton(R.string.refuse, (dialogInterface, i) -> {
                    Context ctx = getContext();
                    if (ctx != null) {
                        GeneralAnalyticsHandler.INSTANCE.tagEvent(ctx, "buyer_d2d_my_ads_edit", getLevel2SiteForTealium(), "d2dRequestRefuse::This");
                    }
                    D2DTrackingItem trackingItem = new D2DTrackingItem(
                            null, adDetails.getSubject(), adDetails.getListId().toString(), adDetails.getPrice().toString(), null,
                            null, null, "foxpost", null, null, null, adDetails.getCategoryCode());
                    presenter.refuseD2DRequest(trackingItem);
                })
                .setPositiveButton(R.string.edit_my_ad, (dialogInterface, i) -> {
                    Context ctx = getContext();
                    if (ctx != null) {
                        GeneralAnalyticsHandler.INSTANCE.tagEvent(ctx, "buyer_d2d_my_ads_edit", getLevel2SiteForTealium(), "d2dRequestAccept");
                        Intent d2dActivityIntent = D2DActivity.Companion.createBuyerEdit(ctx, adDetails.getListId(), adDetails.getPrice(), adDetails.getCategoryCode(), FoxPost.INSTANCE);
                        startActivityForResult(d2dActivityIntent, 1111);
                    }
                })
                .show();
    }

    /**
     * Builds the delivery-rejected payload from the account list id, the refused item and the ad's
     * category.
     */
    private void sendDeliveryRejectedAnalytics(D2DTrackingItem d2dTrackingItem) {
        GeneralAnalyticsHandler.INSTANCE.tagEvent(
                getContext(),
                "delivery_rejected",
                getLevel2SiteForTealium(),
                "delivery_rejected",
                PulseHelper.INSTANCE.convertDeliveryRejectedTrackType(M.getAccountManager().getAccountListId(), d2dTrackingItem, adDetails.getCategory())
        );
    }

}
