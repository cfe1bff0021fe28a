package com.oblera.scm.evrezo.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.manager.PermissionManager;
import com.oblera.scm.evrezo.database.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.database.entity.DbSuburbNode;
import com.oblera.scm.evrezo.ui.adapter.AdImageAdapter;
import com.oblera.scm.evrezo.ui.adapter.CategoryTypeInsertAdapter;
import com.oblera.scm.evrezo.ui.adapter.DynamicInsertParameterAdapter;
import com.oblera.scm.evrezo.ui.adapter.SuburbAdapter;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment holding the ad insertion form, its views, flags and pricing values.
 */
public class InsertAdFragment extends StateFulFragment {

    public static final String TAG = InsertAdFragment.class.getSimpleName();

    /**
     * Takes no arguments, so all state is set up in onCreate and later callbacks.
     */
    public static InsertAdFragment newInstance() {
        return new InsertAdFragment();
    }

    /* Components */
    protected Spinner spinnerAdType;
    protected Spinner spinnerTelephone;
    protected Spinner spinnerArea;
    protected Spinner spinnerModell;
    protected Spinner spinnerPriceDimension;
    protected LinearLayout linearLayoutDynamic;
    protected LinearLayout linearLayoutHH;
    protected LinearLayout linearLayoutPassword;
    protected LinearLayout linearLayoutInnerHH;
    protected LinearLayout linearLayoutAdType;
    protected LinearLayout linearLayoutIsFree;
    protected EditText editTextConfirm;
    protected EditText editTextPassword;
    protected EditText editTextPasswordRe;
    protected EditText editTextTitle;
    protected EditText editTextPrice;
    protected EditText editTextContent;
    protected EditText editTextName;
    protected EditText editTextTelephone;
    protected EditText editTextNameOfCompany;
    protected EditText editTextEmail;
    protected Button buttonCheck;
    protected Button buttonConfirm;
    protected Button buttonAccept;
    protected CheckedTextView checkedTextViewHH;
    protected CheckedTextView checkedTextViewWoWageDemands;
    protected CheckedTextView checkedTextViewUserManual;
    protected CheckedTextView checkedTextViewSendNewsLetter;
    protected CheckedTextView checkedTextViewOwn;
    protected CheckedTextView checkedTextViewCompany;
    protected CheckedTextView checkedTextViewHideTelephone;
    protected CheckedTextView checkedTextViewCreateAccount;
    protected FrameLayout frameLayoutCompany;
    protected FrameLayout frameLayoutOwn;
    protected RelativeLayout relativeLayoutWoWageDemands;
    protected AdImageAdapter imageAdapter;
    protected ScrollView scrollView;
    protected AlertDialog.Builder imageAbortDialog;
    protected Runnable imageTimeout;
    protected Uri imageUri;
    protected LinearLayout linearLayoutJTP = null;
    protected LinearLayout linearLayoutArea = null;
    protected AlertDialog.Builder builder = null;
    protected AlertDialog alertDialog = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the fragment must be created on a thread that has one, normally the main thread.
     */
    protected Handler handler = new Handler();
    protected View viewCreateAccount;
    protected TextView textViewDeviza;
    protected TextViewFloat textViewFloatCategory;
    protected TextViewFloat textViewSubTitle;
    protected TextViewFloat textViewSubPrice;
    protected TextViewFloat textViewSubContent;
    protected TextViewFloat textViewSubConfirm;
    protected TextViewFloat textViewSubTelephone;
    protected TextViewFloat textViewSubName;
    protected TextViewFloat textViewSubEmail;
    protected TextViewFloat textViewSubPassword;
    protected TextViewFloat textViewSubPasswordRe;
    protected CategoryTypeInsertAdapter adapterAdType;
    protected SuburbAdapter adapterArea;
    protected DynamicInsertParameterAdapter adapterModell;
    protected HorizontalListView horizontalListView;
    /* Flags */
    protected boolean fromFirstEdit = false;
    protected boolean isHdt = false;
    protected boolean isHdtChecked = false;
    protected boolean isHH = false;
    /* Prices */
    protected int priceHH = 2000;
    protected int priceHHIncreased = 3000;
    protected int priceHDT = 10000;
    /* Global Variables */
    protected String model = "";
    protected String area = "";
    protected ViewGroup fragmentContainer;
    protected List<DbSuburbNode> listArea;
    protected List<DbCategoryParameterValueNode> listParameterModell;
    /**
     * The list fields initialised here are never null at creation, while listArea and
     * listParameterModell stay null until assigned.
     */
    protected List<DbAdParameterNode> listAdParameter = new ArrayList<>();
    protected int maxPrice = 500000;
    protected List<DbCategoryTypeNode> listAdType = new ArrayList<>();
    protected TextView textViewTitleContact;
    protected LinearLayout linearLayoutPersonalExtension;
    protected TextView textViewUserManual;
    protected TextView textViewCategory;
    protected TextView textViewCategoryType;
    protected TextView textViewTitlePassword;
    protected TextView textViewTitleAd;
    protected TextView textViewTitleCategory;
    protected TextView textViewTitlePersonal;
    protected TextView textViewTitleHH;
    protected TextView textViewTitlePhoto;
    protected Typeface typefaceRoboto;
    protected Typeface typefaceRobotoBold;
    protected Typeface typefaceRobotoSlab;
    protected List<String> validPhones;
    ProgressDialog progressDialog;
    DatePicker picker;
    private PermissionManager permissionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's options menu callbacks are not invoked.
        setHasOptionsMenu(true);

        // This runs on every onCreate, including recreation with a saved state, so any ad session
        // in the manager is discarded whenever this fragment is created.
        M.getAdActionManager().clearSession();

        // The timeout is built once per fragment instance, so removing it from the handler by
        // reference matches what was posted.
        imageTimeout = new Runnable() {
            @Override
            public void run() {
                // The runnable may run after the fragment has been detached, when getActivity() is
                // null and getResources() throws, so it then does nothing.
                if (isAdded()) {
                    CustomToast.show(getActivity(), getResources().getString(R.string.uploading_images));
                }
            }
        };

        // The dialog builder and permission manager are tied to the activity present at onCreate,
        // so they refer to the old activity after a recreation until onCreate runs again.
        imageAbortDialog = CustomAlertDialog.get(getActivity(), getString(R.string.cancel_image_upload_dialog_title));
        permissionManager = new PermissionManager(getActivity());
    }

}
