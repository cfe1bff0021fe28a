/*
 * Builds the search filter screen, where most controls write straight into the search parameters
 * returned by the RemoteAdListManager and are restored from them when the view is built. While
 * onCreateView wires the listeners, isStart is true, so callbacks fired synchronously by the
 * restoring setText calls do not call clearWithXiti(false); once setup ends, user changes do.
 * Choosing a category type rebuilds the dynamic parameter spinners in setDynamicViewValues, and
 * brand spinners there refill the shared model spinner through setModelSelection. Result counts
 * arrive as Otto messages between onResume and onPause and update the OK button label. The OK
 * button finalises, stores and logs the search and pops this fragment; the camera icon opens a
 * camera or gallery chooser whose camera image is passed to ImageSimilarityListActivity.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.textfield.TextInputEditText;
import com.oblera.hungary.analytics.ActionPulseTrackType;
import com.oblera.hungary.analytics.PulsePageTrackType;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.PermissionWrapper;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler;
import com.oblera.scm.evrezo.analytics.PulseHelper;
import com.oblera.scm.evrezo.backend.bus.messages.ListScrollMessage;
import com.oblera.scm.evrezo.backend.bus.messages.RemoteAdsCounterMessage;
import com.oblera.scm.evrezo.backend.bus.messages.RemoteAdsResponseMessage;
import com.oblera.scm.evrezo.backend.container.SearchParametersContainer;
import com.oblera.scm.evrezo.backend.manager.OnboardingManager;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.features.categoryselector.view.CategorySelectorFragment;
import com.oblera.scm.evrezo.features.database.data.DatabaseRecentSearch;
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbBrandModelNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.database.data.entity.RecentSearch;
import com.oblera.scm.evrezo.features.filters.di.DaggerFilterComponent;
import com.oblera.scm.evrezo.features.filters.ui.FilterPresenter;
import com.oblera.scm.evrezo.features.imagesimilarity.listing.ui.ImageSimilarityListActivity;
import com.oblera.scm.evrezo.features.regionfilter.view.RegionFilterActivity;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.activity.DrawerActivity;
import com.oblera.scm.evrezo.ui.adapter.CategoryTypeAdapter;
import com.oblera.scm.evrezo.ui.adapter.DynamicParameterAdapter;
import com.oblera.scm.evrezo.ui.adapter.RecentSearchSpinnerAdapter;
import com.oblera.scm.evrezo.ui.listener.RecentSearchAutoCompleteTextChangedListener;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.RecentSearchAutoCompleteView;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils;
import com.oblera.scm.evrezo.utils.ObjectCacheUtil;
import com.oblera.scm.evrezo.utils.SpinnerUtil;
import com.oblera.scm.evrezo.utils.UtilMaxInteger;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FilterFragment extends Fragment {

    public static final String TAG = "FilterFragment";
    /**
     * Injected in onCreateView, not onCreate, so it is null until the view is first built. Every
     * category, ad type, dynamic parameter, brand model and region name lookup on this screen goes
     * through it.
     */
    @Inject FilterPresenter presenter;
    /**
     * The model spinner state is shared by setDynamicViewValues, which creates it, and
     * setModelSelection, which refills it when a brand changes. spinnerModel stays null until a
     * mo_cars or mo_motorcycles parameter is shown, and setModelSelection does nothing while it is
     * null.
     */
    List<DbCategoryParameterValueNode> listParameterModel;
    Spinner spinnerModel;
    DynamicParameterAdapter adapterModel;
    @Inject ConfigValues configValues;
    @Inject BrazeManager brazeManager;
    /**
     * Created in onCreate. The focus listener reads past queries from it, and okButtonPressed
     * stores the current query in it, but only while the comfort privacy setting is on.
     */
    public DatabaseRecentSearch databaseRecentSearch;
    public RecentSearchAutoCompleteView recentSearchAutoCompleteView;
    public RecentSearchSpinnerAdapter recentSearchSpinnerAdapter;
    private PermissionWrapper permissionWrapper;
    public ImageView imageViewTextDelete;
    public ImageView imageViewCamera;
    // all texts to choose
    public String[] recentSearchItems = new String[]{""};
    /**
     * When non-null, the item click listener uses this array instead of recentSearchItems to find
     * the last drop-down position, which opens the favourites screen.
     */
    public String[] recentSearchItemsOrig = null;
    /**
     * Filled in onCreate by cloning the live search parameters, so it holds their state from
     * before any control on this screen changed them.
     */
    public SearchParametersContainer
            searchParametersContainerOriginal =
            new SearchParametersContainer();
    /**
     * Label of the model parameter, kept so setModelSelection can reuse it as the placeholder text
     * at position 0 whenever it rebuilds the model list.
     */
    String model = "";
    /**
     * Gate for the model spinner listener: selections there are ignored until setModelSelection
     * has loaded models for a chosen brand and set this to true. onCreateView resets it to false
     * on each rebuild.
     */
    boolean isModel = false;
    private CheckedTextView checkedTextViewSearch;
    /**
     * True only while onCreateView restores the controls. Listeners check it so that restoring a
     * saved value does not count as a user change and does not call clearWithXiti(false).
     */
    private boolean isStart;
    // Region
    private TextView textViewRegion;
    private TextViewFloat textViewRegionTitle;
    // Category Type
    private LinearLayout linearLayoutAdType;
    private CategoryTypeAdapter adapterAdType;
    private Spinner spinnerAdType;
    private List<DbCategoryTypeNode> listAdType;
    /**
     * False until the ad type spinner reports its first selection. That first callback only sets
     * this flag; later changes to a different type also drop the other dynamic parameters through
     * deleteParamsLeaveZip.
     */
    private boolean isAdType;
    // Advertiser
    private LinearLayout linearLayoutAdvertiser;
    private Spinner spinnerAdvertiser;
    // Order
    private Spinner spinnerOrder;
    // Dynamic
    private LinearLayout linearLayoutDynamic;
    // Category
    private TextView textViewCategory;
    private TextView textViewChooseCategory;
    // Price
    private TextInputEditText editTextPriceMin;
    private TextInputEditText editTextMaxPrice;
    // Distance
    private TextViewFloat textViewDistanceTitle;
    private Spinner spinnerDistance;
    // OK Button
    private LinearLayout linearLayoutOk;
    private TextView textViewButtonCounter;
    /**
     * Read from preferences in onCreate; onStart sets and persists it the first time, so
     * onboarding is requested at most once for each stored flag.
     */
    private boolean isOnboardingScreenShowed;
    // Wish image chooser
    private AlertDialog wishChooserDialog;
    /**
     * Capture target created by openCamera. onActivityResult reads it for request code 5000 and
     * does nothing with that result while it is null.
     */
    private Uri wishUri;

    /**
     * Android recreates fragments through the public no-argument constructor, so it only prepares
     * the ad type list and the flag. Everything else is set up in onCreate and onCreateView.
     */
    public FilterFragment() {
        super();
        // Init
        listAdType = new ArrayList<>();
        isAdType = false;
    }

    /**
     * Maps the label shown in the order spinner to the stored sorting code by comparing it with
     * localized strings: the cheapest label gives 1, the most expensive label gives 2, and any
     * other label gives 0. Because of this, it must run while the fragment is attached, since
     * getString needs resources.
     */
    private int getSortingType(String sortingType) {
        if (sortingType.equals(getString(R.string.order_by_cheapest))) {
            return 1;
        } else if (sortingType.equals(getString(R.string.order_by_most_expensive))) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The snapshot is cloned before super.onCreate and before any view exists, so no listener
        // on this screen has written into the parameters yet.
        searchParametersContainerOriginal.clone(((RemoteAdListManager) M.getMainAdListManager())
                .getSearchParameters());

        // Init
        databaseRecentSearch = new DatabaseRecentSearch(getActivity());

        // Wish
        if (getActivity() instanceof DrawerActivity) {
            // permissionWrapper is assigned only when the host is a DrawerActivity. openCamera and
            // openOtherImages read it without checking.
            permissionWrapper = ((DrawerActivity) getActivity()).permissionWrapper;
        }

        /* Notify that the FilterFragment is open, so the list cannot be scrolled */
        M.getMessageBus().post(new ListScrollMessage(true));

        // The flag is read once here. onStart compares and updates the in-memory copy instead of
        // asking preferences again.
        isOnboardingScreenShowed = M.getPreferencesManager().getOnboardingScreenShowed();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);

        // Injection has to come before initViews: initViews calls checkRightIconsVisibility, which
        // reads configValues, and later setup uses the presenter.
        DaggerFilterComponent.builder()
                .applicationComponent(
                        ((MainApplication) getContext().getApplicationContext()).getApplicationComponent()) // provide dependencies
                .build()
                .inject(this);

        // Init
        editTextPriceMin = (TextInputEditText) view.findViewById(com.oblera.scm.evrezo.R.id.filter_min_price);
        editTextMaxPrice = (TextInputEditText) view.findViewById(com.oblera.scm.evrezo.R.id.filter_max_price);

        initViews(view);

        // Used here only to restore the controls. Every listener fetches the search parameters
        // again from the list manager each time it fires.
        SearchParametersContainer searchParametersContainer =
                ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters();

        // Both flags are reset on each view build, including the detach and attach done by
        // deleteButtonPressed, so restoring defaults does not trigger clearWithXiti(false) and the
        // model spinner starts gated.
        isStart = true;
        isModel = false;

        // Search query
        recentSearchAutoCompleteView.addTextChangedListener(new RecentSearchAutoCompleteTextChangedListener(this));

        recentSearchSpinnerAdapter = new RecentSearchSpinnerAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, Arrays.asList(recentSearchItems), getActivity());
        recentSearchAutoCompleteView.setAdapter(recentSearchSpinnerAdapter);
        // On each focus change, loads recent queries that match the current text, but only with
        // comfort privacy settings on. With them off, it clears the adapter so no history is
        // shown.
        recentSearchAutoCompleteView.setOnFocusChangeListener((v, hasFocus) -> {
            if (getActivity() != null && getActivity().getApplication() != null) {
                if (((MainApplication) getActivity().getApplication()).getPrivacySettings().isComfortEnabled()) {
                    // The filtered items come from getItemsFromDb on the old adapter. A new
                    // adapter is then built around them, because the old one still wraps the
                    // previous array.
                    recentSearchItems = recentSearchSpinnerAdapter.getItemsFromDb(databaseRecentSearch, recentSearchAutoCompleteView.getText().toString());
                    recentSearchSpinnerAdapter.notifyDataSetChanged();
                    recentSearchSpinnerAdapter =
                            new RecentSearchSpinnerAdapter(getActivity(),
                                    R.layout.spinner_dropdown_item,
                                    Arrays.asList(recentSearchItems), getActivity());
                    recentSearchAutoCompleteView.setAdapter(recentSearchSpinnerAdapter);
                } else {
                    recentSearchItems = new String[]{};
                    recentSearchAutoCompleteView.setAdapter(null);
                }

                // With a non-empty list, the drop-down opens 500 ms later. The delayed task checks
                // isVisible so it does nothing if the fragment has left the screen in the
                // meantime.
                if (recentSearchItems.length != 0) {
                    if (!getActivity().isFinishing()) {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            if (isVisible()) {
                                recentSearchAutoCompleteView.showDropDown();
                            }
                        }, 500);
                    }
                }
            }
        });
        recentSearchAutoCompleteView.setOnItemClickListener((parent, view1, position, id) -> {
            Utils.hideKeyboard(getActivity());
            if (M.getAccountManager()
                    .isSignedIn()) {
                // Only signed-in users get this action. The last row of the current item array
                // opens favourites; for example, with three items, position 2 does. Other rows
                // fall through to the view's own selection handling.
                if (position == (recentSearchItemsOrig != null ? recentSearchItemsOrig : recentSearchItems).length - 1) {
                    startActivity(IntentsCreator.createMyFavouritesActivity(getActivity()));
                }
            }
        });
        recentSearchAutoCompleteView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                recentSearchAutoCompleteView.dismissDropDown();
            }
            // Returning false lets the normal IME handling still run after the drop-down is
            // dismissed.
            return false;
        });

        // Null and empty text are both shown as an empty field.
        if (searchParametersContainer.getTextSearch() != null && !searchParametersContainer.getTextSearch()
                .equals("")) {
            recentSearchAutoCompleteView.setText(searchParametersContainer.getTextSearch());
        } else {
            recentSearchAutoCompleteView.setText("");
        }

        recentSearchAutoCompleteView.setDropDownVerticalOffset(getContext().getResources()
                .getDimensionPixelOffset(R.dimen.default_padding_evrezo_quarter));

        // Search in message
        checkedTextViewSearch.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity());
            // CheckedTextView does not toggle on click by itself, so the state is flipped here and
            // then copied into setSearchInBody.
            checkedTextViewSearch.setChecked(!checkedTextViewSearch.isChecked());
            ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                    .setSearchInBody(checkedTextViewSearch.isChecked());
            if (!isStart) {
                ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
            }
        });

        // setChecked does not invoke the click listener, so restoring the saved value neither
        // writes back nor triggers clearWithXiti.
        checkedTextViewSearch.setChecked(searchParametersContainer.isSearchInBody());

        // Region & Distance
        textViewRegion.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity());
            // Request code 1122 is matched in onActivityResult, which refreshes the region text
            // and the distance spinner when the region screen returns RESULT_OK.
            startActivityForResult(new Intent(getContext(), RegionFilterActivity.class), 1122);
        });
        // Also enables or disables the distance spinner, because only a geo id region enables it.
        // This has to run before the distance listener is attached and setDistance restores a
        // value.
        setRegionParameters(searchParametersContainer);

        List<String> listSpinnerItem =
                Arrays.asList(getResources().getStringArray(R.array.array_distance));
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getActivity(), R.layout.spinner_item, listSpinnerItem);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerDistance.setAdapter(adapter);
        spinnerDistance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the no-distance entry: it removes the distance parameter and greys
                // the text when the spinner is disabled. Other positions store a value from
                // array_distance_value.
                if (position == 0) {
                    if (spinnerDistance.isEnabled()) {
                        SpinnerUtil.setSpinnerColor(parent, getResources().getColor(R.color.black));
                    } else {
                        SpinnerUtil.setSpinnerColor(parent, getResources().getColor(com.oblera.evrezo.design.R.color.hint_color));
                    }
                    ((RemoteAdListManager) M.getMainAdListManager()).deleteParam("distance");
                } else {
                    DbAdParameterNode dbAdParameterNode = new DbAdParameterNode();
                    dbAdParameterNode.setName("distance");
                    DbCategoryParameterValueNode dbCatParamValue =
                            new DbCategoryParameterValueNode();
                    List<String> listSpinnerItemValue = Arrays.asList(getResources().getStringArray(R.array.array_distance_value));
                    // The label array has one more leading entry than the value array, so labels
                    // are shifted by one. For example, position 3 stores
                    // listSpinnerItemValue.get(2). setDistance applies the reverse shift by adding
                    // one.
                    String distanceTxt = listSpinnerItemValue.get(position - 1);
                    dbCatParamValue.setValue(distanceTxt);
                    dbCatParamValue.setValueId(distanceTxt);
                    ParameterValue parameterValue = new ParameterValue();
                    parameterValue.setParameterValueNode(dbCatParamValue);
                    // The old distance entry is removed before the new one is added, so the
                    // parameter list holds at most one distance value.
                    parameterValue.setAdParameterNode(dbAdParameterNode);
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .removeFromParameters(dbAdParameterNode);
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .getParameterValues()
                            .add(parameterValue);
                }
                if (!isStart) {
                    ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Returning false lets the spinner still handle the touch and open, while the keyboard is
        // hidden first.
        spinnerDistance.setOnTouchListener((v, event) -> {
            Utils.hideKeyboard(getActivity());
            return false;
        });

        // The listener is attached first, so the restored position is written back through it.
        // Since setDistance posts its setSelection, that write runs after isStart has been reset.
        setDistance(searchParametersContainer);

        // Category Type
        if (((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                .getCategory() != null) {
            // Only the category name is shown here. The block below sets the category text and the
            // hint visibility again, and its result is the one that lasts.
            textViewCategory.setText(((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().getCategory().getName());
            textViewChooseCategory.setVisibility(View.VISIBLE);
        } else {
            textViewChooseCategory.setVisibility(View.GONE);
        }

        textViewCategory.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity());
            // Replaces this screen in tab_filter_container with the selector for the children of
            // category 0, tagged VISIBLE_FRAGMENT. The transaction is added to the back stack, so
            // Back returns here.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fragment_back_2, R.anim.fragment_back_1,
                                         R.anim.fragment_left_to_right, R.anim.fragment_right_to_left)
                    .replace(com.oblera.scm.evrezo.R.id.tab_filter_container,
                            CategorySelectorFragment.newInstance(0, presenter.getChildCategoriesById(0)), "VISIBLE_FRAGMENT")
                    .addToBackStack(null).commit();
        });

        // With no category, the ad type row is hidden and the choose-category hint is shown. With
        // a category, the ad type list is built from the presenter, and the row stays hidden if
        // that category has no types.
        if (searchParametersContainer.getCategory() == null) {
            textViewCategory.setText(getResources().getString(R.string.all_categories));
            linearLayoutAdType.setVisibility(View.GONE);
            textViewChooseCategory.setVisibility(View.VISIBLE);
        } else {
            textViewCategory.setText(searchParametersContainer.getCategory().getName());
            textViewChooseCategory.setVisibility(View.GONE);

            // The list is rebuilt on each view creation. Index 0 is always a synthetic "all types"
            // entry, so stored types are matched from index 1.
            listAdType = new ArrayList<>();
            List<DbCategoryTypeNode> listTemp =
                    presenter.getCategoryTypesByCategory(searchParametersContainer.getCategory().getId());
            if (!listTemp.isEmpty()) {
                DbCategoryTypeNode dbCatType = new DbCategoryTypeNode();
                dbCatType.setLabel(getResources().getString(R.string.all_ad_type));
                dbCatType.setCategoryTypeId("");
                listAdType.add(dbCatType);
                listAdType.addAll(listTemp);
                linearLayoutAdType.setVisibility(View.VISIBLE);
                adapterAdType = new CategoryTypeAdapter(getActivity(), R.layout.spinner_item, listAdType);
                adapterAdType.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinnerAdType.setAdapter(adapterAdType);
                if (searchParametersContainer.getCategoryType() != null) {
                    // Types are matched by label, not by id. The selection is posted, so it runs
                    // after isStart is reset and the listener then treats it as a change.
                    for (int i = 1; i < listAdType.size(); i++) {
                        String idLabel =
                                searchParametersContainer.getCategoryType().getLabel();
                        if (idLabel.equals(listAdType.get(i).getLabel())) {
                            int selection = i;
                            spinnerAdType.post(() -> spinnerAdType.setSelection(selection));
                            break;
                        }
                    }
                } else {
                    // Without a stored type, the placeholder at index 0 stays selected, and the
                    // listener later clears the category type.
                    spinnerAdType.setSelection(0);
                }
            } else {
                linearLayoutAdType.setVisibility(View.GONE);
            }
            spinnerAdType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The previous type id is captured before the parameters are overwritten, so a
                    // change can be detected.
                    Integer oldCategoryId = null;
                    if (((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .getCategoryType() != null) {
                        oldCategoryId = ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                                        .getCategoryType().getId();
                    }

                    boolean isSelectedNewCategory;
                    // Only the placeholder with no id clears the category type. Any other row is
                    // stored as the new category type.
                    if (position == 0 && (listAdType == null || listAdType.get(position) == null || listAdType.get(position).getId() == null)) {
                        ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                                .setCategoryType(null);
                        isSelectedNewCategory = false;
                    } else {
                        ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                                .setCategoryType(listAdType.get(position));
                        // A new type counts as a change only if there was a previous type with a
                        // different id. For example, going from type 4 to type 7 is a change;
                        // going from no type to type 7 is not.
                        isSelectedNewCategory = oldCategoryId != null && !oldCategoryId
                                        .equals((listAdType.get(position)).getId());
                    }

                    // The first callback after building only sets isAdType, so restoring the saved
                    // type keeps the dynamic parameters. Later switches between two different
                    // types remove them, keeping the zip, through deleteParamsLeaveZip.
                    if (isAdType && isSelectedNewCategory) {
                        ((RemoteAdListManager) M.getMainAdListManager()).deleteParamsLeaveZip();
                    } else {
                        isAdType = true;
                    }

                    if (!isStart) {
                        ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
                    }

                    // The dynamic spinners are rebuilt on every ad type callback, including the
                    // first, because their set depends on the category and the selected type.
                    setDynamicViewValues(((RemoteAdListManager) M.getMainAdListManager())
                            .getSearchParameters());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        spinnerAdType.setOnTouchListener((v, event) -> {
            Utils.hideKeyboard(getActivity());
            return false;
        });

        // Advertiser
        List<String> listSpinnerItemAdvertiser = Arrays.asList(getResources().getStringArray(R.array.array_seller));
        // The seller spinner positions map to two flags: 0 clears both, 1 means personal only, and
        // 2 means company only. updateSpinnerAdvertiser applies the reverse mapping when
        // restoring.
        ArrayAdapter<String> adapterAdvertiser =
                new ArrayAdapter<>(getActivity(), R.layout.spinner_item, listSpinnerItemAdvertiser);
        adapterAdvertiser.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerAdvertiser.setAdapter(adapterAdvertiser);
        spinnerAdvertiser.setSelection(0);
        spinnerAdvertiser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .setShowOnlyPersonalAds(false);
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .setShowOnlyCompanyAds(false);
                } else if (position == 1) {
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .setShowOnlyPersonalAds(true);
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .setShowOnlyCompanyAds(false);
                } else if (position == 2) {
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .setShowOnlyPersonalAds(false);
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .setShowOnlyCompanyAds(true);
                }
                if (!isStart) {
                    ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerAdvertiser.setOnTouchListener((v, event) -> {
            Utils.hideKeyboard(getActivity());
            return false;
        });

        //check if category is jobs, if yes remove the entire seller filter
        if (searchParametersContainer.getCategory() != null && searchParametersContainer.getCategory()
                .getTopParentCategory()
                .getId() == 1000) {
            ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                    .setShowOnlyPersonalAds(false);
            ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                    .setShowOnlyCompanyAds(false);
            // Clearing both flags just before this means updateSpinnerAdvertiser below restores
            // position 0 for that category tree, even though the row is hidden.
            linearLayoutAdvertiser.setVisibility(View.GONE);
        } else {
            linearLayoutAdvertiser.setVisibility(View.VISIBLE);
        }

        // Must run after the listener and the category check above. It posts its selection, so the
        // listener fires afterwards and writes the same flags back.
        updateSpinnerAdvertiser(searchParametersContainer);

        // Order
        List<String> listSpinnerItemOrder = Arrays.asList(getResources().getStringArray(R.array.array_order));
        ArrayAdapter<String> adapterOrder =
                new ArrayAdapter<>(getActivity(), R.layout.spinner_item, listSpinnerItemOrder);
        adapterOrder.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerOrder.setAdapter(adapterOrder);
        // The sorting code is then used directly as the position, so restoring works only while
        // array_order lists its entries in the order of the codes returned by getSortingType (0,
        // then 1, then 2).
        spinnerOrder.setSelection(0);

        spinnerOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Despite its name, this holds the selected order label, which getSortingType
                // converts into the stored sorting code.
                String adCategoryTypeId = spinnerOrder.getSelectedItem().toString();
                ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                        .setSortingType(getSortingType(adCategoryTypeId));
                if (!isStart) {
                    ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerOrder.setOnTouchListener((v, event) -> {
            Utils.hideKeyboard(getActivity());
            return false;
        });

        spinnerOrder.setSelection(searchParametersContainer.getSortingType());

        // Price
        editTextPriceMin.addTextChangedListener(new TextWatcher() {
            // Non-empty text is converted by UtilMaxInteger.calculateMaxInteger, which also
            // receives the field itself. Empty text stores -1, the value the restore code below
            // treats as no limit.
            public void afterTextChanged(Editable s) {
                if (s.toString()
                        .length() > 0) {
                    Integer temp = UtilMaxInteger.calculateMaxInteger(editTextPriceMin, s.toString());
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .setPriceStartId(temp);
                } else {
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .setPriceStartId(-1);
                }
                if (!isStart) {
                    ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The watcher is already attached, so this setText runs it synchronously while isStart is
        // true. The stored value is written back without calling clearWithXiti.
        if (searchParametersContainer.getPriceStartId() == -1) {
            editTextPriceMin.setText("");
        } else {
            editTextPriceMin.setText(String.valueOf(searchParametersContainer.getPriceStartId()));
        }

        editTextMaxPrice.addTextChangedListener(new TextWatcher() {
            // Same rule as the minimum price: empty text stores -1, other text goes through
            // UtilMaxInteger.calculateMaxInteger into setPriceEndId.
            public void afterTextChanged(Editable s) {
                if (s.toString()
                        .length() > 0) {
                    Integer temp = UtilMaxInteger.calculateMaxInteger(editTextMaxPrice, s.toString());
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .setPriceEndId(temp);
                } else {
                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                            .setPriceEndId(-1);
                }
                if (!isStart) {
                    ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        if (searchParametersContainer.getPriceEndId() == -1) {
            editTextMaxPrice.setText("");
        } else {
            editTextMaxPrice.setText(String.valueOf(searchParametersContainer.getPriceEndId()));
        }

        // OK-Button
        linearLayoutOk.setOnClickListener(v -> okButtonPressed());

        // Clearing the text does not restore anything else; the price fields and spinners keep
        // their values.
        imageViewTextDelete.setOnClickListener(v -> recentSearchAutoCompleteView.setText(""));

        // Wish
        imageViewCamera.setOnClickListener(v -> showWishChooserDialog());

        // From here on, listener calls count as user changes. That includes the selections posted
        // above, which run only after this method returns.
        isStart = false;

        /* show a tap target to inform the user about the camera button */
        if (!M.getPreferencesManager().getWishCameraShown()) {
            // The hint is shown only when it has not been shown before and the feature is enabled
            // by config. addTapTargetView then stores the shown flag.
            if (configValues.isWishEnabled()) {
                addTapTargetView();
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after the view exists, so getActivity and configValues are ready when the page
        // view is tagged.
        sendAnalyticsToPulse();
    }

    /**
     * Restores the seller spinner from the two flags: personal only gives 1, company only gives 2,
     * and neither or both give 0. Each selection is posted, so it runs after onCreateView
     * completes.
     */
    private void updateSpinnerAdvertiser(SearchParametersContainer searchParametersContainer) {
        if (!searchParametersContainer.isShowOnlyCompanyAds()
                && searchParametersContainer.isShowOnlyPersonalAds()) {
            spinnerAdvertiser.post(() -> spinnerAdvertiser.setSelection(1));
        } else if (searchParametersContainer.isShowOnlyCompanyAds()
                && !searchParametersContainer.isShowOnlyPersonalAds()) {
            spinnerAdvertiser.post(() -> spinnerAdvertiser.setSelection(2));
        } else {
            spinnerAdvertiser.post(() -> spinnerAdvertiser.setSelection(0));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is set and persisted before the onboarding check is requested, so a failure or
        // a rotation during onboarding does not request it again.
        if (!isOnboardingScreenShowed) {
            isOnboardingScreenShowed = true;
            M.getPreferencesManager().setOnboardingScreenShowed(isOnboardingScreenShowed);
            OnboardingManager.Companion.getInstance(getActivity()).shouldShowOnboarding();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means the counter messages update
        // the button only while the screen is in the foreground.
        M.getMessageBus().register(this);
        getActivity().supportInvalidateOptionsMenu();
        // Lets configValues refresh its remote values if needed each time the screen resumes.
        // Flags such as isWishEnabled are read from it later.
        configValues.fetchIfRequired();
    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        /* Notify that the FilterFragment is closed, so the list can be scrolled again */
        M.getMessageBus().post(new ListScrollMessage(false));
    }

    /**
     * Rebuilds one spinner row for each list-type ad parameter of the selected category and type,
     * and does nothing without both. Ordinary parameters restore their saved value by matching
     * text. Model parameters get the shared model spinner, which stays gated by isModel until a
     * brand is chosen.
     */
    private void setDynamicViewValues(SearchParametersContainer searchParameters) {
        // All rows are removed first, so calling this on every ad type callback never duplicates
        // spinners.
        linearLayoutDynamic.removeAllViews();
        if (searchParameters.getCategoryType() != null && searchParameters.getCategory() != null) {

            List<DbAdParameterNode> adParameterList =
                    presenter.getAdParameterForType(searchParameters.getCategory().getId(),
                                                                                     searchParameters
                                                            .getCategoryType()
                                                            .getCategoryTypeId(), "list");

            for (final DbAdParameterNode dbAdParameterNode : adParameterList) {
                // Parameters with a null or empty label get no row, because the label is also the
                // placeholder text at position 0.
                if (dbAdParameterNode.getLabel() != null && dbAdParameterNode.getLabel()
                        .length() > 0) {
                    LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final LinearLayout linearLayout =
                            (LinearLayout) vi.inflate(R.layout.include_spinner, null);
                    final TextViewFloat textViewDynamic =
                            (TextViewFloat) linearLayout.findViewById(R.id.include_spinner_tv_title);
                    final Spinner spinner = (Spinner) linearLayout.findViewById(R.id.include_spinner_spinner);
                    // The title stays invisible while the placeholder is selected. The listeners
                    // switch it to floating once a real value is chosen and hide it again on
                    // position 0.
                    textViewDynamic.setVisibility(View.INVISIBLE);
                    textViewDynamic.setText(dbAdParameterNode.getLabel());

                    List<DbCategoryParameterValueNode> listParameter = new ArrayList<>();
                    DbCategoryParameterValueNode dbCatParamValue = new DbCategoryParameterValueNode();
                    dbCatParamValue.setValue(dbAdParameterNode.getLabel());

                    // Model parameters are handled in the else branch, because their values depend
                    // on the selected brand rather than on the parameter itself.
                    if (!dbAdParameterNode.getName()
                            .equals("mo_cars") && !dbAdParameterNode.getName()
                            .equals("mo_motorcycles")) {
                        listParameter.add(dbCatParamValue);
                        listParameter.addAll(
                                presenter.getParametersForAdParam(dbAdParameterNode.getId()));
                        DynamicParameterAdapter adapterParameter =
                                new DynamicParameterAdapter(getActivity(), R.layout.spinner_item, listParameter);
                        adapterParameter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        spinner.setAdapter(adapterParameter);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 is the label placeholder and removes this parameter.
                                // Any other position replaces it with the chosen value, so each
                                // parameter keeps at most one entry.
                                if (position != 0) {
                                    ParameterValue parameterValue = new ParameterValue();
                                    parameterValue.setParameterValueNode(listParameter.get(position));
                                    parameterValue.setAdParameterNode(dbAdParameterNode);
                                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                                            .removeFromParameters(dbAdParameterNode);
                                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                                            .getParameterValues()
                                            .add(parameterValue);

                                    if (!isStart) {
                                        ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
                                    }

                                    textViewDynamic.setFloating(0);
                                    // Passes every selection on, so a brand parameter can refill
                                    // the model spinner. setModelSelection ignores names other
                                    // than cb_cars and cb_motorcycles.
                                    setModelSelection(dbAdParameterNode.getName(), position, searchParameters, parameterValue);
                                } else {
                                    ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                                            .removeFromParameters(dbAdParameterNode);

                                    if (!isStart) {
                                        ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
                                    }

                                    textViewDynamic.setFloating(View.INVISIBLE);
                                    setModelSelection(dbAdParameterNode.getName(), position, searchParameters, null);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        // Restores the saved choice for this parameter by comparing value text
                        // with each list entry. The setSelection call later fires the listener
                        // above, which re-adds the same value.
                        for (ParameterValue parameterValue : ((RemoteAdListManager) M.getMainAdListManager())
                                .getSearchParameters()
                                .getParameterValues()) {
                            if (parameterValue.getAdParameterNode()
                                    .getId() != null) {
                                // Ids are compared with intValue because == on two boxed Integers
                                // compares references, and it can fail for equal values outside
                                // the small cached range.
                                if (parameterValue.getAdParameterNode()
                                        .getId().intValue() == dbAdParameterNode.getId().intValue()) {
                                    for (int i = 0; i < listParameter.size(); ++i) {
                                        String value = listParameter.get(i)
                                                .getValue();
                                        String value2 =
                                                parameterValue.getParameterValueNode()
                                                        .getValue();
                                        if (value.equals(value2)) {
                                            spinner.setSelection(i);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        textViewDynamic.setFloating(View.INVISIBLE);

                        // A fresh list is built with only the placeholder. The loop below then
                        // adds the models of every parameter value already stored, not just the
                        // brand ones, as returned by getModelsForBrand.
                        listParameterModel = new ArrayList<>();
                        listParameterModel.add(dbCatParamValue);
                        spinnerModel = spinner;
                        model = dbAdParameterNode.getLabel();

                        for (ParameterValue parameterValue : searchParameters.getParameterValues()) {
                            List<DbBrandModelNode> values =
                                    presenter.getModelsForBrand(parameterValue.getParameterValueNode()
                                            .getValueId(), "list", parameterValue.getAdParameterNode().getName());
                            for (DbBrandModelNode dbBranModelValue : values) {
                                listParameterModel.add(new DbCategoryParameterValueNode(dbBranModelValue));
                            }
                        }

                        adapterModel =
                                new DynamicParameterAdapter(getActivity(), R.layout.spinner_item,
                                                                                     listParameterModel);
                        adapterModel.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        spinnerModel.setAdapter(adapterModel);
                        adapterModel.notifyDataSetChanged();

                        spinnerModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Ignored until isModel is true. When isStart is true, the choice
                                // only changes the title and is not written to the parameters.
                                if (isModel) {
                                    if (position != 0) {
                                        ParameterValue parameterValue = new ParameterValue();
                                        parameterValue.setParameterValueNode(listParameterModel.get(position));
                                        parameterValue.setAdParameterNode(dbAdParameterNode);

                                        if (!isStart) {
                                            ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                                                    .removeFromParameters(dbAdParameterNode);
                                            ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                                                    .getParameterValues()
                                                    .add(parameterValue);
                                            ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
                                        }

                                        textViewDynamic.setFloating(0);
                                    } else {
                                        // The list always holds at least the placeholder, so this
                                        // check passes. Resetting to position 0 after setup
                                        // removes the model parameter and calls clearWithXiti.
                                        if (listParameterModel.size() > 0) {
                                            if (!isStart) {
                                                ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters()
                                                        .removeFromParameters(dbAdParameterNode);
                                                ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
                                                textViewDynamic.setFloating(View.INVISIBLE);
                                            }
                                        }
                                    }
                                }
                            }

                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }

                    // The row is added before the touch listener is set, but only after its
                    // spinner has an adapter, so nothing is attached empty.
                    linearLayoutDynamic.addView(linearLayout);

                    spinner.setOnTouchListener((v, event) -> {
                        Utils.hideKeyboard(getActivity());
                        return false;
                    });
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the dynamic rows and the two listeners keeps the view teardown from writing
        // into the shared search parameters through them.
        linearLayoutDynamic.removeAllViews();
        spinnerAdType.setOnItemSelectedListener(null);
        spinnerAdvertiser.setOnItemSelectedListener(null);
    }

    /**
     * Acts only for the brand parameters cb_cars and cb_motorcycles, and only after a model
     * spinner exists. Position 0 resets the models to the placeholder. Other positions load that
     * brand's models, enable the model listener and reselect a saved mo_cars or mo_motorcycles
     * value by matching text.
     */
    public void setModelSelection(String selectedBrand, int position, SearchParametersContainer searchParameters, ParameterValue parameterValue) {
        if (selectedBrand.equals("cb_cars") || selectedBrand.equals("cb_motorcycles")) {
            if (spinnerModel != null) {
                // With no brand, the list is cut back to the placeholder and selected, and the
                // listener still ignores it while isModel is false.
                if (position == 0) {
                    DbCategoryParameterValueNode value =
                            new DbCategoryParameterValueNode();
                    value.setValue(model);

                    listParameterModel = new ArrayList<>();
                    listParameterModel.add(value);
                    adapterModel =
                            new DynamicParameterAdapter(getActivity(), R.layout.spinner_item, listParameterModel);
                    spinnerModel.setAdapter(adapterModel);
                    adapterModel.notifyDataSetChanged();
                    spinnerModel.setSelection(0);
                } else {
                    // parameterValue is only null on the position 0 path above, so it is always
                    // set here.
                    List<DbBrandModelNode> values =
                            presenter.getModelsForBrand(parameterValue.getParameterValueNode()
                                            .getValueId(), "list", parameterValue
                                            .getAdParameterNode().getName());
                    DbCategoryParameterValueNode value =
                            new DbCategoryParameterValueNode();
                    value.setValue(model);
                    listParameterModel = new ArrayList<>();
                    listParameterModel.add(value);

                    for (DbBrandModelNode dbBranModelValue : values) {
                        listParameterModel.add(new DbCategoryParameterValueNode(dbBranModelValue));
                    }

                    adapterModel =
                            new DynamicParameterAdapter(getActivity(), R.layout.spinner_item, listParameterModel);
                    spinnerModel.setAdapter(adapterModel);
                    adapterModel.notifyDataSetChanged();

                    // Set before the saved model is reselected, so that selection reaches the
                    // listener, which writes it only after isStart is false.
                    isModel = true;

                    for (ParameterValue parameterValueLast : searchParameters.getParameterValues()) {
                        if (parameterValueLast.getAdParameterNode().getName().equals("mo_cars") || parameterValueLast.getAdParameterNode().getName().equals("mo_motorcycles")) {
                            for (int i = 0; i < listParameterModel.size(); i++) {
                                String valueT = listParameterModel.get(i).getValue();
                                String value2 = parameterValueLast.getParameterValueNode().getValue();
                                if (valueT.equals(value2)) {
                                    spinnerModel.setSelection(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The steps run in a fixed order: the price is finalised, the parameters are marked as coming
     * from the filter with a new search uuid, and the fragment is popped. Then the query is
     * stored, the list is cleared with tracking, and the parameters are cached and logged twice
     * through brazeManager with the same properties.
     */
    public void okButtonPressed() {
        Utils.hideKeyboard(getActivity());
        ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().changePrice();
        ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().setOriginChannel("filter");
        ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().renewSearchUuid();

        // popBackStack only schedules the pop, so the views read below are still available in this
        // call.
        getFragmentManager().popBackStack();

        if (((MainApplication) getActivity().getApplication()).getPrivacySettings().isComfortEnabled()) {
            // The stored text is whatever the field holds, including an empty string.
            databaseRecentSearch.create(new RecentSearch(recentSearchAutoCompleteView.getText().toString()));
        }

        ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(true);

        // The cache write comes after clearWithXiti(true), so it stores the parameters as they are
        // after that call.
        ObjectCacheUtil.get().write(((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters());

        Map<String, Object> properties = brazeManager.getConverter()
                .convertFromSearchParameter(((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters());
        brazeManager.log("search", properties);
        brazeManager.log("view_listing", properties);
    }

    /**
     * Asks for confirmation first. On yes, it loads the default parameters, empties the text
     * fields, and rebuilds this fragment's view so that every control is restored from the
     * defaults.
     */
    public void deleteButtonPressed() {
        Utils.hideKeyboard(getActivity());

        AlertDialog
                alertDialog = CustomAlertDialog
                .get(getActivity(), getString(R.string.delete_filter_text))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The dialog can outlive the fragment, so nothing is changed once the fragment
                    // is no longer added.
                    if (isAdded()) {
                        ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().loadDefaultValues();
                        // These setText calls run the text watchers with isStart false, so each
                        // price watcher writes -1 and calls clearWithXiti(false).
                        resetManualFields();
                        FragmentManager fragmentManager;
                        // The child manager is used only when it holds a FilterFragment under
                        // VISIBLE_FRAGMENT. Otherwise the manager that added this fragment does
                        // the rebuild.
                        if (getChildFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT") != null &&
                                getChildFragmentManager().findFragmentByTag("VISIBLE_FRAGMENT") instanceof FilterFragment) {
                            fragmentManager = getChildFragmentManager();
                        } else {
                            fragmentManager = getFragmentManager();
                        }

                        // Detaching and attaching destroys and recreates the view, so onCreateView
                        // runs again against the default parameters and resets isStart, isModel
                        // and every control.
                        fragmentManager.beginTransaction().detach(FilterFragment.this).attach(FilterFragment.this).commit();
                    }
                }).setNegativeButton(R.string.decline, null).create();
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    /**
     * Only a geo id region enables distance. Disabling it also selects position 0, whose listener
     * removes any stored distance.
     */
    public void toggleDistanceSelector(boolean regionSelected) {
        spinnerDistance.setEnabled(regionSelected);
        if (!regionSelected) {
            spinnerDistance.setSelection(0);
        }

        // The color is applied 100 ms later, after the spinner has drawn its selected row, and
        // only if the fragment is still attached.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (isAdded()) {
                SpinnerUtil.setSpinnerColor(spinnerDistance, regionSelected ? getResources().getColor(R.color.black) : getResources().getColor(com.oblera.evrezo.design.R.color.hint_color));
            }
        }, 100);

        // When disabled, the title gets the optional suffix, for example "Distance" followed by
        // the optional text. When enabled, it shows the plain title.
        textViewDistanceTitle.setText(regionSelected ? getResources().getString(R.string.distance_title) : getResources().getString(R.string.distance_title) + " " + getResources().getString(R.string.distance_title_optional));
    }

    /**
     * Both subscribers take the parameters carried by the message, not the live ones, and only get
     * called between onResume and onPause.
     */
    @Subscribe
    public void onRemoteAdsResponse(RemoteAdsResponseMessage remoteAdsResponseMessage) {
        setCounterButtonText(remoteAdsResponseMessage.getSearchParametersContainer());
    }

    @Subscribe
    public void onRemoteAdsCounterResponse(RemoteAdsCounterMessage remoteAdsCounterMessage) {
        setCounterButtonText(remoteAdsCounterMessage.getSearchParametersContainer());
    }

    /**
     * A total of -1 or less means counts are not known yet, so the loading text in brackets is
     * shown instead of a number.
     */
    public void setCounterButtonText(SearchParametersContainer searchParametersContainer) {
        if (searchParametersContainer.getCounters().getTotalAds() > -1) {
            setCounter(searchParametersContainer);
        } else {
            textViewButtonCounter.setText(getResources().getString(R.string.ad_loading_brackets));
        }
    }

    /**
     * The search result count has its own -1 check, separate from the total checked by
     * setCounterButtonText.
     */
    public void setCounter(SearchParametersContainer searchParametersContainer) {
        int searchResultCount = searchParametersContainer.getCounters().getSearchResultCount();
        if (searchResultCount > -1) {
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
            symbols.setGroupingSeparator(' ');
            // The pattern groups digits in threes with a space. For example, 1234567 becomes "1
            // 234 567" and 950 stays "950", followed by the localized word for ads.
            DecimalFormat formatter = new DecimalFormat("###,###.##", symbols);
            textViewButtonCounter.setText(String.format("%s %s",
                                                        formatter.format(searchResultCount),
                                                        getResources().getString(R.string.ad)));
        } else {
            textViewButtonCounter.setText(getResources().getString(R.string.ad_loading));
        }
        // The options menu is rebuilt after each counter change, and again in onResume and
        // onPause.
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Finds the shared include layouts and sets their titles. The region title is looked up on the
     * whole view, but the region text inside include_region. Must run after injection, because
     * checkRightIconsVisibility reads configValues.
     */
    public void initViews(View view) {
        ScrollView scrollView = (ScrollView) view.findViewById(com.oblera.scm.evrezo.R.id.filter_rl);
        // Touching the scroll area hides the keyboard. Returning false keeps scrolling working.
        scrollView.setOnTouchListener((v, event) -> {
            Utils.hideKeyboard(getActivity());
            return false;
        });

        // Search
        RelativeLayout relLay = (RelativeLayout) view.findViewById(com.oblera.scm.evrezo.R.id.include_search);
        recentSearchAutoCompleteView = (RecentSearchAutoCompleteView) relLay.findViewById(com.oblera.scm.evrezo.R.id.filter_subject);
        imageViewTextDelete = (ImageView) relLay.findViewById(com.oblera.scm.evrezo.R.id.filter_subject_cancel);
        imageViewCamera = (ImageView) relLay.findViewById(com.oblera.scm.evrezo.R.id.filter_camera);
        // Starts with the delete icon hidden, and shows the camera only when the feature is
        // enabled.
        checkRightIconsVisibility(false);
        checkedTextViewSearch = (CheckedTextView) view.findViewById(com.oblera.scm.evrezo.R.id.filter_search_in_body);
        // Region
        LinearLayout linearLayout = (LinearLayout) view.findViewById(com.oblera.scm.evrezo.R.id.include_region);
        textViewRegionTitle = (TextViewFloat) view.findViewById(com.oblera.scm.evrezo.R.id.include_chooser_tv_title);
        textViewRegion = (TextView) linearLayout.findViewById(com.oblera.scm.evrezo.R.id.include_chooser_tv_text);
        textViewRegionTitle.setText(getResources().getString(R.string.city_region));

        // Distance
        LinearLayout linearLayoutDistance = (LinearLayout) view.findViewById(com.oblera.scm.evrezo.R.id.include_distance);
        textViewDistanceTitle = (TextViewFloat) linearLayoutDistance.findViewById(R.id.include_spinner_tv_title);
        spinnerDistance = (Spinner) linearLayoutDistance.findViewById(R.id.include_spinner_spinner);

        // Category & Type
        LinearLayout linearLayoutCategory =
                (LinearLayout) view.findViewById(com.oblera.scm.evrezo.R.id.include_category);
        TextViewFloat
                textViewCategoryTitle =
                (TextViewFloat) linearLayoutCategory.findViewById(com.oblera.scm.evrezo.R.id.include_chooser_tv_title);
        textViewCategory = (TextView) linearLayoutCategory.findViewById(com.oblera.scm.evrezo.R.id.include_chooser_tv_text);
        textViewCategoryTitle.setText(getResources().getString(R.string.category));
        linearLayoutAdType = (LinearLayout) view.findViewById(com.oblera.scm.evrezo.R.id.include_ad_type);
        TextViewFloat
                textViewAdTypeTitle =
                (TextViewFloat) linearLayoutAdType.findViewById(R.id.include_spinner_tv_title);
        spinnerAdType = (Spinner) linearLayoutAdType.findViewById(R.id.include_spinner_spinner);
        textViewAdTypeTitle.setText(getResources().getString(R.string.ad_types));

        // Vendor
        linearLayoutAdvertiser = (LinearLayout) view.findViewById(com.oblera.scm.evrezo.R.id.include_advertiser);
        TextViewFloat
                textViewAdvertiserTitle =
                (TextViewFloat) linearLayoutAdvertiser.findViewById(R.id.include_spinner_tv_title);
        spinnerAdvertiser = (Spinner) linearLayoutAdvertiser.findViewById(R.id.include_spinner_spinner);
        textViewAdvertiserTitle.setText(getResources().getString(R.string.vendor));

        // Order
        LinearLayout linearLayoutOrder = (LinearLayout) view.findViewById(com.oblera.scm.evrezo.R.id.include_order);
        TextViewFloat
                textViewOrderTitle =
                (TextViewFloat) linearLayoutOrder.findViewById(R.id.include_spinner_tv_title);
        spinnerOrder = (Spinner) linearLayoutOrder.findViewById(R.id.include_spinner_spinner);
        textViewOrderTitle.setText(getResources().getString(R.string.order));

        // Dynamic
        linearLayoutDynamic = (LinearLayout) view.findViewById(com.oblera.scm.evrezo.R.id.filter_dynamic_ll);
        textViewChooseCategory = (TextView) view.findViewById(com.oblera.scm.evrezo.R.id.filter_choose_category);

        linearLayoutOk = (LinearLayout) view.findViewById(com.oblera.scm.evrezo.R.id.filter_button_ok_ll);
        textViewButtonCounter = (TextView) view.findViewById(com.oblera.scm.evrezo.R.id.filter_button_ok_counter);
    }

    /**
     * Only the three text fields are cleared here; the spinners are reset by the view rebuild in
     * deleteButtonPressed.
     */
    private void resetManualFields() {
        recentSearchAutoCompleteView.setText("");
        editTextPriceMin.setText("");
        editTextMaxPrice.setText("");
    }

    /**
     * Three cases: no region shows the country text and disables distance; a geo id region shows
     * the name of its gsid value and enables distance; any other region shows its name and
     * disables distance.
     */
    private void setRegionParameters(SearchParametersContainer searchParametersContainer) {
        if(searchParametersContainer.getRegion() == null) {
            textViewRegion.setText(getResources().getString(R.string.by_country));
            toggleDistanceSelector(false);
        } else if(searchParametersContainer.hasGeoId()){
            // Each gsid parameter found overwrites the text, so with several of them the last one
            // is shown.
            for (ParameterValue parameterValue : searchParametersContainer.getParameterValues()) {
                if (parameterValue.getAdParameterNode().getName().equals("gsid")) {
                    textViewRegion.setText(presenter.getRegionNameByGeoId(parameterValue.getParameterValueNode().getValueId()));
                    textViewRegionTitle.setText(getResources().getString(R.string.city_region));
                    textViewRegionTitle.setFloating(0);
                }
            }
            toggleDistanceSelector(true);
        } else {
            textViewRegion.setText(searchParametersContainer.getRegion().getName());
            textViewRegionTitle.setText(getResources().getString(R.string.region));
            textViewRegionTitle.setFloating(0);
            toggleDistanceSelector(false);
        }
    }

    /**
     * The stored value is looked up in array_distance_value, and its index plus one is selected to
     * skip the leading no-distance label. For example, a match at index 1 selects position 2. An
     * unknown value leaves the spinner where it is.
     */
    private void setDistance(SearchParametersContainer searchParametersContainer) {
        if (searchParametersContainer.hasParameter("distance")) {
            String distance = searchParametersContainer.getValueOfParameter("distance");
            List<String> listSpinnerItemValue = Arrays.asList(getResources().getStringArray(R.array.array_distance_value));
            for (int i = 0; i < listSpinnerItemValue.size(); ++i) {
                if (listSpinnerItemValue.get(i).equals(distance)) {
                    int position = i;
                    spinnerDistance.post(() -> spinnerDistance.setSelection(position + 1));
                }
            }
        } else {
            spinnerDistance.post(() -> spinnerDistance.setSelection(0));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A region result re-reads the live parameters and refreshes both region and distance,
        // because the region screen may have changed them.
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            SearchParametersContainer searchParametersContainer = ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters();
            setRegionParameters(searchParametersContainer);
            setDistance(searchParametersContainer);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5000 && wishUri != null) {
            Intent intent = new Intent(getActivity(), ImageSimilarityListActivity.class);
            // The captured image is resized first, and that new URI is passed under image_uri_key.
            intent.putExtra("image_uri_key", GraphicsUtil.getResizedImageUri(getContext(), wishUri));
            startActivity(intent);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Highlights the camera icon with a hint. Tapping the target opens the same chooser as the
     * icon.
     */
    private void addTapTargetView() {
        TapTargetView.showFor(getActivity(),
                TapTarget.forView(imageViewCamera, "", getString(R.string.tap_target_image_similarity))
                        .outerCircleColor(R.color.tap_image_similarity)
                        .descriptionTextColor(R.color.white)
                        .descriptionTextSize(30)
                        .descriptionTextAlpha(1)
                        .transparentTarget(true)
                        .targetRadius(35)
                ,new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        showWishChooserDialog();
                    }
                });

        // The flag is stored as soon as the hint is shown, so it is not shown again even if the
        // user dismisses it without tapping.
        M.getPreferencesManager().setWishCameraShown(true);
    }

    /**
     * With showCancel, only the delete icon shows. Without it, the delete icon hides and the
     * camera shows only when the feature is enabled; otherwise the camera keeps its current
     * visibility.
     */
    public void checkRightIconsVisibility(boolean showCancel) {
        if(showCancel) {
            imageViewTextDelete.setVisibility(View.VISIBLE);
            imageViewCamera.setVisibility(View.GONE);
        } else {
            imageViewTextDelete.setVisibility(View.GONE);
            if (configValues.isWishEnabled()) {
                imageViewCamera.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Reuses the add-photo layout with only camera and gallery options, hiding the third option
     * and its divider. The dialog is kept in wishChooserDialog so either option can dismiss it
     * before acting.
     */
    public void showWishChooserDialog() {
        AlertDialog.Builder builder = CustomAlertDialog.get(getContext(), getString(R.string.dialog_title_image_similarity));
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_add_photo, null);
        TextView textViewCamera = (TextView) dialogLayout.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_camera_tv);
        TextView textViewGallery = (TextView) dialogLayout.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_galery_tv);
        TextView textViewOthers = (TextView) dialogLayout.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_other_tv);
        View divider = dialogLayout.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_other_diveder);

        textViewCamera.setText(R.string.dialog_photo_image_similarity);
        textViewGallery.setText(R.string.dialog_gallery_image_similarity);
        textViewOthers.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        textViewCamera.setOnClickListener(v -> {
            if (wishChooserDialog != null) {
                wishChooserDialog.dismiss();
            }
            openCamera();

        });
        textViewGallery.setOnClickListener(v -> {
            if (wishChooserDialog != null) {
                wishChooserDialog.dismiss();
            }

            openOtherImages();
        });

        builder.setView(dialogLayout);
        builder.setNegativeButton(getResources().getString(R.string.decline), null);

        // Assigned before show, so the option click handlers always find the current dialog.
        wishChooserDialog = builder.create();
        wishChooserDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), wishChooserDialog);
    }

    /**
     * Does nothing without camera permissions. Otherwise it creates a file, keeps its capture URI
     * in wishUri for onActivityResult, and starts the chooser with request code 5000.
     */
    private void openCamera() {
        if (permissionWrapper.hasAllCameraPermissions()) {
            File image = GraphicsUtil.createImageFile();
            wishUri = GraphicsUtil.createImageCaptureUri(getContext(), image);

            startActivityForResult(IntentsCreator.createImageChooserIntent(getActivity(), wishUri),
                    5000);
        }
    }

    /**
     * Does nothing without image permissions. It asks the wish.GALLERY_PICK action for at most one
     * image under request code 2526.
     */
    private void openOtherImages() {
        if (permissionWrapper.hasAllImagesPermissions()) {
            Intent newIntent = new Intent("wish.GALLERY_PICK");
            newIntent.putExtra("max_image", 1);
            startActivityForResult(newIntent, 2526);
        }
    }

    /**
     * Tags the filters_page view with the account id, or null when there is no account manager.
     * With push tracking enabled, the deep link query parameters from the activity intent replace
     * the plain page type.
     */
    private void sendAnalyticsToPulse() {
        String accountId = null;
        PulseHelper pulseHelper = PulseHelper.INSTANCE;
        GeneralAnalyticsHandler generalAnalyticsHandler = GeneralAnalyticsHandler.INSTANCE;

        if (M.getAccountManager() != null) {
            accountId = M.getAccountManager().getAccountId();
        }

        ActionPulseTrackType pulseTrackType = new PulsePageTrackType("filters_page", accountId);

        if (configValues.isPushNotificationTrackingEnabled()) {
            HashMap<String, Object> pushParams = null;

            if (getActivity() != null && getActivity().getIntent() != null) {
                DeepLinkIntentUtils deepLinkIntentUtils = DeepLinkIntentUtils.INSTANCE;
                Intent intent = getActivity().getIntent();
                pushParams = deepLinkIntentUtils.extractQueryParametersToHashMap(intent);
                // The extra is removed after it is read, so later page views from the same
                // activity intent are not tagged with the same push parameters.
                getActivity().getIntent().removeExtra("deep_link_query_parameters");
            }

            if (pushParams != null) {
                pulseTrackType = pulseHelper.convertPulsePageTrackType("filters_page", accountId, pushParams);
            }
        }
        generalAnalyticsHandler.tagView(getContext(), "filters_page", "other", pulseTrackType);
    }
}
