/*
 * Runs the ad insertion and editing form. It binds a fixed layout, then builds extra parameter
 * rows (dropdowns, text fields, dates, multi-select choosers, checkboxes) for the chosen category
 * and ad type. Every user edit is copied into the inserted-ad parameters container from
 * getAdActionManager(), which submitInsertAdSession turns into an insert or edit request through
 * InsertAdPresenter. The InsertAdView callbacks bring back delivery box, image, phone validation,
 * basket and draft results, and checkD2DSettings recomputes the whole delivery section from the
 * price and the selected box after each of these or a D2D checkbox change. Draft saving goes
 * through onAdFieldChanged and starts only after onViewCreated, while bus events (category choice,
 * submit result, basket refresh) reach the fragment only between onResume and onPause.
 */
package com.oblera.scm.evrezo.features.insertad.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.PermissionWrapper;
import com.oblera.scm.evrezo.model.interfaces.BasicPermissionInterface;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbSuburbNode;
import com.oblera.scm.evrezo.features.draftad.ui.DraftAdNotificationListener;
import com.oblera.scm.evrezo.features.draftad.ui.DraftAdNotificationView;
import com.oblera.scm.evrezo.features.insertad.di.DaggerInsertAdComponent;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.activity.DrawerActivity;
import com.oblera.scm.evrezo.ui.adapter.CategoryTypeInsertAdapter;
import com.oblera.scm.evrezo.ui.adapter.DynamicParameterAdapter;
import com.oblera.scm.evrezo.ui.adapter.SuburbAdapter;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.ui.view.PhoneValidatorView;
import com.oblera.scm.evrezo.utils.DynamicViewFactory;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Scroller;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdCategoryMessage;
import com.oblera.scm.evrezo.base.model.AccountModel;
import com.oblera.scm.evrezo.features.categoryselector.view.CategorySelectorFragment;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.ui.fullscreengallery.view.FullScreenGalleryActivity;
import com.oblera.scm.evrezo.ui.activity.FullScreenGalleryActivityLegacy;
import com.oblera.scm.evrezo.ui.view.FileAttachmentView;
import com.oblera.scm.evrezo.utils.CustomArrowKeyMovementMethod;
import com.oblera.scm.evrezo.utils.Utils;
import java.util.Collections;
import android.content.Intent;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.backend.manager.AdActionManager;
import com.oblera.scm.evrezo.d2d.Hdt;
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.insertad.data.InsertAdParameterFactory;
import com.oblera.scm.evrezo.model.enums.ExtendedType;
import com.oblera.scm.evrezo.model.enums.ParameterType;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils;
import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.InputType;
import com.oblera.scm.evrezo.features.database.data.entity.DbBrandModelNode;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import io.reactivex.Observable;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.oblera.scm.evrezo.base.model.AddressModel;
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbZipCodeNode;
import com.oblera.scm.evrezo.utils.AccountUtil;
import android.app.Activity;
import android.widget.ListView;
import com.oblera.scm.evrezo.config.ConfigContainer;
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachment;
import com.oblera.scm.evrezo.model.internal.MultiCheckboxItem;
import com.oblera.scm.evrezo.ui.adapter.MultiCheckBoxAdapter;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import timber.log.Timber;
import com.oblera.scm.evrezo.analytics.GeneralAnalyticsHandler;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdFinishedMessage;
import com.squareup.otto.Subscribe;
import java.util.Map;
import kotlin.Unit;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import androidx.core.content.res.ResourcesCompat;
import com.oblera.scm.evrezo.backend.bus.messages.BasketRefreshedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.OpenDrawerMessage;
import com.oblera.scm.evrezo.ui.pay.view.PayActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import java.util.Arrays;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import com.oblera.scm.evrezo.d2d.FoxPost;
import com.oblera.scm.evrezo.d2d.Gls;
import com.oblera.scm.evrezo.d2d.Height;
import com.oblera.scm.evrezo.d2d.Length;
import com.oblera.scm.evrezo.d2d.Weight;
import com.oblera.scm.evrezo.d2d.Width;
import com.oblera.scm.evrezo.d2d.flow.addresses.AddressesKeysKt;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import android.text.Spanned;
import com.oblera.scm.evrezo.analytics.PulseHelper;
import com.oblera.scm.evrezo.d2d.config.data.box.BoxResponseModel;
import com.oblera.scm.evrezo.d2d.foxpost.FoxpostFees;
import com.oblera.scm.evrezo.features.basket.models.BasketIndexResponseModel;
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachmentsUploadResult;
import com.oblera.scm.evrezo.ui.view.CustomClickableSpan;

/**
 * The injected InsertAdPresenter drives this form through the InsertAdView methods. Network calls,
 * database lookups and the box manager sit behind the presenter. This class owns the views and
 * writes each field value into the inserted-ad parameters container.
 */
public class InsertAdFragment extends FileAttachmentFragment implements InsertAdView {

    /**
     * Used both as this fragment's tag through getFragmentTag and as the Timber log tag for image
     * and date errors.
     */
    public static final String TAG = "InsertAdFragment";

    /**
     * Injected fields stay null until onCreate runs the DaggerInsertAdComponent injection, so
     * nothing may touch them in the constructor or in newInstance.
     */
    @Inject
    InsertAdPresenter insertAdPresenter;
    @Inject
    DynamicViewFactory dynamicViewFactory;
    @Inject
    AppsFlyerManager appsFlyerManager;
    @Inject
    BrazeManager brazeManager;
    @Inject
    ConfigValues configValues;
    @Inject
    UserAccountManager userAccountManager;

    /**
     * Bound to the looper of the thread that creates the fragment. It posts the validation that
     * follows a draft load, and onPause uses it to cancel a pending imageTimeout.
     */
    protected Handler handler = new Handler();
    /**
     * Built in onCreate; shows the uploading-images toast only while the fragment is still added,
     * and onPause removes any queued run of it.
     */
    protected Runnable imageTimeout;
    /**
     * Set by setOldParameters so the next ad-type spinner selection keeps the loaded parameter
     * values instead of clearing them; the spinner listener skips one reset and flips it back to
     * false.
     */
    protected boolean fromFirstEdit = false;
    /**
     * Read only by setDynamicViewValues: when true and the category's top parent id is 2000, the
     * reply warning is shown and the hide-telephone checkbox is hidden.
     */
    protected boolean isHaSync = false;
    /**
     * When true, the form skips draft lookup and saving, step logging and start tracking. A
     * successful submit then shows a toast and finishes the activity instead of offering a new ad.
     * With this flag, clearFields finishes the activity rather than clearing the form.
     */
    protected boolean isEdit = false;

    protected EditText editTextName;
    protected EditText editTextNameOfCompany;
    protected EditText editTextPhoneNumber;
    protected PhoneValidatorView phoneValidatorView;
    /** The form's root views (the form, and the cancel and success views its activity shows over it). */
    public com.oblera.iberica.evrezo.databinding.ContainerInsertAdBinding binding;
    protected TextInputEditText editTextTitle;
    protected TextInputEditText editTextPrice;

    protected TextInputEditText editTextContent;
    protected ScrollView scrollView;
    protected ViewGroup fragmentContainer;
    protected HorizontalListView imageListView;
    /**
     * Entries behind spinnerArea: index 0 is a placeholder carrying the area label and the rest
     * are suburbs for the typed zip code. setAreaVisibility replaces it with a fresh list, and the
     * area listener indexes into it by position.
     */
    protected List<DbSuburbNode> listArea;
    /**
     * Entries behind spinnerModel. Index 0 is always a placeholder, so selecting position 0
     * removes the model parameter. The list is rebuilt whenever a brand is picked.
     */
    protected List<DbCategoryParameterValueNode> listParameterModel;
    /**
     * Label of the model dropdown. It is reused as the placeholder text when a brand choice
     * rebuilds the model list, and stays empty until a model row is built.
     */
    protected String model = "";
    /**
     * Label of the jfg_area dropdown; setAreaParameter uses it (as this.area) to build the
     * placeholder suburb at index 0.
     */
    protected String area = "";
    /**
     * Capture target created by openImageIntentWithCamera; getIntentUris falls back to it when the
     * returned intent carries no URI.
     */
    protected Uri imageUri;
    /**
     * Zip code edit texts registered by the dynamic text builders, so isErrorShowing and
     * hideErrors can reach them. Recreated in onCreateView and only appended to afterwards.
     */
    protected List<TextView> listDynamicViews;
    protected LinearLayout linearLayoutDynamic;
    /**
     * Row of the jtp multi-select; null when the category has no such parameter, and reset to null
     * with the other dynamic rows. The zip code handlers show it only for codes from 1000 to 2000.
     */
    protected LinearLayout linearLayoutJTP = null;
    protected LinearLayout linearLayoutPersonalExtension;
    /**
     * Wrapper around the jfg_area dropdown, null when the category lacks it. Callers check it
     * before setAreaParameter, because setAreaVisibility dereferences it.
     */
    protected LinearLayout linearLayoutArea = null;
    /**
     * Holds the is_free, wo_wage_demands and price_dimension rows. resetDynamicFields empties and
     * hides it, and each builder that adds a row makes it visible.
     */
    protected LinearLayout linearLayoutIsFree;
    /**
     * The pickup_comment text area, null until built. The provider layouts show it for the Gls and
     * Hdt boxes and hide it for FoxPost.
     */
    protected TextInputLayout commentTextInputLayout;
    protected Spinner spinnerModel;
    protected Spinner spinnerArea;
    /**
     * Chooser of the account's validated phones, created only for the pickup_phone parameter;
     * position 0 means entering a new number.
     */
    protected Spinner spinnerTelephone;
    protected RadioGroup accountTypeRadio;
    protected RadioButton radioButtonCompany;
    protected RadioButton radioButtonPrivate;
    protected CheckedTextView checkBoxHdtTerms;
    protected CheckedTextView checkedTextViewSendNewsLetter;
    protected CheckedTextView checkedTextViewHideTelephone;
    protected TextView newsletterDescription;
    protected Button buttonAccept;
    protected Button buttonConfirm;
    protected Typeface roboto;
    /**
     * Photo source dialog built by showChooserDialog, kept in fields so each option's click can
     * dismiss it before opening its source.
     */
    protected AlertDialog.Builder builder = null;
    protected AlertDialog alertDialog = null;
    /**
     * Date picker of the most recently opened date dialog; its OK button reads the chosen day from
     * this field.
     */
    DatePicker picker;

    protected Group adTypeGroup;
    protected Spinner spinnerAdType;
    protected CategoryTypeInsertAdapter adapterAdType;
    protected TextView textViewCategory;
    protected EditText editTextConfirm;
    protected TextInputLayout textInputConfirm;
    protected SuburbAdapter adapterArea;
    protected DynamicParameterAdapter adapterModel;
    /**
     * Backs spinnerAdType. The selection listener indexes it by position, so it must always hold
     * exactly what the current adapter shows.
     */
    protected List<DbCategoryTypeNode> listAdType = new ArrayList<>();
    /**
     * The price_dimension dropdown, null when the category lacks it; priceTextListener locks it at
     * its placeholder whenever the price is empty.
     */
    protected Spinner spinnerPriceDimension;
    /**
     * Price input layout whose hint switches between gross wage and price by top-level category.
     */
    protected TextInputLayout textViewSubPrice;
    protected LinearLayout d2dPickUpAddressHolder;
    protected LinearLayout d2dInvoiceAddressHolder;
    protected TextView d2dPackageId;
    protected TextView textViewD2DDescription;
    protected TextView textViewD2DPlusInformation;
    protected TextView summaryTransferValue;
    protected Group d2dPickupGroup;
    protected Group d2dPackageDimensionsGroup;
    protected Group d2dPackageIdGroup;
    protected Group d2dInvoiceGroup;
    protected Group d2dSummaryGroup;
    protected Group d2dGeneralGroup;
    protected Group hdtContentGroup;

    protected LinearLayout d2dPackageDimensionsHolder;
    /**
     * Package size and weight inputs, null until the box-feature text areas are built.
     * resetPackageDimensionFields nulls them again, so every reader checks for null.
     */
    protected TextInputLayout widthTextInputLayout;
    protected TextInputLayout heightTextInputLayout;
    protected TextInputLayout lengthTextInputLayout;
    protected TextInputLayout weightTextInputLayout;
    /**
     * The two delivery provider checkboxes. Checking one unchecks the other and passes index 0 or
     * 1 to d2dProviderSelected.
     */
    protected CheckedTextView checkedTextViewD2D;
    protected CheckedTextView checkedTextViewD2DSecond;
    protected TextView textViewUserManual;
    protected CheckedTextView checkboxUserManual;
    protected CheckedTextView checkboxRefuseBuyerD2D;
    protected Button buttonCheck;
    protected TextView summaryToLockerTitle;
    protected TextView summaryToLockerPrice;
    protected TextView addressSectionTitle;
    protected TextView textViewAdreplyWarning;
    /**
     * Set when the wo_wage_demands checkbox is built, even for non-employer categories where the
     * row is not attached; validateFields and priceTextListener read it.
     */
    protected CheckedTextView checkedTextViewWoWageDemands;
    protected TextView textViewHdtTermsText;
    protected TextView textViewHdtCapitalPrice;
    protected TextView textViewHdtCountryPrice;
    protected TextView textViewHdtError;
    protected ImageView d2dBigLogo;
    protected ImageView d2dLogoTerms;


    protected CheckedTextView checkedTextViewPushConsent;
    protected TextView pushConsentDescription;
    /**
     * Null when the host activity is neither a DrawerActivity nor a BasicPermissionInterface, and
     * cleared in onDestroy.
     */
    private PermissionWrapper permissionWrapper;

    /**
     * Makes the delivery-form view event and the shipping_method_visible step fire once per
     * fragment instance.
     */
    private boolean isD2dAlreadyShown = false;
    /**
     * True only while one provider checkbox is checked and the price keeps the selected box valid.
     * Validation, consent texts, the D2D layout and switchOffTermsIfD2D all read it.
     */
    private boolean isD2dChecked = false;

    /**
     * Spinner entries for spinnerTelephone: index 0 is the add-new text, the rest are the
     * account's validated numbers.
     */
    protected List<String> validPhones;
    /**
     * Created once in onCreate. It is shown for each delivery box request and dismissed by the box
     * and Hdt response and error handlers.
     */
    protected ProgressDialog loadingIsInProgressDialog;
    /**
     * Shared by submit, phone code requests and basket loading; each starter replaces it with a
     * new dialog and the matching handler dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Kept false through onCreateView so the values the form writes while building itself do not
     * create a draft; onViewCreated sets it once the draft lookup has started.
     */
    private boolean isDraftAdCreateOrUpdateEnabled = false;
    /**
     * Bound in initUiElements and shown by displayDraftAdNotification when a saved draft exists.
     */
    private DraftAdNotificationView draftAdNotificationView;
    // The consent and terms texts with their links (a class over the link intent factory, as the delivery screens build it).
    private TermsAndConsentProvider termsAndConsentProvider;

    /**
     * Takes no arguments; the form reads its start options (NEW_AD, CATEGORY_ID) from the host
     * activity's intent in onCreateView.
     */
    public static InsertAdFragment newInstance() {
        return new InsertAdFragment();
    }

    /**
     * Injection has to run first, because the permission wrapper, the dialogs and every later
     * lifecycle step use injected objects. The account refresh is started here, before
     * onCreateView reads the account info.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        ApplicationComponent component = ((MainApplication) getActivity().getApplication())
                .getApplicationComponent();

        // Builds the feature component from the host activity and the application component,
        // filling the @Inject fields of this fragment.
        DaggerInsertAdComponent.builder()
                .activity(getActivity())
                .applicationComponent(component)
                .build()
                .inject(this);

        userAccountManager.refresh();
        termsAndConsentProvider = new TermsAndConsentProvider(new app.forms.ExternalLinkIntentFactory(getActivity(), new app.forms.ErrorLogger()));
        // The isAdded check keeps the toast from calling getResources after the fragment is
        // detached, where that call throws.
        imageTimeout = () -> {
            if (isAdded()) {
                CustomToast.show(getActivity(), getResources().getString(R.string.uploading_images));
            }
        };

        // A DrawerActivity host lends its wrapper; another host that takes the permission answers
        // (InsertAdActivity) gets one over itself.
        if (getActivity() instanceof DrawerActivity) {
            permissionWrapper = ((DrawerActivity) getActivity()).permissionWrapper;
        } else if (getActivity() instanceof BasicPermissionInterface) {
            permissionWrapper = new PermissionWrapper(getActivity(), (BasicPermissionInterface) getActivity());
        }

        // One loading dialog reused for every delivery box request; checkD2DConfigSubscription
        // shows it.
        loadingIsInProgressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
    }


    // From the slice InsertAdFragment.2.java




















    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. initUiElements binds every view the listeners below use, and it
        // needs the injected presenter for the phone validator. listDynamicViews must exist before
        // any dynamic row is built, and the presenter gets this view before any presenter call
        // below.
        View view = initUiElements(inflater);
        listDynamicViews = new ArrayList<>();
        insertAdPresenter.setView(InsertAdFragment.this);
        imageListView.setAdapter(fileAttachmentAdapter);
        // A click on the empty placeholder opens the photo source chooser. A click on a real image
        // opens the full screen gallery with request code 700, and handleFullscreenImageResult
        // applies its remove or make-primary answer.
        imageListView.setOnItemClickListener((view1, position, item) -> {
            if (view1 instanceof FileAttachmentView) {
                if (((FileAttachmentView) view1).isEmptyView())
                    showChooserDialog();
                else {
                    // Falls back to the ad_insertion label when no category is chosen yet:
                    // getCategory() is then null, getId throws, and the catch keeps the default.
                    String category = "ad_insertion";

                    try {
                        category = String.valueOf(M.getAdActionManager().getInsertedAdParameters().getCategory().getId());
                    } catch (Exception ignore) {
                    }

                    // A config flag picks the new or legacy gallery; both get the same image list,
                    // position and flags.
                    if(configValues.isImageFlowRedesignEnabled()) {
                        startActivityForResult(FullScreenGalleryActivity.Companion.newIntent(getActivity(),
                                fileAttachmentAdapter.getImages(),
                                position,
                                true,
                                category,
                                0L,
                                false), 700);
                    } else {
                        startActivityForResult(
                                FullScreenGalleryActivityLegacy.Companion.newIntent(
                                        getActivity(),
                                        fileAttachmentAdapter.getImages(),
                                        position,
                                        true,
                                        category,
                                        0L,
                                        false
                                ), 700);
                    }
                }

                // Logged on every image click, including clicks on the empty placeholder.
                logAdInsertionStep("photo_uploaded");
            }
        });
        textViewCategory.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity());
            hideErrors();
            // Category id 0 opens the picker at the root of the category tree.
            openCategoriesFragment(0);

            logAdInsertionStep("main_category_selected");
        });
        spinnerAdType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into listAdType, which backs the current adapter.
                M.getAdActionManager().getInsertedAdParameters().setCategoryType(listAdType.get(position));

                // When the user changes the type, all parameter values are cleared and the dynamic
                // rows are rebuilt for the new type. The first selection after setOldParameters is
                // skipped once so that values loaded from an edited ad or draft survive.
                // fromFirstEdit is true at that point, so the toggle sets it back to false.
                if (!fromFirstEdit) {
                    M.getAdActionManager().getInsertedAdParameters().setParameterValues(new ArrayList<>());
                    reloadDynamicValues(M.getAdActionManager().getInsertedAdParameters());
                } else {
                    fromFirstEdit = !fromFirstEdit;
                }

                onAdFieldChanged();

                logAdInsertionStep("ad_type_selected");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        editTextTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input stores null so validation treats it as empty. Other input
                // is stored as typed, and validateFields checks its trimmed length.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    M.getAdActionManager().getInsertedAdParameters().setSubject(null);
                } else {
                    M.getAdActionManager().getInsertedAdParameters().setSubject(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Gaining focus logs the title step. Losing focus saves a draft, so drafts are written per
        // field rather than per keystroke.
        editTextTitle.setOnFocusChangeListener((view1, focus) -> {
            if (focus) {
                logAdInsertionStep("title_in_focus");
            } else {
                onAdFieldChanged();
            }
        });
        editTextContent.setScroller(new Scroller(getActivity()));
        editTextContent.setVerticalScrollBarEnabled(true);
        editTextContent.setMovementMethod(new CustomArrowKeyMovementMethod());
        // For descriptions over 10 laid-out lines, the parent scroll view is told not to take over
        // the gesture until ACTION_UP, so the field scrolls itself. Returning false keeps the
        // normal EditText touch handling.
        editTextContent.setOnTouchListener((v, event) -> {
                    // Long descriptions scroll inside the field instead of the parent
                    if (editTextContent.getLayout().getLineCount() > 10) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        int action = event.getAction();
                        switch (action & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
        );
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the title, the body is stored trimmed.
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    M.getAdActionManager().getInsertedAdParameters().setBody(null);
                } else {
                    M.getAdActionManager().getInsertedAdParameters().setBody(text);
                }
            }
        });
        editTextContent.setOnFocusChangeListener((view1, focus) -> {
            if (focus) {
                logAdInsertionStep("description_in_focus");
            } else {
                onAdFieldChanged();
            }
        });
        // Hides the whole delivery section and clears the shipping provider and delivery flag
        // until a box response for a category arrives.
        hideCompleteD2DUI();

        // CheckedTextView does not toggle itself, so the click flips it by hand. Checking runs a
        // fixed order: clear the flag and any box_type, reset the box selection, recompute D2D
        // with nothing selected, uncheck the other provider, then mark D2D checked, select
        // provider 0, check the box type and re-emit the package sizes. Unchecking clears the
        // flag, box_type and selection. Both paths then recompute D2D, buyer-refusal handling,
        // consent text and the draft.
        checkedTextViewD2D.setOnClickListener(view1 -> {
            Utils.hideKeyboard(getActivity());

            checkedTextViewD2D.setChecked(!checkedTextViewD2D.isChecked());

            if (checkedTextViewD2D.isChecked()) {
                // Cleared first so the checkD2DSettings call below cannot take its switch-off
                // path, which runs only while isD2dChecked is true and would click this checkbox
                // again.
                isD2dChecked = false;

                if (M.getAdActionManager().getInsertedAdParameters().containsAdParameterByName("box_type")) {
                    M.getAdActionManager().getInsertedAdParameters().removeByName("box_type");
                }

                insertAdPresenter.getBoxManager().resetSelection();

                checkD2DSettings();
                checkedTextViewD2DSecond.setChecked(false);

                isD2dChecked = true;
                insertAdPresenter.d2dProviderSelected(0);

                insertAdPresenter.boxTypeChecking();

                // Rewrites the dimension texts so their observables validate them against the
                // newly selected provider.
                triggerPackageDimensionsChanged();

                logAdInsertionStep("shipping_method_selected");
            } else {
                isD2dChecked = false;

                if (M.getAdActionManager().getInsertedAdParameters().containsAdParameterByName("box_type")) {
                    M.getAdActionManager().getInsertedAdParameters().removeByName("box_type");
                }

                insertAdPresenter.getBoxManager().resetSelection();
            }

            checkD2DSettings();
            insertAdPresenter.handleBuyerD2DRefuse();
            setUserConsentCheckbox();
            onAdFieldChanged();
        });

        // Same sequence as the first provider checkbox, but it selects provider index 1 and
        // unchecks the first checkbox.
        checkedTextViewD2DSecond.setOnClickListener(view1 -> {
            Utils.hideKeyboard(getActivity());

            checkedTextViewD2DSecond.setChecked(!checkedTextViewD2DSecond.isChecked());

            if (checkedTextViewD2DSecond.isChecked()) {
                isD2dChecked = false;

                if (M.getAdActionManager().getInsertedAdParameters().containsAdParameterByName("box_type")) {
                    M.getAdActionManager().getInsertedAdParameters().removeByName("box_type");
                }

                insertAdPresenter.getBoxManager().resetSelection();

                checkD2DSettings();
                checkedTextViewD2D.setChecked(false);

                isD2dChecked = true;
                insertAdPresenter.d2dProviderSelected(1);

                insertAdPresenter.boxTypeChecking();

                triggerPackageDimensionsChanged();

                logAdInsertionStep("shipping_method_selected");
            } else {
                isD2dChecked = false;

                if (M.getAdActionManager().getInsertedAdParameters().containsAdParameterByName("box_type")) {
                    M.getAdActionManager().getInsertedAdParameters().removeByName("box_type");
                }

                insertAdPresenter.getBoxManager().resetSelection();
            }

            checkD2DSettings();
            insertAdPresenter.handleBuyerD2DRefuse();
            setUserConsentCheckbox();
            onAdFieldChanged();
        });

        // Checking stores a synthetic "true" value for the provider_terms node that
        // addDynamicCheckBox handed to the presenter; unchecking removes it. Removing before
        // adding keeps one value per node.
        checkBoxHdtTerms.setOnClickListener(hdtTermsClick -> {
            checkBoxHdtTerms.setChecked(!checkBoxHdtTerms.isChecked());

            if (checkBoxHdtTerms.isChecked() && insertAdPresenter.getHdtTermsNode() != null) {
                DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                dbCategoryParameterValueNode.setValueId(String.valueOf(checkBoxHdtTerms.isChecked()));
                // Id -1 marks every value this file builds itself instead of picking from a
                // category value list.
                dbCategoryParameterValueNode.setId(-1);
                M.getAdActionManager().getInsertedAdParameters().remove(insertAdPresenter.getHdtTermsNode());
                M.getAdActionManager().getInsertedAdParameters().addParameter(insertAdPresenter.getHdtTermsNode(), dbCategoryParameterValueNode);
            } else {
                M.getAdActionManager().getInsertedAdParameters().remove(insertAdPresenter.getHdtTermsNode());
            }

            onAdFieldChanged();
            logAdInsertionStep("approved");
        });

        accountTypeRadio.setOnCheckedChangeListener((group, checkedId) -> {
            Utils.hideKeyboard(getActivity());

            boolean company = checkedId == com.oblera.scm.evrezo.R.id.company_account_radio;

            // editTextNameOfCompany exists only when the category has a name_of_company field.
            // Switching to private empties and disables it.
            if (!company && editTextNameOfCompany != null) {
                editTextNameOfCompany.setEnabled(false);
                editTextNameOfCompany.setText("");
            } else if (editTextNameOfCompany != null) {
                editTextNameOfCompany.setEnabled(true);
            }

            M.getAdActionManager().getInsertedAdParameters().setCompanyAd(company);

            onAdFieldChanged();
        });

        editTextName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    M.getAdActionManager().getInsertedAdParameters().setName(null);
                } else {
                    M.getAdActionManager().getInsertedAdParameters().setName(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        editTextName.setOnFocusChangeListener((view1, focus) -> {
            if (focus) {
                logAdInsertionStep("contact_details_in_focus");
            } else {
                onAdFieldChanged();
            }
        });

        checkedTextViewHideTelephone.setOnClickListener(view1 -> {
            Utils.hideKeyboard(getActivity());

            checkedTextViewHideTelephone.setChecked(!checkedTextViewHideTelephone.isChecked());
            M.getAdActionManager().getInsertedAdParameters().setPhoneHidden(checkedTextViewHideTelephone.isChecked());
            onAdFieldChanged();

            logAdInsertionStep("contact_details_in_focus");
        });

        // The company flag starts from the account; a missing account or a null company value
        // counts as private.
        AccountModel accountModel = userAccountManager.getAccountInfo();
        boolean acc = false;
        if (accountModel != null && accountModel.getCompany() != null) {
            acc = accountModel.getCompany();
        }
        M.getAdActionManager().getInsertedAdParameters().setCompanyAd(acc);

        if (accountModel != null) {
            M.getAdActionManager().getInsertedAdParameters().setEmail(accountModel.getEmail());
            if (accountModel.getName() != null) {
                editTextName.setText(accountModel.getName());
            }
            // Company accounts cannot switch to a private ad, because the private button is
            // disabled. Checking a button also fires the radio listener above, which writes the
            // same flag.
            if (acc) {
                accountTypeRadio.check(com.oblera.scm.evrezo.R.id.company_account_radio);
                radioButtonPrivate.setEnabled(false);
            } else {
                accountTypeRadio.check(R.id.private_account_radio);
                accountTypeRadio.setEnabled(true);
                radioButtonPrivate.setEnabled(true);
            }
        } else {
            // With no account info the activity is finished; the rest of this method still runs
            // before it closes.
            CustomToast.show(getActivity(), getString(R.string.try_again));
            getActivity().finish();
        }

        setNewsLetterVisibility();

        setUserConsentCheckbox();

        // Tapping the terms text toggles the checkbox too, but only a tap on the checkbox itself
        // logs the approved step.
        textViewUserManual.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity());

            checkboxUserManual.setChecked(!checkboxUserManual.isChecked());
        });

        checkboxUserManual.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity());

            checkboxUserManual.setChecked(!checkboxUserManual.isChecked());

            logAdInsertionStep("approved");
        });

        checkedTextViewSendNewsLetter.setOnClickListener(view1 -> {
            Utils.hideKeyboard(getActivity());

            checkedTextViewSendNewsLetter.setChecked(!checkedTextViewSendNewsLetter.isChecked());

            M.getAdActionManager().getInsertedAdParameters().setNewsletterSignUp(checkedTextViewSendNewsLetter.isChecked());

            onAdFieldChanged();
        });
        setNewsLetterDescriptionText();

        // Push consent is written to the container but, unlike the other checkboxes, does not
        // trigger a draft save.
        checkedTextViewPushConsent.setOnClickListener(push -> {
            Utils.hideKeyboard(getActivity());

            checkedTextViewPushConsent.setChecked(!checkedTextViewPushConsent.isChecked());

            M.getAdActionManager().getInsertedAdParameters().setShouldRequestPushNotifications(checkedTextViewPushConsent.isChecked());
        });
        setPushDescriptionText();

        buttonAccept.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        buttonAccept.setOnClickListener(v -> validateAndSubmit());

        // Start options come from the activity intent that showNewInsertAd reuses. NEW_AD true
        // with a non-zero CATEGORY_ID preselects that category through the same handler as a
        // picker choice. NEW_AD false opens the picker straight away, and a missing NEW_AD extra
        // does neither.
        if (getActivity().getIntent().hasExtra("NEW_AD")) {
            if (getActivity().getIntent().getBooleanExtra("NEW_AD", false)) {
                if (getActivity().getIntent().hasExtra("CATEGORY_ID") && getActivity().getIntent().getIntExtra("CATEGORY_ID", 0) != 0) {
                    Integer catId = getActivity().getIntent().getIntExtra("CATEGORY_ID", 0);
                    DbCategoryNode node = insertAdPresenter.getCategoryById(catId);
                    onInsertAdCategory(new InsertAdCategoryMessage(node));
                }
            } else {
                Utils.hideKeyboard(getActivity());
                hideErrors();
                openCategoriesFragment(0);
            }
        }

        // Start events go to brazeManager and appsFlyerManager only for new ads.
        if (!isEdit) {
            brazeManager.log("ad_insert_start");
            appsFlyerManager.log("ad_insert_start", Collections.emptyMap());
        }

        logAdInsertionStep("ad_insertion_form_viewed");

        editTextPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                logAdInsertionStep("price_or_salary_section_in_focus");
            } else {
                onAdFieldChanged();
            }
        });

        // The phone edit text lives inside PhoneValidatorView and is found by id to attach the
        // focus logging and the draft save.
        View editTextPhone = phoneValidatorView.findViewById(com.oblera.scm.evrezo.R.id.add_ad_phone_edit);
        editTextPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                logAdInsertionStep("contact_details_in_focus");
            } else {
                onAdFieldChanged();
            }
        });

        // Its answer, through handlePushAccountParameterResponse or
        // handlePushAccountParameterError, decides whether the push consent row is shown.
        insertAdPresenter.fetchPushAccountParameter();

        return view;
    }

    /**
     * Starts the draft lookup before enabling draft saves, so the form's own initial writes never
     * replace an existing draft. The banner is then shown or hidden through
     * displayDraftAdNotification and hideDraftAdNotification.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        checkDraftAdExistence();

        isDraftAdCreateOrUpdateEnabled = true;
    }

    /**
     * Puts CategorySelectorFragment into insert_ad_contents, the container the form layout was
     * inflated into, with custom animations and a back stack entry. categoryId picks which
     * children are listed, and every caller in this file passes 0.
     */
    protected void openCategoriesFragment(int categoryId) {

        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_back_2,
                        R.anim.fragment_back_1,
                        R.anim.fragment_left_to_right,
                        R.anim.fragment_right_to_left)
                .replace(com.oblera.scm.evrezo.R.id.insert_ad_contents,
                        CategorySelectorFragment.newInstance(categoryId, insertAdPresenter.getChildCategoriesById(categoryId)),
                        "VISIBLE_FRAGMENT")
                .addToBackStack(null).commit();
    }

    /**
     * Validation runs before the submit events are logged, and the events are logged whether or
     * not it passes. An error result raises a toast with its message unless it reports isCrouton.
     * A clean result shows the shared progress dialog, which onInsertAdFinished dismisses.
     */
    protected void validateAndSubmit() {
        Utils.hideKeyboard(getActivity());
        logAdInsertionStep("submitted_button_clicked");
        InsertAdValidationResult validationResult = validateFields();
        logSubmitButtonClicked();
        if (validationResult.isError()) {
            if (!validationResult.isCrouton()) {
                CustomToast.showLong(getActivity(), validationResult.getErrorMessage());
            }
        } else {
            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
            progressDialog.show();
            submitInsertAdSession();
        }
    }


    // From the slice InsertAdFragment.3.java



    private InsertAdValidationResult validateFields() {
        // Walks the form top to bottom. Category, ad type, terms and Hdt terms errors each raise a
        // toast only if no earlier one did, tracked by containsError, while field errors are
        // marked on the views. onScroll turns true after the first problem and scrollToError
        // scrolls only while it is false. Example: if the title and name both fail, the view
        // scrolls to the title and the name only gets its error mark. errorMessage starts as the
        // required-field text and is replaced by the picture or tax message.
        String errorMessage = getResources().getString(R.string.error_required_field_is_empty);
        boolean containsError = false;
        boolean onScroll = false;
        //category
        DbCategoryNode category = M.getAdActionManager().getInsertedAdParameters().getCategory();
        if (category == null) {
            CustomToast.showLong(getActivity(), getResources().getString(R.string.error_category));
            scrollToError(onScroll, textViewCategory);
            onScroll = true;
            containsError = true;
        }
        // categoryType
        if (M.getAdActionManager().getInsertedAdParameters().getCategoryType() == null) {
            if (!containsError) {
                CustomToast.showLong(getActivity(), getResources().getString(R.string.error_category_type));
                scrollToError(onScroll, spinnerAdType);
                onScroll = true;
                containsError = true;
            }
        }
        // Title
        String title = (M.getAdActionManager().getInsertedAdParameters().getSubject());
        // The trimmed title needs at least 12 characters: "  Bicycle  " trims to 7 and fails.
        if (TextUtils.isEmpty(title) || title.trim().length() < 12) {
            editTextTitle.setError(ErrorText.getErrorView(getResources(), R.string.error_title));
            scrollToError(onScroll, editTextTitle);
            onScroll = true;
        }
        // Description
        if (TextUtils.isEmpty(M.getAdActionManager().getInsertedAdParameters().getBody()) || M.getAdActionManager().getInsertedAdParameters().getBody().trim().length() < 20) {
            editTextContent.setError(ErrorText.getErrorView(getResources(), R.string.error_content));
            scrollToError(onScroll, editTextContent);
            onScroll = true;
        }
        //zipCode
        if (!isZipCodeCorrect()) {
            // The zip field is a dynamic row found by its fixed id; when the category has none, no
            // mark is set.
            EditText editTextZip = (EditText) linearLayoutDynamic.findViewById(com.oblera.scm.evrezo.R.id.edittext_ad_zip_code);
            if (editTextZip != null) {
                showErrorOnTextView(editTextZip, R.string.error_zip_code);
                scrollToError(onScroll, editTextZip);
                onScroll = true;
            }
        }
        // Name
        if (TextUtils.isEmpty(M.getAdActionManager().getInsertedAdParameters().getName())) {
            editTextName.setError(ErrorText.getErrorView(getResources(), R.string.error_name));
            scrollToError(onScroll, editTextName);
            onScroll = true;
        }

        // PhoneValidatorView shows its own error; here it is only used to pick the scroll target.
        if (phoneValidatorView.hasError()) {
            scrollToError(onScroll, phoneValidatorView);
            onScroll = true;
        }
        // Terms & Policies
        if (!checkboxUserManual.isChecked()) {
            if (!containsError) {
                CustomToast.showLong(getActivity(), getResources().getString(R.string.error_check));
                onScroll = true;
                containsError = true;
            }
        }
        // Hdt terms are required only when the selected box's provider is Hdt, a provider checkbox
        // is checked and the delivery section is visible.
        if (insertAdPresenter.getBoxManager().getSelectedBox().getProvider() instanceof Hdt && isD2dChecked) {
            if (d2dGeneralGroup.getVisibility() == View.VISIBLE) {
                if (!checkBoxHdtTerms.isChecked()) {
                    if (!containsError) {
                        CustomToast.showLong(getActivity(), getResources().getString(R.string.no_hdt_checked_error_msg));
                        onScroll = true;
                        containsError = true;
                    }
                }
            }
        }

        DbCategoryNode selectedCategory = M.getAdActionManager().getInsertedAdParameters().getCategory();
        // For categories whose parent is 6020, an empty price is an error unless the
        // wo_wage_demands box is checked.
        if (selectedCategory != null && selectedCategory.isParentEqualsTo(6020) && checkedTextViewWoWageDemands != null && !checkedTextViewWoWageDemands.isChecked()) {
            if (editTextPrice != null && editTextPrice.getText().toString().trim().isEmpty()) {
                editTextPrice.setError(ErrorText.getErrorView(getResources(), R.string.error_wowage_missing));
                scrollToError(onScroll, editTextPrice);
                onScroll = true;
            }
        }

        if (selectedCategory != null && selectedCategory.isParentEqualsTo(6020)) {
            // The same parent id also requires at least one image.
            if (!insertAdPresenter.hasImage()) {
                errorMessage = getResources().getString(R.string.error_picture_required);
                onScroll = true;
            }
        }

        // The presenter holds the tax field rules; failing them replaces the message.
        if (!insertAdPresenter.areTaxFieldsValid()) {
            errorMessage = getString(R.string.tax_invalid_error);
            onScroll = true;
        }

        return new InsertAdValidationResult(onScroll, containsError, errorMessage);
    }

    /**
     * Sends the submit event to brazeManager and, with the container converted to event values, to
     * appsFlyerManager.
     */
    protected void logSubmitButtonClicked() {
        brazeManager.log("ad_insert_submit");
        appsFlyerManager.log("ad_insert_submit", (appsFlyerManager.getConverter().convertFromInsertAdParametersContainer(M.getAdActionManager().getInsertedAdParameters())));
    }

    /**
     * Sets the newsletter flag to the inverse of the account's subscription, then asks the manager
     * for the request parameters. The first argument is true when the delivery section is hidden,
     * and the selected box's provider is passed along. When the manager reports editing, the
     * private ad id turns the list into an edit request; otherwise it is an insert.
     */
    private void submitInsertAdSession() {
        AdActionManager adActionManager = M.getAdActionManager();
        InsertAdParametersContainer adParameters = adActionManager.getInsertedAdParameters();
        adParameters.setShouldSendNewsLetter(!isSubscribedForNewsletter());
        List<RequestParameter> adParametersList = adActionManager.getSubmitParameters(d2dGeneralGroup.getVisibility() == View.GONE, insertAdPresenter.getBoxManager().getSelectedBox().getProvider());
        if (adActionManager.isEditing()) {
            insertAdPresenter.sendEditAdRequest(InsertAdParameterFactory.INSTANCE.generateEditAdParameters(adActionManager.getPrivateAdId(), adParametersList));
        } else {
            insertAdPresenter.sendInsertAdRequest(InsertAdParameterFactory.INSTANCE.generateInsertAdParameters(adParametersList));
        }
    }

    /**
     * Registering here pairs with unregistering in onPause, so bus events reach this form only
     * while it is resumed. With push tracking enabled, the page-show event also carries the deep
     * link query parameters of the activity intent.
     */
    @Override
    public void onResume() {
        super.onResume();
        M.getMessageBus().register(this);
        if (this.configValues.isPushNotificationTrackingEnabled() && getActivity() != null) {
            M.getMessageBus().post(new EventBuilder()
                    .eventType(EventType.PAGE_INSERT_AD_SHOW)
                    .level2Site("ad_insertion")
                    .pulseScreenId(getPulseScreenId())
                    .otherParams(DeepLinkIntentUtils.INSTANCE.extractQueryParametersToHashMap(getActivity().getIntent()))
                    .build());
        } else {
            M.getMessageBus().post(new EventBuilder()
                    .eventType(EventType.PAGE_INSERT_AD_SHOW)
                    .level2Site("ad_insertion")
                    .pulseScreenId(getPulseScreenId())
                    .build());
        }
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        M.getMessageBus().unregister(this);
        // Cancels a queued imageTimeout so its toast cannot fire on a paused screen.
        handler.removeCallbacks(imageTimeout);
    }

    /**
     * Releases the phone validator and drops the permission wrapper, which may belong to the host
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (phoneValidatorView != null) {
            phoneValidatorView.clear();
        }
        permissionWrapper = null;
    }

    /**
     * Presenter clearing is tied to the destruction of the view, while the phone validator is
     * released later in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        insertAdPresenter.clear();
    }

    /**
     * Full rebuild for a new category or type. resetDynamicFields tears down the old rows,
     * listeners and delivery state, and setDynamicViewValues builds the new rows. The delivery box
     * request then refreshes the D2D section.
     */
    protected void reloadDynamicValues(InsertAdParametersContainer container) {
        resetDynamicFields();
        setDynamicViewValues(container);
        checkD2DConfigSubscription(container);
    }

    /**
     * Builds one row per ad parameter of the category and type, only when both are set. Hidden or
     * untyped parameters are skipped, and every kind except checkbox needs a non-empty label. The
     * multi-select test must come before the plain dropdown test, or a DROPDOWNLIST with MULTIPLE
     * extended type would become a single dropdown. Text fields split further into date, vin and
     * plain fields.
     */
    protected void setDynamicViewValues(InsertAdParametersContainer container) {
        setNewsLetterVisibility();
        DbCategoryNode category = container.getCategory();
        DbCategoryTypeNode typeNode = container.getCategoryType();
        if (typeNode != null && category != null) {
            textViewCategory.setText(category.getName());
            List<DbAdParameterNode> adParams = insertAdPresenter.getAdParamsForType(category.getId(), typeNode.getCategoryTypeId());
            for (DbAdParameterNode dbAdParameterNode : adParams) {
                if (dbAdParameterNode.getType() == null || dbAdParameterNode.getType().equals(ParameterType.HIDDEN)) {
                    continue;
                }

                if (dbAdParameterNode.getType().equals(ParameterType.MULTICHECKBOX) || (dbAdParameterNode.getType().equals(ParameterType.DROPDOWNLIST) && dbAdParameterNode.getExtendedType() != null
                        && dbAdParameterNode.getExtendedType().equals(ExtendedType.MULTIPLE))) {
                    if (dbAdParameterNode.getLabel() == null || dbAdParameterNode.getLabel().length() <= 0) {
                        continue;
                    }
                    addDynamicMultiCheckBox(dbAdParameterNode, container);
                } else if (dbAdParameterNode.getType().equals(ParameterType.DROPDOWNLIST) || dbAdParameterNode.getType().equals(ParameterType.AUTOCOMPLETE) || dbAdParameterNode.getType().equals(ParameterType.RADIOBUTTON)) {
                    if (dbAdParameterNode.getLabel() == null || dbAdParameterNode.getLabel().length() <= 0) {
                        continue;
                    }
                    addDynamicDropdown(dbAdParameterNode, container);
                } else if (dbAdParameterNode.getType().equals(ParameterType.TEXTAREA)) {
                    if (dbAdParameterNode.getLabel() == null || dbAdParameterNode.getLabel().length() <= 0) {
                        continue;
                    }
                    addDynamicTextArea(dbAdParameterNode, container);
                } else if (dbAdParameterNode.getType().equals(ParameterType.TEXTFIELD)) {
                    if (dbAdParameterNode.getLabel() == null || dbAdParameterNode.getLabel().length() <= 0) {
                        continue;
                    }
                    // Date text fields get a picker row instead of a text input.
                    if (dbAdParameterNode.getExtendedType() == ExtendedType.DATE) {
                        addDynamicDate(dbAdParameterNode, container);
                        continue;
                    }
                    // The vin field gets a row with an extra terms text below it.
                    if (dbAdParameterNode.getName().contentEquals("vin")) {
                        addDynamicTextFieldWithTerms(dbAdParameterNode, container);
                        continue;
                    }

                    addDynamicTextField(dbAdParameterNode, container);
                    // The web_seta_url field is followed by a tooltip row.
                    if (dbAdParameterNode.getName().equals("web_seta_url")) {
                        initWebwalkTooltip();
                    }
                } else if (dbAdParameterNode.getType().equals(ParameterType.CHECKBOX)) {
                    // Checkboxes apply their own label rules; the flag tells addDynamicCheckBox
                    // whether the category's parent is 6020.
                    addDynamicCheckBox(dbAdParameterNode, container, category.isParentEqualsTo(6020));
                }
            }
            // Setting label for price according to category type
            Integer categoryId = category.getTopParentCategory().getId();
            // Top-level category 6000 labels the price as gross wage; all others label it as
            // price.
            if (categoryId != null && categoryId == 6000) {
                textViewSubPrice.setHint(getString(R.string.gross_wage));
            } else {
                textViewSubPrice.setHint(getString(R.string.price));
            }
            if (editTextPrice != null) {
                // Hooks the presenter's price observable to the price field on each rebuild.
                insertAdPresenter.initPriceObservable(editTextPrice);
            }

            insertAdPresenter.checkThePrice();

            if (category.getTopParentCategory().getId() == 2000 && isHaSync) {
                textViewAdreplyWarning.setVisibility(View.VISIBLE);
                checkedTextViewHideTelephone.setVisibility(View.GONE);
            } else {
                textViewAdreplyWarning.setVisibility(View.GONE);
            }


        }
        // A saved price is written back after the rows exist. priceTextListener then syncs the
        // wage box, the price dimension spinner and the delivery section with it.
        Integer price = container.getPrice();
        if (price != null) {
            editTextPrice.setText(String.valueOf(price));
            priceTextListener(price.toString());
        }
        // If the title held focus, its listener now fires with focus lost and may save a draft.
        editTextTitle.clearFocus();
    }

    /**
     * Shows the loading dialog and asks the presenter for the category's delivery boxes; without a
     * category the dialog is dismissed at once. Otherwise handleDeliveryBoxesResponse,
     * handleDeliveryBoxesError or handleHdtResponse dismisses it.
     */
    protected void checkD2DConfigSubscription(InsertAdParametersContainer container) {
        loadingIsInProgressDialog.show();
        DbCategoryNode category = container.getCategory();
        if (category == null) {
            loadingIsInProgressDialog.dismiss();
            return;
        }

        insertAdPresenter.getDeliveryBoxes(category.getId(), null, null, null, null);
    }

    /**
     * Four cases by parameter name. provider_terms builds no row but relabels the node and gives
     * it to the presenter for the fixed Hdt terms checkbox. is_free and wo_wage_demands build rows
     * in the is-free area, and d2d_disabled wires the fixed buyer-refusal checkbox. Anything else
     * with a label becomes a generic checkbox.
     */
    private void addDynamicCheckBox(DbAdParameterNode node, InsertAdParametersContainer container, boolean isEmployer) {
        if (node.getName().equals("provider_terms")) {
            node.setLabel(getResources().getString(R.string.hdt_consent_checkbox));
            insertAdPresenter.setHdtTermsNode(node);
        } else if (node.getName().equals("is_free")) {
            ConstraintLayout containerView = dynamicViewFactory.createIsFreeCheckBox(node.getLabel());
            CheckedTextView checkBox = containerView.findViewById(com.oblera.scm.evrezo.R.id.include_checkedtextview_checkbox);

            // Categories 4061 and 4062 are always free: the box is checked, locked and makeAdFree
            // runs at once, with no click listener attached.
            if (container.getCategory() != null && (container.getCategory().getId() == 4061 || container.getCategory().getId() == 4062)) {
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
                makeAdFree(node, checkBox);
            } else {
                checkBox.setOnClickListener(v -> {
                    checkBox.setChecked(!checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        this.makeAdFree(node, checkBox);
                    } else {
                        editTextPrice.setEnabled(true);
                        M.getAdActionManager().getInsertedAdParameters().remove(node);
                    }

                    onAdFieldChanged();
                    // Granular tracking.
                    logAdInsertionStep("price_or_salary_section_in_focus");
                });
            }

            // In the clickable case, a saved true value is restored by clicking the box, so
            // makeAdFree runs for a restored free ad too.
            checkCheckBoxParameterValue(checkBox, node, container);
            linearLayoutIsFree.setVisibility(View.VISIBLE);
            linearLayoutIsFree.addView(containerView);
        } else if (node.getName().equals("d2d_disabled")) {
            setBuyerD2DRefuseCheckBox(node);
        } else if (node.getName().equals("wo_wage_demands")) {
            ConstraintLayout containerView = dynamicViewFactory.createCheckedTextViewLayout(node.getLabel());
            CheckedTextView checkBox = containerView.findViewById(com.oblera.scm.evrezo.R.id.include_checkedtextview_checkbox);
            // Checking stores the synthetic value, then empties and locks the price and resets the
            // price dimension to its placeholder. Unchecking removes the value and unlocks the
            // price, leaving the dimension spinner to priceTextListener.
            checkBox.setOnClickListener(v -> {
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    // wage demands refused: add the parameter
                    // place a dummy object
                    DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                    dbCategoryParameterValueNode.setValueId(String.valueOf(checkBox.isChecked()));
                    dbCategoryParameterValueNode.setId(-1);
                    M.getAdActionManager().getInsertedAdParameters().remove(node);
                    M.getAdActionManager().getInsertedAdParameters().addParameter(node, dbCategoryParameterValueNode);
                    editTextPrice.setEnabled(false);
                    editTextPrice.setText("");
                    if (spinnerPriceDimension != null) {
                        spinnerPriceDimension.setEnabled(false);
                        spinnerPriceDimension.setSelection(0);
                    }

                } else {
                    M.getAdActionManager().getInsertedAdParameters().remove(node);
                    editTextPrice.setEnabled(true);
                }
                onAdFieldChanged();
                // Granular tracking.
                logAdInsertionStep("price_or_salary_section_in_focus");
            });
            // Kept even when the row is not attached, so validateFields and priceTextListener
            // always see the current box.
            checkedTextViewWoWageDemands = checkBox;
            if (isEmployer) {
                linearLayoutIsFree.setVisibility(View.VISIBLE);
                linearLayoutIsFree.addView(containerView);
            }
            checkCheckBoxParameterValue(checkBox, node, container);
        } else if (node.getLabel() != null && !node.getLabel().isEmpty()) {
            generateDynamicCheckbox(node, container);
        }
    }

    /**
     * Makes the ad free. The price is emptied and locked, delivery is switched off through its own
     * click handling, and the buyer refusal parameter is dropped before the synthetic value is
     * stored.
     */
    private void makeAdFree(DbAdParameterNode node, CheckedTextView checkBox) {
        editTextPrice.setEnabled(false);
        editTextPrice.setText("");
        switchOffD2D();
        insertAdPresenter.removeBuyerD2DRefuseParameter();
        DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
        dbCategoryParameterValueNode.setValueId(String.valueOf(checkBox.isChecked()));
        dbCategoryParameterValueNode.setId(-1);
        M.getAdActionManager().getInsertedAdParameters().remove(node);
        M.getAdActionManager().getInsertedAdParameters().addParameter(node, dbCategoryParameterValueNode);
    }

    /**
     * Adds an info row under the web_seta_url field. Tapping it opens a dialog whose second button
     * opens an external page through ACTION_VIEW.
     */
    private void initWebwalkTooltip() {
        TextView tooltip = dynamicViewFactory.createWebWalkToolTip();
        tooltip.setOnClickListener(of -> CustomAlertDialog.get(getActivity(), getString(R.string.web_walk_dialog_title))
                .setPositiveButton(getResources().getString(R.string.okey), (dialogInterface, i) -> dialogInterface.dismiss())
                .setNegativeButton(getResources().getString(R.string.web_walk_dialog_more_information), (dialogInterface, i) -> {
                    Intent webwalkIntent = new Intent(Intent.ACTION_VIEW);
                    webwalkIntent.setData(Uri.parse("https://ingatlanseta.hu/blog/28-cikkek/hirek/194-evrezo-ingatlanseta-3d-webseta-ingatan-hirdetes"));
                    startActivity(webwalkIntent);
                })
                .setMessage(R.string.web_walk_dialog_content)
                .show());
        linearLayoutDynamic.addView(tooltip);
    }


    // From the slice InsertAdFragment.4.java










    public void addDynamicDropdown(final DbAdParameterNode adParameter, final InsertAdParametersContainer adParametersContainer) {
        // Inflates one spinner row and takes one of three branches by name: car or motorcycle
        // model, the jfg_area suburb picker, or any other dropdown. In each branch list index 0 is
        // a placeholder showing the label. A real pick replaces the parameter value, while index 0
        // removes it and hides the floating title. The row then goes into the area wrapper, the
        // is-free area, a delivery holder or the general dynamic area.
        @SuppressLint("InflateParams")
        LinearLayout linearLayoutClone = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.include_spinner, null);

        final TextViewFloat titleTextView = (TextViewFloat) linearLayoutClone.findViewById(R.id.include_spinner_tv_title);

        titleTextView.setText(adParameter.getLabel());

        titleTextView.setVisibility(View.INVISIBLE);
        final List<DbCategoryParameterValueNode> listParameterValues = new ArrayList<>();
        final Spinner spinner = (Spinner) linearLayoutClone.findViewById(R.id.include_spinner_spinner);
        // Placeholder for index 0; its value is the label, so the closed spinner shows the label.
        DbCategoryParameterValueNode adParameterValueNode = new DbCategoryParameterValueNode();
        adParameterValueNode.setValue(adParameter.getLabel());
        // The model spinner is kept in fields so a later brand choice can refill it. With a saved
        // model, the list is the placeholder plus all models of the saved brand (car brand first,
        // then motorcycle brand). Without one, it holds only the choose-brand placeholder until a
        // brand is picked.
        if (adParameter.getName().equals("model_cars") || adParameter.getName().equals("model_motorcycles")) {
            listParameterModel = new ArrayList<>();
            spinnerModel = spinner;
            model = adParameter.getLabel();
            if (adParametersContainer.containsAdParameterByName(adParameter.getName())) {
                listParameterModel.add(adParameterValueNode);
                ParameterValue brand = adParametersContainer.getAdParameterByName("brand_cars");
                if (brand == null)
                    brand = adParametersContainer.getAdParameterByName("brand_motorcycles");
                if (brand != null) {
                    List<DbBrandModelNode> models = insertAdPresenter.getModelsForBrand(brand.getParameterValueNode().getValueId(), brand.getAdParameterNode().getName());
                    for (DbBrandModelNode dbBrandModelNode : models)
                        listParameterModel.add(new DbCategoryParameterValueNode(dbBrandModelNode));
                }
            } else {
                adParameterValueNode.setValue(getResources().getString(R.string.choose_brand));
                listParameterModel.add(adParameterValueNode);
            }
            adapterModel = new DynamicParameterAdapter(getActivity(), R.layout.spinner_item, listParameterModel);
            adapterModel.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinnerModel.setAdapter(adapterModel);
            spinnerModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // A real pick replaces the stored model; index 0 recolors the shown text black
                    // and removes the value.
                    if (i != 0) {
                        DbCategoryParameterValueNode dbCategoryParameterValueNode = listParameterModel.get(i);
                        ParameterValue parameterValu = new ParameterValue();
                        parameterValu.setParameterValueNode(dbCategoryParameterValueNode);
                        parameterValu.setAdParameterNode(adParameter);

                        M.getAdActionManager().getInsertedAdParameters().remove(adParameter);
                        M.getAdActionManager().getInsertedAdParameters().addParameter(adParameter, dbCategoryParameterValueNode);

                        titleTextView.setVisibility(View.VISIBLE);
                    } else {
                        if (adapterView.getChildAt(0) != null)
                            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));

                        if (listParameterModel.size() > 0)
                            M.getAdActionManager().getInsertedAdParameters().remove(adParameter);

                        titleTextView.setVisibility(View.INVISIBLE);

                    }
                    onAdFieldChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Restores a saved model by id when the saved value has one. Otherwise its valueId is
            // parsed as an int and the presenter finds the matching index.
            if (adParametersContainer.containsParameter(adParameter)) {
                ParameterValue parameterValue = adParametersContainer.getAdParameterByParameterNode(adParameter);
                int index = -1;
                if (parameterValue.getParameterValueNode().getId() != null) {
                    for (int i = 0; i < listParameterModel.size(); i++) {
                        if ((listParameterModel.get(i).getId() != null) && (parameterValue.getParameterValueNode().getId() != null)) {
                            if (listParameterModel.get(i).getId().equals(parameterValue.getParameterValueNode().getId())) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index != -1)
                        spinnerModel.setSelection(index);
                } else {
                    adapterModel.notifyDataSetChanged();
                    int value = Integer.valueOf(parameterValue.getParameterValueNode().getValueId());
                    index = insertAdPresenter.findIndexByValue(value, listParameterModel);
                    spinnerModel.setSelection(index);
                }
            }

        } else if (adParameter.getName().equals("jfg_area")) {
            spinnerArea = spinner;
            area = adParameter.getLabel();

            spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i != 0) {
                        // The suburb label is stored as both value id and value.
                        DbSuburbNode dbCategoryParameterValueNode = listArea.get(i);
                        DbCategoryParameterValueNode adParameterValueN = new DbCategoryParameterValueNode();
                        adParameterValueN.setValueId(dbCategoryParameterValueNode.getLabel());
                        adParameterValueN.setValue((dbCategoryParameterValueNode.getLabel()));
                        ParameterValue parameterValue = new ParameterValue();
                        parameterValue.setParameterValueNode(adParameterValueN);
                        parameterValue.setAdParameterNode(adParameter);

                        M.getAdActionManager().getInsertedAdParameters().remove(adParameter);
                        M.getAdActionManager().getInsertedAdParameters().addParameter(adParameter, adParameterValueN);

                        titleTextView.setVisibility(View.VISIBLE);
                    } else {
                        if (adapterView.getChildAt(0) != null)
                            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                        M.getAdActionManager().getInsertedAdParameters().remove(adParameter);
                        titleTextView.setVisibility(View.INVISIBLE);
                    }
                    onAdFieldChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            // Generic list: the placeholder followed by the parameter's values from the presenter.
            // realestate_condition drops the value whose id is "1", and price_dimension is
            // remembered and starts disabled while no price is set.
            listParameterValues.add(adParameterValueNode);
            List<DbCategoryParameterValueNode> listDbDdAdValues = insertAdPresenter.getParametersForAdParam(adParameter.getId());
            if (adParameter.getName().equals("realestate_condition")) {
                for (DbCategoryParameterValueNode dbCategoryParameterValueNode : listDbDdAdValues) {
                    if (!dbCategoryParameterValueNode.getValueId().equals("1"))
                        listParameterValues.add(dbCategoryParameterValueNode);
                }
            } else {
                if (adParameter.getName().equals("price_dimension")) {
                    spinnerPriceDimension = spinner;
                    if (adParametersContainer.getPrice() == null)
                        spinner.setEnabled(false);
                    listParameterValues.addAll(listDbDdAdValues);
                } else
                    listParameterValues.addAll(listDbDdAdValues);
            }
            final DynamicParameterAdapter adapter = new DynamicParameterAdapter(getActivity(), R.layout.spinner_item, listParameterValues);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinner.setAdapter(adapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i != 0) {
                        titleTextView.setVisibility(View.VISIBLE);
                        ParameterValue adParameterValue = new ParameterValue();
                        adParameterValue.setParameterValueNode(listParameterValues.get(i));
                        adParameterValue.setAdParameterNode(adParameter);

                        M.getAdActionManager().getInsertedAdParameters().remove(adParameter);
                        M.getAdActionManager().getInsertedAdParameters().addParameter(adParameter, listParameterValues.get(i));

                        // Picking a car or motorcycle brand rebuilds the model list from the
                        // presenter, placeholder first. It then reselects a stored model whose
                        // shown value is in the new list.
                        if (adParameter.getName().equals("brand_cars") || adParameter.getName().equals("brand_motorcycles"))
                            if (spinnerModel != null) {
                                List<DbBrandModelNode> listModels = insertAdPresenter.getModelsForBrand(adParameterValue.getParameterValueNode().getValueId(), adParameterValue.getAdParameterNode().getName());
                                DbCategoryParameterValueNode adParameterValueNode = new DbCategoryParameterValueNode();

                                if (model == null || model.length() == 0)
                                    adParameterValueNode.setValue(getResources().getString(R.string.choose_one));
                                else
                                    adParameterValueNode.setValue(model);

                                listParameterModel = new ArrayList<>();
                                listParameterModel.add(adParameterValueNode);
                                for (DbBrandModelNode dbBrandModelNode : listModels)
                                    listParameterModel.add(new DbCategoryParameterValueNode(dbBrandModelNode));
                                adapterModel = new DynamicParameterAdapter(getActivity(), R.layout.spinner_item, listParameterModel);
                                adapterModel.notifyDataSetChanged();
                                spinnerModel.setAdapter(adapterModel);

                                for (ParameterValue parameterValue : M.getAdActionManager().getInsertedAdParameters().getParameterValues()) {
                                    if (!parameterValue.getAdParameterNode().getName().equals("model_cars") && !parameterValue.getAdParameterNode().getName().equals("model_motorcycles"))
                                        continue;
                                    for (int j = 0; j < listParameterModel.size(); j++) {
                                        if (listParameterModel.get(j).getValue().equals(parameterValue.getParameterValueNode().getValue())) {
                                            spinnerModel.setSelection(j);
                                            break;
                                        }
                                    }
                                }
                            }
                    } else {
                        titleTextView.setVisibility(View.INVISIBLE);

                        if (adapterView.getChildAt(0) != null)
                            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));


                        M.getAdActionManager().getInsertedAdParameters().remove(adParameter);

                        if (spinnerModel != null && (adParameter.getName().equals("model_cars") || (adParameter.getName().equals("model_motorcycles")))) {
                            DbCategoryParameterValueNode adParameterValueNode = new DbCategoryParameterValueNode();
                            adParameterValueNode.setValue(getResources().getString(R.string.choose_one));
                            listParameterModel = new ArrayList<>();
                            listParameterModel.add(adParameterValueNode);
                            adapterModel = new DynamicParameterAdapter(getActivity(), R.layout.spinner_item, listParameterModel);
                            adapterModel.notifyDataSetChanged();
                            spinnerModel.setAdapter(adapterModel);
                            spinnerModel.setSelection(0);
                        }
                    }
                    // Any price_dimension interaction counts as the price step, including
                    // onNothingSelected below.
                    if (adParameter.getName().equals("price_dimension")) {
                        logAdInsertionStep("price_or_salary_section_in_focus");
                    }

                    // The presenter is told each time the invoice_taxpayer_type selection changes.
                    if (adParameter.getName().contentEquals("invoice_taxpayer_type")) {
                        insertAdPresenter.onTaxPayerTypeSelected();
                    }
                    onAdFieldChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    if (adParameter.getName().equals("price_dimension")) {
                        logAdInsertionStep("price_or_salary_section_in_focus");
                    }
                }
            });

            // Restores a saved choice by selecting the first entry whose value id, id, or value
            // matches the saved value through Utils.equalsNotNull.
            if (adParametersContainer.containsParameter(adParameter)) {
                ParameterValue parameterValue = adParametersContainer.getAdParameterByParameterNode(adParameter);
                for (int i = 0; i < listParameterValues.size(); i++) {
                    DbCategoryParameterValueNode item = listParameterValues.get(i);
                    DbCategoryParameterValueNode parameterValueNode = parameterValue.getParameterValueNode();

                    if (Utils.equalsNotNull(item.getValueId(), parameterValueNode.getValueId()) ||
                            Utils.equalsNotNull(item.getId(), parameterValueNode.getId()) ||
                            Utils.equalsNotNull(item.getValue(), parameterValueNode.getValueId())) {
                        spinner.setSelection(i);
                        break;
                    }
                }
            }
        }

        // The area row gets its own vertical wrapper so it can be hidden as one unit. It is shown
        // only when the container already has a raw zip code. setAreaParameter then fills the
        // suburbs, and a saved suburb is reselected by label.
        if (adParameter.getName().equals("jfg_area")) {

            linearLayoutArea = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutArea.setLayoutParams(layoutParams);
            linearLayoutArea.setOrientation(LinearLayout.VERTICAL);

            linearLayoutArea.addView(linearLayoutClone);
            if (adParametersContainer != null && adParametersContainer.getZipCodeRaw() != null) {
                if (adParametersContainer.getZipCodeRaw() != null)
                    setAreaParameter(adParametersContainer.getZipCodeRaw());
                if (adParametersContainer.containsAdParameterByName(adParameter.getName())) {
                    int value = -1;
                    ParameterValue adParameterTmp = adParametersContainer.getAdParameterByName(adParameter.getName());
                    for (int i = 0; i < listArea.size(); i++) {
                        if (listArea.get(i).getLabel() != null) {
                            if (adParameterTmp.getParameterValueNode().getValueId() != null) {
                                if (listArea.get(i).getLabel().equals((adParameterTmp.getParameterValueNode().getValueId()))) {
                                    value = i;
                                    break;
                                }
                            }
                        }
                    }
                    if (value != -1)
                        spinner.setSelection(value);
                }
            } else {
                linearLayoutArea.setVisibility(View.GONE);
            }
            linearLayoutDynamic.addView(linearLayoutArea);
        } else if (adParameter.getName().equals("price_dimension")) {
            linearLayoutIsFree.setVisibility(View.VISIBLE);
            linearLayoutIsFree.addView(linearLayoutClone);
            if (checkedTextViewWoWageDemands != null) {
                if (checkedTextViewWoWageDemands.isChecked()) {
                    spinner.setSelection(0);
                    spinner.setEnabled(false);
                }
            }
        } else if (adParameter.isBoxFeature()) {
            // The top padding is the dimension value divided by display density;
            // getD2DParameterHolder picks the delivery holder by name.
            int margin = (int) (getResources().getDimension(R.dimen.default_padding_evrezo_double) / getResources().getDisplayMetrics().density);
            linearLayoutClone.setPadding(0, margin, 0, 0);
            getD2DParameterHolder(adParameter.getName()).addView(linearLayoutClone);
        } else {
            linearLayoutDynamic.addView(linearLayoutClone);
        }

        // Touching any spinner hides the keyboard; returning false keeps the spinner's own touch
        // handling.
        spinner.setOnTouchListener((v, event) -> {
            Utils.hideKeyboard(getActivity());
            return false;
        });
    }

    /**
     * Builds a multi-line input row. Its text-change observable is shared so several subscribers
     * use one source, and the presenter receives it for this parameter. Zip code fields are capped
     * at 4 characters and registered for error handling. Package size fields and the pickup
     * comment are kept in fields, and the size observables go to the presenter. The input type
     * follows the extended type, a saved value is restored, and losing focus saves a draft.
     */
    public void addDynamicTextArea(DbAdParameterNode adParameter, final InsertAdParametersContainer adParametersContainer) {

        TextInputLayout textInputLayout_clone = (TextInputLayout) getActivity().getLayoutInflater().inflate(R.layout.include_text_area, null);

        final TextInputEditText editText = (TextInputEditText) textInputLayout_clone.findViewById(com.oblera.scm.evrezo.R.id.include_text_area_edittext);

        Observable<CharSequence> observable = insertAdPresenter.getEditTextTextChangeObservable(editText).share();
        insertAdPresenter.addTextAreaTextChangeObservables(observable, adParameter);

        editText.setText("");
        int maxLength = 1000;
        if (adParameter.getName().contains("zipcode")) {
            maxLength = 4;
            editText.setId(com.oblera.scm.evrezo.R.id.edittext_ad_zip_code);
            listDynamicViews.add(editText);
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        String title = adParameter.getLabel();
        if (adParameter.isBoxFeature() && adParameter.getName().equals("item_weight")) {
            weightTextInputLayout = textInputLayout_clone;
            insertAdPresenter.setItemWeightObservable(observable);
        } else if (adParameter.isBoxFeature() && adParameter.getName().equals("item_width")) {
            widthTextInputLayout = textInputLayout_clone;
            insertAdPresenter.setItemWidthObservable(observable);
        } else if (adParameter.isBoxFeature() && adParameter.getName().equals("item_height")) {
            heightTextInputLayout = textInputLayout_clone;
            insertAdPresenter.setItemHeightObservable(observable);
        } else if (adParameter.isBoxFeature() && adParameter.getName().equals("item_length")) {
            lengthTextInputLayout = textInputLayout_clone;
            insertAdPresenter.setItemLengthObservable(observable);
        } else if (adParameter.isBoxFeature() && adParameter.getName().equals("pickup_comment")) {
            commentTextInputLayout = textInputLayout_clone;
        }

        textInputLayout_clone.setHint(title);
        if (adParameter.getExtendedType() != null) {
            if (adParameter.getExtendedType().equals(ExtendedType.TEXT)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (adParameter.getExtendedType().equals(ExtendedType.NUMBER)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (adParameter.getExtendedType().equals(ExtendedType.TEL)) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        if (adParametersContainer.containsParameter(adParameter)) {
            ParameterValue parameterValue = adParametersContainer.getAdParameterByParameterNode(adParameter);
            editText.setText(parameterValue.getParameterValueNode().getValueId());
        }
        editText.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                onAdFieldChanged();
            }
        });
        // Box-feature rows go into the delivery holder chosen by name; all others go into the
        // general dynamic area.
        if (adParameter.isBoxFeature()) {
            getD2DParameterHolder(adParameter.getName()).addView(textInputLayout_clone);
        } else {
            linearLayoutDynamic.addView(textInputLayout_clone);
        }
    }


    // From the slice InsertAdFragment.5.java

    private static final int DEFAULT_MAX_LENGTH = 1000;
    /**
     * Length caps for addDynamicTextField: four characters for any parameter whose name contains
     * zipcode, DEFAULT_MAX_LENGTH otherwise.
     */
    private static final int ZIP_MAX_LENGTH     = 4;







    /**
     * Builds a single-line input row whose every edit rewrites the parameter in the container. Zip
     * code fields also drive the zip lookup, the jtp row and the suburb list. Address, bank
     * account and phone fields are pre-filled from the account, and pickup_phone also gets a phone
     * confirmation block. The row then goes into a delivery holder, the personal area
     * (name_of_company) or the general dynamic area.
     */
    public void addDynamicTextField(DbAdParameterNode dbAdParameterNode, InsertAdParametersContainer insertAdParametersContainer) {
        TextInputLayout inputLayout = (TextInputLayout) getActivity().getLayoutInflater().inflate(R.layout.include_text_area, null);
        TextInputEditText editTextDynamic = inputLayout.findViewById(com.oblera.scm.evrezo.R.id.include_text_area_edittext);

        // A field whose label is exactly Irsz. gets the zip_code hint; age group and web_seta_url
        // fields wrap their label in format strings.
        if (dbAdParameterNode.getLabel().equals("Irsz.")) {
            inputLayout.setHint(getResources().getString(R.string.zip_code));
        } else if (dbAdParameterNode.getName().equals("age_group_min")) {
            inputLayout.setHint(getResources().getString(R.string.from, dbAdParameterNode.getLabel()));
        } else if (dbAdParameterNode.getName().equals("age_group_max")) {
            inputLayout.setHint(getResources().getString(R.string.till, dbAdParameterNode.getLabel()));
        } else if (dbAdParameterNode.getName().equals("web_seta_url")) {
            inputLayout.setHint(getResources().getString(R.string.url_suffix,
                    dbAdParameterNode.getLabel()));
        } else {
            inputLayout.setHint(dbAdParameterNode.getLabel());
        }

        int max = DEFAULT_MAX_LENGTH;
        // Any name containing zipcode gets the fixed zip id that validateFields looks up,
        // address-step logging on focus, and a place in listDynamicViews.
        if (dbAdParameterNode.getName().contains("zipcode")) {
            max = ZIP_MAX_LENGTH;
            editTextDynamic.setId(com.oblera.scm.evrezo.R.id.edittext_ad_zip_code);
            editTextDynamic.setOnFocusChangeListener((View view, boolean hasFocus) -> {
                if (hasFocus) {
                    logAdInsertionStep("address_in_focus");
                } else {
                    onAdFieldChanged();
                }
            });
            listDynamicViews.add(editTextDynamic);
        } else {
            if (dbAdParameterNode.getName().contentEquals("invoice_tax_number")) {
                // This id lets setInvoiceTaxNumberFieldVisible find the layout later.
                inputLayout.setId(com.oblera.scm.evrezo.R.id.textinputlayout_invoice_tax_number);
            }
            editTextDynamic.setOnFocusChangeListener((View view, boolean hasFocus) -> {
                if (!hasFocus) {
                    onAdFieldChanged();
                }
            });
        }

        editTextDynamic.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});

        editTextDynamic.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable tokenString) {
                // Empty or whitespace input removes the parameter; other input is stored trimmed
                // as a synthetic value.
                String string = tokenString.toString().trim();

                if (TextUtils.isEmpty(string)) {
                    M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                    return;
                }

                DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                dbCategoryParameterValueNode.setValueId(string);
                dbCategoryParameterValueNode.setId(-1);

                M.getAdActionManager().getInsertedAdParameters().
                        remove(dbAdParameterNode);
                M.getAdActionManager().getInsertedAdParameters().
                        addParameter(dbAdParameterNode, dbCategoryParameterValueNode);

                // Only the exact zipcode name updates the ad's zip, zip node, region and the
                // manager's dynamic zip, which later rebuilds reuse; the zip is stored as typed.
                if (dbAdParameterNode.getName().equals("zipcode")) {
                    DbZipCodeNode dbZipCodeNode = insertAdPresenter.getZipCodeById(string);
                    M.getAdActionManager().getInsertedAdParameters().setZipCode(tokenString.toString(), dbZipCodeNode);
                    if (dbZipCodeNode != null) {
                        DbRegionNode regionNode = insertAdPresenter.getRegionById(dbZipCodeNode.getRegionId());
                        M.getAdActionManager().getInsertedAdParameters().setRegion(regionNode);
                    }

                    M.getAdActionManager().setDynamicZip(tokenString.toString());
                }

                // Every zipcode name toggles the jtp row and refreshes the suburbs. Example:
                // "1052" parses inside 1000 to 2000, so jtp shows, and being four digits it
                // triggers a suburb lookup. "105" hides both jtp and the area row, and non-numeric
                // text hides jtp.
                if (dbAdParameterNode.getName().contains("zipcode")) {
                    if (null != linearLayoutJTP) {
                        try {
                            Integer zipCode = Integer.parseInt(string);
                            if (zipCode >= 1000 && zipCode <= 2000) {

                                linearLayoutJTP.setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutJTP.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            linearLayoutJTP.setVisibility(View.GONE);
                        }
                    }
                    if (null != linearLayoutArea) {
                        setAreaParameter(tokenString.toString());
                    }
                }
            }
        });

        // Pickup and invoice address fields start with the account's first saved address. setText
        // runs the watcher above, so these values reach the container at once.
        if (null != dbAdParameterNode.getName()) {
            if (dbAdParameterNode.getName().equals("pickup_address_name") ||
                    dbAdParameterNode.getName().equals("invoice_address_name")) {
                if (userAccountManager.getAccountInfo().getAddresses() != null && userAccountManager.getAccountInfo().getAddresses().size() > 0) {
                    if (((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getAddressName() != null) {
                        editTextDynamic.setText(((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getAddressName());
                    }
                }
            } else if (dbAdParameterNode.getName().equals("pickup_zipcode") ||
                    dbAdParameterNode.getName().equals("invoice_zipcode")) {
                if (dbAdParameterNode.getName().equals("pickup_zipcode")) {
                    // Only the pickup zip code feeds the presenter's zip code observable.
                    insertAdPresenter.initZipCodeObservable(editTextDynamic);
                }

                if (userAccountManager.getAccountInfo().getAddresses() != null && userAccountManager.getAccountInfo().getAddresses().size() > 0) {
                    editTextDynamic.setText(String.valueOf(((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getZipcode()));
                }
            } else if (dbAdParameterNode.getName().equals("pickup_city") ||
                    dbAdParameterNode.getName().equals("invoice_city")) {
                if (userAccountManager.getAccountInfo().getAddresses() != null && userAccountManager.getAccountInfo().getAddresses().size() > 0) {
                    if (((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getCity() != null) {
                        editTextDynamic.setText(((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getCity());
                    }
                }
            } else if (dbAdParameterNode.getName().equals("pickup_street") ||
                    dbAdParameterNode.getName().equals("invoice_street")) {
                if (userAccountManager.getAccountInfo().getAddresses() != null && userAccountManager.getAccountInfo().getAddresses().size() > 0) {
                    if (((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getStreet() != null) {
                        editTextDynamic.setText(((AddressModel) userAccountManager.getAccountInfo().getAddresses().get(0)).getStreet());
                    }
                }
            } else if (dbAdParameterNode.getName().equals("pickup_bank_account_number")) {
                if (userAccountManager.getAccountInfo().getBankAccountNumber() != null) {
                    editTextDynamic.setText(userAccountManager.getAccountInfo().getBankAccountNumber());
                }
            } else if (dbAdParameterNode.getName().equals("pickup_phone")) {
                // pickup_phone builds a confirm-by-code block: a button that requests a code, a
                // code input, a button that checks it, and a spinner of already validated numbers.
                editTextPhoneNumber = editTextDynamic;
                if (userAccountManager.getAccountInfo().getPhone() != null) {
                    editTextDynamic.setText(userAccountManager.getAccountInfo().getPhone());
                }

                buttonConfirm = new Button(getActivity());
                buttonConfirm.setText(getResources().getString(R.string.confirm));
                buttonConfirm.setTextColor(getResources().getColor(R.color.white));
                buttonConfirm.setTextSize((int) (getResources().getDimension(R.dimen.scm_text_medium) / getResources().getDisplayMetrics().density));
                buttonConfirm.setGravity(Gravity.CENTER);
                buttonConfirm.setBackgroundResource(R.drawable.bg_button_blue);
                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonLayoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.default_padding_evrezo_n_half));
                buttonConfirm.setLayoutParams(buttonLayoutParams);

                // Requests a code for the typed number after
                // Utils.replaceInternationalPhonePrefix; handlePhoneValidationCodeRequestSuccess
                // or handlePhoneValidationCodeRequestError dismisses the progress dialog.
                buttonConfirm.setOnClickListener(view -> {
                    progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                    progressDialog.show();

                    String phone = editTextPhoneNumber.getText().toString();
                    phone = Utils.replaceInternationalPhonePrefix(phone);

                    insertAdPresenter.requestCode(phone);
                });

                textInputConfirm = new TextInputLayout(getActivity());
                editTextConfirm = new TextInputEditText(getActivity());

                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants.
                FrameLayout.LayoutParams textInputConfirmParam = new FrameLayout.LayoutParams(-1, -2);
                textInputConfirm.setLayoutParams(textInputConfirmParam);
                textInputConfirm.addView(editTextConfirm);
                textInputConfirm.setHint(getResources().getString(R.string.confirm_code));
                editTextConfirm.setSingleLine(true);
                editTextConfirm.setSelectAllOnFocus(true);
                editTextConfirm.setInputType(InputType.TYPE_CLASS_NUMBER);
                editTextConfirm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

                buttonCheck = new Button(getActivity());
                buttonCheck.setText(getResources().getString(R.string.check));
                buttonCheck.setTextColor(getResources().getColor(R.color.white));
                buttonCheck.setTextSize((int) (getResources().getDimension(R.dimen.scm_text_medium) / getResources().getDisplayMetrics().density));
                buttonCheck.setGravity(Gravity.CENTER);
                buttonCheck.setBackgroundResource(R.drawable.bg_button_blue);
                LinearLayout.LayoutParams checkButtonParam = new LinearLayout.LayoutParams(-1, -2);
                checkButtonParam.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.default_padding_evrezo_n_half));
                buttonCheck.setLayoutParams(checkButtonParam);
                buttonCheck.setTypeface(roboto);

                // Checks the typed code for the number in the pickup phone field;
                // handlePhoneValidationSuccess then locks the number.
                buttonCheck.setOnClickListener(view -> {
                    progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                    progressDialog.show();

                    String phone = editTextDynamic.getText().toString();
                    phone = Utils.replaceInternationalPhonePrefix(phone);

                    insertAdPresenter.validateCode(phone, editTextConfirm.getText().toString());
                });

                spinnerTelephone = new Spinner(getActivity());
                RelativeLayout.LayoutParams spinnerParam = new RelativeLayout.LayoutParams(-1, -1);
                spinnerParam.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo_half) / getResources().getDisplayMetrics().density), 0, 0);
                spinnerTelephone.setLayoutParams(spinnerParam);

                validPhones = new ArrayList<>();

                // With validated numbers, the spinner replaces manual entry. Position 0 reveals
                // the input, confirm and check controls and empties both fields. Any other
                // position hides them and copies that number into the hidden field, whose watcher
                // stores it.
                if (userAccountManager.getAccountInfo().getValidPhones() != null &&
                        userAccountManager.getAccountInfo().getValidPhones().size() > 0) {
                    spinnerTelephone.setVisibility(View.VISIBLE);
                    inputLayout.setVisibility(View.GONE);
                    buttonConfirm.setVisibility(View.GONE);
                    buttonCheck.setVisibility(View.GONE);
                    editTextConfirm.setVisibility(View.GONE);

                    // The first entry lets the user enter a new phone number
                    validPhones.add(getResources().getString(R.string.add_new_phone));
                    validPhones.addAll(AccountUtil.convertValidPhonesToStringArray(userAccountManager.getAccountInfo().getValidPhones()));
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, validPhones);
                    spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinnerTelephone.setAdapter(spinnerAdapter);

                    spinnerTelephone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override

                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if (position == 0) {
                                inputLayout.setVisibility(View.VISIBLE);
                                buttonConfirm.setVisibility(View.VISIBLE);
                                buttonCheck.setVisibility(View.VISIBLE);
                                editTextConfirm.setVisibility(View.VISIBLE);
                                editTextConfirm.setText("");
                                editTextDynamic.setText("");
                            } else {
                                inputLayout.setVisibility(View.GONE);
                                buttonConfirm.setVisibility(View.GONE);
                                buttonCheck.setVisibility(View.GONE);
                                editTextConfirm.setVisibility(View.GONE);

                                editTextDynamic.setText(validPhones.get(position));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    spinnerTelephone.setOnTouchListener((view, motionEvent) -> {
                        Utils.hideKeyboard(getActivity());
                        return false;
                    });
                } else {
                    // Without validated numbers, only manual entry with code confirmation is
                    // offered.
                    spinnerTelephone.setVisibility(View.GONE);
                }
            }
        }

        if (null != dbAdParameterNode.getExtendedType()) {
            if (dbAdParameterNode.getExtendedType().equals(ExtendedType.TEXT)) {
                editTextDynamic.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (dbAdParameterNode.getExtendedType().equals(ExtendedType.NUMBER)) {
                editTextDynamic.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (dbAdParameterNode.getExtendedType().equals(ExtendedType.TEL)) {
                editTextDynamic.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        } else {
            editTextDynamic.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Restores saved values. For zipcode, the raw zip drives the same jtp and suburb logic as
        // typing; without one, the field is emptied and both rows hidden.
        if (null != insertAdParametersContainer.getParameterValues()) {
            if (dbAdParameterNode.getName().equals("zipcode")) {
                if (null != insertAdParametersContainer.getZipCodeRaw()) {
                    editTextDynamic.setText(insertAdParametersContainer.getZipCodeRaw());

                    if (null != linearLayoutJTP) {
                        try {
                            Integer zipCode = Integer.parseInt(editTextDynamic.getText().toString());
                            if (zipCode >= 1000 && zipCode <= 2000) {
                                linearLayoutJTP.setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutJTP.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            linearLayoutJTP.setVisibility(View.GONE);
                        }
                    }

                    if (null != linearLayoutArea) {
                        setAreaParameter(editTextDynamic.getText().toString());
                    }
                } else {
                    editTextDynamic.setText("");

                    if (null != linearLayoutJTP) {
                        linearLayoutJTP.setVisibility(View.GONE);
                    }
                    if (null != linearLayoutArea) {
                        linearLayoutArea.setVisibility(View.GONE);
                    }

                }
            } else if (dbAdParameterNode.getName().equals("pickup_phone")) {
                // For edits, the saved number is selected when it is among the validated ones (the
                // last match wins), otherwise position 1. New ads preselect the first validated
                // number when one exists.
                if (isEdit) {
                    spinnerTelephone.setSelection(0);
                    boolean containsAccountNumber = false;
                    if (insertAdParametersContainer.containsParameter(dbAdParameterNode)) {
                        ParameterValue parameterValue = insertAdParametersContainer.getAdParameterByParameterNode(dbAdParameterNode);
                        for (int i = 0; i < validPhones.size(); ++i) {
                            if (parameterValue.getParameterValueNode().getValueId().equals(validPhones.get(i))) {
                                spinnerTelephone.setSelection(i);
                                containsAccountNumber = true;
                            }
                        }
                    }

                    if (!containsAccountNumber) {
                        spinnerTelephone.setSelection(1);
                    }
                } else if (null != validPhones && validPhones.size() > 1) {
                    spinnerTelephone.setSelection(1);
                }
            } else if (insertAdParametersContainer.containsParameter(dbAdParameterNode)) {
                ParameterValue parameterValue = insertAdParametersContainer.getAdParameterByParameterNode(dbAdParameterNode);
                editTextDynamic.setText(parameterValue.getParameterValueNode().getValueId());
            }
        }

        // An empty zip field takes the manager's dynamic zip that the watcher saved, so a typed
        // zip survives a category or type rebuild.
        if (dbAdParameterNode.getName().equals("zipcode")) {
            if (editTextDynamic.getText().toString().trim().isEmpty() && !M.getAdActionManager().getDynamicZip().isEmpty()) {
                editTextDynamic.setText(M.getAdActionManager().getDynamicZip());
            }
        }

        if (dbAdParameterNode.isBoxFeature()) {
            if (!dbAdParameterNode.getName().equals("pickup_phone")) {
                getD2DParameterHolder(dbAdParameterNode.getName()).addView(inputLayout);
            } else {
                // Pickup phone parts are stacked in order: validated-number spinner, input,
                // confirm button, code input, check button.
                d2dPickUpAddressHolder.addView(spinnerTelephone);
                getD2DParameterHolder(dbAdParameterNode.getName()).addView(inputLayout);
                d2dPickUpAddressHolder.addView(buttonConfirm);
                d2dPickUpAddressHolder.addView(textInputConfirm);
                d2dPickUpAddressHolder.addView(buttonCheck);
            }

        } else {
            if (dbAdParameterNode.getName().equals("name_of_company")) {
                // The company name field sits in the personal section and is remembered so the
                // account type radio can enable or clear it.
                linearLayoutPersonalExtension.addView(inputLayout);
                editTextNameOfCompany = editTextDynamic;
            } else {
                linearLayoutDynamic.addView(inputLayout);
            }
        }
    }


    // From the slice InsertAdFragment.6.java








	
	

	public void addDynamicTextFieldWithTerms(final DbAdParameterNode adParameterNode, final InsertAdParametersContainer insertAdParametersContainer) {
		// Used for the vin field: an input with a terms text below it. Each edit stores the
		// trimmed text as a synthetic value, or removes it when blank, and losing focus saves a
		// draft.
		LinearLayout textFieldLinearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.include_text_area_with_terms_text, null);
		TextInputLayout     inputLayout    = textFieldLinearLayout.findViewById(com.oblera.scm.evrezo.R.id.include_text_area_inputlayout);
		TextView            textView    = textFieldLinearLayout.findViewById(com.oblera.scm.evrezo.R.id.include_text_area_terms_textview);
		TextInputEditText   editText    = textFieldLinearLayout.findViewById(com.oblera.scm.evrezo.R.id.include_text_area_edittext);

		if (adParameterNode.getName().contentEquals("vin")) {
			inputLayout.setHint(adParameterNode.getLabel());

			termsAndConsentProvider.setVinDescriptionText(getContext(), textView);
		}

		// limit text length to 1000 chars
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
				// Empty on purpose
			}

			@Override
			public void onTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
				// Empty on purpose
			}

			@Override
			public void afterTextChanged(final Editable editable) {
				final String adParameterValue = editable.toString().trim();

				if (TextUtils.isEmpty(adParameterValue)) {
					M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
				} else {
					final DbCategoryParameterValueNode categoryParameterValueNode = new DbCategoryParameterValueNode();
					categoryParameterValueNode.setValueId(adParameterValue);
					categoryParameterValueNode.setId(-1);

					M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
					M.getAdActionManager().getInsertedAdParameters().addParameter(adParameterNode, categoryParameterValueNode);
				}
			}
		});

		// The watcher is attached first, so restoring the saved text also rewrites the stored
		// value.
		if (insertAdParametersContainer.containsParameter(adParameterNode)) {

			editText.setText(insertAdParametersContainer.getAdParameterByParameterNode(adParameterNode)
					.getParameterValueNode()
					.getValueId());
		}

		editText.setOnFocusChangeListener((v, hasFocus) -> {

					if (!hasFocus) {
						onAdFieldChanged();
					}

				}
		);

		linearLayoutDynamic.addView(textFieldLinearLayout);
	}

	/**
	 * Generic checkbox: a check stores the synthetic value "true", an uncheck removes it, and
	 * every click saves a draft.
	 */
	public void generateDynamicCheckbox(final DbAdParameterNode adParameterNode,
										  final InsertAdParametersContainer insertAdParametersContainer) {
		//Generate the CheckBox
		ConstraintLayout constraintLayout = dynamicViewFactory.createCheckedTextViewLayout(adParameterNode.getLabel());

		final CheckedTextView checkedTextView = constraintLayout.findViewById(com.oblera.scm.evrezo.R.id.include_checkedtextview_checkbox);

		checkedTextView.setOnClickListener((v) -> {
				checkedTextView.setChecked(!checkedTextView.isChecked());

				if (checkedTextView.isChecked()) {
					final DbCategoryParameterValueNode categoryParameterValueNode = new DbCategoryParameterValueNode();
					categoryParameterValueNode.setValueId(String.valueOf(checkedTextView.isChecked()));
					categoryParameterValueNode.setId(-1);

					M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
					M.getAdActionManager().getInsertedAdParameters().addParameter(adParameterNode, categoryParameterValueNode);
				} else {
					// uncheck removes parameter
					M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
				}

				onAdFieldChanged();
		});

		linearLayoutDynamic.addView(constraintLayout);

		// Restored after the row is attached, by clicking, so the listener stores the value.
		checkCheckBoxParameterValue(checkedTextView, adParameterNode, insertAdParametersContainer);

	}

	//Set the parameter value (INIT VALUE)
	private void checkCheckBoxParameterValue(CheckedTextView checkedTextView, DbAdParameterNode adParameterNode, InsertAdParametersContainer insertAdParametersContainer) {
		// A saved value of true, 1 or on, in any letter case, counts as checked; anything else
		// leaves the box as it is. Restoring uses performClick so the box's own listener stores
		// the parameter and runs its side effects. An unchecked box is clicked once; a checked one
		// is clicked twice, unchecking and rechecking, so the value still ends up stored. Example:
		// "ON" on an unchecked box gives one click and a checked box.
		ParameterValue parameterValue = insertAdParametersContainer.getAdParameterByParameterNode(adParameterNode);

		if (parameterValue != null) {
			String checkBoxValue = parameterValue.getValueId();

			if ("true".equalsIgnoreCase(checkBoxValue)
					|| "1".equalsIgnoreCase(checkBoxValue)
					|| "on".equalsIgnoreCase(checkBoxValue)) {

				if (checkedTextView.isChecked()) {
					checkedTextView.performClick();
					checkedTextView.performClick();
				} else {
					checkedTextView.performClick();
				}
			}
		}
	}

	/**
	 * Builds a row that shows the label until a date is set. Tapping it opens a date picker preset
	 * from the shown text when that parses as yyyy-MM-dd; the label text fails to parse, is
	 * logged, and the picker keeps its default date. OK stores the date as a yyyy-MM-dd string,
	 * and delete restores the label and removes the value. Both buttons save a draft.
	 */
	public void addDynamicDate(final DbAdParameterNode adParameterNode, final InsertAdParametersContainer insertAdParametersContainer) {
		LinearLayout linearLayoutTop = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.include_chooser, null);

		final TextViewFloat tvTitle = linearLayoutTop.findViewById(com.oblera.scm.evrezo.R.id.include_chooser_tv_title);
		tvTitle.setText(adParameterNode.getLabel());

		final TextView tv = linearLayoutTop.findViewById(com.oblera.scm.evrezo.R.id.include_chooser_tv_text);
		tv.setText(adParameterNode.getLabel());

		tv.setOnClickListener((v) -> {
				picker = new DatePicker(getActivity());

				//preselect the date currently shown in the text view
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = null;
				try {
					date = sdf.parse(tv.getText().toString());
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					int month = calendar.get(Calendar.MONTH);
					int year = calendar.get(Calendar.YEAR);
					picker.init(year, month, day, null);
				} catch (ParseException e) {
					Timber.tag(TAG).e(e);
				}
				AlertDialog alert = CustomAlertDialog.get(getActivity(), adParameterNode.getLabel())
											.setPositiveButton(getResources().getString(R.string.date_ok), (dialog, which) -> {
													int day = picker.getDayOfMonth();
													int month = picker.getMonth();
													int year = picker.getYear();
													Calendar cal = Calendar.getInstance();
													// DatePicker and Calendar both count months from 0,
													// so the values pass straight through; only the date
													// part is formatted.
													cal.set(year, month, day);
													SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
													String currentDate = sdf1.format(cal.getTime());

													tv.setText(currentDate);
													final DbCategoryParameterValueNode categoryParameterValueNode = new DbCategoryParameterValueNode();
													categoryParameterValueNode.setValueId(currentDate);
													categoryParameterValueNode.setId(-1);

													M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
													M.getAdActionManager().getInsertedAdParameters().addParameter(adParameterNode, categoryParameterValueNode);
													onAdFieldChanged();
											}).setNegativeButton(getResources().getString(R.string.date_del), (dialog, which) -> {
													tv.setText(adParameterNode.getLabel());
													M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
													onAdFieldChanged();
											}).create();
				CustomAlertDialog.setButtonTypeFace(getActivity(), alert);
				alert.setView(picker);
				alert.show();
				CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(),alert);
		});

		// A saved value is read as Unix seconds, multiplied by 1000 for Date, and replaced in the
		// container by its yyyy-MM-dd form. A value that is not a number, such as a date string
		// from an earlier conversion, is shown as it is and left unchanged in the container.
		if (insertAdParametersContainer.containsParameter(adParameterNode)) {
			final ParameterValue parameterValue = insertAdParametersContainer.getAdParameterByParameterNode(adParameterNode);
			try {

				final Long timestamp = Long.parseLong(parameterValue.getParameterValueNode().getValueId());
				final Date date = new Date(timestamp * 1000);
				final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				final String formattedDate = dateFormat.format(date);

				tv.setText(formattedDate);

				final DbCategoryParameterValueNode categoryParameterValueNode = new DbCategoryParameterValueNode();
				categoryParameterValueNode.setValueId(formattedDate);
				categoryParameterValueNode.setId(-1);
				M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
				M.getAdActionManager().getInsertedAdParameters().addParameter(adParameterNode, categoryParameterValueNode);
			} catch (final Exception e) {
				tv.setText(parameterValue.getParameterValueNode().getValueId());
			}
		}

		linearLayoutDynamic.addView(linearLayoutTop);
	}

	/**
	 * The stored value is the selected value ids joined by commas, and the row shows the matching
	 * values joined by comma and space. Each tap rebuilds the checklist from the stored selection,
	 * and OK with nothing checked or delete removes the value. On build, saved ids are kept only
	 * if still offered, in the node's value order. Example: saved "3,9,5" with offered ids 5, 3, 7
	 * becomes "5,3".
	 */
	public void addDynamicMultiCheckBox(final DbAdParameterNode adParameterNode,
			final InsertAdParametersContainer insertAdParametersContainer) {
		LinearLayout linearLayoutTop = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.include_chooser, null);

		final TextViewFloat tvTitle = linearLayoutTop.findViewById(com.oblera.scm.evrezo.R.id.include_chooser_tv_title);
		tvTitle.setText(adParameterNode.getLabel());
		tvTitle.setVisibility(View.INVISIBLE);

		final TextView tv = linearLayoutTop.findViewById(com.oblera.scm.evrezo.R.id.include_chooser_tv_text);
		tv.setText(adParameterNode.getLabel());

		tv.setOnClickListener((v) -> {

				final ListView listView = new ListView(getActivity());
				String selectedIDs = null;

				if (insertAdParametersContainer.containsParameter(adParameterNode)) {
					selectedIDs =
							insertAdParametersContainer
									   .getAdParameterByParameterNode(adParameterNode)
									   .getParameterValueNode()
									   .getValueId();
				}

				//multi select dialog with stored selection
				final ArrayList<MultiCheckboxItem> items = new ArrayList<>();
				final java.util.Collection<DbCategoryParameterValueNode> parameterValues = adParameterNode.getValues();

				for (DbCategoryParameterValueNode parameterValue : parameterValues) {
					final boolean isItemDefaultSelected =
							selectedIDs == null ? false : Arrays.asList(selectedIDs.split(",")).contains(parameterValue.getValueId());
					items.add(new MultiCheckboxItem(parameterValue, isItemDefaultSelected));
				}

				final MultiCheckBoxAdapter adapter = new MultiCheckBoxAdapter(getActivity(), R.layout.list_multi_checkbox, items);
				listView.setAdapter(adapter);

				final AlertDialog alert = CustomAlertDialog.get(getActivity(), adParameterNode.getLabel())
												  .setPositiveButton(getResources().getString(R.string.date_ok), (dialog, which) -> {
														  StringBuilder selectedIds = new StringBuilder();
														  StringBuilder selectedValues = new StringBuilder();

														  for (MultiCheckboxItem item : adapter.getItems()) {

															  if (item.isChecked()) {
																  selectedIds.append(selectedIds.length() > 0 ? "," : "");
																  selectedIds.append(item.getValueId());
																  selectedValues.append(selectedValues.length() > 0 ? ", " : "");
																  selectedValues.append(item.getValue());
															  }
														  }
														  if (selectedIds.length() > 0) {
															  final DbCategoryParameterValueNode categoryParameterValueNode = new DbCategoryParameterValueNode();
															  categoryParameterValueNode.setValueId(selectedIds.toString());
															  categoryParameterValueNode.setId(-1);

															  M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
															  M.getAdActionManager().getInsertedAdParameters().addParameter(adParameterNode, categoryParameterValueNode);
															  // A non-empty OK in the jtp chooser logs its own
															  // step.
															  if (adParameterNode.getName().equals("jtp")) {
																  logAdInsertionStep("talalkozasi_pont_checked");
															  }
															  tvTitle.setVisibility(View.VISIBLE);
															  tv.setText(selectedValues.toString());
														  } else {
															  tvTitle.setVisibility(View.INVISIBLE);
															  tv.setText(adParameterNode.getLabel());
															  M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
														  }
														  onAdFieldChanged();
												  }).setNegativeButton(getResources().getString(R.string.date_del), (dialog, which) -> {
														  tvTitle.setVisibility(View.INVISIBLE);
														  tv.setText(adParameterNode.getLabel());
														  M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
														  onAdFieldChanged();
												  }).create();
				CustomAlertDialog.setButtonTypeFace(getActivity(), alert);
				alert.setView(listView);
				alert.show();
				CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(),alert);
		});

		String selectedIds = null;

		if (insertAdParametersContainer.containsParameter(adParameterNode)) {
			selectedIds =
					insertAdParametersContainer
							   .getAdParameterByParameterNode(adParameterNode)
							   .getParameterValueNode()
							   .getValueId();
		}

		final StringBuilder selectedValues = new StringBuilder();
		final StringBuilder selectedIdsNew = new StringBuilder();

		for (DbCategoryParameterValueNode adParameterValue : adParameterNode.getValues()) {
			if (selectedIds != null && Arrays.asList(selectedIds.split(",")).contains(adParameterValue.getValueId())) {
				selectedIdsNew.append(selectedIdsNew.length() > 0 ? "," : "");
				selectedIdsNew.append(adParameterValue.getValueId());
				selectedValues.append(selectedValues.length() > 0 ? ", " : "");
				selectedValues.append(adParameterValue.getValue());
			}
		}

		if (selectedValues.length() > 0) {
			tvTitle.setVisibility(View.VISIBLE);

			tv.setText(selectedValues.toString());

			final DbCategoryParameterValueNode categoryParameterValueNode = new DbCategoryParameterValueNode();
			categoryParameterValueNode.setValueId(selectedIdsNew.toString());
			categoryParameterValueNode.setId(-1);

			M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
			M.getAdActionManager().getInsertedAdParameters().addParameter(adParameterNode, categoryParameterValueNode);
		}

		linearLayoutDynamic.addView(linearLayoutTop);
		
		// The jtp row is remembered and shown only when the container's raw zip parses to 1000
		// through 2000; with no raw zip it stays hidden until a zip field shows it.
		if (adParameterNode.getName().equals("jtp")) {
			 linearLayoutJTP = linearLayoutTop;
	
			if (insertAdParametersContainer != null && insertAdParametersContainer.getZipCodeRaw() != null) {
				try {
					Integer zip = Integer.parseInt(insertAdParametersContainer.getZipCodeRaw());
					if (zip >= 1000 && zip <= 2000)
						linearLayoutJTP.setVisibility(View.VISIBLE);
					else
						linearLayoutJTP.setVisibility(View.GONE);
	
				} catch (NumberFormatException e) {
					linearLayoutJTP.setVisibility(View.GONE);
				}
			} else {
				linearLayoutTop.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only RESULT_OK answers are handled: 200 from openGallery, 2526 and 5000 from
	 * openImageIntentWithCamera, 700 from the gallery viewer, and 4242 restarts the phone
	 * validator's listening. The base class sees every result afterwards.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// multiple image picker
				case 200: {
					handleMultiImageResult(resultIntent);
					break;
				}
				// third party gallery / image chooser with camera
				case 2526:
				case 5000:
					handleSingleImageResult(requestCode, resultIntent);
					break;

				// fullscreen image gallery
				case 700: {
					handleFullscreenImageResult(resultIntent);
					break;
				}
				// phone validation
				case 4242 : {
					phoneValidatorView.startListening();
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, resultIntent);
	}

	/**
	 * The multi-picker returns file paths under all_path; they become URIs and pass the image
	 * filter before being added.
	 */
	private void handleMultiImageResult(final Intent resultIntent) {
		final String[] strings = resultIntent.getStringArrayExtra("all_path");
		List<Uri> imgList = Utils.convertUriStrings(strings);
		addImages(Utils.filterImageUris(imgList, getActivity()));
	}

	/**
	 * Chooser results (2526) are filtered to images, while camera-capable chooser results (5000)
	 * are taken unfiltered; any other code gives an empty list.
	 */
	private void handleSingleImageResult(int requestCode, Intent resultIntent) {
		List<Uri> imgList = getIntentUris(resultIntent);
		switch (requestCode) {
			case 2526:
				imgList = Utils.filterImageUris(imgList, getActivity());
				break;
			case 5000:
				break;
			default:
				imgList = new ArrayList<Uri>();
		}

		addImages(imgList);
	}

	/**
	 * Remove wins over make-primary when both flags are set; a missing extras bundle does nothing.
	 */
	private void handleFullscreenImageResult(Intent resultIntent) {
		final Bundle extras = resultIntent.getBundleExtra("EXTRAS_ARGUMENTS");

		if (extras != null) {
			final boolean removeImage = extras.getBoolean("REMOVE_IMAGE", false);
			final boolean primaryImage = extras.getBoolean("PRIMARY_IMAGE", false);

			if (removeImage) {
				removeImage(extras);
			} else if (primaryImage) {
				setPrimaryImage(extras);
			}
		}
	}

	/**
	 * The media id and presenter item are dropped only when the URL matches an uploaded
	 * attachment, but the adapter entry is removed by URL in any case.
	 */
	private void removeImage(Bundle extras) {
		final String imageUrl = extras.getString("IMAGE_URL");

		final FileAttachment image = insertAdPresenter.findImageByUri(Uri.parse(imageUrl));

		if (image != null) {
			M.getAdActionManager().removeImageMediaId(image.getMediaId());
			insertAdPresenter.removeItem(image);
		}

		fileAttachmentAdapter.removeItem(imageUrl);
		onAdFieldChanged();
	}

	/**
	 * Marks the image primary in the manager, presenter and adapter, then scrolls the list fully
	 * left to its start.
	 */
	private void setPrimaryImage(Bundle extras) {
		final String imageUrl = extras.getString("IMAGE_URL");

		final FileAttachment image = insertAdPresenter.findImageByUri(Uri.parse(imageUrl));

		if (image != null) {
			M.getAdActionManager().setPrimaryImageMediaId(image.getMediaId());
			insertAdPresenter.setPrimaryItem(image);
		}

		fileAttachmentAdapter.setPrimaryItem(imageUrl);
		imageListView.fullScroll(View.FOCUS_LEFT);
		onAdFieldChanged();
	}

	/**
	 * Creates an image file and capture URI, then starts either the chooser with a camera option
	 * (request 5000) or the third-party chooser (2526). A nested fragment starts it from its
	 * parent, which then receives the result. If anything throws, the created file is deleted.
	 */
	protected void openImageIntentWithCamera(final boolean hasCameraOptionInFileProvider) {
		File in = null;
		try {
			in = GraphicsUtil.createImageFile();
			imageUri = GraphicsUtil.createImageCaptureUri(getContext(), in);

			Timber.tag(TAG).i("fileUri: %s", imageUri.getPath());

			Intent intent;
			if (hasCameraOptionInFileProvider) {
				intent = IntentsCreator.createImageChooserIntent(getActivity(), imageUri);
			} else {
				intent = IntentsCreator.createImageChooserIntentThirdParty(getActivity());
			}
			if (getParentFragment() != null) {
				if (hasCameraOptionInFileProvider) {
					getParentFragment().startActivityForResult(intent, 5000);
				} else {
					getParentFragment().startActivityForResult(intent, 2526);
				}
			} else {
				if (hasCameraOptionInFileProvider) {
					startActivityForResult(intent, 5000);
				} else {
					startActivityForResult(intent, 2526);
				}
			}
		} catch (Exception e) {
			Timber.tag(TAG).e(e, "openImageIntent");
			if (in != null && in.exists()) {
				in.delete();
			}
		}
	}

	public void handleSuccessPermissionCheck() {
		if (getPermissionAim() ==  "CAMERA_PERMISSION_FLAG") {
			openCamera();
		} else if (getPermissionAim() == "GALLERY_PERMISSION_FLAG") {
			openGallery();
		} else {
			openOtherImages();
		}
	}

	/**
	 * Does nothing unless every camera permission is held.
	 */
	private void openCamera() {
		if(permissionWrapper.hasAllCameraPermissions()) {
			openImageIntentWithCamera(true);
		}
	}

	private void openOtherImages() {
		if(permissionWrapper.hasAllImagesPermissions()) {
			openImageIntentWithCamera(false);
		}
	}

	/**
	 * Opens the multi-image picker with the per-ad image limit and the current image count, using
	 * request code 200.
	 */
	private void openGallery() {
		if(permissionWrapper.hasAllImagesPermissions()) {
			final Intent intent = new Intent("luminous.ACTION_MULTIPLE_PICK");
			intent.putExtra("max_image", ConfigContainer.getConfig().getDefaultMaxImagesPerAd());
			intent.putExtra("current_image_count", fileAttachmentAdapter.getImages().size());
			startActivityForResult(intent, 200);
		}
	}







    // From the slice InsertAdFragment.7.java


    public void showChooserDialog() {
        // Three photo sources; each dismisses the dialog, records the permission aim and tries to
        // open its source. The negative button only closes the dialog.
        View alertDialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_photo, null);
        TextView photoCameraTv = alertDialogView.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_camera_tv);
        TextView photoGalleryTv = alertDialogView.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_galery_tv);
        TextView photoOtherTv = alertDialogView.findViewById(com.oblera.scm.evrezo.R.id.dialog_add_photo_other_tv);
        photoCameraTv.setOnClickListener(view -> {
            if (null != alertDialog) {
                alertDialog.dismiss();
            }
            setPermissionAim("CAMERA_PERMISSION_FLAG");
            openCamera();
        });
        photoGalleryTv.setOnClickListener(view -> {
            if (null != alertDialog) {
                alertDialog.dismiss();
            }
            setPermissionAim("GALLERY_PERMISSION_FLAG");
            openGallery();
        });
        photoOtherTv.setOnClickListener(view -> {
            if (null != alertDialog) {
                alertDialog.dismiss();
            }
            setPermissionAim("OTHER_PERMISSION_FLAG");
            openOtherImages();
        });
        builder = CustomAlertDialog.get(getActivity(), getString(R.string.title_choose_message));
        builder.setNegativeButton(getResources().getString(R.string.decline), null);
        builder.setView(alertDialogView);
        alertDialog = builder.create();
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    /**
     * Drafts are looked up only for new ads with the draft feature enabled.
     */
    private void checkDraftAdExistence() {
        if (configValues.isDraftAdEnabled() && !isEdit) {
            insertAdPresenter.checkDraftAdExistence(generateDraftAdParameters());
        }
    }

    /**
     * The single draft save hook called after user edits. It writes only for new ads with drafts
     * enabled, after onViewCreated has set the enable flag, and sends the current draft parameters
     * to the presenter.
     */
    private void onAdFieldChanged() {
        if (configValues.isDraftAdEnabled() && !isEdit && isDraftAdCreateOrUpdateEnabled) {
            insertAdPresenter.createOrUpdateDraftAd(generateDraftAdParameters());
        }
    }

    /**
     * Shows the draft banner. Continuing marks the session as continued from a draft, hides the
     * banner and builds a container from the draft fields. That container is applied to the
     * manager and refills the form through setOldParameters, and the steps are logged.
     * validateFields is posted so it runs after the current click has finished.
     */
    @Override
    public void displayDraftAdNotification(Map<String, ?> adFields) {
        if (configValues.isDraftAdEnabled()) {
            logDraftAdOptionView();
            draftAdNotificationView.show();
            draftAdNotificationView.setListener(new DraftAdNotificationListener() {
                @Override
                public void onDraftAdClosed() {
                    draftAdNotificationView.hide();
                }

                @Override
                public void onContinueDraftAdClicked() {
                    logDraftAdLoadButtonClick();
                    insertAdPresenter.setContinuedFromDraft();
                    draftAdNotificationView.hide();
                    InsertAdParametersContainer insertAdParameterContainer = insertAdPresenter.getDraftAdParameters(adFields);
                    insertAdPresenter.applyOldParametersOnAdActionManager(insertAdParameterContainer, null);
                    setOldParameters(insertAdParameterContainer);
                    logDraftAdLoadSteps(insertAdParameterContainer);
                    handler.post(() -> validateFields());
                }
            });
        }
    }

    @Override
    public void hideDraftAdNotification() {
        if (configValues.isDraftAdEnabled()) {
            draftAdNotificationView.hide();
        }
    }

    private void logDraftAdOptionView() {
        GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                "draft_ad_option_viewed",
                getLevel2Site(),
                "draft_ad_option_viewed",
                insertAdPresenter.getDraftAdOptionViewTrackType());
    }

    private void logDraftAdLoadButtonClick() {
        GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(),
                "draft_ad_load_button_clicked",
                getLevel2Site(),
                "draft_ad_load_button_clicked",
                insertAdPresenter.getDraftAdLoadButtonClickTrackType());
    }

    /**
     * Applies the same newsletter rule as submit, then asks the manager for draft request
     * parameters with the same delivery arguments.
     */
    private Map<String, Object> generateDraftAdParameters() {
        AdActionManager adActionManager = M.getAdActionManager();
        adActionManager.getInsertedAdParameters().setShouldSendNewsLetter(!isSubscribedForNewsletter());
        List<RequestParameter> requestParameterList = adActionManager.getDraftAdParameters(
                d2dGeneralGroup.getVisibility() == View.GONE,
                insertAdPresenter.getBoxManager()
                        .getSelectedBox()
                        .getProvider());
        return InsertAdParameterFactory.INSTANCE.generateDraftAdParameters(requestParameterList);
    }

    /**
     * Refills the form from an edited ad or a draft. fromFirstEdit is set first so the ad-type
     * selection this causes keeps the loaded values. With a category id, the type list is rebuilt
     * and the saved type is picked by label from index 1, and a non-leaf category opens a dialog
     * leading to a new category choice. Without one, checkCategoryIdError may close the activity.
     * Rows, images and delivery load next, then the fixed fields.
     */
    protected void setOldParameters(InsertAdParametersContainer oldParameterContainer) {
        fromFirstEdit = true;
        if (oldParameterContainer != null) {
            // Category
            if (oldParameterContainer.getCategory() != null && oldParameterContainer.getCategory().getId() != null) {
                listAdType.clear();
                listAdType.addAll(insertAdPresenter.getCategoryTypesByCategoryId(
                        oldParameterContainer.getCategory().getId()));
                adapterAdType = new CategoryTypeInsertAdapter(getActivity(), R.layout.spinner_item_insert_ad, listAdType);
                adapterAdType.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinnerAdType.setAdapter(adapterAdType);
                adTypeGroup.setVisibility(View.VISIBLE);
                if (null != oldParameterContainer.getCategoryType()) {
                    for (int i = 1; i < listAdType.size(); i++) {
                        if (oldParameterContainer.getCategoryType().getLabel().equals(listAdType.get(i).getLabel())) {
                            spinnerAdType.setSelection(i);
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(oldParameterContainer.getCategory().getName())) {
                    textViewCategory.setText(oldParameterContainer.getCategory().getName());
                }
                if (!insertAdPresenter.isLeafCategory(oldParameterContainer.getCategory().
                        getId())) {
                    CustomAlertDialog.get(getActivity(), getString(R.string.edit_ad_category_error))
                            .setNeutralButton(R.string.ok, (dialog, which) -> performCategorySelection(oldParameterContainer.getCategory().getId()))
                            .create()
                            .show();
                }
            } else {
                checkCategoryIdError(oldParameterContainer);
            }
            setAdditionalDynamicViewValues(oldParameterContainer);
            // The click lets the refusal checkbox's listener, when setBuyerD2DRefuseCheckBox wired
            // one, apply the refusal.
            if (isD2dDisabled(oldParameterContainer)) {
                checkboxRefuseBuyerD2D.performClick();
            }
            if (oldParameterContainer.getPrice() != null) {
                editTextPrice.setText(getString(R.string.insert_ad_price_format,
                        oldParameterContainer.getPrice()));
            }
            editTextContent.setText(oldParameterContainer.getBody());
            editTextTitle.setText(oldParameterContainer.getSubject());
            if (oldParameterContainer.getName() != null) {
                editTextName.setText(oldParameterContainer.getName());
            }
            if (oldParameterContainer.getPhone() != null) {
                phoneValidatorView.setPhone(oldParameterContainer.getPhone());
            }
            if (oldParameterContainer.isCompanyAd()) {
                accountTypeRadio.check(com.oblera.scm.evrezo.R.id.company_account_radio);
            } else {
                accountTypeRadio.check(R.id.private_account_radio);
            }
            // Set directly, without the click listener, so the container's value is not written
            // here.
            checkedTextViewHideTelephone.setChecked(oldParameterContainer.isPhoneHidden());
        }
    }

    /**
     * Runs when the loaded ad has no category id: if it has a box_type parameter, a non-cancelable
     * dialog finishes the activity. Returns whether that dialog was shown.
     */
    protected boolean checkCategoryIdError(InsertAdParametersContainer oldParameterContainer) {
        List<RequestParameter> adParameters = oldParameterContainer.getParameters();
        boolean isWebAd = false;
        if (null != adParameters && oldParameterContainer.containsAdParameterByName("box_type")) {
            isWebAd = true;
            AlertDialog webAlertDialog = CustomAlertDialog.get(getActivity(), getString(R.string.error_category_edit_web)).setPositiveButton(getResources().getString(R.string.got_it), (dialog, which) -> getActivity().finish()).setCancelable(false).create();
            CustomAlertDialog.setSmallerTitle(getActivity(), webAlertDialog, getString(R.string.error_category_edit_web));
            CustomAlertDialog.setButtonTypeFace(getActivity(), webAlertDialog);
            webAlertDialog.show();
            CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), webAlertDialog);
        }
        return isWebAd;
    }

    /**
     * Id 0 reopens the picker by clicking the category text, which runs its listener. Any other id
     * clears all field errors, sets the phone validator's real estate mode for that category and
     * opens the root picker.
     */
    protected void performCategorySelection(int fixCategoryId) {
        if (0 == fixCategoryId) {
            textViewCategory.performClick();
        } else {
            Utils.hideKeyboard(getActivity());
            editTextTitle.setError(null);
            editTextContent.setError(null);
            editTextPrice.setError(null);
            editTextName.setError(null);
            phoneValidatorView.setError(null);
            dynamicViewsHideErrors();
            phoneValidatorView.setIsRealEstateCategory(insertAdPresenter.isRealEstateCategory(fixCategoryId));
            openCategoriesFragment(0);
        }
    }

    /**
     * Builds the rows and records the original box type. Saved images the adapter does not list
     * yet are added as attachments, then the delivery boxes are requested.
     */
    protected void setAdditionalDynamicViewValues(
            InsertAdParametersContainer oldParameterContainer) {
        setDynamicViewValues(oldParameterContainer);
        setAdditionalBoxTypeValue(oldParameterContainer);
        if (oldParameterContainer.hasImageId()) {
            for (String previewImageUrl : oldParameterContainer.getImageIds()) {
                String previewImagePath = createPathFromString(previewImageUrl);
                if (fileAttachmentAdapter.getItemIndex(previewImagePath) == -1) {
                    fileAttachmentAdapter.addImage(previewImagePath);
                    insertAdPresenter.addItem(new FileAttachment(Uri.parse(previewImagePath), previewImageUrl));
                }
            }
        }
        checkD2DConfigSubscription(oldParameterContainer);
    }

    protected boolean isD2dDisabled(InsertAdParametersContainer oldParameterContainer) {
        String d2dDisabledParam = oldParameterContainer.getParamValueIdOf("d2d_disabled");
        // Only the exact value id "1" counts as disabled.
        return "1".equals(d2dDisabledParam);
    }

    protected void setAdditionalBoxTypeValue(InsertAdParametersContainer oldParameterContainer) {
        String boxType = oldParameterContainer.getParamValueIdOf("box_type");
        if (null != boxType) {
            // Gives the box manager the box type the loaded ad already had.
            insertAdPresenter.getBoxManager().setOriginalBoxType(boxType);
        }
    }

    /**
     * Replays the step event for each section that already holds data, so a loaded draft is
     * tracked as if those steps were done.
     */
    private void logDraftAdLoadSteps(InsertAdParametersContainer insertAdParameterContainer) {
        if (insertAdParameterContainer.getCategory() != null) {
            logAdInsertionStep("main_category_selected");
            logAdInsertionStep("ad_parameters_visible");
        }
        if (insertAdParameterContainer.getCategoryType() != null) {
            logAdInsertionStep("ad_type_selected");
        }
        if (insertAdParameterContainer.getPrice() != null || insertAdParameterContainer.containsAdParameterByName("is_free")) {
            logAdInsertionStep("price_or_salary_section_in_focus");
        }
        if (insertAdParameterContainer.containsAdParameterByName("zipcode")) {
            logAdInsertionStep("address_in_focus");
        }
        if (insertAdParameterContainer.containsAdParameterByName("jtp")) {
            logAdInsertionStep("talalkozasi_pont_checked");
        }
        if (!TextUtils.isEmpty(insertAdParameterContainer.getName())
                || !TextUtils.isEmpty(insertAdParameterContainer.getPhone())
                || insertAdParameterContainer.isPhoneHidden()) {
            logAdInsertionStep("contact_details_in_focus");
        }
        if (insertAdParameterContainer.containsAdParameterByName("provider_terms")) {
            logAdInsertionStep("approved");
        }
        if (!TextUtils.isEmpty(insertAdParameterContainer.getBody())) {
            logAdInsertionStep("description_in_focus");
        }
        if (!TextUtils.isEmpty(insertAdParameterContainer.getSubject())) {
            logAdInsertionStep("title_in_focus");
        }
        if (insertAdParameterContainer.hasImageId()) {
            logAdInsertionStep("photo_uploaded");
        }
    }

    /**
     * Applies a picked category: it is stored with no type and no parameter values, and the phone
     * validator's real estate mode is set. The type list is rebuilt and a default type picked
     * before the type row is shown. The step events are logged, the rows rebuilt and a draft
     * saved.
     */
    @Subscribe
    public void onInsertAdCategory(InsertAdCategoryMessage event) {
        getActivity().supportInvalidateOptionsMenu();
        M.getAdActionManager().getInsertedAdParameters().setCategory(event.getDbCategoryNode());
        textViewCategory.setText(M.getAdActionManager().getInsertedAdParameters().getCategory()
                .getName());
        M.getAdActionManager().getInsertedAdParameters().setCategory(event.getDbCategoryNode());
        M.getAdActionManager().getInsertedAdParameters().setCategoryType(null);
        M.getAdActionManager().getInsertedAdParameters().setParameterValues(new ArrayList<>());
        phoneValidatorView.setIsRealEstateCategory(insertAdPresenter.isRealEstateCategory(
                M.getAdActionManager().getInsertedAdParameters().getCategory().getId()));
        listAdType.clear();
        listAdType.addAll(insertAdPresenter.getCategoryTypesByCategoryId(event.getDbCategoryNode().getId()));
        adapterAdType = new CategoryTypeInsertAdapter(getActivity(), R.layout.spinner_item_insert_ad, listAdType);
        adapterAdType.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerAdType.setAdapter(adapterAdType);
        // The type was just set to null, so the default is the entry whose type id is "s", or
        // index 0 when there is none.
        if (M.getAdActionManager().getInsertedAdParameters().getCategoryType() == null) {
            spinnerAdType.setSelection(0);
            for (int i = 0; i < listAdType.size(); i++) {
                if (listAdType.get(i).getCategoryTypeId().equals("s")) {
                    spinnerAdType.setSelection(i);
                    break;
                }
            }
        } else {
            for (int i = 1; i < listAdType.size(); i++) {
                if (M.getAdActionManager().getInsertedAdParameters().getCategoryType().getLabel().equals(listAdType.get(i).getLabel())) {
                    spinnerAdType.setSelection(i);
                    break;
                }
            }
        }
        adTypeGroup.setVisibility(View.VISIBLE);
        logAdInsertionStep("ad_type_selected");
        logAdInsertionStep("ad_parameters_visible");
        reloadDynamicValues(M.getAdActionManager().getInsertedAdParameters());
        onAdFieldChanged();
    }

    /**
     * Collects every ClipData item, then the data URI. When nothing was found and the intent is
     * null, has no data or has the inline-data action, the capture URI from
     * openImageIntentWithCamera is used. Example: a camera answer with a null intent gives a list
     * holding only imageUri.
     */
    protected List<Uri> getIntentUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            }
            if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && (data == null || data.getData() == null || "inline-data".equals(data.getAction()))) {
            final Uri imageUri = this.imageUri;
            if (imageUri != null) {
                uris.add(imageUri);
            }
        }
        return uris;
    }

    /**
     * True once anything differs from a fresh form: images, category, title, body, price, hidden
     * phone, or a company flag unlike the account's, where a null account value counts as private.
     */
    public boolean isStartedInsert() {
        InsertAdParametersContainer container = M.getAdActionManager().getInsertedAdParameters();
        return container.hasImageId()
                || container.getCategory() != null
                || (container.getSubject() != null && container.getSubject().length() > 0)
                || (container.getBody() != null && container.getBody().length() > 0)
                || (container.getPrice() != null)
                || (container.isPhoneHidden())
                || (container.isCompanyAd() != Boolean.TRUE.equals(userAccountManager.getAccountInfo().getCompany()));
    }

    /**
     * Covers the fixed fields and the registered zip code views.
     */
    public boolean isErrorShowing() {
        return editTextContent.getError() != null
                || editTextName.getError() != null
                || editTextPrice.getError() != null
                || editTextTitle.getError() != null
                || phoneValidatorView.getError() != null
                || isDynamicViewsHaveErrors();
    }

    protected boolean isDynamicViewsHaveErrors() {
        boolean hasError = false;
        // Stops at the first view that has an error.
        for (int i = 0; !hasError && i < listDynamicViews.size(); i++) {
            TextView currentView = listDynamicViews.get(i);
            if (null != currentView) {
                hasError = isDynamicViewHasError(currentView);
            }
        }
        return hasError;
    }

    protected boolean isDynamicViewHasError(TextView currentView) {
        return null != currentView.getError();
    }

    /**
     * Clears the error marks on the fixed fields and on the registered dynamic views.
     */
    public void hideErrors() {
        editTextTitle.setError(null);
        editTextContent.setError(null);
        editTextPrice.setError(null);
        editTextName.setError(null);
        phoneValidatorView.setError(null);
        dynamicViewsHideErrors();
    }

    protected void dynamicViewsHideErrors() {
        for (TextView dynamicView : listDynamicViews) {
            if (null != dynamicView) {
                dynamicView.setError(null);
            }
        }
    }

    protected void showErrorOnTextView(final TextView textView, int resId) {
        textView.setError(ErrorText.getErrorView(getResources(), resId));
    }

    protected boolean isZipCodeCorrect() {
        return M.getAdActionManager().getInsertedAdParameters().isZipCodeCorrect();
    }

    /**
     * With drafts enabled, a successful edit dismisses the progress dialog and either offers
     * payment or toasts the response and finishes, unless the response is the wrong-data text. A
     * successful insert deletes the draft first, and only that callback dismisses the dialog and
     * offers payment or a new ad. Without drafts the dialog is dismissed first, with the same
     * outcomes. A failed result only dismisses the dialog.
     */
    @Subscribe
    public void onInsertAdFinished(InsertAdFinishedMessage event) {
        if (configValues.isDraftAdEnabled()) {
            if (event.isSuccess()) {
                if (isEdit) {
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                    if (event.isShouldPay()) {
                        showPay(event);
                    } else {
                        CustomToast.showLong(getActivity(), event.getResponse());
                        if (!getResources().getString(R.string.edit_wrong_data_response).equals(event.getResponse())) {
                            getActivity().finish();
                        }
                    }
                } else {
                    insertAdPresenter.deleteDraftAd(() -> {
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                        if (event.isShouldPay()) {
                            showPay(event);
                        } else {
                            showStartNewInsertAd(event);
                        }
                        return Unit.INSTANCE;
                    });
                    // Confirm is logged right away, not after the draft deletion finishes.
                    GeneralAnalyticsHandler.INSTANCE.logAdInsertionConfirm();
                }
            } else {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
            }
        } else {
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
            if (event.isSuccess()) {
                if (isEdit) {
                    if (event.isShouldPay()) {
                        showPay(event);
                    } else {
                        CustomToast.showLong(getActivity(), event.getResponse());
                        if (!getResources().getString(R.string.edit_wrong_data_response).equals(event.getResponse())) {
                            getActivity().finish();
                        }
                    }
                } else {
                    if (event.isShouldPay()) {
                        showPay(event);
                    } else {
                        showStartNewInsertAd(event);
                    }
                    GeneralAnalyticsHandler.INSTANCE.logAdInsertionConfirm();
                }
            }
        }
    }


    // From the slice InsertAdFragment.8.java









    public void showPay(InsertAdFinishedMessage insertAdFinishedMessage) {
        // Non-cancelable choice after an insert that needs payment. Pay clears the basket and
        // loads it again, while no opens the remote ad list and closes the form. The response text
        // is used as the title when present.
        final String title = (insertAdFinishedMessage.getResponse() == null)? getString(R.string.pay_pop_up_ad_title) : insertAdFinishedMessage.getResponse();

        AlertDialog alertDialog = CustomAlertDialog.get(getActivity(), title)
                .setPositiveButton(getResources().getString(R.string.pay), (dialog, which) -> {
                    M.getBasketManager().clear();
                    getBasket();
                })
                .setNegativeButton(getResources().getString(R.string.pay_pop_up_no), (dialog, which) -> {
                    startActivity(RemoteListActivity.newIntent(getActivity()));
                    getActivity().finish();
                })
                .setCancelable(false)
                .create();
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        CustomAlertDialog.setSmallerTitle(getActivity(), alertDialog, title);
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    /**
     * Shows the shared progress dialog, which onBasketRefresh or handleBasketIndexError dismisses.
     */
    public void getBasket() {
        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
        progressDialog.show();
        insertAdPresenter.getBasket();
    }
    @Subscribe
    public void onBasketRefresh(final BasketRefreshedMessage basketRefreshedMessage) {
        progressDialog.dismiss();
        if (M.getBasketManager().itemCount() == 0) {
            CustomToast.show(this.getActivity(), getResources().getString(R.string.error_empty_basket));
            getActivity().finish();
        } else {
            // The pay screen after an insertion (the older copy turned a non-empty AD_NAME into this flag).
            Intent intent = PayActivity.createIntent(getActivity(), true);
            String adName = getResources().getString(R.string.ad_name);
            if (editTextTitle != null && !TextUtils.isEmpty(editTextTitle.getText().toString().trim())) {
                adName = editTextTitle.getText().toString();
            }
            intent.putExtra("AD_NAME", adName);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Non-cancelable choice after an insert without payment: start another ad or open the remote
     * ad list.
     */
    public void showStartNewInsertAd(final InsertAdFinishedMessage insertAdFinishedMessage) {
        final String title = (insertAdFinishedMessage.getResponse() == null)? getString(R.string.insert_ad_dialog_title) : insertAdFinishedMessage.getResponse();

        AlertDialog alertDialog = CustomAlertDialog.get(getActivity(), title)
                .setPositiveButton(getResources().getString(R.string.insert_ad_dialog_new), (dialog, which) -> showNewInsertAd(insertAdFinishedMessage))
                .setNegativeButton(getResources().getString(R.string.insert_ad_dialog_list), (dialog, which) -> {
                    startActivity(RemoteListActivity.newIntent(getActivity()));
                    getActivity().finish();
                })
                .setCancelable(false)
                .setMessage(Html.fromHtml("<small><small><font color=\"" + getResources().getString(R.string.black) + "\">" + getResources().getString(R.string.message_dialog) + "</font></small></small>"))
                .create();
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        CustomAlertDialog.setSmallerTitle(getActivity(), alertDialog, title);
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    /**
     * Restarts this activity with its own intent. Same category sets NEW_AD true plus CATEGORY_ID
     * and CATEGORY_NAME for onCreateView to read, and new category sets NEW_AD false, which opens
     * the picker. The account is refreshed first.
     */
    public void showNewInsertAd(final InsertAdFinishedMessage insertAdFinishedMessage) {
        userAccountManager.refresh();
        AlertDialog alertDialog = CustomAlertDialog.get(getActivity(), getString(R.string.insert_ad_dialog_new_ad_title))
                .setPositiveButton(getResources().getString(R.string.insert_ad_dialog_new_ad_same), (dialog, which) -> {
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("NEW_AD", true);
                    if (insertAdFinishedMessage.getIdCategory() != null) {
                        intent.putExtra("CATEGORY_ID",
                                insertAdFinishedMessage.getIdCategory().getId());
                        intent.putExtra("CATEGORY_NAME",
                                insertAdFinishedMessage.getIdCategory().getName());
                    }
                    getActivity().finish();
                    getActivity().startActivity(intent);
                })
                .setNegativeButton(getResources().getString(R.string.insert_ad_dialog_new_ad_new), (dialog, which) -> {
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("NEW_AD", false);
                    getActivity().finish();
                    getActivity().startActivity(intent);
                })
                .setCancelable(false)
                .create();
        CustomAlertDialog.setSmallerTitle(getActivity(), alertDialog, getString(R.string.insert_ad_dialog_new_ad_title));
        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        alertDialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
    }

    /**
     * Drops focus and selection from the text fields when the drawer opens; losing focus also
     * fires their listeners, which may save a draft.
     */
    @Subscribe
    public void onOpenDrawer(OpenDrawerMessage openDrawerMessage) {
        editTextTitle.setSelected(false);
        editTextTitle.clearFocus();
        editTextContent.setSelected(false);
        editTextContent.clearFocus();
        editTextPrice.setSelected(false);
        editTextPrice.clearFocus();
        editTextName.setSelected(false);
        editTextName.clearFocus();
        phoneValidatorView.clearFocus();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Scrolls only when isValid is false; validateFields passes its onScroll flag, so only the
     * first error scrolls.
     */
    public void scrollToError(boolean isValid, View uiProperty) {
        if (!isValid) {
            scrollToView(uiProperty);
        }
    }

    /**
     * @param view view to scroll to
     */
    public void scrollToView(View view) {
        // Scrolls to the view's top offset within its own parent.
        scrollView.smoothScrollTo(0, view.getTop());
    }

    /**
     * Inflates the insert-ad layout into its container and binds the views.
     * @return the root container view
     */
    protected View initUiElements(LayoutInflater inflater) {
        // The container layout is inflated and bound, then the form layout is inflated into its
        // insert_ad_contents child. inflate with a root attaches the form and returns that root,
        // so lookups search the container. The phone validator needs the injected presenter, so
        // this must run after onCreate.
        View rootView = inflater.inflate(R.layout.container_insert_ad, null);
        binding = com.oblera.iberica.evrezo.databinding.ContainerInsertAdBinding.bind(rootView);
        fragmentContainer = rootView.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_contents);
        View view = inflater.inflate(R.layout.activity_insert_ad, fragmentContainer);
        draftAdNotificationView = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_draft_ad_notification);
        linearLayoutPersonalExtension = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_ll_personal_extension);
        imageListView = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_image_list);
        textViewCategory = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_tv_category);
        editTextTitle = view.findViewById(com.oblera.scm.evrezo.R.id.ad_title_edit);
        editTextContent = view.findViewById(com.oblera.scm.evrezo.R.id.ad_content_edit);
        editTextPrice = view.findViewById(com.oblera.scm.evrezo.R.id.ad_price_edit);
        checkedTextViewD2D = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_ct_d2d);
        checkedTextViewD2DSecond = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_ct_d2d_second);
        checkBoxHdtTerms = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_terms_checkbox);
        editTextName = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_name_edit);
        checkedTextViewHideTelephone = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hide_telephone);
        textViewAdreplyWarning = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_adreply_warning);
        buttonAccept = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_bt_accept);
        linearLayoutDynamic = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_ll_dynamic);
        checkedTextViewSendNewsLetter = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_send_newsletter);
        checkedTextViewPushConsent = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_push_consent_checkbox);
        scrollView = (ScrollView) view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_sv);
        spinnerAdType = (Spinner) view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_ad_type_spinner);
        adTypeGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_ad_type_group);
        textViewUserManual = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_accept_user_manual);
        newsletterDescription = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_send_newsletter_description);
        pushConsentDescription = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_push_consent_description);
        checkboxUserManual = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_accept_user_manual_checkbox);
        linearLayoutIsFree = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_ll_is_free);
        checkboxRefuseBuyerD2D = view.findViewById(com.oblera.scm.evrezo.R.id.refuse_buyer_d2d);
        textViewSubPrice = view.findViewById(com.oblera.scm.evrezo.R.id.ad_price_input);
        phoneValidatorView = view.findViewById(com.oblera.scm.evrezo.R.id.add_ad_phonevalidator);
        phoneValidatorView.setActivity(this.getActivity());
        phoneValidatorView.setAgent(insertAdPresenter.getPhoneValidationAgent());
        textViewHdtCountryPrice = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_country_price);
        textViewHdtCapitalPrice = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_capital_price);
        textViewHdtError = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_error_text);
        textViewHdtTermsText = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_terms_text);
        hdtContentGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_hdt_content_group);
        textViewD2DDescription = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_description);
        accountTypeRadio = view.findViewById(R.id.account_type_radio);
        radioButtonPrivate = view.findViewById(R.id.private_account_radio);
        radioButtonCompany = view.findViewById(com.oblera.scm.evrezo.R.id.company_account_radio);

        d2dPackageDimensionsHolder = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_package_dimensions_holder);
        d2dPickUpAddressHolder = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_pickup_address_holder);
        d2dInvoiceAddressHolder = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_invoice_address_holder);
        textViewD2DPlusInformation = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_plus_information_block);
        d2dGeneralGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_general_group);
        d2dPackageDimensionsGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_package_dimensions_group);
        d2dPickupGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_pickup_address_group);
        d2dInvoiceGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_pickup_invoice_group);
        d2dPackageIdGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_package_id_group);
        d2dSummaryGroup = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_summary_group);
        summaryTransferValue = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_transfer_value);
        summaryToLockerTitle = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_to_locker_title);
        summaryToLockerPrice = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_to_locker_value);
        d2dPackageId = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_package_id);
        d2dLogoTerms = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_logo);
        d2dBigLogo = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_package_dimensions_logo);
        addressSectionTitle = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_d2d_pickup_address_title);

        TextView summaryPriceLinkView = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_summary_price_link);

        summaryPriceLinkView.setOnClickListener(v -> {
            if (getContext() != null)
                startActivity(IntentsCreator.createFoxPostPackageHelperIntent(getContext()));
        });

        // Loaded here and applied to the check button of the phone block.
        roboto = ResourcesCompat.getFont(getContext(), R.font.roboto);
        TextView summaryPriceInfoView = view.findViewById(com.oblera.scm.evrezo.R.id.insert_ad_summary_price_info);
        String[] valueHighlights = getResources().getStringArray(R.array.fox_post_highlight_for_summary);
        // The summary info text is formatted and highlighted only when the resource array has
        // exactly two entries.
        if (valueHighlights.length == 2) {
            String summaryInfo = getString(R.string.d2d_insert_price_summary_info, valueHighlights[0], valueHighlights[1]);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(summaryInfo);
            Utils.setHighlightedWordsInText(summaryInfo, spannableBuilder, Arrays.asList(valueHighlights));
            summaryPriceInfoView.setText(spannableBuilder);
            summaryPriceInfoView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Any touch on the scroll view hides the keyboard; returning false keeps scrolling.
        scrollView.setOnTouchListener((v, event) -> {
            Utils.hideKeyboard(getActivity());
            return false;
        });

        return rootView;
    }

    /**
     * Syncs the form with a price string. A non-empty price is capped at 2,000,000,000
     * ("2500000000" becomes 2000000000 and the field is rewritten). It also unchecks and locks the
     * wage-demands box, unlocks price_dimension and stores the price. Empty input unlocks the wage
     * box, locks price_dimension at its placeholder and stores null. The delivery section is
     * recomputed last, because the valid boxes depend on the price.
     */
    public void priceTextListener(String price) {
        int newPrice;
        if (!TextUtils.isEmpty(price)) {
            // Prices are capped at 2,000,000,000
            if (Long.parseLong(price) > 2000000000L) {
                newPrice = 2000000000;
                editTextPrice.setText(String.valueOf(2000000000));
            } else {
                newPrice = Integer.parseInt(price);
            }

            if (checkedTextViewWoWageDemands != null) {
                checkedTextViewWoWageDemands.setChecked(false);
                checkedTextViewWoWageDemands.setEnabled(false);
            }

            if (spinnerPriceDimension != null) {
                spinnerPriceDimension.setEnabled(true);
            }

            M.getAdActionManager().getInsertedAdParameters().setPrice(newPrice);

        } else {
            if (checkedTextViewWoWageDemands != null) {
                checkedTextViewWoWageDemands.setEnabled(true);
            }
            if (spinnerPriceDimension != null) {
                spinnerPriceDimension.setEnabled(false);
                spinnerPriceDimension.setSelection(0);
            }
            M.getAdActionManager().getInsertedAdParameters().setPrice(null);
        }
        checkD2DSettings();
    }

    // From the slice InsertAdFragment.9.java



















  /**
   * Only a string of exactly four digits is looked up as a zip code. Anything else hides the
   * area row. The argument must not be null.
   */
  public void setAreaParameter(String area) {
    // only a complete four-digit zip code is looked up
    if (area.length() == 4 && TextUtils.isDigitsOnly(area)) {
      // setAreaVisibility(true) also replaces listArea with an empty list, so each lookup starts
      // fresh. The placeholder uses the field this.area, the area label, not the zip argument.
      // Example: "1052" with matching suburbs fills the spinner, while no suburbs or no area
      // spinner hides the row.
      setAreaVisibility(true);
      List<DbSuburbNode> suburbArrayList = insertAdPresenter.getSuburbsByZipCode(
          Integer.valueOf(area));
      if (!suburbArrayList.isEmpty() && spinnerArea != null) {
        listArea.add(new DbSuburbNode(this.area));
        listArea.addAll(suburbArrayList);
        adapterArea = new SuburbAdapter(getActivity(), R.layout.spinner_item_insert_ad, listArea);
        adapterArea.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerArea.setAdapter(adapterArea);
      } else {
        setAreaVisibility(false);
      }
    } else {
      setAreaVisibility(false);
    }
  }

  /**
   * Replaces listArea before toggling the row; linearLayoutArea must be non-null.
   */
  public void setAreaVisibility(boolean show) {
    listArea = new ArrayList<>();
    linearLayoutArea.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * The newsletter checkbox and its text show only when the account is known and not yet
   * subscribed.
   */
  private void setNewsLetterVisibility() {
    if (isSubscribedForNewsletter()) {
      checkedTextViewSendNewsLetter.setVisibility(View.GONE);
      newsletterDescription.setVisibility(View.GONE);
    } else {
      checkedTextViewSendNewsLetter.setVisibility(View.VISIBLE);
      newsletterDescription.setVisibility(View.VISIBLE);
    }
  }

  private void setPushConsentVisibility(Boolean isExperimentPositive) {
    if (isExperimentPositive) {
      pushConsentDescription.setVisibility(View.VISIBLE);
      checkedTextViewPushConsent.setVisibility(View.VISIBLE);
    } else {
      pushConsentDescription.setVisibility(View.GONE);
      checkedTextViewPushConsent.setVisibility(View.GONE);
    }
  }

  /**
   * A missing account counts as subscribed.
   */
  private boolean isSubscribedForNewsletter() {
    return (userAccountManager.getAccountInfo() == null) ||
           userAccountManager.getAccountInfo()
               .isNewsLetterSubscribed();
  }

  /**
   * Shows the amount left after each Hdt delivery fee only when both fees are known; otherwise the
   * Hdt content is hidden. Any exception goes to handleHdtError with no message.
   */
  private void setHDTPrices(int priceInt) {
    try {
      Long capitalPriceValue = insertAdPresenter.getBoxManager()
          .getHdtCapitalDeliveryFee();
      Long countryPriceValue = insertAdPresenter.getBoxManager()
          .getHdtCountryDeliveryFee();

      if (capitalPriceValue != null && countryPriceValue != null) {
        textViewHdtCapitalPrice.setText(String.format(Locale.getDefault(), "%s %s",
            getResources().getString(R.string.hdt_for_capital),
            getPriceText(priceInt, capitalPriceValue)));

        textViewHdtCountryPrice.setText(String.format(Locale.getDefault(), "%s %s",
            getResources().getString(R.string.hdt_for_country),
            getPriceText(priceInt, countryPriceValue)));

        showHdtContentViews();
      } else {
        hideHdtContentViews();
      }
    } catch (Exception e) {
      handleHdtError(null);
    }
  }

  /**
   * Example: price 10000 and fee 1500 give "8 500" plus R.string.huf. A price below the fee gives
   * the lower-than-zero text, and equal amounts give 0.
   */
  private String getPriceText(int priceInt, long hdtPriceValue) {
    if (priceInt >= hdtPriceValue) {
      return getFormatter().format((priceInt - hdtPriceValue)) +
             getResources().getString(R.string.huf);
    } else {
      return getResources().getString(R.string.hdt_price_lower_than_zero);
    }
  }

  /**
   * Groups thousands with a space, so 1234567 becomes "1 234 567"; the decimal separator comes
   * from the default locale.
   */
  private DecimalFormat getFormatter() {
    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
    symbols.setGroupingSeparator(' ');
    return new DecimalFormat("###,###.##", symbols);
  }

  /**
   * Resets the manager. For edits the activity closes. For new ads the category and type rows are
   * emptied, the fixed fields still on screen are written back into the fresh container, and a
   * draft is saved.
   */
  private void clearFields() {
    M.getAdActionManager().resetVariables();
    if (isEdit) {
      getActivity().finish();
    } else {
      resetDynamicFields();
      textViewCategory.setText(getString(R.string.choose_category));
      adTypeGroup.setVisibility(View.GONE);
      listAdType.clear();
      adapterAdType = new CategoryTypeInsertAdapter(getActivity(),
          R.layout.spinner_item_insert_ad,
          listAdType);
      adapterAdType.setDropDownViewResource(R.layout.spinner_dropdown_item);
      spinnerAdType.setAdapter(adapterAdType);

      M.getAdActionManager().getInsertedAdParameters()
          .setNewsletterSignUp(checkedTextViewSendNewsLetter.isChecked());
      M.getAdActionManager().getInsertedAdParameters()
          .setPhoneHidden(checkedTextViewHideTelephone.isChecked());
      if (!TextUtils.isEmpty(editTextName.getText().toString().trim())) {
        M.getAdActionManager().getInsertedAdParameters().setName(editTextName.getText().toString());
      }
      if (!TextUtils.isEmpty(editTextTitle.getText().toString().trim())) {
        M.getAdActionManager().getInsertedAdParameters()
            .setSubject(editTextTitle.getText().toString().trim());
      }
      if (!TextUtils.isEmpty(editTextContent.getText().toString().trim())) {
        M.getAdActionManager().getInsertedAdParameters()
            .setBody(editTextContent.getText().toString().trim());
      }
      if (!TextUtils.isEmpty(editTextPrice.getText().toString().trim())) {
        priceTextListener(editTextPrice.getText().toString().trim());
      }
      if (!TextUtils.isEmpty(phoneValidatorView.getDefaultPhoneNumber().trim())) {
        M.getAdActionManager().getInsertedAdParameters()
            .setPhone(phoneValidatorView.getDefaultPhoneNumber());
      }
      if (accountTypeRadio == null) {
        M.getAdActionManager().getInsertedAdParameters()
            .setCompanyAd(userAccountManager.getAccountInfo().getCompany());
      } else {
        M.getAdActionManager().getInsertedAdParameters().setCompanyAd(
            accountTypeRadio.getCheckedRadioButtonId()
                == com.oblera.scm.evrezo.R.id.company_account_radio);
      }
      onAdFieldChanged();
    }
  }

  /**
   * Wires the fixed buyer-refusal checkbox to the d2d_disabled node. Each click toggles it and
   * lets the presenter apply the new state, and the presenter also applies the current state at
   * once.
   */
  private void setBuyerD2DRefuseCheckBox(DbAdParameterNode customValue) {
    insertAdPresenter.setBuyerD2DNode(customValue);
    checkboxRefuseBuyerD2D.setOnClickListener(view -> {
      boolean isChecked = !checkboxRefuseBuyerD2D.isChecked();
      checkboxRefuseBuyerD2D.setChecked(isChecked);
      insertAdPresenter.handleBuyerD2DRefuse();
      onAdFieldChanged();
    });
    insertAdPresenter.handleBuyerD2DRefuse();
  }

  /**
   * Terms go first, because they are unchecked only while isD2dChecked is true and switchOffD2D's
   * click clears that flag.
   */
  private void switchOffCheckboxesIfD2DRequired() {
    switchOffTermsIfD2D();
    switchOffD2D();
  }

  /**
   * Clicks whichever provider is checked so its full unchecking path runs; the extra uncheck of
   * the second box keeps both off.
   */
  private void switchOffD2D() {
    if (checkedTextViewD2D.isChecked()) {
      checkedTextViewD2D.performClick();
      checkedTextViewD2DSecond.setChecked(false);
    } else if (checkedTextViewD2DSecond.isChecked()) {
      checkedTextViewD2DSecond.performClick();
    }
  }

  /**
   * Unchecks accepted terms while D2D is checked.
   */
  private void switchOffTermsIfD2D() {
    if (isD2dChecked && checkboxUserManual.isChecked()) {
      checkboxUserManual.performClick();
    }
  }

  /**
   * Pickup keys go to the pickup holder and invoice keys to the invoice holder; everything else
   * goes to the package dimensions holder.
   */
  private LinearLayout getD2DParameterHolder(String parameter) {
    if (AddressesKeysKt.getPickupKeys().contains(parameter)) {
      return d2dPickUpAddressHolder;
    } else if (AddressesKeysKt.getInvoiceKeys().contains(parameter)) {
      return d2dInvoiceAddressHolder;
    }
    return d2dPackageDimensionsHolder;
  }

  /**
   * Recomputes the delivery section from the presenter's price value. If the price changes which
   * boxes are active while D2D is checked, D2D is switched off and its selection and provider
   * subscriptions are cleared. Next come the provider-specific subscriptions, the provider texts
   * for a valid price and, while checked, the package field subscriptions. Last, the checkboxes
   * and visibility are updated.
   */
  private void checkD2DSettings() {
    int priceFieldValue = insertAdPresenter.getPriceFieldValue();

    if (insertAdPresenter.getBoxManager().updateActiveBoxesBasedOnPrice(priceFieldValue) &&
        isD2dChecked) {
      switchOffCheckboxesIfD2DRequired();
      isD2dChecked = false;
      insertAdPresenter.getBoxManager().resetSelection();
      insertAdPresenter.removeProviderSpecificDisposables();
    }

    if (insertAdPresenter.getBoxManager().getSelectedBox()
        .getProvider() instanceof FoxPost) {
      insertAdPresenter.configureFoxpostDisposable();
    } else if (insertAdPresenter.getBoxManager().getSelectedBox()
        .getProvider() instanceof Hdt) {
      insertAdPresenter.configureHdtDisposable();
    }

    if (insertAdPresenter.getBoxManager().isValidPriceForD2D(priceFieldValue)) {
      setD2DString(priceFieldValue);
    }
    if (isD2dChecked) {
      insertAdPresenter.configurePackageFieldsDisposable();
    }

    insertAdPresenter.updateD2DCheckboxes();
    setD2DVisibility(priceFieldValue);
  }

  /**
   * Sets provider name, address section title and logo by provider type, plus the provider texts.
   * Logo and title are applied only when all three were set, so an unknown provider changes
   * neither. Terms text, box type check and consent text follow.
   */
  private void setD2DString(int priceInt) {
    setD2DPackageDimensionHints();
    String providerName = "";
    int header = 0;
    int logo = 0;

    if (insertAdPresenter.getBoxManager().getSelectedBox()
        .getProvider() instanceof Gls) {
      // The oldest Gls setting uses a fixed text; otherwise the text names the selected box's
      // minimum ad price.
      providerName = insertAdPresenter.getBoxManager().isOldestGls() ?
          getString(R.string.d2d_price_old) :
          getString(R.string.d2d_price_text,
              insertAdPresenter.getBoxManager().getSelectedBox().getAdPriceRange()
                  .getMin());
      header = R.string.section_pickup_address;
      logo = R.drawable.gls_logo;

      addressSectionTitle.setText(R.string.section_pickup_address);

    } else if (insertAdPresenter.getBoxManager().getSelectedBox()
        .getProvider() instanceof Hdt) {
      // Newer Hdt settings show fee-adjusted prices and a text whose clickable part, found by
      // indexOf, opens the D2D info intent.
      if (insertAdPresenter.getBoxManager().isOldestHdt()) {
        textViewD2DPlusInformation.setText(getResources().getString(R.string.hdt_price));
      } else {
        setHDTPrices(priceInt);
        String hdtText = getResources().getString(R.string.hdt_price_new);
        SpannableString spannable = new SpannableString(hdtText);
        ClickableSpan clickableSpan = new ClickableSpan() {
          @Override
          public void onClick(View view) {
            startActivity(IntentsCreator.createD2DIntent(getContext()));
          }
        };

        String clickablePart =
            getResources().getString(R.string.hdt_price_new_clickable_part);
        int startIndex = hdtText.indexOf(clickablePart);
        spannable.setSpan(clickableSpan, startIndex, startIndex + clickablePart.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewD2DPlusInformation.setText(spannable);
        textViewD2DPlusInformation.setMovementMethod(LinkMovementMethod.getInstance());
      }
      providerName = getString(R.string.hdt);
      header = R.string.section_pickup_address;
      logo = R.drawable.hdt_logo;

    } else if (insertAdPresenter.getBoxManager().getSelectedBox()
        .getProvider() instanceof FoxPost) {
      providerName = getString(R.string.foxpost);
      header = R.string.personal_infos;
      logo = R.drawable.foxpost_logo_original;

      termsAndConsentProvider.setFoxPostInsertDescriptionText(getContext(),
          textViewD2DPlusInformation);
    }

    if ((logo != 0) && !TextUtils.isEmpty(providerName) && (header != 0)) {

      d2dLogoTerms.setImageDrawable(getResources().getDrawable(logo));

      addressSectionTitle.setText(header);
    }

    setD2DTermsText(textViewD2DDescription);
    insertAdPresenter.boxTypeChecking();
    setUserConsentCheckbox();
  }

  protected void tagViewDeliveryForm() {
    GeneralAnalyticsHandler.INSTANCE.tagEvent(getContext(), "view_delivery_form",
        String.valueOf(M.getAdActionManager().getCategoryId()),
        "view_delivery_form", insertAdPresenter.getInsertAdTrackType(
            M.getAdActionManager().getCategoryId(), "ad_insertion", getPulseScreenId()));
  }

  /**
   * With a valid price the section shows. Checked D2D records the provider and delivery flag and
   * shows that provider's layout, switching D2D off for an unknown provider, while unchecked D2D
   * clears both. With an invalid price everything is hidden and the buyer refusal parameter
   * removed.
   */
  private void setD2DVisibility(int priceInt) {
    if (insertAdPresenter.getBoxManager().isValidPriceForD2D(priceInt)) {
      d2dGeneralGroup.setVisibility(View.VISIBLE);
      if (!isD2dAlreadyShown) {
        isD2dAlreadyShown = true;
        tagViewDeliveryForm();
        logAdInsertionStep("shipping_method_visible");
      }
      if (isD2dChecked) {
        showCommonD2DUI();
        M.getAdActionManager().getInsertedAdParameters()
            .setShippingProvider(insertAdPresenter.getBoxManager().getSelectedBox()
                .getProvider().getName());
        M.getAdActionManager().getInsertedAdParameters().setHasDelivery(true);

        if (insertAdPresenter.getBoxManager().getSelectedBox()
            .getProvider() instanceof Gls) {
          setGlsRelatedUI();
        } else if (insertAdPresenter.getBoxManager().getSelectedBox()
            .getProvider() instanceof Hdt) {
          setHdtRelatedUI();
        } else if (insertAdPresenter.getBoxManager().getSelectedBox()
            .getProvider() instanceof FoxPost) {
          setFoxPostRelatedUI();
        } else {
          switchOffCheckboxesIfD2DRequired();
          isD2dChecked = false;
          hideHdtContentViews();
          insertAdPresenter.removeBuyerD2DRefuseParameter();
        }
      } else {
        M.getAdActionManager().getInsertedAdParameters().setShippingProvider(null);
        M.getAdActionManager().getInsertedAdParameters().setHasDelivery(false);
        showUncheckedD2DUI();
        insertAdPresenter.handleBuyerD2DRefuse();
      }
    } else {
      hideCompleteD2DUI();
      insertAdPresenter.removeBuyerD2DRefuseParameter();
    }
  }

  /**
   * Hints come from the box manager per dimension; layouts not built yet are skipped.
   */
  private void setD2DPackageDimensionHints() {
    setHintForTextInputLayout(widthTextInputLayout,
        insertAdPresenter.getBoxManager()
            .getPackageParameterHint(new app.resources.StringResolver(getContext()), Width.INSTANCE));
    setHintForTextInputLayout(heightTextInputLayout,
        insertAdPresenter.getBoxManager()
            .getPackageParameterHint(new app.resources.StringResolver(getContext()), Height.INSTANCE));
    setHintForTextInputLayout(lengthTextInputLayout,
        insertAdPresenter.getBoxManager()
            .getPackageParameterHint(new app.resources.StringResolver(getContext()), Length.INSTANCE));
    setHintForTextInputLayout(weightTextInputLayout,
        insertAdPresenter.getBoxManager()
            .getPackageParameterHint(new app.resources.StringResolver(getContext()), Weight.INSTANCE));
  }

  private void setHintForTextInputLayout(TextInputLayout inputLayout, String hintText) {
    if (inputLayout != null) {
      inputLayout.setHint(hintText);
    }
  }

  /**
   * All four fields must hold integers above 0; an empty or zero field fails.
   */
  private boolean hasValidFoxpostData() {
    return isValidPackageDimension(widthTextInputLayout) &&
           isValidPackageDimension(heightTextInputLayout) &&
           isValidPackageDimension(lengthTextInputLayout) &&
           isValidPackageDimension(weightTextInputLayout);
  }

  /**
   * Texts like "", "12.5" or "-3" return false, the first two through the caught parse error.
   */
  private boolean isValidPackageDimension(TextInputLayout textInputLayout) {
    if ((textInputLayout != null)
        && (textInputLayout.getEditText() != null)
        && (textInputLayout.getEditText().getText() != null)) {
      String text = textInputLayout.getEditText().getText().toString();
      try {
        if (Integer.valueOf(text) > 0) {
          return true;
        }
      } catch (Exception e) {
        return false;
      }
    }
    return false;
  }

  /**
   * Layout shared by every provider once D2D is checked; the buyer refusal box is hidden.
   */
  private void showCommonD2DUI() {
    checkboxRefuseBuyerD2D.setVisibility(View.GONE);
    d2dLogoTerms.setVisibility(View.VISIBLE);
    textViewD2DDescription.setVisibility(View.VISIBLE);
    d2dPackageDimensionsGroup.setVisibility(View.VISIBLE);
    d2dPickupGroup.setVisibility(View.VISIBLE);
  }

  /**
   * Gls: the invoice and comment fields show, while Hdt terms, extra info, package id and summary
   * are hidden.
   */
  private void setGlsRelatedUI() {
    d2dInvoiceGroup.setVisibility(View.VISIBLE);

    checkBoxHdtTerms.setVisibility(View.GONE);
    textViewHdtTermsText.setVisibility(View.GONE);
    textViewD2DPlusInformation.setVisibility(View.GONE);
    if (commentTextInputLayout != null) {
      commentTextInputLayout.setVisibility(View.VISIBLE);
    }

    d2dPackageIdGroup.setVisibility(View.GONE);
    d2dSummaryGroup.setVisibility(View.GONE);

    d2dBigLogo.setVisibility(View.VISIBLE);

    hideAllHdtContentView();
  }

  /**
   * Hdt: like Gls, but its terms, extra info and fee content are shown.
   */
  private void setHdtRelatedUI() {
    d2dInvoiceGroup.setVisibility(View.VISIBLE);

    checkBoxHdtTerms.setVisibility(View.VISIBLE);
    textViewHdtTermsText.setVisibility(View.VISIBLE);
    textViewD2DPlusInformation.setVisibility(View.VISIBLE);
    if (commentTextInputLayout != null) {
      commentTextInputLayout.setVisibility(View.VISIBLE);
    }

    d2dPackageIdGroup.setVisibility(View.GONE);
    d2dSummaryGroup.setVisibility(View.GONE);

    d2dBigLogo.setVisibility(View.VISIBLE);

    showHdtContentViews();
  }

  /**
   * FoxPost: no invoice, comment or big logo; package id and fee summary show once all package
   * fields are valid.
   */
  private void setFoxPostRelatedUI() {
    d2dInvoiceGroup.setVisibility(View.GONE);

    checkBoxHdtTerms.setVisibility(View.GONE);
    textViewHdtTermsText.setVisibility(View.GONE);
    textViewD2DPlusInformation.setVisibility(View.VISIBLE);

    d2dBigLogo.setVisibility(View.GONE);

    if (commentTextInputLayout != null) {
      commentTextInputLayout.setVisibility(View.GONE);
    }

    handleSummaryVisibility();
    handlePackageIdVisibility();

    hideAllHdtContentView();
  }

    // From the slice InsertAdFragment.10.java




    private void showUncheckedD2DUI() {
        // Hides every detail of the delivery section while leaving the provider checkboxes as they
        // are.
        d2dPackageDimensionsGroup.setVisibility(View.GONE);
        d2dPickupGroup.setVisibility(View.GONE);
        d2dInvoiceGroup.setVisibility(View.GONE);
        checkboxRefuseBuyerD2D.setVisibility(View.GONE);
        checkBoxHdtTerms.setVisibility(View.GONE);
        textViewHdtTermsText.setVisibility(View.GONE);
        textViewD2DPlusInformation.setVisibility(View.GONE);
        d2dBigLogo.setVisibility(View.GONE);
        hideAllHdtContentView();
        d2dLogoTerms.setVisibility(View.GONE);
        textViewD2DDescription.setVisibility(View.GONE);
        d2dSummaryGroup.setVisibility(View.GONE);
        d2dPackageIdGroup.setVisibility(View.GONE);
    }

    /**
     * Also clears the provider and delivery flag in the container and hides both provider
     * checkboxes.
     */
    private void hideCompleteD2DUI() {
        M.getAdActionManager().getInsertedAdParameters().setShippingProvider(null);
        M.getAdActionManager().getInsertedAdParameters().setHasDelivery(false);
        d2dGeneralGroup.setVisibility(View.GONE);
        setD2DCheckedTextViewVisible(false);
        setD2DSecondCheckedTextViewVisible(false);
        showUncheckedD2DUI();
    }

    /**
     * The package id shows only when the manager has a package category and all four dimensions
     * are valid.
     */
    private void handlePackageIdVisibility() {
        String foxpostCategory = insertAdPresenter.getBoxManager().getSelectedFoxpostPackageCategory();
        if (foxpostCategory == null || !hasValidFoxpostData()) {
            d2dPackageIdGroup.setVisibility(View.GONE);
        } else {
            d2dPackageId.setText(foxpostCategory);
            d2dPackageIdGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: price 20000 with fees 1000 and 300 shows 20 000 as transfer value, both fees in the
     * title and 1 300 as total.
     */
    private void handleSummaryVisibility() {
        FoxpostFees fees = insertAdPresenter.getBoxManager().getFoxpostFees((long) insertAdPresenter.getPriceFieldValue());
        if (fees == null || !hasValidFoxpostData()) {
            d2dSummaryGroup.setVisibility(View.GONE);
        } else {
            DecimalFormat decimalFormat = getFormatter();
            summaryTransferValue.setText(getString(R.string.string_huf,
                    decimalFormat.format(insertAdPresenter.getPriceFieldValue())));
            summaryToLockerTitle
                    .setText(getString(R.string.d2d_insert_ad_summary_to_locker_title,
                            decimalFormat.format(fees.getToLockerFee()),
                            decimalFormat.format(fees.getToLockerCodFee())));
            summaryToLockerPrice
                    .setText(getString(R.string.d2d_insert_ad_summary_total_pretext,
                            decimalFormat.format(fees.getToLockerFee() + fees.getToLockerCodFee())));
            d2dSummaryGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hdt content shows only with both fees known; the error text hides either way.
     */
    private void showHdtContentViews() {
        if (insertAdPresenter.getBoxManager().getHdtCapitalDeliveryFee() != null &&
                insertAdPresenter.getBoxManager().getHdtCountryDeliveryFee() != null) {
            hdtContentGroup.setVisibility(View.VISIBLE);
        } else {
            hideHdtContentViews();
        }
        textViewHdtError.setVisibility(View.GONE);
    }

    private void hideHdtContentViews() {
        hdtContentGroup.setVisibility(View.GONE);
    }

    private void hideAllHdtContentView() {
        hideHdtContentViews();
        textViewHdtError.setVisibility(View.GONE);
    }

    /**
     * Forgets the dimension layouts and empties the three delivery holders.
     */
    private void clearD2DBlocks() {
        resetPackageDimensionFields();
        d2dPackageDimensionsHolder.removeAllViews();
        d2dPickUpAddressHolder.removeAllViews();
        d2dInvoiceAddressHolder.removeAllViews();
    }

    private void resetPackageDimensionFields() {
        widthTextInputLayout = null;
        heightTextInputLayout = null;
        weightTextInputLayout = null;
        lengthTextInputLayout = null;
    }

    /**
     * Teardown before a rebuild. The presenter's text-change listeners are cleared before their
     * views go, and the dynamic, is-free and personal areas are emptied. jtp and area references
     * are cleared, and the delivery holders, refusal node, price lock and delivery layout reset.
     * Any checked provider is unchecked, and the box manager and provider subscriptions are reset.
     */
    private void resetDynamicFields() {
        insertAdPresenter.clearTextChangeListeners();
        linearLayoutDynamic.removeAllViews();
        linearLayoutIsFree.removeAllViews();
        linearLayoutIsFree.setVisibility(View.GONE);
        linearLayoutPersonalExtension.removeAllViews();
        linearLayoutJTP = null;
        linearLayoutArea = null;
        clearD2DBlocks();
        insertAdPresenter.setBuyerD2DNode(null);
        editTextPrice.setEnabled(true);
        hideCompleteD2DUI();
        switchOffD2D();
        insertAdPresenter.handleBuyerD2DRefuse();
        insertAdPresenter.getBoxManager().reset();
        insertAdPresenter.removeProviderSpecificDisposables();
    }

    @Override public int getMaxImageCount() {
        return ConfigContainer.getConfig().getDefaultMaxImagesPerAd();
    }



    /**
     * Reloads the basket manager's items from the response.
     */
    @Override public void handleBasketIndexResponse(BasketIndexResponseModel basketIndexResponseModel) {
        M.getBasketManager().reloadFromNetworkResponseWithMessage(basketIndexResponseModel.getItems(), getResources());
    }

    /**
     * A blank message becomes the generic error text; the form closes either way.
     */
    @Override public void handleBasketIndexError(String errorMessage) {
        progressDialog.dismiss();
        errorMessage = TextUtils.isEmpty(errorMessage.trim()) ? getResources().getString(R.string.error_happened) : errorMessage;
        CustomToast.show(getActivity(), errorMessage);
        getActivity().finish();
    }


    /**
     * Consent text follows the D2D state. With D2D checked and shown, Hdt gets its terms text plus
     * the default consent and other providers get an order consent text. Otherwise the default
     * consent is shown.
     */
    private void setUserConsentCheckbox() {
        if (isD2dChecked && d2dGeneralGroup.getVisibility() == View.VISIBLE) {
            if (insertAdPresenter.getBoxManager().getSelectedBox().getProvider() instanceof Hdt) {
                termsAndConsentProvider.setHDTInsertConsentText(getContext(), textViewHdtTermsText);
                termsAndConsentProvider.setDefaultUserConsentText(getContext(), textViewUserManual);
            } else {
                termsAndConsentProvider.setD2DOrderConsentText(insertAdPresenter.getBoxManager().getSelectedBox().getProvider(), getContext(), textViewUserManual);
            }
        } else {
            termsAndConsentProvider.setDefaultUserConsentText(getContext(), textViewUserManual);
        }
    }

    protected void setD2DCheckboxesBasedOnOriginalProviderIfNeeded() {
        insertAdPresenter.setD2DCheckboxesBasedOnOriginalProvider();
    }

    private void setD2DTermsText(TextView termsTextView) {
        termsAndConsentProvider.setD2DTermsText(insertAdPresenter.getBoxManager().getSelectedBox().getProvider(), getContext(), termsTextView);
    }

    /**
     * The clickable privacy part is found in the formatted text by indexOf; it hides the keyboard
     * and opens the privacy intent.
     */
    private void setNewsLetterDescriptionText() {
        String clickableString = getResources().getString(R.string.gdpr_terms_clickable);
        String fullText = String.format(getResources().getString(R.string.newsletter_description), clickableString);

        SpannableString ss = new SpannableString(fullText);
        CustomClickableSpan clickableSpan = new CustomClickableSpan(getActivity()) {
            @Override public void onClick(View widget) {
                Utils.hideKeyboard(InsertAdFragment.this.getActivity());
                InsertAdFragment.this.startActivity(IntentsCreator.createPrivacyIntent(InsertAdFragment.this.getActivity()));
            }
        };

        int termsClickableStart = fullText.indexOf(clickableString);
        int termsClickableEnd = termsClickableStart + clickableString.length();
        ss.setSpan(clickableSpan, termsClickableStart, termsClickableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        newsletterDescription.setText(ss);
        newsletterDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same clickable privacy link, for the push consent text.
     */
    private void setPushDescriptionText() {
        String clickableString = getString(R.string.gdpr_terms_clickable);
        String fullText = getString(R.string.push_description, clickableString);

        SpannableString ss = new SpannableString(fullText);
        CustomClickableSpan clickableSpan = new CustomClickableSpan(getActivity()) {
            @Override public void onClick(View widget) {
                Utils.hideKeyboard(InsertAdFragment.this.getActivity());
                InsertAdFragment.this.startActivity(IntentsCreator.createPrivacyIntent(InsertAdFragment.this.getActivity()));
            }
        };

        int termsClickableStart = fullText.indexOf(clickableString);
        int termsClickableEnd = termsClickableStart + clickableString.length();
        ss.setSpan(clickableSpan, termsClickableStart, termsClickableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pushConsentDescription.setText(ss);
        pushConsentDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }




    /**
     * Image pipeline: URIs go to the presenter for conversion, and the callbacks below take the
     * conversion and upload results.
     */
    @Override public void convertUriList(List<? extends Uri> uris) {
        insertAdPresenter.convertUriList(uris);
    }

    /**
     * No converted images means nothing to upload, so only the progress dialog closes.
     */
    @Override public void imageConvertSuccess(List<String> encodedImages) {
        if (encodedImages.isEmpty()) {
            dismissConvertProgressDialog();
        } else {
            insertAdPresenter.uploadImages(encodedImages);
        }
    }

    /**
     * Adds the uploaded attachments to the presenter, their URIs to the adapter and their ids to
     * the container, then saves a draft.
     */
    @Override public void imageUploadSuccess(FileAttachmentsUploadResult uploadResult) {
        insertAdPresenter.addItems(uploadResult.getFileAttachments());
        fileAttachmentAdapter.getImages().addAll(uploadResult.getUris());
        fileAttachmentAdapter.notifyDataSetChanged();
        M.getAdActionManager().getInsertedAdParameters().addImageIds(uploadResult.getIds());
        onAdFieldChanged();
        dismissConvertProgressDialog();
    }

    @Override public void handleImageConvertError() {
        CustomToast.show(getContext(), getString(R.string.attachment_convert_error));
        dismissConvertProgressDialog();
    }

    @Override protected boolean isBigImageAdapter() {return true;}

    @Override public void handleImageUploadError() {
        dismissConvertProgressDialog();
        CustomToast.show(getActivity(), getString(R.string.image_upload_failed));
    }

    /**
     * Hands the boxes to the box manager, then recomputes D2D, saves a draft and lets the
     * presenter set the provider checkboxes from the original provider.
     */
    @Override public void handleDeliveryBoxesResponse(BoxResponseModel response) {
        // dismiss progress dialog if any
        if (loadingIsInProgressDialog != null && loadingIsInProgressDialog.isShowing()) {
            loadingIsInProgressDialog.dismiss();
        }

        // set response to BoxManager for proper box list initialization
        insertAdPresenter.getBoxManager().handleDeliveryBoxesResponse(response);

        // update the D2D settings based on the boxes
        checkD2DSettings();
        onAdFieldChanged();
        setD2DCheckboxesBasedOnOriginalProviderIfNeeded();
    }

    /**
     * Shows the error or a generic text, clears the form through clearFields, drops the
     * presenter's FoxPost subscription and saves a draft.
     */
    @Override public void handleDeliveryBoxesError(String error) {

        if (loadingIsInProgressDialog != null && loadingIsInProgressDialog.isShowing()) {
            loadingIsInProgressDialog.dismiss();
        }

        if (error != null) {
            CustomToast.showLong(getActivity(), error);
        } else {
            CustomToast.showLong(getActivity(), getResources().getString(R.string.error_happened));
        }

        // clear form
        clearFields();

        insertAdPresenter.setFoxpostDisposable(null);
        onAdFieldChanged();
    }

    /**
     * Stores the boxes, recomputes the active boxes for the current price, shows the Hdt fee
     * prices and recomputes D2D.
     */
    @Override public void handleHdtResponse(BoxResponseModel response) {
        // dismiss progress dialog if any
        if (loadingIsInProgressDialog != null && loadingIsInProgressDialog.isShowing()) {
            loadingIsInProgressDialog.dismiss();
        }

        insertAdPresenter.getBoxManager().handleDeliveryBoxesResponse(response);
        insertAdPresenter.getBoxManager().updateActiveBoxesBasedOnPrice(insertAdPresenter.getPriceFieldValue());

        // set the HDT prices for the current price
        setHDTPrices(insertAdPresenter.getPriceFieldValue());

        // update the D2D settings based on the boxes
        checkD2DSettings();
        onAdFieldChanged();
    }

    /**
     * Hides the fee content and shows the Hdt error line only while D2D is checked; a null error
     * shows no toast.
     */
    @Override public void handleHdtError(String error) {
        hideHdtContentViews();
        if (isD2dChecked) {
            textViewHdtError.setVisibility(View.VISIBLE);
        }
        if (error != null) {
            CustomToast.showLong(getActivity(), error);
        }
        onAdFieldChanged();
    }

    /**
     * Both phone failure handlers fall back to resource texts for a null error.
     */
    @Override public void handlePhoneValidationCodeRequestError(String error) {
        if (error == null) {
            error = getResources().getString(R.string.request_failed);
        }
        CustomToast.show(getActivity(), error);
        progressDialog.dismiss();
    }

    @Override public void handlePhoneValidationCodeRequestSuccess() {
        CustomToast.showLong(getActivity(), getResources().getString(R.string.request_success));
        progressDialog.dismiss();
    }

    @Override public void handlePhoneValidationError(String error) {
        if (error == null) {
            error = getResources().getString(R.string.verify_failed);
        }
        CustomToast.show(getActivity(), error);
        progressDialog.dismiss();
    }

    /**
     * A validated number is locked: the code and number fields are disabled and greyed, and the
     * confirm, check, spinner and code input are hidden.
     */
    @Override public void handlePhoneValidationSuccess() {
        CustomToast.showLong(getActivity(), getResources().getString(R.string.verify_success));
        editTextConfirm.setEnabled(false);
        editTextConfirm.setTextColor(getResources().getColor(com.oblera.evrezo.design.R.color.inactiveColor));
        editTextPhoneNumber.setEnabled(false);
        editTextPhoneNumber.setTextColor(getResources().getColor(com.oblera.evrezo.design.R.color.inactiveColor));
        buttonConfirm.setVisibility(View.GONE);
        buttonCheck.setVisibility(View.GONE);
        spinnerTelephone.setVisibility(View.GONE);
        progressDialog.dismiss();
        textInputConfirm.setVisibility(View.GONE);
    }

    @Override public void setD2DRefuseCheckBoxVisible(boolean visible) {
        if (visible) {
            checkboxRefuseBuyerD2D.setVisibility(View.VISIBLE);
        } else {
            checkboxRefuseBuyerD2D.setVisibility(View.GONE);
        }
    }

    @Override public boolean getD2DRefuseCheckBoxState() {
        return checkboxRefuseBuyerD2D.isChecked();
    }

    @Override public String getEditTextPrice() {
        return editTextPrice.getText().toString();
    }

    @Override public void setEditTextPrice(String price) {
        editTextPrice.setText(price);
    }

    /**
     * Labels and checks the first provider box without running its click listener;
     * clickD2DCheckedTextView below runs it.
     */
    @Override public void setD2DCheckedTextViewTextAndSelection(String text, boolean checked) {
        checkedTextViewD2D.setText(text);
        checkedTextViewD2D.setChecked(checked);
    }

    @Override public void callPriceTextListener(String price) {
        priceTextListener(price);
    }

    @Override public void clickD2DCheckedTextView() {
        checkedTextViewD2D.performClick();
    }

    @Override public void clickD2DSecondCheckedTextView() {
        checkedTextViewD2DSecond.performClick();
    }

    @Override public void setD2DSecondCheckedTextViewTextAndSelection(String text, boolean checked) {
        checkedTextViewD2DSecond.setText(text);
        checkedTextViewD2DSecond.setChecked(checked);
    }

    @Override public boolean getIsD2DChecked() {
        return isD2dChecked;
    }

    @Override public void setD2DSecondCheckedTextViewVisible(boolean visible) {
        if (visible) {
            checkedTextViewD2DSecond.setVisibility(View.VISIBLE);
        } else {
            checkedTextViewD2DSecond.setVisibility(View.GONE);
        }
    }

    @Override public void setD2DCheckedTextViewVisible(boolean visible) {
        if (visible) {
            checkedTextViewD2D.setVisibility(View.VISIBLE);
        } else {
            checkedTextViewD2D.setVisibility(View.GONE);
        }
    }

    /**
     * Re-sets each dimension's text to itself so text-change observables fire again; does nothing
     * unless all four layouts exist.
     */
    private void triggerPackageDimensionsChanged() {
        if (lengthTextInputLayout == null ||
                widthTextInputLayout == null ||
                heightTextInputLayout == null ||
                weightTextInputLayout == null) {
            return;
        }
        lengthTextInputLayout.getEditText().setText(lengthTextInputLayout.getEditText().getText());
        widthTextInputLayout.getEditText().setText(widthTextInputLayout.getEditText().getText());
        heightTextInputLayout.getEditText().setText(heightTextInputLayout.getEditText().getText());
        weightTextInputLayout.getEditText().setText(weightTextInputLayout.getEditText().getText());
    }

    @Override public void updateD2DUI() {
        checkD2DSettings();
    }

    @Override public void onLoadState(Bundle savedInstanceState) {

    }

    @Override public void onSaveState(Bundle outState) {
    }


    /**
     * Step events go out only for new ads, with account, category, shipping provider, page view id
     * and the draft flag.
     */
    private void logAdInsertionStep(String stepName) {
        if (!isEdit) {
            GeneralAnalyticsHandler.INSTANCE.tagEvent(
                    getContext(),
                    "ad_insertion_step",
                    getLevel2Site(),
                    "ad_insertion_step",
                    PulseHelper.INSTANCE.convertAdInsertionStepTrackType(M.getAccountManager().getAccountListId(), stepName, M.getAdActionManager().getCategoryIdOrNull(), insertAdPresenter.getShippingProvider(), insertAdPresenter.getPageViewId(), insertAdPresenter.isContinuedFromDraft()));
        }
    }

    /**
     * The category id as text, or other when none is chosen.
     */
    private String getLevel2Site() {
        Integer categoryId = M.getAdActionManager().getCategoryIdOrNull();
        return categoryId != null ? String.valueOf(categoryId) : "other";
    }

    @Override public void logBoxValidated() {
        logAdInsertionStep("box_size_validated");
    }

    /**
     * Finds the tax number layout by the id given to it in addDynamicTextField.
     */
    @Override public void setInvoiceTaxNumberFieldVisible(boolean visible) {
        TextInputLayout taxNumberText = d2dInvoiceAddressHolder
                .findViewById(com.oblera.scm.evrezo.R.id.textinputlayout_invoice_tax_number);

        if (taxNumberText != null) {
            taxNumberText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected String getPulseScreenId() {
        return "insert_ad_page";
    }

    /**
     * Push consent shows only when no push account exists, and the request flag is reset to false
     * either way.
     */
    @Override
    public void handlePushAccountParameterResponse(boolean accountExists) {
        setPushConsentVisibility(!accountExists);
        M.getAdActionManager().getInsertedAdParameters().setShouldRequestPushNotifications(false);
    }

    @Override public void handlePushAccountParameterError() {
        setPushConsentVisibility(false);
    }
}
