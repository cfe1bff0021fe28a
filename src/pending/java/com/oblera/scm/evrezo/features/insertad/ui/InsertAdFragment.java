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
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbSuburbNode;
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

/**
 * Form screen for creating or editing an ad. It holds references to the form's views and acts as
 * the InsertAdView for the injected presenter.
 */
public class InsertAdFragment extends FileAttachmentFragment implements InsertAdView {

    public static final String TAG = "InsertAdFragment";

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
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Runnables such as imageTimeout posted to it run on that thread.
     */
    protected Handler handler = new Handler();
    protected Runnable imageTimeout;
    protected boolean fromFirstEdit = false;
    protected boolean isHaSync = false;
    protected boolean isEdit = false;

    protected EditText editTextName;
    protected EditText editTextNameOfCompany;
    protected EditText editTextPhoneNumber;
    protected PhoneValidatorView phoneValidatorView;
    protected TextInputEditText editTextTitle;
    protected TextInputEditText editTextPrice;

    protected TextInputEditText editTextContent;
    protected ScrollView scrollView;
    protected ViewGroup fragmentContainer;
    protected HorizontalListView imageListView;
    protected List<DbSuburbNode> listArea;
    protected List<DbCategoryParameterValueNode> listParameterModel;
    /**
     * model and area start as empty strings, not null.
     */
    protected String model = "";
    protected String area = "";
    protected Uri imageUri;
    protected List<TextView> listDynamicViews;
    protected LinearLayout linearLayoutDynamic;
    /**
     * Stays null until assigned.
     */
    protected LinearLayout linearLayoutJTP = null;
    protected LinearLayout linearLayoutPersonalExtension;
    /**
     * Stays null until assigned.
     */
    protected LinearLayout linearLayoutArea = null;
    protected LinearLayout linearLayoutIsFree;
    protected TextInputLayout commentTextInputLayout;
    protected Spinner spinnerModel;
    protected Spinner spinnerArea;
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
     * builder and alertDialog stay null until a dialog is built.
     */
    protected AlertDialog.Builder builder = null;
    protected AlertDialog alertDialog = null;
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
     * Starts as an empty list, never null.
     */
    protected List<DbCategoryTypeNode> listAdType = new ArrayList<>();
    protected Spinner spinnerPriceDimension;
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
    protected TextInputLayout widthTextInputLayout;
    protected TextInputLayout heightTextInputLayout;
    protected TextInputLayout lengthTextInputLayout;
    protected TextInputLayout weightTextInputLayout;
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
    protected CheckedTextView checkedTextViewWoWageDemands;
    protected TextView textViewHdtTermsText;
    protected TextView textViewHdtCapitalPrice;
    protected TextView textViewHdtCountryPrice;
    protected TextView textViewHdtError;
    protected ImageView d2dBigLogo;
    protected ImageView d2dLogoTerms;


    protected CheckedTextView checkedTextViewPushConsent;
    protected TextView pushConsentDescription;
    private PermissionWrapper permissionWrapper;

    /**
     * Both D2D flags start false for each new instance.
     */
    private boolean isD2dAlreadyShown = false;
    private boolean isD2dChecked = false;

    protected List<String> validPhones;
    protected ProgressDialog loadingIsInProgressDialog;
    ProgressDialog progressDialog;
    /**
     * Draft ad create or update starts disabled.
     */
    private boolean isDraftAdCreateOrUpdateEnabled = false;
    private DraftAdNotificationView draftAdNotificationView;

    /**
     * Takes no arguments and puts nothing in the fragment's arguments, so every field starts at
     * its declared default.
     */
    public static InsertAdFragment newInstance() {
        return new InsertAdFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's options menu callbacks are not invoked.
        setHasOptionsMenu(true);

        // The cast assumes the host application is MainApplication. Any other Application subclass
        // throws ClassCastException here, before injection.
        ApplicationComponent component = ((MainApplication) getActivity().getApplication())
                .getApplicationComponent();

        // All @Inject fields stay null until inject(this) returns, so nothing may touch the
        // presenter, managers or config before this call. The refresh right below depends on this
        // order.
        DaggerInsertAdComponent.builder()
                .activity(getActivity())
                .applicationComponent(component)
                .build()
                .inject(this);

        userAccountManager.refresh();
        // The check is needed because this Runnable can run after the fragment has left its
        // activity. getResources() and getActivity() are only usable while the fragment is added.
        imageTimeout = () -> {
            if (isAdded()) {
                CustomToast.show(getActivity(), getResources().getString(R.string.uploading_images));
            }
        };

        // permissionWrapper stays null when the host is not a DrawerActivity, so code that uses it
        // must handle null.
        if (getActivity() instanceof DrawerActivity) {
            permissionWrapper = ((DrawerActivity) getActivity()).permissionWrapper;
        }

        // The dialog is only created here, not shown. It is built once per fragment instance with
        // the "loading" text.
        loadingIsInProgressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
    }

}
