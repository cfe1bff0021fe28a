/*
 * Drives the ad insertion form: it builds the fixed fields from a layout, then adds rows for each
 * ad parameter of the chosen category and ad type, and writes every user change straight into the
 * inserted ad parameters held by the ad action manager. A chosen category arrives as an
 * InsertAdCategoryMessage, which refills the ad type spinner; that spinner's selection then calls
 * setDynamicViewValues, which clears the dynamic rows and rebuilds them through the addDynamic
 * builders. Photos come back through activity results and are tracked through
 * ImageUploadProgressMessage events. The accept button validates the stored values, then submits
 * the session or creates an account, and the outcome returns as an InsertAdFinishedMessage that
 * leads to payment, a new ad or the ad list. Bus handlers run only between onResume and onPause,
 * because the fragment registers and unregisters there.
 */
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
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.Scroller;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdCategoryMessage;
import com.oblera.scm.evrezo.database.entity.DbCategoryNode;
import com.oblera.scm.evrezo.model.internal.MediaUploadState;
import com.oblera.scm.evrezo.ui.activity.FullScreenGalleryActivity;
import com.oblera.scm.evrezo.ui.validator.EmailValidator;
import com.oblera.scm.evrezo.ui.validator.PasswordValidator;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.ui.view.ImportedImageView;
import com.oblera.scm.evrezo.utils.CustomArrowKeyMovementMethod;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;
import java.sql.SQLException;
import java.util.Map;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.model.enums.ExtendedType;
import com.oblera.scm.evrezo.model.enums.ParameterType;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.utils.UtilAdParameter;
import com.oblera.scm.evrezo.database.entity.DbBrandModelNode;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import java.lang.reflect.Field;
import com.android.volley.VolleyError;
import com.oblera.scm.evrezo.config.ApiEndpoint;
import com.oblera.scm.evrezo.model.PhoneValidationModel;
import com.oblera.scm.evrezo.network.RequestParameter;
import com.oblera.scm.evrezo.network.listener.OnNetworkResponseListenerImpl;
import com.oblera.scm.evrezo.network.request.APIRequest;
import com.oblera.scm.evrezo.ui.activity.EditAdActivity;
import com.oblera.scm.evrezo.ui.adapter.CustomSpinnerAdapter;
import com.oblera.scm.evrezo.utils.SpinnerUtil;
import java.util.Arrays;
import android.text.Html;
import android.os.Build;
import android.widget.ListView;
import com.oblera.scm.evrezo.model.internal.MultiCheckboxItem;
import com.oblera.scm.evrezo.ui.adapter.MultiCheckBoxAdapter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import android.app.Activity;
import com.oblera.scm.evrezo.backend.bus.messages.ImageUploadProgressMessage;
import com.oblera.scm.evrezo.config.ConfigContainer;
import com.oblera.scm.evrezo.model.UploadImageResponseModel;
import com.oblera.scm.evrezo.model.internal.AdImageData;
import com.oblera.scm.evrezo.utils.ObjectMapper;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;
import com.squareup.otto.Subscribe;
import java.io.File;
import java.io.UnsupportedEncodingException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblera.scm.evrezo.backend.basketv2.BasketClient;
import com.oblera.scm.evrezo.backend.basketv2.BasketIndexResponseModel;
import com.oblera.scm.evrezo.backend.bus.messages.BasketRefreshedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdFinishedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.OpenDrawerMessage;
import com.oblera.scm.evrezo.ui.activity.PayActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Keeps the form's view references and flags in fields that the listeners from onCreateView and
 * the dynamic builders share. The ad data itself lives in the inserted ad parameters, so
 * rebuilding the views re-reads that container instead of the views' old contents.
 */
public class InsertAdFragment extends StateFulFragment {

    /**
     * Serves both as the log tag and as the value getFragmentTag returns.
     */
    public static final String TAG = InsertAdFragment.class.getSimpleName();

    /**
     * Returns a fragment with no arguments; all setup happens in onCreate, onCreateView and the
     * handlers that follow.
     */
    public static InsertAdFragment newInstance() {
        return new InsertAdFragment();
    }

    /* Components */
    protected Spinner spinnerAdType;
    /**
     * Created only by addDynamicTextField for the pickup_phone field of a signed-in user, so it
     * stays null in every other case.
     */
    protected Spinner spinnerTelephone;
    /**
     * Set by addDynamicDropdown for the jfg_area parameter; setAreaParameter later gives it an
     * adapter built from listArea.
     */
    protected Spinner spinnerArea;
    /**
     * Points at the model dropdown once it is built, so a brand selection in another dropdown can
     * replace its adapter and reselect a stored model.
     */
    protected Spinner spinnerModell;
    /**
     * Set only for categories with a price_dimension parameter; priceTextListener enables it while
     * a price is typed and disables and resets it to position 0 when the price is empty.
     */
    protected Spinner spinnerPriceDimension;
    /**
     * Receives most dynamic rows; setDynamicViewValues empties it before each rebuild.
     */
    protected LinearLayout linearLayoutDynamic;
    /**
     * Its visibility doubles as a flag: the accept button passes it to submitSession and
     * createAccount, and the HDT check reads it.
     */
    protected LinearLayout linearLayoutHH;
    /**
     * Hidden for signed-in users, whose password is not asked.
     */
    protected LinearLayout linearLayoutPassword;
    /**
     * Holds the rows of parameters whose feature is "box"; shown only while checkedTextViewHH is
     * checked.
     */
    protected LinearLayout linearLayoutInnerHH;
    /**
     * Made visible by onInsertAdCategory once a category has ad types to choose from.
     */
    protected LinearLayout linearLayoutAdType;
    /**
     * Holds the price_dimension, is_free and wo_wage_demands rows, all of which are tied to the
     * price field.
     */
    protected LinearLayout linearLayoutIsFree;
    /**
     * Code entry for phone validation, created with the pickup_phone field and read by
     * buttonCheck.
     */
    protected EditText editTextConfirm;
    protected EditText editTextPassword;
    protected EditText editTextPasswordRe;
    protected EditText editTextTitle;
    protected EditText editTextPrice;
    protected EditText editTextContent;
    protected EditText editTextName;
    protected EditText editTextTelephone;
    /**
     * Null unless a name_of_company field has been built, which is why the own and company
     * listeners check it before use.
     */
    protected EditText editTextNameOfCompany;
    protected EditText editTextEmail;
    /**
     * Sends the typed code to the phone validation endpoint; created together with buttonConfirm.
     */
    protected Button buttonCheck;
    /**
     * Requests a validation SMS for the typed pickup phone; hidden once the phone is chosen from
     * the account's valid phones.
     */
    protected Button buttonConfirm;
    protected Button buttonAccept;
    /**
     * Toggling it adds or removes a box_type parameter and shows or hides linearLayoutInnerHH; it
     * is enabled only while the price meets the threshold.
     */
    protected CheckedTextView checkedTextViewHH;
    /**
     * Set by addDynamicCheckBox for wo_wage_demands and not cleared by setDynamicViewValues, so it
     * may refer to a row from an earlier build.
     */
    protected CheckedTextView checkedTextViewWoWageDemands;
    protected CheckedTextView checkedTextViewUserManual;
    protected CheckedTextView checkedTextViewSendNewsLetter;
    protected CheckedTextView checkedTextViewOwn;
    protected CheckedTextView checkedTextViewCompany;
    /**
     * Toggling it writes the phone hidden flag straight into the inserted ad parameters.
     */
    protected CheckedTextView checkedTextViewHideTelephone;
    /**
     * Hidden and unchecked for signed-in users; otherwise its state decides whether accepting
     * creates an account.
     */
    protected CheckedTextView checkedTextViewCreateAccount;
    /**
     * For company accounts its layout weight grows so it fills the row left by the hidden own
     * option.
     */
    protected FrameLayout frameLayoutCompany;
    protected FrameLayout frameLayoutOwn;
    /**
     * Created by addDynamicCheckBox for wo_wage_demands but attached by setDynamicViewValues after
     * its loop, so it comes after the other price rows.
     */
    protected RelativeLayout relativeLayoutWoWageDemands;
    /**
     * Shows one entry per picked image; its items carry the upload state that the click handler
     * and upload messages update.
     */
    protected AdImageAdapter imageAdapter;
    protected ScrollView scrollView;
    /**
     * One builder reused for every remove prompt; its buttons are replaced on each click so they
     * capture the clicked position.
     */
    protected AlertDialog.Builder imageAbortDialog;
    /**
     * Posted ten seconds after each added image and removed when an upload finishes or when the
     * fragment pauses.
     */
    protected Runnable imageTimeout;
    /**
     * File Uri prepared for the camera; getIntentUris falls back to it when the result carries no
     * Uri.
     */
    protected Uri imageUri;
    /**
     * Set by addDynamicMultiCheckBox for the jtp parameter and reset to null at each rebuild;
     * zipcode watchers skip it while it is null.
     */
    protected LinearLayout linearLayoutJTP = null;
    /**
     * Set by addDynamicDropdown for jfg_area and reset at each rebuild; setAreaVisibility
     * dereferences it, so callers check it for null first.
     */
    protected LinearLayout linearLayoutArea = null;
    /**
     * Builder for the photo source chooser; showChooserDialog creates a new one each time.
     */
    protected AlertDialog.Builder builder = null;
    /**
     * The chooser dialog currently shown; each chooser option dismisses it before starting its
     * intent.
     */
    protected AlertDialog alertDialog = null;
    /**
     * Schedules imageTimeout; onPause removes pending posts so the toast never fires after
     * pausing.
     */
    protected Handler handler = new Handler();
    /**
     * Divider hidden together with the create account box for signed-in users.
     */
    protected View viewCreateAccount;
    /**
     * Currency label greyed out together with the price field whenever the price is disabled.
     */
    protected TextView textViewDeviza;
    /**
     * Floating label above the category, hidden until onInsertAdCategory floats it.
     */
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
    /**
     * Rebuilt by onInsertAdCategory from listAdType for each chosen category.
     */
    protected CategoryTypeInsertAdapter adapterAdType;
    /**
     * Rebuilt by setAreaParameter whenever a four-digit zip code yields suburbs.
     */
    protected SuburbAdapter adapterArea;
    /**
     * Adapter over listParameterModell; replaced whenever a brand selection reloads the models.
     */
    protected DynamicInsertParameterAdapter adapterModell;
    /**
     * Displays imageAdapter; its item clicks add, remove or open images.
     */
    protected HorizontalListView horizontalListView;
    /* Flags */
    protected boolean fromFirstEdit = false;
    /**
     * True when the current parameter list contains provider_terms; it switches the HH threshold
     * from getHHPrice() to priceHDT and changes the HH label, the box type and the box size hints.
     */
    protected boolean isHdt = false;
    /**
     * Mirrors the provider_terms checkbox; accepting fails while isHdt is set, HH is checked and
     * visible, and this flag is false.
     */
    protected boolean isHdtChecked = false;
    /**
     * Set at the end of setDynamicViewValues: true only when a hidden box_type parameter exists
     * and the user is signed in. Only then does priceTextListener show or hide linearLayoutHH.
     */
    protected boolean isHH = false;
    /* Prices */
    protected int priceHH = 2000;
    protected int priceHHIncreased = 3000;
    /**
     * Threshold used instead of getHHPrice() when isHdt is set, so with HDT a price must be at
     * least 10000 to enable HH.
     */
    protected int priceHDT = 10000;
    /* Global Variables */
    protected String model = "";
    /**
     * Label of the jfg_area parameter, placed at index 0 of listArea as the spinner's placeholder.
     */
    protected String area = "";
    /**
     * The insert_ad_contents view, the same container id that the category picker transactions
     * replace into.
     */
    protected ViewGroup fragmentContainer;
    /**
     * Replaced with a fresh list on every setAreaVisibility call; index 0 is the placeholder and
     * later indexes match spinnerArea positions.
     */
    protected List<DbSuburbNode> listArea;
    /**
     * Index 0 is a placeholder node and the rest are models of the stored brand, one per
     * spinnerModell position.
     */
    protected List<DbCategoryParameterValueNode> listParameterModell;
    /**
     * Parameters loaded for the current category and ad type; addDynamicTextArea searches it for
     * provider_terms when choosing box hints.
     */
    protected List<DbAdParameterNode> listAdParameter = new ArrayList<>();
    /**
     * Exclusive upper bound for enabling HH: a price of 499999 can enable it, 500000 cannot.
     */
    protected int maxPrice = 500000;
    /**
     * Cleared and refilled in place by onInsertAdCategory; spinnerAdType positions index straight
     * into it.
     */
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
    /**
     * Index 0 is the add new phone entry and the rest come from the account's comma-separated
     * valid phones.
     */
    protected List<String> validPhones;
    /**
     * Shared by submission, phone validation and basket loading; later callbacks dismiss whichever
     * dialog was created last.
     */
    ProgressDialog progressDialog;
    /**
     * The date picker in the open date dialog; replaced on each open and read by that dialog's OK
     * button.
     */
    DatePicker picker;
    /**
     * Asked for read storage permission before the photo chooser can open.
     */
    private PermissionManager permissionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Starts from an empty session so values from an earlier form don't carry over; onPause
        // cancels the session again.
        M.getAdActionManager().clearSession();

        // Built once and reused for every posting, so handler.removeCallbacks with this instance
        // cancels all pending copies at once.
        imageTimeout = new Runnable() {
            @Override
            public void run() {
                // getResources needs an attached fragment, so a timeout that fires after detaching
                // shows nothing.
                if (isAdded()) {
                    CustomToast.show(getActivity(), getResources().getString(R.string.uploading_images));
                }
            }
        };

        // Created once here; the image click handler only swaps its buttons before creating a
        // dialog from it.
        imageAbortDialog = CustomAlertDialog.get(getActivity(), getString(R.string.cancel_image_upload_dialog_title));
        permissionManager = new PermissionManager(getActivity());
    }


    // From the slice InsertAdFragment.2.java





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run first: every listener below dereferences view fields that initUiElements
        // assigns.
        final View view = initUiElements(inflater);

        // The adapter gets the hosting activity's class along with the activity itself.
        imageAdapter = new AdImageAdapter(getActivity(), getActivity().getClass());

        horizontalListView.setAdapter(imageAdapter);
        horizontalListView.setOnItemClickListener(new HorizontalListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, Object parent) {
                // An ImportedImageView in state 0 leads to adding a new photo; any other state
                // belongs to an image already added.
                if (((ImportedImageView) view).getState() == 0) {
                    // The chooser opens only when askReadExternalStoragePermission returns false.
                    if (!permissionManager.askReadExternalStoragePermission()) {
                        showChooserDialog();
                    }
                } else {
                    // An image counts as finished when its adapter state has status 2 or its view
                    // has progress state 2. Unfinished images get a removal prompt; finished ones
                    // open the full-screen gallery.
                    if (imageAdapter.getItem(position).getState().getStatus() != 2
                            && ((ImportedImageView) view).getProgressState() != 2) {
                        // ask whether the image should be removed
                        imageAbortDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            // The image is removed from the manager and then from the adapter,
                            // both keyed by the same Uri string.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Click Yes scenario
                                if (M.getAdActionManager() != null && imageAdapter != null) {
                                    M.getAdActionManager().removeImage(imageAdapter.getItem(position).getUri());
                                    imageAdapter.removeImage(imageAdapter.getItem(position).getUri());
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Click No scenario
                                dialog.dismiss();
                            }
                        });
                        // A new dialog is built from the shared builder on every click, so each
                        // prompt uses the buttons set just above.
                        final android.app.AlertDialog alert = imageAbortDialog.create();
                        CustomAlertDialog.setButtonTypeFace(getActivity(), alert);
                        alert.show();
                        // set after show
                        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alert);

                    } else {
                        // When the view already shows progress state 2 and the manager has an
                        // entry for the Uri, that entry's status is set to 2 too, so both agree
                        // before the gallery opens.
                        if(((ImportedImageView) view).getProgressState() == 2 && M.getAdActionManager().getImages().get(imageAdapter.getItem(position).getUri()) != null){
                            M.getAdActionManager().getImages().get(imageAdapter.getItem(position).getUri()).setStatus(2);
                        }
                        // open the images in the full screen gallery
                        Map<String, MediaUploadState> imagesMap = M.getAdActionManager().getImages();
                        // Filled in step with ids below; urls holds the generated URIs passed to
                        // the gallery.
                        ArrayList<String> urls = new ArrayList<String>();
                        ArrayList<String> ids = new ArrayList<String>();
                        // Only keys with a non-empty generated URI go into urls and ids, so the two
                        // lists stay aligned. Both follow the map's key order rather than the
                        // adapter's, so the clicked image is located by its URI.
                        for (String tempKey : imagesMap.keySet()) {
                            if (!TextUtils.isEmpty(imagesMap.get(tempKey).getGeneratedUri())) {
                                urls.add(imagesMap.get(tempKey).getGeneratedUri());
                                ids.add(tempKey);
                            }
                        }
                        // The start index comes from ids; an image without a generated URI isn't
                        // in that list, so indexOf gives -1 for it.
                        Intent starter = FullScreenGalleryActivity.newIntent(getActivity(), urls, ids.indexOf(imageAdapter.getItem(position).getUri()), true, ids);
                        // Request code 700 is handled in onActivityResult, where a REMOVE_IMAGE
                        // result removes the image and re-syncs the indexes.
                        startActivityForResult(starter, 700);
                    }
                }

            }

        });

        // Opens the category picker over the form and keeps the step on the back stack;
        // onInsertAdCategory handles the InsertAdCategoryMessage that carries a chosen category.
        textViewCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Utils.hideKeyboard(getActivity());
                // Errors are cleared first so their popups don't stay on screen over the picker.
                hideErrors();
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fragment_back_2, R.anim.fragment_back_1,
                                R.anim.fragment_left_to_right, R.anim.fragment_right_to_left)
                        .replace(R.id.insert_ad_contents, new CategoryNewFragment().newInstance(getActivity(), 0),
                                "VISIBLE_FRAGMENT").addToBackStack(null).commit();

            }

        });
        // Stays hidden until onInsertAdCategory floats it with setFloating(0).
        textViewFloatCategory.setVisibility(View.INVISIBLE);


        // A selection sets the category type and, unless fromFirstEdit is set, clears all
        // parameter values and rebuilds the dynamic rows for the new type.
        spinnerAdType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item's view is the spinner's first child; it may be null before
                // layout.
                if (parent.getChildAt(0) != null) {
                    ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.orange_light));
                }
                // listAdType is the adapter's list, so the spinner position indexes it directly.
                M.getAdActionManager().getInsertedAdParameters().setCategoryType(listAdType.get(position));
                // When fromFirstEdit is true, one selection passes without clearing the values,
                // and the flag then flips to false so later selections clear them.
                if (!fromFirstEdit) {
                    M.getAdActionManager().getInsertedAdParameters().setParameterValues(new ArrayList<>());
                    setDynamicViewValues(M.getAdActionManager().getInsertedAdParameters());
                } else {
                    fromFirstEdit = !fromFirstEdit;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Empty text stores null rather than an empty string, so the accept button and
        // isStartedInsert treat a cleared title as unset.
        editTextTitle.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    M.getAdActionManager().getInsertedAdParameters().setSubject(null);
                    textViewSubTitle.setFloating(View.INVISIBLE);
                } else {
                    M.getAdActionManager().getInsertedAdParameters().setSubject(s.toString());
                    textViewSubTitle.setFloating(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Sets the label's initial state from whatever text the field already holds, since the
        // watcher only reacts to later changes.
        textViewSubTitle.setVisibility(editTextTitle.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);

        // A Scroller and the vertical scroll bar let the multi-line body scroll inside itself.
        editTextContent.setScroller(new Scroller(getActivity()));
        editTextContent.setVerticalScrollBarEnabled(true);
        // CustomArrowKeyMovementMethod replaces the default movement method of the body field.
        editTextContent.setMovementMethod(new CustomArrowKeyMovementMethod());
        editTextContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Past ten lines the field scrolls its own text: the parent is told not to
                // intercept touches until ACTION_UP hands scrolling back to the ScrollView.
                if (editTextContent.getLayout().getLineCount() > 10) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the EditText still handle the touch for cursor placement
                // and scrolling.
                return false;
            }
        });
        // Same pattern as the title: empty text stores a null body and hides the floating label.
        editTextContent.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    M.getAdActionManager().getInsertedAdParameters().setBody(null);
                    textViewSubContent.setFloating(View.INVISIBLE);
                } else {
                    M.getAdActionManager().getInsertedAdParameters().setBody(s.toString());
                    textViewSubContent.setFloating(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Initial label state for text already in the body field.
        textViewSubContent.setVisibility(editTextContent.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);

        // All price logic, including HH enabling and the stored price, lives in priceTextListener.
        editTextPrice.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                priceTextListener(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Initial label state for text already in the price field.
        textViewSubPrice.setVisibility(editTextPrice.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);


        // The HH row starts hidden and its checkbox disabled and grey; priceTextListener enables
        // it once a price meets the threshold.
        linearLayoutHH.setVisibility(View.GONE);
        checkedTextViewHH.setEnabled(false);
        checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_light));
        // addDynamicCheckBox replaces this listener with one of the same behaviour whenever it
        // builds a box checkbox.
        checkedTextViewHH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                // The checkbox is toggled by hand because CheckedTextView doesn't toggle itself on
                // click.
                checkedTextViewHH.setChecked(!checkedTextViewHH.isChecked());
                // A new node holding only the name box_type is built on every click, both for
                // adding and for removing the parameter.
                DbAdParameterNode boxAdParam = new DbAdParameterNode();
                boxAdParam.setName("box_type");
                if (checkedTextViewHH.isChecked()) {
                    DbCategoryParameterValueNode valueNode = new DbCategoryParameterValueNode();
                    // The value id comes from getBoxType, so it depends on isHdt at the moment of
                    // the click.
                    valueNode.setValueId(getBoxType());
                    try {
                        // An SQLException is only logged; the inner box rows are shown even when
                        // the parameter wasn't added.
                        M.getAdActionManager().getInsertedAdParameters().addParameter(boxAdParam, valueNode);
                    } catch (SQLException e) {
                        Log.e(TAG, "Cannot add boxtype adparam", e);
                    }
                    linearLayoutInnerHH.setVisibility(View.VISIBLE);
                } else {
                    // Removal passes a fresh node named box_type, not the node added earlier.
                    M.getAdActionManager().getInsertedAdParameters().remove(boxAdParam);
                    linearLayoutInnerHH.setVisibility(View.GONE);
                }
            }
        });

        // Own and company act like a pair of radio buttons: checking one unchecks the other.
        checkedTextViewOwn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                // Clicking an already checked option leaves both boxes as they are; the company
                // flag below is still rewritten.
                if (!checkedTextViewOwn.isChecked()) {
                    checkedTextViewOwn.setChecked(!checkedTextViewOwn.isChecked());
                    if (checkedTextViewCompany.isChecked()) {
                        checkedTextViewCompany.setChecked(false);
                        // editTextNameOfCompany exists only after a name_of_company field has been
                        // built.
                        if (editTextNameOfCompany != null) {
                            editTextNameOfCompany.setEnabled(false);
                            editTextNameOfCompany.setText("");
                        }
                    } else {
                        if (editTextNameOfCompany != null) {
                            editTextNameOfCompany.setEnabled(true);
                        }
                    }
                }
                // The company flag is the inverse of the own box: own checked gives false.
                M.getAdActionManager().getInsertedAdParameters().setCompanyAd(checkedTextViewOwn.isChecked() ? false : true);
            }
        });

        // Mirror of the own listener with the roles swapped.
        checkedTextViewCompany.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                if (!checkedTextViewCompany.isChecked()) {
                    checkedTextViewCompany.setChecked(!checkedTextViewCompany.isChecked());
                    if (checkedTextViewOwn.isChecked()) {
                        checkedTextViewOwn.setChecked(false);
                        if (editTextNameOfCompany != null) {
                            editTextNameOfCompany.setEnabled(true);
                        }
                    } else {
                        if (editTextNameOfCompany != null) {
                            editTextNameOfCompany.setEnabled(false);
                            editTextNameOfCompany.setText("");
                        }
                    }
                }
                // The company flag follows the company box directly.
                M.getAdActionManager().getInsertedAdParameters().setCompanyAd(checkedTextViewCompany.isChecked());
            }
        });

        // A signed-in account's company flag is stored up front, so isStartedInsert doesn't count
        // it as a user change.
        if (M.getAccountManager().isSignedIn()) {
            M.getAdActionManager().getInsertedAdParameters().setCompanyAd(M.getAccountManager().getAccountInfo().isCompany());

        }

        // Stores the email or null; the accept button trims the field before validating what this
        // watcher stored.
        editTextEmail.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    M.getAdActionManager().getInsertedAdParameters().setEmail(null);
                    textViewSubEmail.setFloating(View.INVISIBLE);
                } else {
                    M.getAdActionManager().getInsertedAdParameters().setEmail(s.toString());
                    textViewSubEmail.setFloating(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });


        // Stores the contact name or null and floats its label.
        editTextName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    M.getAdActionManager().getInsertedAdParameters().setName(null);
                    textViewSubName.setFloating(View.INVISIBLE);
                } else {
                    M.getAdActionManager().getInsertedAdParameters().setName(s.toString());
                    textViewSubName.setFloating(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Stores the contact phone or null and floats its label.
        editTextTelephone.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    M.getAdActionManager().getInsertedAdParameters().setPhone(null);
                    textViewSubTelephone.setFloating(View.INVISIBLE);
                } else {
                    M.getAdActionManager().getInsertedAdParameters().setPhone(s.toString());
                    textViewSubTelephone.setFloating(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        // Toggles the box by hand and stores the phone hidden flag from its new state.
        checkedTextViewHideTelephone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                checkedTextViewHideTelephone.setChecked(!checkedTextViewHideTelephone.isChecked());


                M.getAdActionManager().getInsertedAdParameters().setPhoneHidden(checkedTextViewHideTelephone.isChecked());

            }
        });

        // The watchers above are already attached, so each setText here also stores the account's
        // value in the inserted ad parameters.
        if (M.getAccountManager().isSignedIn()) {
            // Signed-in users need no password and can't edit their email.
            linearLayoutPassword.setVisibility(View.GONE);
            editTextEmail.setEnabled(false);
            editTextEmail.setTextColor(getResources().getColor(R.color.grey_light));
            if (M.getAccountManager().getAccountInfo().getName() != null) {
                editTextName.setText(M.getAccountManager().getAccountInfo().getName());
            } else {
                // Without an account name, only the label state is set from the field's text.
                textViewSubName.setVisibility(editTextName.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
            if (M.getAccountManager().getAccountInfo().getEmail() != null) {
                editTextEmail.setText(M.getAccountManager().getAccountInfo().getEmail());
            } else {
                textViewSubEmail.setVisibility(editTextEmail.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }

            if (M.getAccountManager().getAccountInfo().getPhone() != null) {
                editTextTelephone.setText(M.getAccountManager().getAccountInfo().getPhone());
            } else {
                textViewSubTelephone.setVisibility(editTextTelephone.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }

            // Company accounts see only the company option: the own frame is hidden with weight 0
            // and the company frame gets weight 2, so it fills the row.
            if (M.getAccountManager().getAccountInfo().isCompany()) {
                checkedTextViewCompany.setChecked(true);
                checkedTextViewOwn.setChecked(false);
                frameLayoutOwn.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayoutOwn.getLayoutParams();
                params.weight = 0;
                frameLayoutOwn.setLayoutParams(params);
                params = (LinearLayout.LayoutParams) frameLayoutCompany.getLayoutParams();
                params.weight = 2;
                frameLayoutCompany.setLayoutParams(params);
            } else {
                // Private accounts start with own checked and company unchecked.
                checkedTextViewCompany.setChecked(false);
                checkedTextViewOwn.setChecked(true);
            }

            // Creating an account is offered only to users who aren't signed in.
            checkedTextViewCreateAccount.setChecked(false);
            checkedTextViewCreateAccount.setVisibility(View.GONE);
            viewCreateAccount.setVisibility(View.GONE);
        } else {
            // Guest users get an editable email; each label starts from the field's current text.
            editTextEmail.setTextColor(getResources().getColor(R.color.orange_light));
            textViewSubEmail.setVisibility(editTextEmail.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
            textViewSubName.setVisibility(editTextName.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
            textViewSubTelephone.setVisibility(editTextTelephone.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);

        }


        // Only toggles the box; its state is read when accepting to choose between createAccount
        // and submitSession.
        checkedTextViewCreateAccount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                checkedTextViewCreateAccount.setChecked(!checkedTextViewCreateAccount.isChecked());
            }
        });

        // Accepting fails while this box is unchecked.
        checkedTextViewUserManual.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                checkedTextViewUserManual.setChecked(!checkedTextViewUserManual.isChecked());
            }
        });

        // Underlines the policy text by adding UNDERLINE_TEXT_FLAG to the paint flags it already
        // has.
        textViewUserManual.setPaintFlags(textViewUserManual.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewUserManual.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                // Opens the user policy through IntentsCreator.
                startActivity(IntentsCreator.createUserPolicyIntent(getActivity()));
            }
        });

        // Toggles the box by hand and stores the newsletter sign-up flag from its new state.
        checkedTextViewSendNewsLetter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                checkedTextViewSendNewsLetter.setChecked(!checkedTextViewSendNewsLetter.isChecked());
                M.getAdActionManager().getInsertedAdParameters().setNewsletterSignUp(checkedTextViewSendNewsLetter.isChecked());
            }
        });

        // The accept button runs every check in screen order, then submits or creates an account.
        buttonAccept.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        buttonAccept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                // wasError makes scrollToError move only to the first failing field; wasCrouton
                // keeps it to one toast per click.
                boolean wasError = false;
                boolean wasCrouton = false;
                // A missing category is reported by toast and the form scrolls to the category
                // text.
                if (M.getAdActionManager().getInsertedAdParameters().getCategory() == null) {
                    CustomToast.showLong(
                            getActivity(),
                            getResources().getString(R.string.error_category)
                    );
                    scrollToError(wasError, textViewCategory);
                    wasCrouton = true;
                    wasError = true;
                }
                // The ad type check shows its toast only when no category toast was shown.
                if (M.getAdActionManager().getInsertedAdParameters().getCategoryType() == null && !wasCrouton) {
                    CustomToast.showLong(
                            getActivity(),
                            getResources().getString(R.string.error_category_type)
                    );
                    scrollToError(wasError, spinnerAdType);
                    wasCrouton = true;
                    wasError = true;
                }
                // Titles need at least 12 characters: "Old bike" with 8 fails, "Bike for sale"
                // with 13 passes.
                String title = M.getAdActionManager().getInsertedAdParameters().getSubject();
                if (title == null || title.length() < 12) {
                    editTextTitle.setError(ErrorText.getErrorView(getResources(), R.string.error_title));
                    scrollToError(wasError, editTextTitle);
                    wasError = true;
                }
                // Bodies need at least 20 characters; null counts as empty.
                if (M.getAdActionManager().getInsertedAdParameters().getBody() == null || M.getAdActionManager().getInsertedAdParameters().getBody().length() < 20) {
                    editTextContent.setError(ErrorText.getErrorView(getResources(), R.string.error_content));
                    scrollToError(wasError, editTextContent);
                    wasError = true;
                }

                // Trimming through setText runs the email watcher, so the stored email is trimmed
                // before the checks below read it.
                editTextEmail.setText(editTextEmail.getText().toString().trim());
                // An empty email gets the no-text error; a non-empty one still has to pass
                // EmailValidator.
                if (M.getAdActionManager().getInsertedAdParameters().getEmail() == null || M.getAdActionManager().getInsertedAdParameters().getEmail().length() == 0) {
                    editTextEmail.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                    scrollToError(wasError, editTextEmail);
                    wasError = true;
                } else if (!EmailValidator.validate(M.getAdActionManager().getInsertedAdParameters().getEmail())) {
                    editTextEmail.setError(ErrorText.getErrorView(getResources(), R.string.error_not_valid_email));
                    scrollToError(wasError, editTextEmail);
                    wasError = true;
                }
                // The name only has to be non-empty.
                if (M.getAdActionManager().getInsertedAdParameters().getName() == null || M.getAdActionManager().getInsertedAdParameters().getName().length() == 0) {
                    editTextName.setError(ErrorText.getErrorView(getResources(), R.string.error_name));
                    scrollToError(wasError, editTextName);
                    wasError = true;
                }
                // A missing stored phone fails; so does a stored phone whose field is now empty.
                if (M.getAdActionManager().getInsertedAdParameters().getPhone() == null || M.getAdActionManager().getInsertedAdParameters().getPhone().length() == 0) {
                    editTextTelephone.setError(ErrorText.getErrorView(getResources(), R.string.error_telephone));
                    scrollToError(wasError, editTextTelephone);
                    wasError = true;
                } else if (editTextTelephone.getText().toString().length() == 0) {
                    editTextTelephone.setError(ErrorText.getErrorView(getResources(), R.string.error_telephone_not_valid));
                    scrollToError(wasError, editTextTelephone);
                    wasError = true;
                }
                // Guests must give a valid password twice; the password is stored only when both
                // checks pass.
                if (!M.getAccountManager().isSignedIn()) {
                    // PasswordValidator checks the repeat field; the equality test below then
                    // compares it with the first field.
                    if (!PasswordValidator.validate(editTextPasswordRe.getText().toString())) {
                        editTextPasswordRe.setError(ErrorText.getErrorView(getResources(), R.string.error_too_short_password));
                        scrollToError(wasError, editTextPasswordRe);
                        wasError = true;
                    } else if (!editTextPasswordRe.getText().toString().equals(editTextPassword.getText().toString())) {
                        editTextPasswordRe.setError(ErrorText.getErrorView(getResources(), R.string.error_not_equal_password));
                        scrollToError(wasError, editTextPasswordRe);
                        wasError = true;
                    } else {
                        M.getAdActionManager().getInsertedAdParameters().setPassword(editTextPassword.getText().toString());
                    }
                }

                // The policy box adds no field error; it only shows a toast when no earlier toast
                // was shown.
                if (!checkedTextViewUserManual.isChecked()) {
                    wasError = true;
                    if (!wasCrouton) {
                        CustomToast.showLong(
                                getActivity(),
                                getResources().getString(R.string.error_check)
                        );
                        wasCrouton = true;
                    }
                }

                // With HDT, a visible and checked HH box also needs provider_terms checked,
                // tracked in isHdtChecked.
                if (isHdt && checkedTextViewHH.isChecked() && linearLayoutHH.getVisibility() == View.VISIBLE && !isHdtChecked) {
                    wasError = true;
                    if (!wasCrouton) {
                        CustomToast.showLong(
                                getActivity(),
                                getResources().getString(R.string.no_hdt_checked_error_msg)
                        );
                        wasCrouton = true;
                    }
                }


                // The generic error toast appears only when no specific toast was shown.
                if (wasError) {
                    if (!wasCrouton) {
                        CustomToast.showLong(
                                getActivity(),
                                getResources().getString(R.string.error_insert_ad)
                        );
                    }
                } else {
                    // Signed-in users submit at once; HH row visibility is passed along as a flag.
                    if (M.getAccountManager().isSignedIn()) {
                        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                        progressDialog.show();
                        // The progress dialog is dismissed by onInsertAdFinished when the result
                        // message arrives.
                        M.getAdActionManager().submitSession(linearLayoutHH.getVisibility() == View.VISIBLE);
                    } else {
                        // Guests who asked for an account go through createAccount, which receives
                        // the progress dialog, the activity and the HH flag.
                        if (checkedTextViewCreateAccount.isChecked()) {
                            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                            progressDialog.show();
                            M.getAccountManager().createAccount(
                                    editTextPassword.getText().toString(),
                                    editTextEmail.getText().toString(),
                                    progressDialog,
                                    getActivity(),
                                    true,
                                    linearLayoutHH.getVisibility() == View.VISIBLE
                            );
                        } else {
                            // Guests without an account submit the session the same way as
                            // signed-in users.
                            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                            progressDialog.show();
                            M.getAdActionManager().submitSession(linearLayoutHH.getVisibility() == View.VISIBLE);
                        }
                    }
                }
            }
        });

        // The NEW_AD extra is set by showNewInsertAd before the activity restarts; without it
        // nothing extra happens.
        if (getActivity().getIntent().hasExtra("NEW_AD")) {
            if (getActivity().getIntent().getBooleanExtra("NEW_AD", false)) {


                // true with a non-zero CATEGORY_ID preselects that category; 0 or a missing id
                // leaves the form empty.
                if (getActivity().getIntent().hasExtra("CATEGORY_ID") && getActivity().getIntent().getIntExtra("CATEGORY_ID", 0) != 0) {
                    try {
                        // getCategoryFromId returns a list; its first entry is used.
                        DbCategoryNode dbCategoryNode = (DbCategoryNode) M.getDaoManager().getCategoryFromId(getActivity().getIntent().getIntExtra("CATEGORY_ID", 0)).get(0);
                        // Calls the bus handler directly, so the category is applied at once
                        // without a message being posted.
                        onInsertAdCategory(
                                new InsertAdCategoryMessage(
                                        dbCategoryNode
                                )
                        );
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }


            } else {
                // NEW_AD false opens the category picker straight away, with no enter animation.
                Utils.hideKeyboard(getActivity());
                hideErrors();
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(0, 0, R.anim.fragment_left_to_right, R.anim.fragment_right_to_left)
                        .replace(R.id.insert_ad_contents, new CategoryNewFragment().newInstance(getActivity(), 0),
                                "VISIBLE_FRAGMENT").addToBackStack(null).commit();
            }
        }

        // Returns the container view from initUiElements, which holds the inflated form.
        return view;
    }


    // From the slice InsertAdFragment.3.java






	@Override
	public void onResume() {
		super.onResume();

		// Registering here and unregistering in onPause limits the bus handlers to the resumed
		// period.
		M.getMessageBus().register(this);


		// Posts a page-view event for ad insertion; the application context is null when the
		// fragment is detached.
		M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_INSERT_AD_SHOW)
				.level2Site( getActivity() == null ? null : getActivity().getApplicationContext(), TealiumHelper.TAG_AD_INSERTION).build());

		// Rebuilds the options menu for the current form state.
		getActivity().supportInvalidateOptionsMenu();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistered first, so no bus message reaches the fragment while it is paused.
		M.getMessageBus().unregister(this);
		// Cancels every pending upload timeout toast.
		handler.removeCallbacks(imageTimeout);
		if (M.getAdActionManager() != null) {
			// Cancels the session started in onCreate, guarded in case no manager is available.
			M.getAdActionManager().cancelSession();
		}
	}

	@Override
	public void onSaveState(Bundle bundle) {
		if (M.getAdActionManager().hasActiveSession()) {
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}


	/**
	 * Clears all dynamic rows, then rebuilds them from the parameters of the stored category and
	 * type; the values already in the container refill the new views.
	 */
	protected void setDynamicViewValues(InsertAdParametersContainer insertAdParametersContainer) {
		// Clean up everything
		linearLayoutDynamic.removeAllViews();
		// The price-related and box rows go too, since each build adds them again.
		linearLayoutIsFree.removeAllViews();
		linearLayoutInnerHH.removeAllViews();

		// Reset before the loop; only the jtp and jfg_area builders set them again, so zipcode
		// fields built before those rows see null.
		linearLayoutJTP = null;
		linearLayoutArea = null;

		// Re-enables the price in case is_free or wo_wage_demands had disabled it.
		editTextPrice.setEnabled(true);
		editTextPrice.setHintTextColor(getResources().getColor(R.color.text_grey_dark));
		editTextPrice.setTextColor(getResources().getColor(R.color.orange_light));
		textViewDeviza.setTextColor(getResources().getColor(R.color.text_grey_dark));
		linearLayoutHH.setVisibility(View.GONE);
		// performClick runs the HH listener, which also removes the box_type parameter and hides
		// the inner box rows.
		if (checkedTextViewHH.isChecked())
		{
			checkedTextViewHH.performClick();
		}
		linearLayoutInnerHH.setVisibility(View.GONE);

		// Create field labels
		if ((insertAdParametersContainer.getCategoryType() != null) && (insertAdParametersContainer.getCategory() != null))
		{
			try
			{
				// Requires both category and ad type; with either missing, only the reset above
				// happens.
				textViewCategory.setText(insertAdParametersContainer.getCategory().getName());
				// Loads the parameters for the "newad" context of this category and type.
				listAdParameter = M.getDaoManager()
						.getAdParamsForType(insertAdParametersContainer.getCategory().getId(),
								insertAdParametersContainer.getCategoryType().getCategoryTypeId(),
								"newad");

		{
					// Unchecked again in case an earlier step checked it.
					if (checkedTextViewHH.isChecked())
					{
						checkedTextViewHH.performClick(); // remove check
					}
					// provider_terms selects the HDT variant: its label, its price threshold and
					// its box type.
					if (UtilAdParameter.containsAdParameter(listAdParameter, "provider_terms"))
					{
						checkedTextViewHH.setText(getResources().getString(R.string.h_h_xxl));
						isHdt = true;
					}
					else
					{
						setHHString();
						isHdt = false;
					}
					// Threshold example: without HDT a price of 2500 enables HH (2500 >= 2000);
					// with HDT it needs 10000.
					int price = getHHPrice();
					if (isHdt)
					{
						price = priceHDT;
					}
					// Integer.valueOf parses the current price text to compare it with the
					// threshold.
					if ((editTextPrice.getText().toString().length() > 0) && (Integer.valueOf(editTextPrice.getText().toString()) >= price))
					{
						checkedTextViewHH.setEnabled(true);
						checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_dark));
					}
					else
					{
						linearLayoutHH.setVisibility(View.GONE);
						checkedTextViewHH.setEnabled(false);
						checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_light));
					}

					// A local flag, copied into the field only after all rows are built.
					boolean isHH = false;

					// Each parameter becomes one kind of row, chosen by its type and extended
					// type.
					for (DbAdParameterNode dbAdParameterNode : listAdParameter)
					{
						// A missing type counts as HIDDEN; a hidden box_type makes HH possible,
						// but only for signed-in users.
						if ((dbAdParameterNode.getType() == null) || dbAdParameterNode.getType().equals(ParameterType.HIDDEN))
						{
							addDynamicHidden(dbAdParameterNode, insertAdParametersContainer);
							if (dbAdParameterNode.getName().equals("box_type") && M.getAccountManager().isSignedIn())
							{
								isHH = true;
							}
						}
						else if (dbAdParameterNode.getType().equals(ParameterType.MULTICHECKBOX)
								|| (dbAdParameterNode.getType().equals(ParameterType.DROPDOWNLIST)) &&  dbAdParameterNode.getExtendedType() != null
								&& dbAdParameterNode.getExtendedType().equals(ExtendedType.MULTIPLE))
						{
							// Because && binds tighter than ||, MULTICHECKBOX alone qualifies,
							// while DROPDOWNLIST qualifies here only with extended type MULTIPLE.
							// Parameters without a label are skipped in every visible branch.
							if ((dbAdParameterNode.getLabel() != null) && (dbAdParameterNode.getLabel().length() > 0))
							{
								addDynamicMultiCheckBox(dbAdParameterNode, insertAdParametersContainer);
							}
						}
						else if (dbAdParameterNode.getType().equals(ParameterType.DROPDOWNLIST)
								|| dbAdParameterNode.getType().equals(ParameterType.AUTOCOMPLETE)  || dbAdParameterNode.getType().equals(ParameterType.RADIOBUTTON))
						{
							if ((dbAdParameterNode.getLabel() != null) && (dbAdParameterNode.getLabel().length() > 0))
							{
								// Plain dropdowns, autocomplete and radio button parameters all
								// become a spinner.
								addDynamicDropdown(dbAdParameterNode, insertAdParametersContainer);
							}
						}
						else if (dbAdParameterNode.getType().equals(ParameterType.TEXTAREA))
						{
							if ((dbAdParameterNode.getLabel() != null) && (dbAdParameterNode.getLabel().length() > 0))
							{
								// TEXTAREA rows also add the box header when the name is
								// item_weight.
								addDynamicTextArea(dbAdParameterNode, insertAdParametersContainer);
							}
						}
						else if (dbAdParameterNode.getType().equals(ParameterType.TEXTFIELD))
						{
							if ((dbAdParameterNode.getLabel() != null) && (dbAdParameterNode.getLabel().length() > 0))
							{
								// TEXTFIELD with extended type DATE becomes a date chooser; any
								// other TEXTFIELD becomes an edit field.
								if (dbAdParameterNode.getExtendedType() == ExtendedType.DATE)
								{
									addDynamicDate(dbAdParameterNode, insertAdParametersContainer);
								}
								else
								{
									addDynamicTextField(dbAdParameterNode, insertAdParametersContainer);
								}
							}
						}
						else if (dbAdParameterNode.getType().equals(ParameterType.CHECKBOX))
						{
							if (dbAdParameterNode.getName().equals("provider_terms"))
							{
								// provider_terms gets its label from resources before the label
								// check, so it always has one.
								dbAdParameterNode.setLabel(getResources().getString(R.string.hdt_checkbox));
							}
							if ((dbAdParameterNode.getLabel() != null) && (dbAdParameterNode.getLabel().length() > 0))
							{
								addDynamicCheckBox(dbAdParameterNode, insertAdParametersContainer);
							}
						}
					}
					// The wo_wage_demands row built by addDynamicCheckBox is attached here, after
					// the other price rows in linearLayoutIsFree.
					if (relativeLayoutWoWageDemands != null)
					{
						linearLayoutIsFree.addView(relativeLayoutWoWageDemands);
					}
					// From here on priceTextListener shows or hides the HH row according to the
					// new flag.
					this.isHH = isHH;

			}

				// Re-runs the price logic so HH enabling and the price_dimension spinner match the
				// new parameter set.
				priceTextListener(editTextPrice.getText().toString());
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}

    // From the slice InsertAdFragment.4.java

    /** Dynamic **/



    /**
     * Builds a label and a spinner for the given ad parameter, wires up its selection
     * handling, restores the previously selected value and adds the views to the layout.
     */
    public void addDynamicDropdown(final DbAdParameterNode dbAdParameterNode, InsertAdParametersContainer insertAdParametersContainer) {

        // Each DAO call below can throw SQLException; any failure stops building this row.
        try {

            // The label starts invisible and floats once a real value (position above 0) is
            // selected.
            final TextViewFloat textViewDynamic = new TextViewFloat(getActivity());

            textViewDynamic.setText(dbAdParameterNode.getLabel());
            textViewDynamic.setTextColor(getResources().getColor(R.color.text_grey_light));
            // Dimensions are in pixels and setTextSize takes sp, so the value is divided by
            // density: 24 px at density 2.0 gives 12.
            textViewDynamic.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_title_smaller) / getResources().getDisplayMetrics().density));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewDynamic.setLayoutParams(lp);

            textViewDynamic.setVisibility(View.INVISIBLE);

            RelativeLayout relativeLayout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(relativeLayoutParams);

            // Item 0 is always the placeholder node built below, holding the parameter label as
            // its value.
            final List<DbCategoryParameterValueNode> listParameter = new ArrayList<DbCategoryParameterValueNode>();

            final Spinner spinnerDynamic = new Spinner(getActivity());

            DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
            dbCategoryParameterValueNode.setValue(dbAdParameterNode.getLabel());

            // Model dropdowns load their items from the stored brand instead of from the
            // parameter's own values.
            if (dbAdParameterNode.getName().equals("model_cars") || dbAdParameterNode.getName().equals("model_motorcycles")) {
                listParameterModell = new ArrayList<DbCategoryParameterValueNode>();
                // Stored in the field so later brand selections can swap this spinner's adapter.
                spinnerModell = spinnerDynamic;
                // The label is kept as the placeholder text for lists rebuilt after a brand
                // change.
                model = dbAdParameterNode.getLabel();

                if (insertAdParametersContainer.getParameterValues() != null) {
                    listParameterModell.add(dbCategoryParameterValueNode);
                    // Models are loaded for each stored brand_cars or brand_motorcycles value;
                    // with several brands their models are appended in turn.
                    for (int i = 0; i < insertAdParametersContainer.getParameterValues().size(); i++) {
                        if (insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode() != null &&
                                insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName() != null &&
                                (insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName().equals("brand_cars") ||
                                        insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName().equals("brand_motorcycles"))) {
                            List<DbBrandModelNode> modells = M.getDaoManager().getModelsForBrand(insertAdParametersContainer.getParameterValues().get(i).getParameterValueNode().getValueId(), "newad", insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName());
                            for (DbBrandModelNode modell : modells) {
                                listParameterModell.add(new DbCategoryParameterValueNode(modell));
                            }
                        }
                    }
                } else {
                    // With no stored values the list holds only a placeholder that asks for a
                    // brand.
                    dbCategoryParameterValueNode.setValue(getResources().getString(R.string.choose_brand));
                    listParameterModell.add(dbCategoryParameterValueNode);
                }

                adapterModell = new DynamicInsertParameterAdapter(
                        getActivity(),
                        R.layout.spinner_item_insert_ad,
                        listParameterModell
                );

                adapterModell.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinnerModell.setAdapter(adapterModell);

                // Position 0 is the placeholder: choosing it removes the stored model, and any
                // other position stores that model.
                spinnerModell.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        if (position != 0) {

                            if (parent.getChildAt(0) != null)
                                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.orange_light));


                            ParameterValue parameterValue = new ParameterValue();
                            parameterValue.setParameterValueNode(listParameterModell.get(position));
                            parameterValue.setAdParameterNode(dbAdParameterNode);

                            if (parameterValue != null) {
                                // Removing first keeps at most one stored value for this
                                // parameter.
                                M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                                try {
                                    M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode, listParameterModell.get(position));
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }


                            textViewDynamic.setFloating(0);

                        } else {
                            if (parent.getChildAt(0) != null)
                                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_grey_dark));

                            // The list always holds the placeholder, so this removal runs whenever
                            // position 0 is chosen.
                            if (listParameterModell.size() > 0) {
                                M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                            }
                            // 4 is the value of View.INVISIBLE and 0 that of View.VISIBLE; the
                            // builders pass either form to setFloating.
                            textViewDynamic.setFloating(4);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Restores a stored model: by parameter id and value text, otherwise by name and
                // then by value node id, or by a value id used as the position.
                if (insertAdParametersContainer.getParameterValues() != null) {

                    for (ParameterValue parameterValue : insertAdParametersContainer.getParameterValues()) {

                        if (parameterValue.getAdParameterNode().getId() != null && dbAdParameterNode.getId() != null) {
                            if (parameterValue.getAdParameterNode().getId().equals(dbAdParameterNode.getId())) {
                                for (int j = 0; j < listParameterModell.size(); j++) {
                                    if (listParameterModell.get(j).getValue().equals(parameterValue.getParameterValueNode().getValue())) {
                                        spinnerModell.setSelection(j);
                                        break;
                                    }
                                }
                            }
                        } else if (parameterValue.getAdParameterNode().getName() != null && dbAdParameterNode.getName() != null
                                && parameterValue.getAdParameterNode().getName().equals(dbAdParameterNode.getName())) {

                            if (parameterValue.getParameterValueNode().getId() != null) {
                                for (int j = 0; j < listParameterModell.size(); j++) {
                                    if (listParameterModell.get(j).getId() != null &&
                                            parameterValue.getParameterValueNode().getId() != null &&
                                            listParameterModell.get(j).getId().equals(parameterValue.getParameterValueNode().getId())) {
                                        spinnerModell.setSelection(j);
                                        break;
                                    }
                                }
                            } else {
                                adapterModell.notifyDataSetChanged();
                                // the stored value id is used directly as the spinner position
                                int childCount = Integer.valueOf(parameterValue.getParameterValueNode().getValueId());
                                spinnerModell.setSelection(childCount);
                            }
                        }
                    }
                }
            } else if (dbAdParameterNode.getName().equals("jfg_area")) {
                // The area spinner gets its listener now but its adapter only later, from
                // setAreaParameter.
                spinnerArea = spinnerDynamic;
                area = dbAdParameterNode.getLabel();

                spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Position 0 is the placeholder built from the area label.
                        if (position != 0) {
                            if (parent.getChildAt(0) != null)
                                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.orange_light));

                            DbSuburbNode area = listArea.get(position);
                            DbCategoryParameterValueNode dbArea = new DbCategoryParameterValueNode();
                            // The suburb label is stored as both value id and value, so a restore
                            // can match listArea labels against the stored value id.
                            dbArea.setValueId(area.getLabel());
                            dbArea.setValue(area.getLabel());

                            ParameterValue parameterValue = new ParameterValue();
                            parameterValue.setParameterValueNode(dbArea);
                            parameterValue.setAdParameterNode(dbAdParameterNode);

                            if (parameterValue != null) {
                                M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                                try {
                                    M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode, dbArea);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                            textViewDynamic.setFloating(0);
                        } else {
                            if (parent.getChildAt(0) != null)
                                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_grey_dark));
                            M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                            textViewDynamic.setFloating(4);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else {
                // Generic dropdowns: the placeholder comes first, then the values from the DAO.
                listParameter.add(dbCategoryParameterValueNode);

                if (dbAdParameterNode.getName().equals("realestate_condition")) {
                    // For realestate_condition the value whose id is "1" is left out of the list.
                    List<DbCategoryParameterValueNode> DbCategoryParameterValues = M.getDaoManager().getParametersForAdParam(dbAdParameterNode.getId());
                    for (DbCategoryParameterValueNode value : DbCategoryParameterValues) {
                        if (!value.getValueId().equals("1"))
                            listParameter.add(value);
                    }
                } else if (dbAdParameterNode.getName().equals("price_dimension")) {
                    spinnerPriceDimension = spinnerDynamic;

                    // With no price typed, the price dimension can't be chosen; priceTextListener
                    // enables it later.
                    if (editTextPrice.getText().toString().length() == 0) {
                        spinnerDynamic.setEnabled(false);
                    }

                    listParameter.addAll(M.getDaoManager().getParametersForAdParam(dbAdParameterNode.getId().intValue()));
                } else {
                    listParameter.addAll(M.getDaoManager().getParametersForAdParam(dbAdParameterNode.getId().intValue()));
                }

                DynamicInsertParameterAdapter adapter = new DynamicInsertParameterAdapter(
                        getActivity(),
                        R.layout.spinner_item_insert_ad,
                        listParameter
                );

                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

                spinnerDynamic.setAdapter(adapter);

                // Position 0 removes the stored value and floats the label down; other positions
                // store the chosen node.
                spinnerDynamic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        if (position != 0) {
                            textViewDynamic.setFloating(0);

                            if (parent.getChildAt(0) != null)
                                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.orange_light));

                            ParameterValue parameterValue = new ParameterValue();
                            parameterValue.setParameterValueNode(listParameter.get(position));
                            parameterValue.setAdParameterNode(dbAdParameterNode);

                            if (parameterValue != null) {

                                M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                                try {
                                    M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode, listParameter.get(position));
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                // A brand choice reloads the model spinner, if one has been built,
                                // with that brand's models.
                                if (dbAdParameterNode.getName().equals("brand_cars") || dbAdParameterNode.getName().equals("brand_motorcycles")) {
                                    if (spinnerModell != null) {
                                        List<DbBrandModelNode> modells = M.getDaoManager().getModelsForBrand(parameterValue.getParameterValueNode().getValueId(), "newad", parameterValue.getAdParameterNode().getName());
                                        DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();

                                        // The placeholder uses the model parameter's label, or the
                                        // choose_one text when that label is empty.
                                        if (model == null || model.length() == 0)
                                            dbCategoryParameterValueNode.setValue(getResources().getString(R.string.choose_one));
                                        else {
                                            dbCategoryParameterValueNode.setValue(model);
                                        }

                                        listParameterModell = new ArrayList<DbCategoryParameterValueNode>();
                                        listParameterModell.add(dbCategoryParameterValueNode);

                                        for (DbBrandModelNode modell : modells) {
                                            listParameterModell.add(new DbCategoryParameterValueNode(modell));
                                        }

                                        adapterModell = new DynamicInsertParameterAdapter(
                                                getActivity(),
                                                R.layout.spinner_item_insert_ad,
                                                listParameterModell
                                        );

                                        adapterModell.notifyDataSetChanged();
                                        spinnerModell.setAdapter(adapterModell);

                                        // After the reload, any stored model whose value text is
                                        // in the new list is selected again.
                                        for (ParameterValue value : M.getAdActionManager().getInsertedAdParameters().getParameterValues()) {
                                            if (value.getAdParameterNode().getName().equals("model_cars") || value.getAdParameterNode().getName().equals("model_motorcycles")) {
                                                for (int j = 0; j < listParameterModell.size(); j++) {

                                                    if (listParameterModell.get(j).getValue().equals(value.getParameterValueNode().getValue())) {
                                                        spinnerModell.setSelection(j);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        } else {

                            // Clearing the dropdown removes its stored value and greys the
                            // selected text.
                            textViewDynamic.setFloating(4);
                            if (parent.getChildAt(0) != null)
                                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_grey_dark));
                            M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                            if (dbAdParameterNode.getName().equals("model_cars") || dbAdParameterNode.getName().equals("model_motorcycles")) {
                                if (spinnerModell != null) {
                                    DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                                    dbCategoryParameterValueNode.setValue(getResources().getString(R.string.choose_one));

                                    listParameterModell = new ArrayList<DbCategoryParameterValueNode>();
                                    listParameterModell.add(dbCategoryParameterValueNode);

                                    adapterModell = new DynamicInsertParameterAdapter(
                                            getActivity(),
                                            R.layout.spinner_item_insert_ad,
                                            listParameterModell
                                    );

                                    adapterModell.notifyDataSetChanged();

                                    spinnerModell.setAdapter(adapterModell);
                                    spinnerModell.setSelection(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                });

                // Restore the previously stored selection, matched by id, name, value id or value
                for (ParameterValue parameterValue : insertAdParametersContainer.getParameterValues()) {

                    // Matching runs for each stored value, so a later match can override an
                    // earlier selection. With ids on both sides, only value text is compared.
                    if (parameterValue.getAdParameterNode().getId() != null && dbAdParameterNode.getId() != null) {
                        if (parameterValue.getAdParameterNode().getId().equals(dbAdParameterNode.getId())) {
                            for (int j = 0; j < listParameter.size(); j++) {
                                if (listParameter.get(j).getValue().equals(parameterValue.getParameterValueNode().getValue())) {
                                    spinnerDynamic.setSelection(j);
                                    break;
                                }
                            }
                        }
                    } else if (parameterValue.getAdParameterNode().getName() != null && dbAdParameterNode.getName() != null
                            && parameterValue.getAdParameterNode().getName().equals(dbAdParameterNode.getName())) {

                        // By name, the stored value id is compared with each item's value id, then
                        // the ids, then the item's value text.
                        for (int j = 0; j < listParameter.size(); j++) {
                            if (listParameter.get(j).getValueId() != null &&
                                    parameterValue.getParameterValueNode().getValueId() != null &&
                                    listParameter.get(j).getValueId().equals((parameterValue.getParameterValueNode().getValueId()))) {
                                spinnerDynamic.setSelection(j);
                                break;
                            } else if (listParameter.get(j).getId() != null &&
                                    parameterValue.getParameterValueNode().getId() != null &&
                                    listParameter.get(j).getId().equals(parameterValue.getParameterValueNode().getId())) {
                                spinnerDynamic.setSelection(j);
                                break;
                            } else if (listParameter.get(j).getValue() != null &&
                                    parameterValue.getParameterValueNode().getValueId() != null &&
                                    listParameter.get(j).getValue().equals((parameterValue.getParameterValueNode().getValueId()))) {
                                spinnerDynamic.setSelection(j);
                                break;
                            }
                        }
                    }
                }
            }

            // Shared styling and layout for every kind of dropdown.
            spinnerDynamic.setBackgroundResource((R.drawable.evrezo_spinner_background_holo_light));

            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            spinnerDynamic.setLayoutParams(relLayoutParams);

            relativeLayout.addView(spinnerDynamic);

            // Box rows go to the inner box layout; jfg_area gets its own wrapper; price_dimension
            // goes next to the price; the rest go to the main list.
            if (dbAdParameterNode.getFeature() != null && dbAdParameterNode.getFeature().equals("box")) {
                linearLayoutInnerHH.addView(textViewDynamic);
                linearLayoutInnerHH.addView(relativeLayout);
            } else {
                if (dbAdParameterNode.getName().equals("jfg_area")) {
                    // The wrapper becomes linearLayoutArea so zip code watchers can show or hide
                    // the whole area row.
                    LinearLayout area = new LinearLayout(getActivity());
                    LinearLayout.LayoutParams ib = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    area.setLayoutParams(ib);
                    area.setOrientation(LinearLayout.VERTICAL);

                    linearLayoutArea = area;

                    linearLayoutArea.addView(textViewDynamic);
                    linearLayoutArea.addView(relativeLayout);

                    // Without a stored zip code the area row starts hidden.
                    if (insertAdParametersContainer == null || insertAdParametersContainer.getZipCode() == null || insertAdParametersContainer.getZipCode().getZipcode() == null) {
                        linearLayoutArea.setVisibility(View.GONE);
                    } else {

                        // Fills listArea and the area adapter from the stored zip code before
                        // restoring the selection.
                        if (insertAdParametersContainer != null && insertAdParametersContainer.getZipCode() != null)
                            setAreaParameter(insertAdParametersContainer.getZipCode().getZipcode());

                        // Restores the area by matching suburb labels with the stored value id,
                        // which addDynamicDropdown stores as the label.
                        for (ParameterValue parameterValue : insertAdParametersContainer.getParameterValues()) {

                            if (parameterValue.getAdParameterNode().getName() != null && dbAdParameterNode.getName() != null
                                    && parameterValue.getAdParameterNode().getName().equals(dbAdParameterNode.getName())) {
                                for (int j = 0; j < listArea.size(); j++) {
                                    if (listArea.get(j).getLabel() != null &&
                                            parameterValue.getParameterValueNode().getValueId() != null &&
                                            listArea.get(j).getLabel().equals(parameterValue.getParameterValueNode().getValueId())) {
                                        spinnerDynamic.setSelection(j);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    linearLayoutDynamic.addView(area);
                } else if (dbAdParameterNode.getName().equals("price_dimension")) {
                    // The row is added to linearLayoutIsFree, next to the price field it
                    // describes.
                    linearLayoutIsFree.addView(textViewDynamic);
                    linearLayoutIsFree.addView(relativeLayout);

                    // A checked wo_wage_demands box keeps the dimension at the placeholder and
                    // disabled.
                    if (checkedTextViewWoWageDemands != null && checkedTextViewWoWageDemands.isChecked()) {
                        spinnerDynamic.setSelection(0);
                        spinnerDynamic.setEnabled(false);
                    }
                } else {
                    linearLayoutDynamic.addView(textViewDynamic);
                    linearLayoutDynamic.addView(relativeLayout);
                }
            }

            // Touching any dropdown hides the keyboard; returning false lets the spinner open as
            // usual.
            spinnerDynamic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideKeyboard(getActivity());
                    return false;
                }
            });

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    // From the slice InsertAdFragment.5.java


	/**
	 * adds a dynamic Text value in the Insert Category ad_parameter
	 * 
	 * @param dbAdParameterNode
	 * @param adParam
	 */
	public void addDynamicTextArea(final DbAdParameterNode dbAdParameterNode, InsertAdParametersContainer adParam) {

		// item_weight also starts the box section: a header image, a hint text, a section title
		// and a separator line.
		if (dbAdParameterNode.getName() != null && dbAdParameterNode.getName().equals("item_weight")) {

			ImageView imageView = new ImageView(getActivity());
			Drawable drawable = getResources().getDrawable(R.drawable.detail_hh_big);
			imageView.setImageDrawable(drawable);
			// The header image is 400 pixels high.
			RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 400);
			// The right margin is a pixel dimension divided by density, like the text sizes.
			okParams.setMargins(0, 0, (int) (getResources().getDimension(R.dimen.padding_horizontal_buttons) / getResources()
					.getDisplayMetrics().density), 0);
			okParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			imageView.setLayoutParams(okParams);

			final TextView textViewDynamic = new TextView(getActivity());
			textViewDynamic.setText(getResources().getString(R.string.sell_faster));
			textViewDynamic.setTextColor(getResources().getColor(R.color.text_grey_dark));
			textViewDynamic.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_title) / getResources()
					.getDisplayMetrics().density));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			textViewDynamic.setLayoutParams(params);
			textViewDynamic.setTypeface(typefaceRobotoSlab);
			textViewDynamic.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

			TextView textViewSection = new TextView(getActivity());
			textViewSection.setText(getResources().getString(R.string.section_item));
			textViewSection.setTextColor(getResources().getColor(R.color.orange_light));
			textViewSection.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_title) / getResources()
					.getDisplayMetrics().density));
			final LinearLayout.LayoutParams textViewSectionParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textViewSectionParam.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo) / getResources()
					.getDisplayMetrics().density), 0, 0);
			textViewSection.setLayoutParams(textViewSectionParam);
			textViewSection.setTypeface(typefaceRobotoBold, Typeface.BOLD);

			// A 1-pixel line in the accent colour separates the section title from its fields.
			final View view = new View(getActivity());
			final LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			view.setLayoutParams(viewParam);
			view.setBackgroundColor(getResources().getColor(R.color.orange_light));

			// Box parameters get the full header in the inner box layout; others only get the
			// title and separator in the main list.
			if (dbAdParameterNode.getFeature() != null && dbAdParameterNode.getFeature().equals("box")) {

				linearLayoutInnerHH.addView(imageView);
				linearLayoutInnerHH.addView(textViewDynamic);
				linearLayoutInnerHH.addView(textViewSection);
				linearLayoutInnerHH.addView(view);

			} else {

				linearLayoutDynamic.addView(textViewSection);
				linearLayoutDynamic.addView(view);

			}

		}

		// The label starts invisible and floats once the field holds text.
		final TextViewFloat textViewDynamic = new TextViewFloat(getActivity());
		textViewDynamic.setText(dbAdParameterNode.getLabel());
		textViewDynamic.setTextColor(getResources().getColor(R.color.text_grey_light));
		textViewDynamic.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_title_smaller) / getResources()
				.getDisplayMetrics().density));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textViewDynamic.setLayoutParams(params);
		textViewDynamic.setVisibility(View.INVISIBLE);

		final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		relativeLayout.setLayoutParams(relativeParams);

		final EditText editTextDynamic = new EditText(getActivity());
		// Every edit replaces the stored value: empty text removes the parameter, otherwise the
		// text becomes the value id of a node with id -1.
		editTextDynamic.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Empty text removes the parameter and switches to the grey cursor.
				if (s.toString().length() == 0) {
					textViewDynamic.setFloating(View.INVISIBLE);
					M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
					try {
						// The cursor drawable is set through reflection on a private TextView
						// field; any failure is ignored and the cursor keeps its look.
						Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
						f.setAccessible(true);
						f.set(editTextDynamic, R.drawable.cursor_grey);
					}
					catch (Exception ignored) {
						
					}
				}
				else {
					textViewDynamic.setFloating(View.VISIBLE);

					// Free text is stored as the value id, with id -1 on the value node.
					DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
					dbCategoryParameterValueNode.setValueId(s.toString());
					dbCategoryParameterValueNode.setId(-1);

					// Removing before adding keeps one stored value per parameter.
					M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
					try {
						M.getAdActionManager().getInsertedAdParameters()
								.addParameter(dbAdParameterNode, dbCategoryParameterValueNode);
					} catch (SQLException e) {
						e.printStackTrace();
					}

					try {
						Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
						f.setAccessible(true);
						f.set(editTextDynamic, R.drawable.cursor_orange);
					}
					catch (Exception ignored) {
						
					}

				}
			}
		});

		editTextDynamic.setBackgroundResource(R.drawable.evrezo_edit_text_holo_light);
		// The watcher is already attached, so this prefill also stores the value again.
		editTextDynamic.setText(M.getAdActionManager().getInsertedAdParameters().getValueForAdParameter(dbAdParameterNode));

		editTextDynamic.setSingleLine(true);

		editTextDynamic.setTextColor(getResources().getColor(R.color.orange_light));
		editTextDynamic.setHintTextColor(getResources().getColor(R.color.text_grey_dark));
		editTextDynamic.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_text) / getResources()
				.getDisplayMetrics().density));
		editTextDynamic.setTypeface(typefaceRobotoSlab);
		// this part makes the Typed in text "highlighted", so it makes it easier to write over
		editTextDynamic.setSelectAllOnFocus(true);
		// Names containing zipcode take at most 4 characters; other fields take 1000.
		InputFilter[] FilterArray = new InputFilter[1];
		if (dbAdParameterNode.getName() != null && dbAdParameterNode.getName().contains("zipcode")) {
			FilterArray[0] = new InputFilter.LengthFilter(4);
		}
		else {
			int len = 1000;
			FilterArray[0] = new InputFilter.LengthFilter(len);
		}
		editTextDynamic.setFilters(FilterArray);

		// The four box size fields get the label plus a hint, using the HDT hints when
		// provider_terms is among the loaded parameters.
		if ("box".equals(dbAdParameterNode.getFeature()) && dbAdParameterNode.getName().equals("item_weight")) {
			editTextDynamic.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_text_myad) / getResources()
					.getDisplayMetrics().density));
			if (UtilAdParameter.containsAdParameter(listAdParameter, "provider_terms")) {
				final String text = dbAdParameterNode.getLabel() + " - " + getResources().getString(R.string.box_weight_hint_hdt);
				editTextDynamic.setHint(text);
				textViewDynamic.setText(text);
			}
			else {
				final String text = dbAdParameterNode.getLabel() + " - " + getResources().getString(R.string.box_weight_hint);
				editTextDynamic.setHint(text);
				textViewDynamic.setText(text);
			}
		}
		else if ("box".equals(dbAdParameterNode.getFeature()) && dbAdParameterNode.getName().equals("item_width")) {
			editTextDynamic.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_text_myad) / getResources()
					.getDisplayMetrics().density));
			if (UtilAdParameter.containsAdParameter(listAdParameter, "provider_terms")) {
				final String text = dbAdParameterNode.getLabel() + " - " + getResources().getString(R.string.box_width_hint_hdt);
				editTextDynamic.setHint(text);
				textViewDynamic.setText(text);
			}
			else {
				final String text = dbAdParameterNode.getLabel() + " - " + getResources().getString(R.string.box_width_hint);
				editTextDynamic.setHint(text);
				textViewDynamic.setText(text);
			}
		}
		else if ("box".equals(dbAdParameterNode.getFeature()) && dbAdParameterNode.getName().equals("item_height")) {
			editTextDynamic.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_text_myad) / getResources()
					.getDisplayMetrics().density));
			if (UtilAdParameter.containsAdParameter(listAdParameter, "provider_terms")) {
				final String text = dbAdParameterNode.getLabel() + " - " + getResources().getString(R.string.box_height_hint_hdt);
				editTextDynamic.setHint(text);
				textViewDynamic.setText(text);
			}
			else {
				final String text = dbAdParameterNode.getLabel() + " - " + getResources().getString(R.string.box_height_hint);
				editTextDynamic.setHint(text);
				textViewDynamic.setText(text);
			}
		}
		else if ("box".equals(dbAdParameterNode.getFeature()) && dbAdParameterNode.getName().equals("item_length")) {
			editTextDynamic.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_text_myad) / getResources()
					.getDisplayMetrics().density));
			if (UtilAdParameter.containsAdParameter(listAdParameter, "provider_terms")) {
				final String text = dbAdParameterNode.getLabel() + " - " + getResources().getString(R.string.box_length_hint_hdt);
				editTextDynamic.setHint(text);
				textViewDynamic.setText(text);
			}
			else {
				final String text = dbAdParameterNode.getLabel() + " - " + getResources().getString(R.string.box_length_hint);
				editTextDynamic.setHint(text);
				textViewDynamic.setText(text);
			}
		}
		else {
			editTextDynamic.setHint(dbAdParameterNode.getLabel());
		}

		// TEXT, NUMBER and TEL pick the keyboard; with no extended type the field takes plain
		// text.
		if (dbAdParameterNode.getExtendedType() != null) {
			if (dbAdParameterNode.getExtendedType().equals(ExtendedType.TEXT)) {
				editTextDynamic.setInputType(InputType.TYPE_CLASS_TEXT);
			}
			else if (dbAdParameterNode.getExtendedType().equals(ExtendedType.NUMBER)) {
				editTextDynamic.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			else if (dbAdParameterNode.getExtendedType().equals(ExtendedType.TEL)) {
				editTextDynamic.setInputType(InputType.TYPE_CLASS_PHONE);
			}
		}
		else {
			editTextDynamic.setInputType(InputType.TYPE_CLASS_TEXT);
		}

		// Starts with the grey cursor; the watcher switches to orange while the field holds text.
		try {
			Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set(editTextDynamic, R.drawable.cursor_grey);
		}
		catch (Exception ignored) {
			
		}

		// Restores a stored value by parameter id when the stored value node has an id, otherwise
		// by name; text values carry id -1, so they take the id path. The last match wins.
		for (int i = 0; i < adParam.getParameterValues().size(); i++) {
			if (((ParameterValue) adParam.getParameterValues().get(i)).getParameterValueNode().getId() != null && dbAdParameterNode.getId() != null) {
				if (((ParameterValue) adParam.getParameterValues().get(i)).getAdParameterNode().getId().equals(dbAdParameterNode.getId())) {
					editTextDynamic.setText(((ParameterValue) adParam.getParameterValues().get(i)).getParameterValueNode().getValueId());
				}
			}
			else {
				if (((ParameterValue) adParam.getParameterValues().get(i)).getAdParameterNode().getName() != null && dbAdParameterNode.getName() != null) {
					if (((ParameterValue) adParam.getParameterValues().get(i)).getAdParameterNode().getName().equals(dbAdParameterNode.getName())) {
						editTextDynamic.setText(((ParameterValue) adParam.getParameterValues().get(i)).getParameterValueNode().getValueId());
					}
				}
			}
		}

		RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		editTextDynamic.setLayoutParams(buttonLayoutParams);

		relativeLayout.addView(editTextDynamic);

		if (dbAdParameterNode.getFeature() != null && dbAdParameterNode.getFeature().equals("box")) {

			linearLayoutInnerHH.addView(textViewDynamic);
			linearLayoutInnerHH.addView(relativeLayout);
		}
		else {
			linearLayoutDynamic.addView(textViewDynamic);
			linearLayoutDynamic.addView(relativeLayout);
		}

		// The label's final state follows the text left after the prefill and restore steps.
		if (editTextDynamic.getText().toString().length() == 0) {
			textViewDynamic.setFloating(View.INVISIBLE);
		}
		else {
			textViewDynamic.setFloating(View.VISIBLE);

		}

	}


    // From the slice InsertAdFragment.6.java









    // Builds the input views for one ad parameter: its section header, label, text field,
    // phone verification widgets and the values pre-filled from the account or the saved ad.
    public void addDynamicTextField(final DbAdParameterNode dbAdParameterNode,
            InsertAdParametersContainer insertAdParametersContainer) {
        // section start
        if (dbAdParameterNode.getName() != null && (dbAdParameterNode.getName().equals("pickup_address_name")
                || dbAdParameterNode.getName().equals("invoice_address_name"))) {
            // title text view
            TextView textViewSection = new TextView(getActivity());
            // pickup_address_name and invoice_address_name open their sections with a bold title
            // and a separator.
            if (dbAdParameterNode.getName().equals("pickup_address_name")) {
                textViewSection.setText(getResources().getString(R.string.section_pickup));
            } else if (dbAdParameterNode.getName().equals("invoice_address_name")) {
                textViewSection.setText(getResources().getString(R.string.section_invoice));
            }
            textViewSection.setTextColor(getResources().getColor(R.color.orange_light));
            textViewSection
                    .setTextSize((int)
                            (getResources().getDimension(R.dimen.filter_fragment_title) /
                                    getResources().getDisplayMetrics().density));
            LinearLayout.LayoutParams textViewSectionParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewSectionParam
                    .setMargins(0,
                            (int)
                                    (getResources()
                                            .getDimension(R.dimen.padding_top_evrezo) /
                                            getResources().getDisplayMetrics().density),
                            0,
                            0);
            textViewSection.setLayoutParams(textViewSectionParam);
            textViewSection.setTypeface(typefaceRobotoBold, Typeface.BOLD);
            // view separator
            View view = new View(getActivity());
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1);
            view.setLayoutParams(viewParam);
            view.setBackgroundColor(getResources().getColor(R.color.orange_light));
            // box_field
            if (dbAdParameterNode.getFeature() != null && dbAdParameterNode.getFeature().equals("box")) {
                linearLayoutInnerHH.addView(textViewSection);
                linearLayoutInnerHH.addView(view);
            } else {
                linearLayoutDynamic.addView(textViewSection);
                linearLayoutDynamic.addView(view);
            }
        }
        // end section
        // dynamic text name
        final TextViewFloat textViewDynamic = new TextViewFloat(
                getActivity());
        // A parameter labelled exactly Irsz. gets the zip_code resource as its label;
        // age_group_min and age_group_max get a suffix appended to theirs.
        if (dbAdParameterNode.getLabel().equals("Irsz.")) {
            textViewDynamic.setText(getResources().getString(R.string.zip_code));
        } else if (dbAdParameterNode.getName().equals("age_group_min")) {
            textViewDynamic.setText(dbAdParameterNode.getLabel() + " (-tól)");
        } else if (dbAdParameterNode.getName().equals("age_group_max")) {
            textViewDynamic.setText(dbAdParameterNode.getLabel() + " (-ig)");
        } else {
            textViewDynamic.setText(dbAdParameterNode.getLabel());
        }
        textViewDynamic.setTextColor(getResources().getColor(R.color.text_grey_light));
        textViewDynamic
                .setTextSize((int)
                        (getResources().getDimension(R.dimen.filter_fragment_title_smaller) /
                                getResources().getDisplayMetrics().density));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewDynamic.setLayoutParams(params);
        textViewDynamic.setVisibility(View.INVISIBLE);

        RelativeLayout relativeLayout = new RelativeLayout(
                getActivity());
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeParams);

        // dynamic input
        final EditText editTextDynamic = new EditText(
                getActivity());
        // First of two watchers on this field; both run on every change, in the order they were
        // added.
        editTextDynamic.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewDynamic.setFloating(View.INVISIBLE);

                    M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                    try {
                        Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                        f.setAccessible(true);
                        f.set(editTextDynamic, R.drawable.cursor_grey);
                    } catch (Exception ignored) {
                    }
                } else {
                    textViewDynamic.setFloating(0);
                    DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                    dbCategoryParameterValueNode.setValueId(s.toString());
                    dbCategoryParameterValueNode.setId(-1);

                    M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                    try {
                        M.getAdActionManager().getInsertedAdParameters()
                                .addParameter(dbAdParameterNode, dbCategoryParameterValueNode);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    try {
                        Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                        f.setAccessible(true);
                        f.set(editTextDynamic, R.drawable.cursor_orange);
                    } catch (Exception ignored) {
                    }

                    // The jtp row shows for zip codes from 1000 to 2000 inclusive: 1500 shows it,
                    // 2500 hides it, and non-numeric text such as 12a hides it through the
                    // NumberFormatException.
                    if (dbAdParameterNode.getName().contains("zipcode")
                            && linearLayoutJTP != null) {
                        try {
                            Integer value = Integer.parseInt(s.toString());
                            if (value >= 1000 && value <= 2000) {
                                linearLayoutJTP.setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutJTP.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            linearLayoutJTP.setVisibility(View.GONE);
                        }
                    }
                    // A changed zip code reloads the area suburbs when the area row exists.
                    if (dbAdParameterNode.getName().contains("zipcode")
                            && linearLayoutArea != null) {
                        setAreaParameter(s.toString());
                    }

                }
            }
        });
        editTextDynamic
                .setBackgroundResource(R.drawable.evrezo_edit_text_holo_light);
        // The hint follows the same special cases as the label.
        if (dbAdParameterNode.getLabel().equals("Irsz.")) {
            editTextDynamic.setHint(getResources().getString(R.string.zip_code));
        } else if (dbAdParameterNode.getName().equals("age_group_min")) {
            editTextDynamic.setHint(dbAdParameterNode.getLabel() + " (-tól)");
        } else if (dbAdParameterNode.getName().equals("age_group_max")) {
            editTextDynamic.setHint(dbAdParameterNode.getLabel() + " (-ig)");
        } else {
            editTextDynamic.setHint(dbAdParameterNode.getLabel());
        }
        editTextDynamic.setSingleLine(true);
        editTextDynamic.setTextColor(getResources().getColor(R.color.orange_light));
        editTextDynamic.setHintTextColor(getResources().getColor(R.color.text_grey_dark));
        editTextDynamic.setTextSize((int)
                (getResources().getDimension(R.dimen.filter_fragment_text) /
                        getResources().getDisplayMetrics().density));
        editTextDynamic.setTypeface(typefaceRobotoSlab);
        editTextDynamic.setSelectAllOnFocus(true);

        // Names containing zipcode take at most 4 characters, so the 1000 to 2000 range check sees
        // whole codes.
        InputFilter[] FilterArray = new InputFilter[1];
        int maxLength = 1000;
        if (dbAdParameterNode.getName().contains("zipcode")) {
            maxLength = 4;
        }
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        editTextDynamic.setFilters(FilterArray);

        // Signed-in users get address, bank and phone fields filled from their account, using the
        // first stored address.
        if (dbAdParameterNode.getName() != null && M.getAccountManager().isSignedIn()) {
            if (dbAdParameterNode.getName().equals("pickup_address_name")
                    || dbAdParameterNode.getName().equals("invoice_address_name")) {
                if (M.getAccountManager().getAccountInfo().getAddresses() != null
                        && M.getAccountManager().getAccountInfo().getAddresses().size() > 0
                        && M.getAccountManager().getAccountInfo().getAddresses().get(0).getAddressName() != null) {
                    editTextDynamic.setText(
                            M.getAccountManager().getAccountInfo().getAddresses().get(0).getAddressName());
                }
            } else if (dbAdParameterNode.getName().equals("pickup_zipcode")
                    || dbAdParameterNode.getName().equals("invoice_zipcode")) {
                // The zip code is turned into text with String.valueOf before being set.
                if (M.getAccountManager().getAccountInfo().getAddresses() != null
                        && M.getAccountManager().getAccountInfo().getAddresses().size() > 0) {
                    editTextDynamic.setText(
                            String.valueOf(M.getAccountManager().getAccountInfo().getAddresses().get(0).getZipCode()));
                }
            } else if (dbAdParameterNode.getName().equals("pickup_city")
                    || dbAdParameterNode.getName().equals("invoice_city")) {
                if (M.getAccountManager().getAccountInfo().getAddresses() != null
                        && M.getAccountManager().getAccountInfo().getAddresses().size() > 0
                        && M.getAccountManager().getAccountInfo().getAddresses().get(0).getCity() != null) {
                    editTextDynamic.setText(
                            M.getAccountManager().getAccountInfo().getAddresses().get(0).getCity());
                }
            } else if (dbAdParameterNode.getName().equals("pickup_street")
                    || dbAdParameterNode.getName().equals("invoice_street")) {
                if (M.getAccountManager().getAccountInfo().getAddresses() != null
                        && M.getAccountManager().getAccountInfo().getAddresses().size() > 0
                        && M.getAccountManager().getAccountInfo().getAddresses().get(0).getStreet() != null) {
                    editTextDynamic.setText(
                            M.getAccountManager().getAccountInfo().getAddresses().get(0).getStreet());
                }
            } else if (dbAdParameterNode.getName().equals("pickup_bank_account_number")) {
                if (M.getAccountManager().getAccountInfo().getBankAccountNumber() != null) {
                    editTextDynamic.setText(
                            M.getAccountManager().getAccountInfo().getBankAccountNumber());
                }
            } else if (dbAdParameterNode.getName().equals("pickup_phone")) {
                // pickup_phone also gets the verification controls: an SMS request button, a code
                // field, a check button and a spinner of already valid phones.
                if (M.getAccountManager().getAccountInfo().getPhone() != null) {
                    editTextDynamic.setText(M.getAccountManager().getAccountInfo().getPhone());
                }
                // The confirm button asks the server to send a validation SMS to the typed phone.
                buttonConfirm = new Button(getActivity());
                buttonConfirm.setText(getResources().getString(R.string.confirm));
                buttonConfirm.setTextColor(getResources().getColor(R.color.white));
                buttonConfirm
                        .setTextSize((int)
                                (getResources().getDimension(R.dimen.scm_text_medium) /
                                        getResources().getDisplayMetrics().density));
                buttonConfirm.setGravity(Gravity.CENTER);
                buttonConfirm.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.bg_button_grey));
                LinearLayout.LayoutParams paramsButtonConfirm = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsButtonConfirm.setMargins(0,
                        (int)
                                (getResources().getDimension(R.dimen.padding_top_evrezo) /
                                        getResources().getDisplayMetrics().density),
                        0,
                        0);
                buttonConfirm.setLayoutParams(paramsButtonConfirm);
                buttonConfirm.setTypeface(typefaceRobotoSlab);

                buttonConfirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        progressDialog = CustomProgressDialog.get(getActivity(),
                                getResources().getString(R.string.loading));
                        progressDialog.show();
                        // The international prefix is replaced before the phone is sent to the
                        // server.
                        String phone = Utils.replaceInternationalPhonePrefix(
                                editTextDynamic.getText()
                                        .toString());

                        // The request carries the account token, the sms method and the phone as
                        // query parameters.
                        M.getTrafficManager().doRequest(new APIRequest.Builder<PhoneValidationModel>()
                                .parameter("account_token", M.getAccountManager().getToken(),
                                        RequestParameter.Type.QUERY)
                                .parameter("validation_method", "sms", RequestParameter.Type.QUERY)
                                .parameter("phone", phone, RequestParameter.Type.QUERY)
                                .endpoint(ApiEndpoint.REQUEST_PHONE_VALIDATION)
                                .requestId("request_phone_validation")
                                .listener(new OnNetworkResponseListenerImpl<PhoneValidationModel>() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        CustomToast.show(getActivity(),
                                                getResources().getString(R.string.request_failed));
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onResponse(PhoneValidationModel model) {
                                        // Only a response whose status is exactly "error" counts
                                        // as failure; its message is shown when present.
                                        if (model.data != null && model.data.status != null &&
                                                model.data.status.equals("error")) {
                                            if (model.data.message != null) {
                                                CustomToast.showLong(getActivity(), model.data.message);
                                            } else {
                                                CustomToast.showLong(getActivity(),
                                                        getResources().getString(R.string.request_failed));
                                            }
                                            progressDialog.dismiss();
                                        } else {
                                            CustomToast.showLong(
                                                    getActivity(),
                                                    getResources()
                                                            .getString(R.string.request_success));
                                            progressDialog.dismiss();
                                        }


                                    }
                                }).build());
                    }
                });

                // Floating label for the code field, shown only while a code is typed.
                textViewSubConfirm = new TextViewFloat(getActivity());
                textViewSubConfirm.setText(getResources().getString(R.string.confirm_code));
                textViewSubConfirm.setTextColor(getResources().getColor(R.color.text_grey_light));
                textViewSubConfirm
                        .setTextSize((int)
                                (getResources()
                                        .getDimension(R.dimen.filter_fragment_title_smaller) /
                                        getResources().getDisplayMetrics().density));
                LinearLayout.LayoutParams paramsTextViewSubConfirm = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewSubConfirm.setLayoutParams(paramsTextViewSubConfirm);

                // Numeric code input limited to 100 characters by the filter below.
                editTextConfirm = new EditText(getActivity());
                editTextConfirm.setBackgroundResource(R.drawable.evrezo_edit_text_holo_light);
                editTextConfirm.setHint(getResources().getString(R.string.confirm_code));
                editTextConfirm.setSingleLine(true);
                editTextConfirm.setTextColor(getResources().getColor(R.color.orange_light));
                editTextConfirm
                        .setHintTextColor(getResources().getColor(R.color.text_grey_dark));
                editTextConfirm.setTextSize((int)
                        (getResources().getDimension(R.dimen.filter_fragment_text) /
                                getResources().getDisplayMetrics().density));
                editTextConfirm.setTypeface(typefaceRobotoSlab);
                editTextConfirm.setSelectAllOnFocus(true);
                editTextConfirm.setInputType(InputType.TYPE_CLASS_NUMBER);

                editTextConfirm.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                            int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                            int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().length() == 0) {
                            textViewSubConfirm.setFloating(View.INVISIBLE);

                        } else {
                            textViewSubConfirm.setFloating(0);

                        }
                    }
                });
                textViewSubConfirm.setFloating(View.INVISIBLE);
                RelativeLayout.LayoutParams paramsEditTextConfirm = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                paramsEditTextConfirm.setMargins(0,
                        (int)
                                (getResources().getDimension(R.dimen.padding_top_evrezo_half) /
                                        getResources().getDisplayMetrics().density),
                        0,
                        0);
                editTextConfirm.setLayoutParams(paramsEditTextConfirm);

                InputFilter[] filter = {new InputFilter.LengthFilter(100)};
                editTextConfirm.setFilters(filter);

                // The check button sends the typed code for the typed phone to the validation
                // endpoint.
                buttonCheck = new Button(getActivity());
                buttonCheck.setText(getResources().getString(R.string.check));
                buttonCheck.setTextColor(getResources().getColor(R.color.white));
                buttonCheck
                        .setTextSize((int)
                                (getResources().getDimension(R.dimen.scm_text_medium) /
                                        getResources().getDisplayMetrics().density));
                buttonCheck.setGravity(Gravity.CENTER);
                buttonCheck
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_grey));
                LinearLayout.LayoutParams paramsButtonCheck = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsButtonCheck.setMargins(0,
                        (int)
                                (getResources().getDimension(R.dimen.padding_top_evrezo) /
                                        getResources().getDisplayMetrics().density),
                        0,
                        0);
                buttonCheck.setLayoutParams(paramsButtonCheck);
                buttonCheck.setTypeface(typefaceRobotoSlab);

                buttonCheck.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        progressDialog = CustomProgressDialog.get(getActivity(),
                                getResources().getString(R.string.loading));
                        progressDialog.show();
                        String phone = Utils.replaceInternationalPhonePrefix(
                                editTextDynamic.getText()
                                        .toString());

                        // Sends the account token, the entered code and the phone with its
                        // international prefix replaced.
                        M.getTrafficManager().doRequest(new APIRequest.Builder<PhoneValidationModel>()
                                .parameter("account_token", M.getAccountManager().getToken(),
                                        RequestParameter.Type.QUERY)
                                .parameter("validation_code", editTextConfirm.getText().toString(),
                                        RequestParameter.Type.QUERY)
                                .parameter("phone", phone, RequestParameter.Type.QUERY)
                                .endpoint(ApiEndpoint.VALIDATE_PHONE_NUMBER)
                                .requestId("VALIDATE_PHONE_NUMBER")
                                .listener(new OnNetworkResponseListenerImpl<PhoneValidationModel>() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        CustomToast.showLong(getActivity(),
                                                getResources().getString(R.string.verify_failed));
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onResponse(PhoneValidationModel model) {

                                        // Same error rule as the SMS request: only status "error"
                                        // fails.
                                        if (model.data != null && model.data.status != null &&
                                                model.data.status.equals("error")) {
                                            if (model.data.message != null) {
                                                CustomToast.showLong(getActivity(), model.data.message);
                                            } else {
                                                CustomToast.showLong(getActivity(),
                                                        getResources().getString(R.string.verify_failed));
                                            }
                                            progressDialog.dismiss();
                                        } else {
                                            CustomToast.showLong(getActivity(),
                                                    getResources()
                                                            .getString(R.string.verify_success));
                                            // A verified phone locks both fields and hides the
                                            // buttons and the phone spinner.
                                            editTextConfirm.setEnabled(false);
                                            editTextDynamic.setEnabled(false);
                                            buttonConfirm.setVisibility(View.GONE);
                                            buttonCheck.setVisibility(View.GONE);
                                            spinnerTelephone.setVisibility(View.GONE);
                                            progressDialog.dismiss();
                                        }

                                    }
                                }).build());
                    }
                });


                // The spinner lists the account's valid phones; it appears only when the account
                // has any.
                spinnerTelephone = new Spinner(getActivity());
                spinnerTelephone
                        .setBackgroundResource(R.drawable.evrezo_spinner_background_holo_light);
                RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                buttonLayoutParams.setMargins(0,
                        (int)
                                (getResources().getDimension(R.dimen.padding_top_evrezo_half) /
                                        getResources().getDisplayMetrics().density),
                        0,
                        0);
                spinnerTelephone.setLayoutParams(buttonLayoutParams);

                // Always reset, so each build starts from the account's current phones.
                validPhones = new ArrayList<>();
                // With valid phones, the spinner replaces manual entry until its first item is
                // chosen.
                if (M.getAccountManager().getAccountInfo().getValidPhones() != null
                        && M.getAccountManager().getAccountInfo().getValidPhones().length() > 0) {
                    spinnerTelephone.setVisibility(View.VISIBLE);
                    editTextDynamic.setVisibility(View.GONE);
                    buttonConfirm.setVisibility(View.GONE);
                    textViewSubConfirm.setVisibility(View.GONE);
                    buttonCheck.setVisibility(View.GONE);
                    editTextConfirm.setVisibility(View.GONE);
                    validPhones.add(getResources().getString(R.string.add_new_phone));
                    // The account's comma-separated phones follow the add-new entry: "111,222"
                    // gives three items, with 111 at position 1.
                    validPhones.addAll(
                            Arrays.asList(M.getAccountManager().getAccountInfo().getValidPhones().split(",")));
                    CustomSpinnerAdapter adapterTelephone = new CustomSpinnerAdapter(getActivity(),
                            R.layout.spinner_item, validPhones);
                    adapterTelephone.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinnerTelephone.setAdapter(adapterTelephone);
                    spinnerTelephone
                            .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                        long id) {
                                    // Position 0 returns to manual entry and clears the phone and
                                    // code fields.
                                    if (position == 0) {
                                        SpinnerUtil.setSpinnerColor(parent,
                                                getResources().getColor(R.color.text_grey_dark));
                                        editTextDynamic.setVisibility(View.VISIBLE);
                                        buttonConfirm.setVisibility(View.VISIBLE);
                                        buttonCheck.setVisibility(View.VISIBLE);
                                        editTextConfirm.setVisibility(View.VISIBLE);
                                        editTextConfirm.setText("");
                                        editTextDynamic.setText("");
                                        textViewDynamic.setFloating(View.INVISIBLE);

                                    } else {
                                        // Choosing a stored phone writes it into the hidden field,
                                        // whose watchers store it.
                                        SpinnerUtil.setSpinnerColor(parent,
                                                getResources().getColor(R.color.orange_light));
                                        editTextDynamic.setVisibility(View.GONE);
                                        buttonConfirm.setVisibility(View.GONE);
                                        textViewSubConfirm.setVisibility(View.GONE);
                                        buttonCheck.setVisibility(View.GONE);
                                        editTextConfirm.setVisibility(View.GONE);
                                        editTextDynamic.setText(validPhones.get(position));
                                        textViewDynamic.setFloating(0);
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                    spinnerTelephone.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            Utils.hideKeyboard(getActivity());
                            return false;
                        }
                    });
                }
            }
        }


        // TEXT, NUMBER and TEL pick the keyboard; with no extended type the field takes plain
        // text.
        if (dbAdParameterNode.getExtendedType() != null) {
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

        // Starts with the orange cursor.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editTextDynamic, R.drawable.cursor_orange);
        } catch (Exception ignored) {
        }
        // Second watcher: repeats the storing and zip handling of the first and also keeps the
        // plain zipcode in the manager's dynamic zip.
        editTextDynamic.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    textViewDynamic.setFloating(View.INVISIBLE);

                    M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                    try {
                        Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                        f.setAccessible(true);
                        f.set(editTextDynamic, R.drawable.cursor_grey);
                    } catch (Exception ignored) {
                    }
                } else {
                    textViewDynamic.setFloating(0);
                    DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                    dbCategoryParameterValueNode.setValueId(s.toString());
                    dbCategoryParameterValueNode.setId(-1);

                    M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                    try {
                        M.getAdActionManager().getInsertedAdParameters()
                                .addParameter(dbAdParameterNode, dbCategoryParameterValueNode);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    try {
                        Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                        f.setAccessible(true);
                        f.set(editTextDynamic, R.drawable.cursor_orange);
                    } catch (Exception ignored) {
                    }

                    // Only the parameter named exactly zipcode feeds setDynamicZip; the pickup and
                    // invoice zip codes don't.
                    if (dbAdParameterNode.getName().equals("zipcode")) {
                        M.getAdActionManager().setDynamicZip(s.toString());
                    }
                    if (dbAdParameterNode.getName().contains("zipcode")
                            && linearLayoutJTP != null) {
                        try {
                            Integer value = Integer.parseInt(s.toString());
                            if (value >= 1000 && value <= 2000) {
                                linearLayoutJTP.setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutJTP.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            linearLayoutJTP.setVisibility(View.GONE);
                        }
                    }
                    if (dbAdParameterNode.getName().contains("zipcode")
                            && linearLayoutArea != null) {
                        setAreaParameter(s.toString());
                    }
                }
            }
        });

        // Restores the field from stored values, with special handling for zipcode and
        // pickup_phone.
        if (insertAdParametersContainer.getParameterValues() != null) {
            // The zipcode comes from the container's zip code object, not from the parameter
            // values.
            if (dbAdParameterNode.getName().equals("zipcode")) {
                if (insertAdParametersContainer.getZipCode() != null) {
                    editTextDynamic.setText(insertAdParametersContainer.getZipCode().getZipcode());
                    if (linearLayoutJTP != null) {
                        try {
                            // Same range rule as the watchers: 1000 to 2000 shows the jtp row.
                            Integer zip = Integer.parseInt(editTextDynamic.getText().toString());
                            if (zip >= 1000 && zip <= 2000) {
                                linearLayoutJTP.setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutJTP.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            linearLayoutJTP.setVisibility(View.GONE);
                        }
                    }
                    if (linearLayoutArea != null) {
                        setAreaParameter(editTextDynamic.getText().toString());
                    }
                } else {
                    // With no stored zip code the field is cleared and the jtp and area rows are
                    // hidden.
                    editTextDynamic.setText("");
                    if (linearLayoutJTP != null) {
                        linearLayoutJTP.setVisibility(View.GONE);
                    }
                    if (linearLayoutArea != null) {
                        linearLayoutArea.setVisibility(View.GONE);
                    }
                }
            } else if (dbAdParameterNode.getName().equals("pickup_phone")) {
                // When editing, the stored pickup phone is matched against the valid phones to
                // choose the spinner position.
                if (getActivity() instanceof EditAdActivity) {
                    spinnerTelephone.setSelection(0);
                    boolean wasSelection = false;
                    // The matching phone's position is selected; when a stored value isn't found,
                    // position 1 is selected instead.
                    for (int i = 0; i < insertAdParametersContainer.getParameterValues().size(); i++) {

                        if (insertAdParametersContainer
                                .getParameterValues()
                                .get(i)
                                .getAdParameterNode()
                                .getName()
                                .equals(dbAdParameterNode
                                        .getName())) {
                            for (int j = 0; j < validPhones.size(); j++) {
                                if (insertAdParametersContainer
                                        .getParameterValues()
                                        .get(i)
                                        .getParameterValueNode()
                                        .getValueId()
                                        .equals(validPhones.get(j))) {
                                    spinnerTelephone.setSelection(j);
                                    wasSelection = true;
                                }
                            }
                        }

                        if (!wasSelection) {
                            spinnerTelephone.setSelection(1);
                        }
                    }

                } else if (validPhones != null && validPhones.size() > 1) {
                    // A new ad with at least one valid phone starts on the first stored phone.
                    spinnerTelephone.setSelection(1);
                }
            } else {
                // Other fields restore by parameter id when the stored value node has an id,
                // otherwise by name; the last match wins.
                for (int i = 0; i < insertAdParametersContainer.getParameterValues().size(); i++) {
                    if (insertAdParametersContainer.getParameterValues().get(i).getParameterValueNode().getId() != null
                            && dbAdParameterNode
                            .getId() != null) {
                        if (insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode()
                                .getId()
                                .equals(dbAdParameterNode
                                        .getId())) {
                            editTextDynamic.setText(insertAdParametersContainer.getParameterValues().get(i)
                                    .getParameterValueNode()
                                    .getValueId());
                        }
                    } else if (insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName()
                            != null && dbAdParameterNode
                            .getName() != null
                            && insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName()
                            .equals(dbAdParameterNode
                                    .getName())) {
                        editTextDynamic.setText(insertAdParametersContainer.getParameterValues().get(i)
                                .getParameterValueNode()
                                .getValueId());
                    }

                }
            }
        }
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        editTextDynamic.setLayoutParams(buttonLayoutParams);
        // When the zipcode field is still empty, the zip kept by setDynamicZip is put back.
        if (dbAdParameterNode.getName().equals("zipcode") && editTextDynamic
                .getText().toString().trim()
                .isEmpty() && !M.getAdActionManager().getDynamicZip().isEmpty()) {
            editTextDynamic.setText(M.getAdActionManager().getDynamicZip());
        }
        relativeLayout.addView(editTextDynamic);

        // Box fields go to the inner box layout, and the pickup_phone controls of a signed-in user
        // are placed around the field.
        if (dbAdParameterNode.getFeature() != null && dbAdParameterNode.getFeature().equals("box")) {
            linearLayoutInnerHH.addView(textViewDynamic);
            if (dbAdParameterNode.getName().equals("pickup_phone") && M.getAccountManager().isSignedIn()) {
                linearLayoutInnerHH.addView(spinnerTelephone);
            }
            linearLayoutInnerHH.addView(relativeLayout);
            if (dbAdParameterNode.getName().equals("pickup_phone") && M.getAccountManager().isSignedIn()) {
                linearLayoutInnerHH.addView(buttonConfirm);
                linearLayoutInnerHH.addView(textViewSubConfirm);
                linearLayoutInnerHH.addView(editTextConfirm);
                linearLayoutInnerHH.addView(buttonCheck);
            }
        } else {
            // name_of_company goes under the personal data and becomes editTextNameOfCompany for
            // the own and company listeners.
            if (dbAdParameterNode.getName().equals("name_of_company")) {
                linearLayoutPersonalExtension.addView(textViewDynamic);
                linearLayoutPersonalExtension.addView(relativeLayout);
                editTextNameOfCompany = editTextDynamic;
            } else {
                linearLayoutDynamic.addView(textViewDynamic);
                linearLayoutDynamic.addView(relativeLayout);
            }
        }

    }


    // From the slice InsertAdFragment.7.java




    //cache all typeface






    public void addDynamicCheckBox(final DbAdParameterNode dbAdParameterNode,
                                   InsertAdParametersContainer insertAdParametersContainer1) {

        //layout
        final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        // Checkbox rows share a wrapper with a top margin of one padding dimension.
        RelativeLayout.LayoutParams layoutRelativeLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutRelativeLayout.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo) / getResources().getDisplayMetrics().density), 0, 0);
        relativeLayout.setLayoutParams(layoutRelativeLayout);

        final CheckedTextView checkedTextView = new CheckedTextView(getActivity());
        // Labels may contain HTML, so they pass through Html.fromHtml.
        checkedTextView.setText(Html.fromHtml(dbAdParameterNode.getLabel()));
        checkedTextView.setCheckMarkDrawable(R.drawable.evrezo_btn_check_holo_light);
        checkedTextView.setChecked(false);
        checkedTextView.setTextColor(getResources().getColor(R.color.text_grey_dark));
        checkedTextView.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_title) / getResources().getDisplayMetrics().density));
        checkedTextView.setTypeface(typefaceRobotoSlab);
        checkedTextView.setPadding((int) (getResources().getDimension(R.dimen.padding_top_evrezo) / getResources().getDisplayMetrics().density), 0, 0, 0);

        RelativeLayout.LayoutParams layoutParamsTextView = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamsTextView.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo_half) / getResources().getDisplayMetrics().density), 0, 0);

        // is_free sits next to the price: checking it clears and disables the price and the HH
        // option.
        if (dbAdParameterNode.getName().equals("is_free")) {
            // The label gets the "or" resource in front of it.
            checkedTextView.setText(String.format("%s %s", getResources().getString(R.string.or),
                    Html.fromHtml(dbAdParameterNode.getLabel())));
            layoutParamsTextView.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParamsTextView.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsTextView.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo) / getResources().getDisplayMetrics().density), 0, 0);
            layoutParamsTextView.addRule(RelativeLayout.ALIGN_BOTTOM);
            layoutParamsTextView.addRule(RelativeLayout.ALIGN_TOP);

            checkedTextView.setLayoutParams(layoutParamsTextView);
            checkedTextView.setGravity(Gravity.CENTER_VERTICAL);
            relativeLayout.addView(checkedTextView);

            //Fill data
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The box is toggled by hand because CheckedTextView doesn't toggle on click.
                    checkedTextView.setChecked(!checkedTextView.isChecked());
                    if (dbAdParameterNode.getName().equals("is_free") && checkedTextView.isChecked()) {
                        editTextPrice.setEnabled(false);
                        editTextPrice.setHintTextColor(getResources().getColor(R.color.text_grey_light));
                        editTextPrice.setTextColor(getResources().getColor(R.color.text_grey_light));
                        // Clearing the text runs priceTextListener, which stores a null price and
                        // disables the price dimension.
                        editTextPrice.setText("");
                        checkedTextViewHH.setEnabled(false);
                        // performClick unchecks HH through its listener, which also removes
                        // box_type.
                        if (checkedTextViewHH.isChecked())
                            checkedTextViewHH.performClick();
                        checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_light));
                        textViewDeviza.setTextColor(getResources().getColor(R.color.text_grey_light));
                        linearLayoutInnerHH.setVisibility(View.GONE);

                        // A checked is_free is stored as value id "true" with id -1.
                        DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                        dbCategoryParameterValueNode.setValueId(String.valueOf(checkedTextView.isChecked()));
                        dbCategoryParameterValueNode.setId(-1);

                        //remove is_free param if already exist
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                        try {
                            M.getAdActionManager().getInsertedAdParameters().addParameter(
                                    dbAdParameterNode, dbCategoryParameterValueNode);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Unchecking enables the price again, and HH too when the current price
                        // meets the threshold.
                        editTextPrice.setEnabled(true);
                        editTextPrice.setHintTextColor(getResources().getColor(R.color.text_grey_dark));
                        editTextPrice.setTextColor(getResources().getColor(R.color.orange_light));
                        textViewDeviza.setTextColor(getResources().getColor(R.color.text_grey_dark));

                        int price = getHHPrice();
                        if (isHdt)
                            price = priceHDT;

                        // Uses the same threshold as setDynamicViewValues: getHHPrice(), or
                        // priceHDT with HDT.
                        if (editTextPrice.getText().toString().length() > 0 && Integer.valueOf(editTextPrice.getText().toString()) >= price) {
                            checkedTextViewHH.setEnabled(true);
                            checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_dark));
                        }
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                    }
                }
            });
            // The is_free row is attached here, unlike wo_wage_demands.
            linearLayoutIsFree.addView(relativeLayout);

        } else if (dbAdParameterNode.getName().equals("wo_wage_demands")) {
            // wo_wage_demands is a checkbox that disables the price while checked.
            layoutParamsTextView.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParamsTextView.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsTextView.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo) / getResources().getDisplayMetrics().density), 0, 0);
            checkedTextView.setLayoutParams(layoutParamsTextView);
            checkedTextView.setGravity(Gravity.CENTER_VERTICAL);
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checking stores "true", clears and disables the price, and resets the
                    // dimension.
                    checkedTextView.setChecked(!checkedTextView.isChecked());
                    if (checkedTextView.isChecked()) {
                        DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                        dbCategoryParameterValueNode.setValueId(String.valueOf(checkedTextView.isChecked()));
                        dbCategoryParameterValueNode.setId(-1);
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                        try {
                            M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode, dbCategoryParameterValueNode);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        editTextPrice.setEnabled(false);
                        editTextPrice.setHintTextColor(getResources().getColor(R.color.text_grey_light));
                        editTextPrice.setTextColor(getResources().getColor(R.color.text_grey_light));
                        // Clearing the price runs priceTextListener, which enables this checkbox
                        // again.
                        editTextPrice.setText("");
                        if (spinnerPriceDimension != null) {
                            spinnerPriceDimension.setEnabled(false);
                            spinnerPriceDimension.setSelection(0);
                        }

                    } else {
                        // Unchecking removes the value and enables the price again.
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                        editTextPrice.setEnabled(true);
                        editTextPrice.setHintTextColor(getResources().getColor(R.color.text_grey_dark));
                        editTextPrice.setTextColor(getResources().getColor(R.color.orange_light));
                    }
                }
            });
            relativeLayout.addView(checkedTextView);

            // Kept in fields so setDynamicViewValues can attach the row and priceTextListener can
            // toggle the box.
            relativeLayoutWoWageDemands = relativeLayout;
            checkedTextViewWoWageDemands = checkedTextView;
        } else if (dbAdParameterNode.getFeature() != null
                && dbAdParameterNode.getFeature().equals("box")) {

            // Box checkboxes store "true" or remove their value, like the default case.
            checkedTextView.setGravity(Gravity.CENTER_VERTICAL);
            checkedTextView.setLayoutParams(layoutParamsTextView);
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkedTextView.setChecked(!checkedTextView.isChecked());
                    if (checkedTextView.isChecked()) {
                        DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                        dbCategoryParameterValueNode.setValueId(String.valueOf(checkedTextView.isChecked()));
                        dbCategoryParameterValueNode.setId(-1);
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                        try {
                            M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode, dbCategoryParameterValueNode);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }


                    } else {
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                    }
                    // provider_terms also keeps isHdtChecked, which the accept check reads.
                    if (dbAdParameterNode.getName().equals("provider_terms")) {
                        isHdtChecked = checkedTextView.isChecked();
                    }
                }
            });
            relativeLayout.addView(checkedTextView);
            // Replaces the HH listener set in onCreateView with one of the same behaviour.
            checkedTextViewHH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.hideKeyboard(getActivity());
                    checkedTextViewHH.setChecked(!checkedTextViewHH.isChecked());
                    DbAdParameterNode boxAdParam = new DbAdParameterNode();
                    boxAdParam.setName("box_type");
                    if (checkedTextViewHH.isChecked()) {
                        DbCategoryParameterValueNode valueNode = new DbCategoryParameterValueNode();
                        valueNode.setValueId(getBoxType());

                        try {
                            M.getAdActionManager().getInsertedAdParameters().addParameter(boxAdParam, valueNode);
                        } catch (SQLException e) {
                            Log.e(TAG, "Cannot add boxtype adparam", e);
                        }
                        linearLayoutInnerHH.setVisibility(View.VISIBLE);
                    } else {
                        M.getAdActionManager().getInsertedAdParameters().remove(boxAdParam);
                        linearLayoutInnerHH.setVisibility(View.GONE);
                    }
                }
            });

            // provider_terms gets a price text above it and a terms link below it.
            if (dbAdParameterNode.getName().equals("provider_terms")) {
                final TextView textViewHdt = new TextView(getActivity());
                textViewHdt.setText(getResources().getString(R.string.hdt_price));
                textViewHdt.setTextColor(getResources().getColor(R.color.text_grey_dark));
                textViewHdt.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_title) / getResources().getDisplayMetrics().density));
                textViewHdt.setTypeface(typefaceRoboto);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo_half) / getResources().getDisplayMetrics().density), 0, 0);
                textViewHdt.setLayoutParams(layoutParams);
                linearLayoutInnerHH.addView(textViewHdt);
            }
            linearLayoutInnerHH.addView(relativeLayout);
            if (dbAdParameterNode.getName().equals("provider_terms")) {
                final TextView textViewDynamic2 = new TextView(getActivity());
                textViewDynamic2.setText(getResources().getString(R.string.hdt_manual) + " >>");
                textViewDynamic2.setTextColor(getResources().getColor(R.color.orange_light));
                textViewDynamic2.setTextSize((int) (getResources().getDimension(R.dimen.ads_list_item_text_date) / getResources().getDisplayMetrics().density));
                textViewDynamic2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_textview_light));
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo_half) / getResources().getDisplayMetrics().density), 0, 0);
                textViewDynamic2.setLayoutParams(layoutParams2);
                textViewDynamic2.setTypeface(typefaceRobotoBold);
                textViewDynamic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The link opens the terms address from resources in a viewer.
                        Intent echo = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getResources()
                                .getString(R.string.hdt_terms_link)));
                        startActivity(echo);
                    }
                });

                linearLayoutInnerHH.addView(textViewDynamic2);
            }
        } else {
            // Default checkbox: checking stores "true", unchecking removes the value.
            checkedTextView.setGravity(Gravity.CENTER_VERTICAL);
            checkedTextView.setLayoutParams(layoutParamsTextView);

            //Fill data
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkedTextView.setChecked(!checkedTextView.isChecked());
                    if (checkedTextView.isChecked()) {

                        DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                        dbCategoryParameterValueNode.setValueId(String.valueOf(checkedTextView.isChecked()));
                        dbCategoryParameterValueNode.setId(-1);
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                        try {
                            M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode, dbCategoryParameterValueNode);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }


                    } else {
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                    }
                }
            });

            relativeLayout.addView(checkedTextView);
            linearLayoutDynamic.addView(relativeLayout);
        }

        //Fill data
        for (ParameterValue parameterValue : insertAdParametersContainer1.getParameterValues()) {
            // A stored value matching by id or name checks the box through its own listener, so
            // the same side effects run.
            if (parameterValue.getAdParameterNode().getId() != null && dbAdParameterNode.getId() != null) {
                if (parameterValue.getAdParameterNode().getId().equals(dbAdParameterNode.getId())) {
                    // An unchecked box needs one click; a checked one gets two, unchecking and
                    // checking again, so the handler runs with the box ending checked.
                    if (!checkedTextView.isChecked()) {
                        checkedTextView.performClick();
                    } else {
                        checkedTextView.performClick();
                        checkedTextView.performClick();
                    }
                }
            } else if (parameterValue.getAdParameterNode().getName() != null && dbAdParameterNode.getName() != null) {
                if (parameterValue.getAdParameterNode().getName().equals(dbAdParameterNode.getName())) {
                    if (!checkedTextView.isChecked()) {
                        checkedTextView.performClick();
                    } else {
                        checkedTextView.performClick();
                        checkedTextView.performClick();
                    }
                }
            }
        }
    }


    // From the slice InsertAdFragment.8.java





	
	/**
     * Adds a datepicker to the list and fills it with the saved values
     */
	public void addDynamicDate(final DbAdParameterNode dbAdParameterNode, final InsertAdParametersContainer insertAdParametersContainer){

		// The row comes from include_chooser_insert: a floating title and a text that opens the
		// date dialog.
		LinearLayout linearLayoutAdded = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.include_chooser_insert, null);
		final TextViewFloat textViewDynamicTitle = (TextViewFloat)  linearLayoutAdded.findViewById(R.id.include_chooser_tv_title);
		textViewDynamicTitle.setText(dbAdParameterNode.getLabel());
		textViewDynamicTitle.setTextColor(getResources().getColor(R.color.text_grey_light));
		textViewDynamicTitle.setTypeface(typefaceRobotoSlab);
		// The title floats only after a date is chosen.
		textViewDynamicTitle.setVisibility(View.INVISIBLE);
		
		final TextView textViewDateDynamic = (TextView) linearLayoutAdded.findViewById(R.id.include_chooser_tv_text);		
		textViewDateDynamic.setText(dbAdParameterNode.getLabel());
		textViewDateDynamic.setTextColor(getResources().getColor(R.color.text_grey_dark));
		textViewDateDynamic.setTypeface(typefaceRobotoSlab);
		textViewDateDynamic.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// A new picker is made on each open and kept in the field for the OK button.
				picker = new DatePicker(getActivity());
				// From Honeycomb on, the calendar view is hidden so only the spinners show.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					picker.setCalendarViewShown(false);
				}
				
				// The shown text is parsed as yyyy-MM-dd to preset the picker.
				SimpleDateFormat dateFormatter = new SimpleDateFormat(
						"yyyy-MM-dd");
				try {
					Date date = dateFormatter.parse(textViewDateDynamic.getText()
							.toString());
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					int month = calendar.get(Calendar.MONTH);
					int year = calendar.get(Calendar.YEAR);
					
					picker.init(year, month, day, null);
				} catch (ParseException e) {
					// The label text doesn't parse, so on first open the picker keeps its default
					// date.
					e.printStackTrace();
				}
				
				AlertDialog alertDialog = CustomAlertDialog.get(getActivity(),dbAdParameterNode.getLabel())
						.setPositiveButton(getResources().getString(R.string.date_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										// OK reads the picker, formats the date as yyyy-MM-dd,
										// shows it and stores it as the value id with id -1.
										int day = picker.getDayOfMonth();
										int month = picker.getMonth();
										int year = picker.getYear();
										Calendar calendar = Calendar.getInstance();

										// Calendar months are 0-based, like the value DatePicker
										// returns.
										calendar.set(year, month, day);
										SimpleDateFormat dateFormatter = new SimpleDateFormat(
												"yyyy-MM-dd");
										String date = dateFormatter
												.format(calendar.getTime());
										textViewDynamicTitle.setFloating(0);
										textViewDateDynamic.setTextColor(getResources()
												.getColor(R.color.orange_light));
										textViewDateDynamic.setText(date);

										DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
										dbCategoryParameterValueNode.setValueId(date);
										dbCategoryParameterValueNode.setId(-1);

										M.getAdActionManager()
												.getInsertedAdParameters().remove(
														dbAdParameterNode);
										try {
											M.getAdActionManager()
													.getInsertedAdParameters()
													.addParameter(
															dbAdParameterNode,
															dbCategoryParameterValueNode);
										} catch (SQLException e) {
											e.printStackTrace();
										}

									}
								})
						.setNegativeButton(
								getResources().getString(R.string.date_del),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int i) {
										// The delete button resets the label and removes the
										// stored date.
										textViewDynamicTitle.setFloating(4);
										textViewDateDynamic.setTextColor(getResources()
												.getColor(R.color.text_grey_dark));
										textViewDateDynamic.setText(dbAdParameterNode.getLabel());

										M.getAdActionManager().getInsertedAdParameters()
														.remove(dbAdParameterNode);
									}
								}).create();
				
				CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
				
				// The picker becomes the dialog's content view.
				alertDialog.setView(picker);
				alertDialog.show();	
				
				CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
			}
			
		});

	// Restores a stored date, matched by id when the stored value node has an id, otherwise by
	// name.
	if(insertAdParametersContainer.getParameterValues() != null){
			
			for(int i = 0 ;i<insertAdParametersContainer.getParameterValues().size() ; i++){
				if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getId() != null && dbAdParameterNode.getId() != null){
					if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getId().equals(dbAdParameterNode.getId())){
						
						try{
						    // A stored value id holding Unix seconds is parsed and multiplied by
						    // 1000 to give milliseconds for Date.
						    Long l = Long.parseLong(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId());
							Date date = new Date(l*1000);
							SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
							String dateParsed = dateFormatter.format(date);
							textViewDateDynamic.setText(dateParsed);
							DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
							dbCategoryParameterValueNode.setValueId(dateParsed);
							dbCategoryParameterValueNode.setId(-1);
	
							// The formatted date replaces the stored seconds, so the value is now
							// in the same form the OK button stores.
							M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
							try {
								M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode,dbCategoryParameterValueNode);
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}catch(Exception e){
							// A value that isn't a number is shown as it is.
							textViewDateDynamic.setText(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId());
						}
	
						textViewDynamicTitle.setFloating(0);
						textViewDateDynamic.setTextColor(getResources().getColor(R.color.orange_light));
					}
				}else if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName() != null 
						&& dbAdParameterNode.getName() != null 
						&& ((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName().equals(dbAdParameterNode.getName())){
					
					try{
					    Long l = Long.parseLong(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId());
						Date date = new Date(l*1000);
						SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
						String dateParsed = dateFormatter.format(date);
						textViewDateDynamic.setText(dateParsed);
						DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
						dbCategoryParameterValueNode.setValueId(dateParsed);
						dbCategoryParameterValueNode.setId(-1);
                          
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
						try {
							M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode,dbCategoryParameterValueNode);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}catch(Exception e){
						textViewDateDynamic.setText(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId());
					}
					
					// The name branch shows the title through setVisibility instead of
					// setFloating.
					textViewDynamicTitle.setVisibility(View.VISIBLE);
					textViewDateDynamic.setTextColor(getResources().getColor(R.color.orange_light));
				}
			}
		}
		
		// Date rows always go to the main dynamic list.
		linearLayoutDynamic.addView(linearLayoutAdded);	
	}

    /**
     * Adds a multi checkbox to the list and fills it with the saved values
     */
	public void addDynamicMultiCheckBox(final DbAdParameterNode dbAdParameterNode, final InsertAdParametersContainer insertAdParametersContainer){

		// Uses the same row layout as the date chooser; the text opens a dialog of checkboxes.
		final LinearLayout linearLayoutAdded = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.include_chooser_insert, null);
		final TextViewFloat textViewDynamicTitle = (TextViewFloat)  linearLayoutAdded.findViewById(R.id.include_chooser_tv_title);		
		textViewDynamicTitle.setText(dbAdParameterNode.getLabel());
		textViewDynamicTitle.setTextColor(getResources().getColor(R.color.text_grey_light));
		textViewDynamicTitle.setTypeface(typefaceRobotoSlab);
		textViewDynamicTitle.setVisibility(View.INVISIBLE);
				
		final TextView textViewDateDynamic = (TextView) linearLayoutAdded.findViewById(R.id.include_chooser_tv_text);		
		textViewDateDynamic.setText(dbAdParameterNode.getLabel());
		textViewDateDynamic.setTextColor(getResources().getColor(R.color.text_grey_dark));
		textViewDateDynamic.setTypeface(typefaceRobotoSlab);
		// Each open reads the current stored value again, so the dialog reflects the latest
		// selection.
		textViewDateDynamic.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				final ListView listView = new ListView(getActivity());
				
				// The last stored value matching by id or by name wins.
				String savedValue = null;
				if(insertAdParametersContainer.getParameterValues() != null){					
					for(int i = 0 ;i<insertAdParametersContainer.getParameterValues().size() ; i++){						
						if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getId() != null && dbAdParameterNode.getId() != null){
							if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getId().equals(dbAdParameterNode.getId())){
								savedValue = ((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId();							
							}
						}else if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName() != null && dbAdParameterNode.getName() != null){
							if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName().equals(dbAdParameterNode.getName())){
								savedValue = ((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId();							
							}
						}
					}
				}			
				
				final ArrayList<MultiCheckboxItem> objectlist = new ArrayList<MultiCheckboxItem>();
				MultiCheckboxItem item;
				boolean existingChoice;
				// One item per possible value, checked when its value id is in the stored list.
				for(DbCategoryParameterValueNode parameterNode : dbAdParameterNode.getValues()){					
					// The saved value is a comma-joined id list, such as "3,5". A choice counts as
					// selected when its id is one of that list's ids.
					existingChoice = savedValue == null ? false : Arrays.asList(savedValue.split(",")).contains(parameterNode.getValueId());
					
					item = new MultiCheckboxItem(parameterNode,existingChoice);					
					objectlist.add(item);
				}
				
				// The adapter keeps the items, so the OK button reads their checked state.
				final MultiCheckBoxAdapter adapter = new MultiCheckBoxAdapter(getActivity(), R.layout.list_multi_checkbox, objectlist);
				listView.setAdapter(adapter);
				
				AlertDialog alertDialog = CustomAlertDialog.get(getActivity(),dbAdParameterNode.getLabel())
						.setPositiveButton(getResources().getString(R.string.date_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										// OK joins checked value ids with "," and values with ",
										// ": ids 3 and 5 with values A and B give "3,5" and "A,
										// B".
										StringBuilder sbValueId = new StringBuilder();
										StringBuilder sbValue = new StringBuilder();
										
										for (MultiCheckboxItem item : adapter.getItems()) {						    	
											if(item.isChecked()){
												// Commas go in only between entries, never first.
												sbValueId.append(sbValueId.length() > 0 ? "," : "");
												sbValueId.append(item.getValueId());
												
												sbValue.append(sbValue.length() > 0 ? ", " : "");
												sbValue.append(item.getValue());
											}
										}
										
										// With nothing checked the label is reset and the stored
										// value removed.
										if(sbValueId.length() > 0){
											DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
											dbCategoryParameterValueNode.setValueId(sbValueId.toString());
											dbCategoryParameterValueNode.setId(-1);	
											
											M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
											try {
												M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode,dbCategoryParameterValueNode);
											} catch (SQLException e) {
												e.printStackTrace();
											}
											
											textViewDynamicTitle.setFloating(0);
											textViewDateDynamic.setTextColor(getResources().getColor(R.color.orange_light));										
											textViewDateDynamic.setText(sbValue.toString());
										}else{
											textViewDynamicTitle.setFloating(4);
											textViewDateDynamic.setTextColor(getResources().getColor(R.color.text_grey_dark));
											textViewDateDynamic.setText(dbAdParameterNode.getLabel());

											M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
										}
									}
								})
						.setNegativeButton(
								getResources().getString(R.string.date_del),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int i) {
										// The delete button resets the row and removes the value.
										textViewDynamicTitle.setFloating(4);
										textViewDateDynamic.setTextColor(getResources()
												.getColor(R.color.text_grey_dark));
										textViewDateDynamic.setText(dbAdParameterNode.getLabel());
										
										M.getAdActionManager().getInsertedAdParameters()
												.remove(dbAdParameterNode);
									}
								}).create();
				
				CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
				
				// The list of checkboxes becomes the dialog's content view.
				alertDialog.setView(listView);
				alertDialog.show();	
				
				CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);
			}
		});
		
		// On build the stored value is read again to fill the row text.
		String savedValue = null;
		if(insertAdParametersContainer.getParameterValues() != null){
				
				for(int i = 0 ;i<insertAdParametersContainer.getParameterValues().size() ; i++){					
					if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getId() != null && dbAdParameterNode.getId() != null){
						if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getId().equals(dbAdParameterNode.getId())){
							savedValue = ((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId();							
						}
					}else if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName() != null && dbAdParameterNode.getName() != null){
						if(((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getAdParameterNode().getName().equals(dbAdParameterNode.getName())){
							savedValue = ((ParameterValue) insertAdParametersContainer.getParameterValues().get(i)).getParameterValueNode().getValueId();							
						}
					}
				}
		}
				
				StringBuilder sbValueId = new StringBuilder();
				StringBuilder sbValue = new StringBuilder();
				boolean existingChoice;
				// Walks the possible values in their own order, so a stored "5,3" is stored again
				// as "3,5".
				for(DbCategoryParameterValueNode parameterNode : dbAdParameterNode.getValues()){
					existingChoice = savedValue == null ? false : Arrays.asList(savedValue.split(",")).contains(parameterNode.getValueId());				

					if(existingChoice){
						sbValueId.append(sbValueId.length() > 0 ? "," : "");
						sbValueId.append(parameterNode.getValueId());
						
						sbValue.append(sbValue.length() > 0 ? ", " : "");
						sbValue.append(parameterNode.getValue());
					}
				}
				
				// With at least one match the row shows the values and the normalized id list is
				// stored again.
				if(sbValue.length() > 0){				
					textViewDynamicTitle.setFloating(0);
					textViewDateDynamic.setTextColor(getResources().getColor(R.color.orange_light));										
					textViewDateDynamic.setText(sbValue.toString());
					
					DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
					dbCategoryParameterValueNode.setValueId(sbValueId.toString());
					dbCategoryParameterValueNode.setId(-1);					

					M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
					try {
						M.getAdActionManager().getInsertedAdParameters().addParameter(dbAdParameterNode,dbCategoryParameterValueNode);
					} catch (SQLException e) {
						e.printStackTrace();
					}					
				}
		
		// The row is added before the jtp check, which may hide it.
		linearLayoutDynamic.addView(linearLayoutAdded);
		
		// The "jtp" row is only shown for zip codes between 1000 and 2000
		if(dbAdParameterNode.getName().equals("jtp")){
			// Kept so zip code watchers can show and hide this row.
			linearLayoutJTP = linearLayoutAdded;
			// The jtp row starts visible only for a stored zip code from 1000 to 2000.
			if(insertAdParametersContainer!=null
					&& insertAdParametersContainer.getZipCode()!=null
					&& insertAdParametersContainer.getZipCode().getZipcode()!=null){
				
				try{
					String zipcode = insertAdParametersContainer.getZipCode().getZipcode();
					Integer zipcodeInt = Integer.parseInt(zipcode);
					if(zipcodeInt >= 1000 && zipcodeInt <= 2000){
						linearLayoutJTP.setVisibility(View.VISIBLE);
					}else{
						linearLayoutJTP.setVisibility(View.GONE);
					}
				}catch(NumberFormatException e){
					linearLayoutJTP.setVisibility(View.GONE);
				}
			}else{
				// With no stored zip code the row starts hidden.
				linearLayoutAdded.setVisibility(View.GONE);
			}
		}
	}

    // From the slice InsertAdFragment.9.java
/*
 * Fragment holding the ad insertion form.
 */







    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results skip straight to the super call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 2526 and 5000 come from openImageIntentWithCamera; both may return clip data, a
                // data Uri or only the prepared file.
                case 2526:
                case 5000:
                    // getIntentUris falls back to imageUri when the result carries no Uri.
                    List<Uri> list = getIntentUris(data);
                    List<Uri> filteredList = new ArrayList<Uri>();
                    // Results for 5000 are used as they are; results for 2526 pass through
                    // Utils.filterImageUris first.
                    if (requestCode == 5000) {
                        filteredList = list;
                    } else if (requestCode == 2526) {
                        filteredList = Utils.filterImageUris(list, getActivity());
                    }

                    // Only the first URI is checked against images already held; if it is a
                    // duplicate, the whole batch is dropped with a toast.
                    if (filteredList != null && filteredList.size() > 0 && M.getAdActionManager().getImages().containsKey(filteredList.get(0).toString())) {
                        // Show toast big message if image is already in list
                        CustomToast.showLong(getActivity(), getResources().getString(R.string.ad_image_duplicate_multi));
                    } else if (!list.isEmpty()) {
                        // Compares unfiltered list size plus images held against the configured
                        // maximum and shows a toast when it is exceeded.
                        int maxImages = ConfigContainer.getConfig().getDefaultMaxImagesPerAd();
                        if ((list.size() + M.getAdActionManager().getImages().size()) > maxImages) {
                            CustomToast.showLong(getActivity(), getResources().getString(R.string.too_many_images_to_add));
                        }

                        // Each image goes into the manager first, then into the adapter with the
                        // upload state the manager created for it.
                        for (Uri selectedImageUri : filteredList) {
                            String selectedImageUriString = selectedImageUri.toString();
                            M.getAdActionManager().addImage(selectedImageUriString);
                            MediaUploadState selectedImageUploadState = M.getAdActionManager().getImages().get(selectedImageUriString);
                            imageAdapter.addImage(selectedImageUriString, selectedImageUploadState);

                            // Image upload timeout in milliseconds
                            handler.postDelayed(imageTimeout, 10000L);
                        }
                    }

                    break;

                // 200 is the result of the multiple pick intent, carrying the chosen paths in the
                // all_path extra.
                case 200:
                    ArrayList<Uri> arrayListUris = new ArrayList<Uri>();
                    // The paths become Uris and pass through the same image filter as the 2526
                    // results.
                    String[] uriStringArray = data.getStringArrayExtra("all_path");
                    arrayListUris = Utils.convertUriStrings(uriStringArray);
                    List<Uri> filteredLuminous = Utils.filterImageUris(arrayListUris, getActivity());

                    if (filteredLuminous != null && filteredLuminous.size() > 0 && M.getAdActionManager().getImages().containsKey(filteredLuminous.get(0).toString())) {
                        // Show toast big message if image is already in list
                        CustomToast.showLong(getActivity(), getResources().getString(R.string.ad_image_duplicate_multi));
                    } else if (!filteredLuminous.isEmpty()) {
                        int maxImages = ConfigContainer.getConfig().getDefaultMaxImagesPerAd();
                        if ((filteredLuminous.size() + M.getAdActionManager().getImages().size()) > maxImages) {
                            CustomToast.showLong(getActivity(), getResources().getString(R.string.too_many_images_to_add));
                        }

                        for (Uri selectedImageUri : filteredLuminous) {
                            String selectedImageUriString = selectedImageUri.toString();
                            M.getAdActionManager().addImage(selectedImageUriString);
                            MediaUploadState selectedImageUploadState = M.getAdActionManager().getImages().get(selectedImageUriString);
                            imageAdapter.addImage(selectedImageUriString, selectedImageUploadState);

                            // Image upload timeout in milliseconds
                            handler.postDelayed(imageTimeout, 10000L);
                        }
                    }
                    break;
                // 700 is the full-screen gallery result; it may ask to remove one image.
                case 700:
                    Bundle bundle = data.getBundleExtra("EXTRAS_ARGUMENTS");
                    boolean remove = bundle.getBoolean("REMOVE_IMAGE", false);

                    // After a removal every remaining manager entry takes its index from the
                    // adapter, so both keep the same order.
                    if (remove) {
                        String url = bundle.getString("URL");
                        M.getAdActionManager().removeImage(url);
                        imageAdapter.removeImage(url);
                        for (Map.Entry<String, MediaUploadState> entry :M.getAdActionManager().getImages().entrySet()) {
                            int index = imageAdapter.getItemIndex(entry.getKey());
                            AdImageData item = imageAdapter.getItem(index);
                            if (item != null) {
                                // Copies the adapter's index into the manager's state; an entry
                                // missing from the adapter is only logged.
                                entry.getValue().setIndex(item.getState().getIndex());
                            } else {
                                Log.e(TAG, "Unexpected error. Image in the manager was not found in the adapter");
                            }
                        }
                    }

                    break;

            }

        }

        // Super call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Prepares a file for a camera picture and starts either the camera chooser (5000) or the
     * third-party chooser (2526).
     */
    protected void openImageIntentWithCamera(boolean mandatoryCameraIntent) {
        // Determine Uri of camera image to save.
        File imageFile = null;
        try {
            imageFile = GraphicsUtil.createImageFile();
            // Kept in a field so getIntentUris can use it when the result carries no Uri.
            imageUri = Uri.fromFile(imageFile);
            Log.i(TAG, "fileUri: " + imageUri.getPath());
            Intent chooserIntent;
            if (mandatoryCameraIntent) {
                chooserIntent = IntentsCreator.createImageChooserIntent(getActivity(), imageUri);
            } else {
                chooserIntent = IntentsCreator.createImageChooserIntentThirdParty(getActivity(), imageUri);
            }

            // Inside a parent fragment, the parent starts the activity.
            if (getParentFragment() != null) {
                if (mandatoryCameraIntent) {
                    getParentFragment().startActivityForResult(chooserIntent, 5000);
                } else {
                    getParentFragment().startActivityForResult(chooserIntent, 2526);
                }
            } else {
                if (mandatoryCameraIntent) {
                    startActivityForResult(chooserIntent, 5000);
                } else {
                    startActivityForResult(chooserIntent, 2526);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "openImageIntent", e);
            // On any failure the prepared file is deleted so no empty file is left behind.
            if (imageFile != null && imageFile.exists()) {
                imageFile.delete();
            }
        }


    }




    /**
     * Place to unhide or remove parameters that nothing else handles.
     *
     * @param dbAdParameterNode the parameter being handled
     * @param insertAdParametersContainer   object for insertAdParameterContainer
     */
    public void addDynamicHidden(DbAdParameterNode dbAdParameterNode, InsertAdParametersContainer insertAdParametersContainer) {
        if (dbAdParameterNode.getName().equals("box_type") && M.getAccountManager().isSignedIn()) {

        }

    }

    /**
     * Shows a dialog with three photo sources: camera, multiple pick gallery and other apps.
     */
    public void showChooserDialog() {


        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The dialog layout holds the three option texts.
        View dialoglayout = inflater.inflate(R.layout.dialog_add_photo, null);

        TextView textViewNewPhoto = (TextView) dialoglayout.findViewById(R.id.dialog_add_photo_camera_tv);
        TextView textViewGallery = (TextView) dialoglayout.findViewById(R.id.dialog_add_photo_galery_tv);
        TextView textViewOther = (TextView) dialoglayout.findViewById(R.id.dialog_add_photo_other_tv);

        textViewNewPhoto.setTypeface(typefaceRoboto);
        textViewGallery.setTypeface(typefaceRoboto);
        textViewOther.setTypeface(typefaceRoboto);

        // Each option dismisses the dialog before starting its intent.
        textViewNewPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                openImageIntentWithCamera(true);
            }
        });
        textViewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The luminous multiple pick intent returns under request code 200.
                Intent i = new Intent("luminous.ACTION_MULTIPLE_PICK");
                // The pick limit is the configured maximum images per ad.
                i.putExtra("max_image", ConfigContainer.getConfig().getDefaultMaxImagesPerAd());
                startActivityForResult(i, 200);
            }
        });
        textViewOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                openImageIntentWithCamera(false);
            }
        });

        // The builder is kept in a field and a new dialog is created from it each time.
        builder = CustomAlertDialog.get(getActivity(), getString(R.string.title_choose_message));
        // The cancel button uses a string from Google Play Services resources and has no listener,
        // so it only closes the dialog.
        builder.setNegativeButton(getResources().getString(com.google.android.gms.R.string.decline), null);
        builder.setView(dialoglayout);

        alertDialog = builder.create();

        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        alertDialog.show();

        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);

    }


    /**
     * Applies a chosen category: stores it, clears type and parameter values, refills the ad type
     * spinner and rebuilds the dynamic rows.
     */
    @Subscribe
    public void onInsertAdCategory(InsertAdCategoryMessage insertAdCategoryMessage) {
        // An SQLException while loading ad types skips the spinner update, but the rebuild below
        // still runs.
        try {
            getActivity().supportInvalidateOptionsMenu();
            M.getAdActionManager().getInsertedAdParameters().setCategory(insertAdCategoryMessage.getDbCategoryNode());
            textViewCategory.setText(M.getAdActionManager().getInsertedAdParameters().getCategory().getName());
            M.getAdActionManager().getInsertedAdParameters().setCategory(insertAdCategoryMessage.getDbCategoryNode());
            // Clearing the type makes the rebuild at the end skip the type-specific rows; the
            // spinner's selection callback sets a type and builds them.
            M.getAdActionManager().getInsertedAdParameters().setCategoryType(null);

            // Parameter values from the previous category are dropped.
            M.getAdActionManager().getInsertedAdParameters().setParameterValues(new ArrayList<>());
            textViewCategory.setTextColor(getResources().getColor(R.color.orange_light));
            textViewFloatCategory.setFloating(0);

            listAdType.clear();
            // Ad types are loaded by the category id as an int.
            listAdType.addAll(M.getDaoManager().getAdTypesForCategory(insertAdCategoryMessage.getDbCategoryNode().getId().intValue()));
            adapterAdType = new CategoryTypeInsertAdapter(getActivity(), R.layout.spinner_item_insert_ad, listAdType);
            adapterAdType.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinnerAdType.setAdapter(adapterAdType);

            // With no stored type, the type labelled Eladó is preferred, otherwise position 0.
            if (M.getAdActionManager().getInsertedAdParameters().getCategoryType() == null) {
                spinnerAdType.setSelection(0);
                for (int r = 0; r < listAdType.size(); r++) {
                    if (listAdType.get(r).getLabel().equals("Eladó")) {
                        spinnerAdType.setSelection(r);
                        break;
                    }
                }
            } else {
                // With a stored type, its label is searched from position 1 on.
                for (int r = 1; r < listAdType.size(); r++) {
                    if (M.getAdActionManager().getInsertedAdParameters().getCategoryType().getLabel().equals(listAdType.get(r).getLabel())) {
                        spinnerAdType.setSelection(r);
                        break;
                    }
                }
            }
            // The ad type row appears once a category is chosen.
            linearLayoutAdType.setVisibility(View.VISIBLE);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Set visibility for dynamic parameters based on what's in the manager
        setDynamicViewValues(M.getAdActionManager().getInsertedAdParameters());
    }

    /**
     * Get camera image uris or gallery images uris.
     *
     * @param data
     *            Intent data.
     * @return List of uris.
     */
    protected List<Uri> getIntentUris(Intent data) {
        // Collects the Uris of a picker or camera result, falling back to the prepared camera
        // file.
        List<Uri> intentUris = new ArrayList<Uri>();

        if (data != null) {
            // Multi-selection clip data exists from API 16 on; each item's Uri is added.
            if (Build.VERSION.SDK_INT >= 16 && data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    intentUris.add(data.getClipData().getItemAt(i).getUri());
                }
            }

            // A single data Uri is added as well, after any clip items.
            if (data.getData() != null) {
                intentUris.add(data.getData());
            }
        }

        // Fall back to the prepared file uri when the result carries no uris
        if (intentUris.isEmpty() && (data == null || "inline-data".equals(data.getAction()))) {
            // The prepared file Uri is used only when nothing was collected and the result had no
            // data or the inline-data action.
            if (imageUri != null) {
                intentUris.add(imageUri);
            }
        }

        return intentUris;
    }

    /**
     * Tracks upload progress and errors for images still held by the manager.
     */
    @Subscribe
    public void onImageUploadProgressMessage(ImageUploadProgressMessage event) {
        String fileName = event.getFileName();
        // Messages for images already removed are ignored.
        if (M.getAdActionManager().getImages().get(fileName) != null) {
            // The adapter position locates both the item and its view in the horizontal list.
            int position = imageAdapter.getItemIndex(fileName);
            AdImageData item = imageAdapter.getItem(position);
            ImportedImageView imageView = (ImportedImageView) horizontalListView.getView(position);

            // An error with a response body drops the image only when that body parses to ok
            // false; an error without a response always drops it.
            if (event.isError()) {
                if (event.getError().networkResponse != null) {
                    try {
                        // The response body is decoded as ISO-8859-2 before JSON parsing.
                        String responseString = new String(event.getError().networkResponse.data, "ISO-8859-2");
                        UploadImageResponseModel uploadImageResponseModel = ObjectMapper.readJson(responseString, UploadImageResponseModel.class);
                        if (uploadImageResponseModel != null && !uploadImageResponseModel.ok) {
                            CustomToast.show(getActivity(), getResources().getString(R.string.image_upload_failed));
                            M.getAdActionManager().removeImage(fileName);
                            imageAdapter.removeImage(fileName);
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onImageUploadProgressMessage ", e);
                    }
                } else {
                    CustomToast.show(getActivity(), getResources().getString(R.string.image_upload_failed));
                    M.getAdActionManager().removeImage(fileName);
                    imageAdapter.removeImage(fileName);
                }

            } else {
                // Progress is shown only while the image's view exists.
                if (imageView != null) {
                    // A finished upload sets status 2, stores the media data, cancels the timeout
                    // and removes the file from the job manager's pending images.
                    if (event.isFinished()) {
                        imageView.setProgressState(2, event.getProgress());
                        item.getState().setStatus(2);
                        item.getState().setProgress(event.getProgress());
                        item.getState().setMediaData(event.getMediaUploadState().getMediaData());
                        handler.removeCallbacks(imageTimeout);
                        M.getJobManager().getPendingImagesUri(M.getAdActionManager().isEditing()).remove(event.getFileName());
                    } else if (event.getProgress() >= 0) {
                        // Progress of 0 or more sets status 1; a negative value with no finish
                        // changes nothing.
                        imageView.setProgressState(1, event.getProgress());
                        item.getState().setStatus(1);
                        item.getState().setProgress(event.getProgress());
                        if (event.getMediaUploadState() != null) {
                            // The generated URI is taken once, from the first progress message
                            // carrying one, and then shown in the view.
                            if (item.getState().getGeneratedUri() == null) {
                                item.getState().setGeneratedUri(event.getMediaUploadState().getGeneratedUri());
                                imageView.setImage(event.getMediaUploadState().getGeneratedUri());
                            }
                        }
                    }
                }
            }

        }

    }

    @Override
    public void onLoadState(Bundle arg0) {

    }

    /**
     * Tells whether the user has entered anything that would be lost on leaving the form.
     */
    public boolean isStartedInsert() {
        InsertAdParametersContainer insertedAdParameters = M.getAdActionManager().getInsertedAdParameters();
        // Images, a category, a title, a body, a price or a hidden phone each count as started.
        if ((insertedAdParameters.getImageIds() != null && insertedAdParameters.getImageIds().size() > 0) || (insertedAdParameters.getCategory() != null)
                || (insertedAdParameters.getSubject() != null && insertedAdParameters.getSubject().length() > 0)
                || (insertedAdParameters.getBody() != null && insertedAdParameters.getBody().length() > 0) || (insertedAdParameters.getPrice() != null)
                || insertedAdParameters.isPhoneHidden()) {
            return true;
        } else {
            //figure what account type is inserted, if it is the same as the user one, don't alert.
            if (M.getAccountManager().isSignedIn()) {
                // For signed-in users only a company flag that differs from the account counts.
                if (insertedAdParameters.isCompanyAd() != M.getAccountManager().getAccountInfo().isCompany()) {
                    return true;
                }
            } else {
                // For guests, a company ad, any contact field or any password text counts.
                if (insertedAdParameters.isCompanyAd()) {
                    return true;
                }
                if ((insertedAdParameters.getEmail() != null && insertedAdParameters.getEmail().length() > 0)
                        || (insertedAdParameters.getName() != null && insertedAdParameters.getName().length() > 0)
                        || (insertedAdParameters.getPhone() != null && insertedAdParameters.getPhone().length() > 0)) {
                    return true;
                }
                if (editTextPassword.getText().toString() != null && editTextPassword.getText().toString().length() > 0) {
                    return true;
                }
                if (editTextPasswordRe.getText().toString() != null && editTextPasswordRe.getText().toString().length() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any fixed field shows an error popup.
     */
    public boolean isErrorShowing() {
        return ((editTextContent.getError() != null) || (editTextName.getError() != null) || (editTextPrice.getError() != null) || (editTextTitle.getError() != null)
                || (editTextPassword.getError() != null) || (editTextPasswordRe.getError() != null) || (editTextEmail.getError() != null)
                || (editTextTelephone.getError() != null));
    }

    /**
     * Clears the error popups of all fixed fields.
     */
    public void hideErrors() {
        editTextTitle.setError(null);
        editTextContent.setError(null);
        editTextPrice.setError(null);
        editTextEmail.setError(null);
        editTextName.setError(null);
        editTextTelephone.setError(null);
        editTextPassword.setError(null);
        editTextPasswordRe.setError(null);
    }

    // From the slice InsertAdFragment.10.java



	@Subscribe
	public void onInsertAdFinished(InsertAdFinishedMessage message) {

        // The progress dialog is dismissed for every outcome, success or not.
        if (this.progressDialog != null){
            this.progressDialog.dismiss();
        }
		// Only successful results lead anywhere; failures just close the progress dialog.
		if(message.isSuccess()) {
            // When editing, the response is shown and the screen closes unless the response equals
            // the wrong-data text.
            if (getActivity() instanceof EditAdActivity) {
                CustomToast.showLong(getActivity(), message.getResponse());
                if (!getResources().getString(R.string.edit_wrong_data_response).equals(message.getResponse())) {
                    getActivity().finish();
                }
            } else {
                // New ads either go to payment or offer to start another ad.
                if(message.isShouldPay()) {
                    showPay(message);
                } else {
                    showStartNewInsertAd(message);
                }
            }
		}
	}

    /**
     * Asks whether to pay now; paying loads the basket, declining opens the ad list.
     */
    public void showPay (final InsertAdFinishedMessage message){

        String title;
        // The server response becomes the title when present.
        if (message.getResponse()==null){
            title = getString(R.string.pay_pop_up_ad_title);
        } else {
            title = message.getResponse();
        }
        final AlertDialog dialog = CustomAlertDialog.get(getActivity(), title)
                .setPositiveButton(getResources().getString(R.string.pay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The basket is cleared before being loaded again from the server.
                        M.getBasketManager().clear();
                        getBasket();
                    }})
                .setNegativeButton(getResources().getString(R.string.pay_pop_up_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The list opens with CLEAR_TOP and NEW_TASK and this activity finishes.
                        Intent intent = RemoteListActivity.newIntent(getActivity());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }})
                .setCancelable(false)
                .create();


        CustomAlertDialog.setButtonTypeFace(getActivity(),dialog);
        // The title is shown in a smaller style.
        CustomAlertDialog.setSmallerTitle(getActivity(), dialog, title);
        dialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), dialog);
    }

    /**
     * Loads the basket; on success the basket manager is reloaded, and onBasketRefresh decides
     * what follows.
     */
    public void getBasket(){
        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
        progressDialog.show();
        BasketClient basketClient = new BasketClient();
        basketClient.getBasket(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure dismisses the dialog, shows an error and closes the screen.
                progressDialog.dismiss();
                CustomToast.showOnUiThread(getActivity(), getResources().getString(R.string.error_happened));
                getActivity().finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed with Gson as a basket index response.
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                BasketIndexResponseModel indexModel = gson.fromJson(response.body().string(), BasketIndexResponseModel.class);

                // Items are reloaded only when the response confirms the account login; the
                // progress dialog stays up for onBasketRefresh to dismiss.
                if (indexModel != null && indexModel.isAccountLoginOk()) {
                    M.getBasketManager().reloadFromNetworkResponse(indexModel.getItems(), getResources());
                } else {
                    progressDialog.dismiss();
                    String errorMessage;
                    if (indexModel == null) {
                        errorMessage = getResources().getString(R.string.error_happened);
                    } else {
                        // The error message from the response is shown, with error_happened as the
                        // default.
                        errorMessage = indexModel.getErrorMessage(getResources().getString(R.string.error_happened));
                    }
                    CustomToast.showOnUiThread(getActivity(), errorMessage);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * An empty basket closes the screen; otherwise PayActivity opens with the ad title.
     */
    @Subscribe
    public void onBasketRefresh(BasketRefreshedMessage message) {
        progressDialog.dismiss();
        if (M.getBasketManager().itemCount() == 0) {
            CustomToast.show(getActivity(), getResources().getString(R.string.error_empty_basket));
            getActivity().finish();
        } else {
            Intent startBasket = new Intent(getActivity(), PayActivity.class);
            // The default ad name is used when the title field is empty.
            String adName = getResources().getString(R.string.ad_name);
            if(editTextTitle != null && editTextTitle.getText() != null
                    && editTextTitle.getText().toString().length() > 0) {
                adName = editTextTitle.getText().toString();
            }
            startBasket.putExtra("AD_NAME", adName);
            getActivity().startActivity(startBasket);
            getActivity().finish();
        }
    }


    /**
     * Offers a new ad or the ad list after a free insertion.
     */
    public void showStartNewInsertAd (final InsertAdFinishedMessage message){

        String title;
        if (message.getResponse()==null){
            title = getString(R.string.insert_ad_dialog_title);
        } else {
            title = message.getResponse();
        }
        // The message is HTML wrapped in two small tags and a grey font.
        final AlertDialog dialog = CustomAlertDialog.get(getActivity(), title)
                .setPositiveButton(getResources().getString(R.string.insert_ad_dialog_new), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showNewInsertAd(message);
                    }})
                .setNegativeButton(getResources().getString(R.string.insert_ad_dialog_list), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = RemoteListActivity.newIntent(getActivity());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }})
                .setCancelable(false)
                .setMessage(Html.fromHtml("<small><small><font color=\""+getResources().getString(R.string.grey_light)+"\">"+getResources().getString(R.string.message_dialog)+"</font></small></small>"))
                .create();

        CustomAlertDialog.setButtonTypeFace(getActivity(), dialog);
        CustomAlertDialog.setSmallerTitle(getActivity(), dialog, title);
        dialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), dialog);
    }

    /**
     * Restarts the activity with the same intent, either keeping the category (NEW_AD true) or
     * opening the picker (NEW_AD false).
     */
    public void showNewInsertAd (final InsertAdFinishedMessage message){



        final AlertDialog dialog = CustomAlertDialog.get(getActivity(), getString(R.string.insert_ad_dialog_new_ad_title))
                .setPositiveButton(getResources().getString(R.string.insert_ad_dialog_new_ad_same), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Reuses the current intent; onCreateView reads NEW_AD and CATEGORY_ID
                        // from it after the restart.
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("NEW_AD", true);
                        // The category id and name are added only when the message carries a
                        // category.
                        if (message.getIdCategory()!=null) {
                            intent.putExtra("CATEGORY_ID", message.getIdCategory().getId());
                            intent.putExtra("CATEGORY_NAME", message.getIdCategory().getName());
                        }
                        // The activity finishes before the same intent starts it again.
                        getActivity().finish();
                        getActivity().startActivity(intent);
                    }})
                .setNegativeButton(getResources().getString(R.string.insert_ad_dialog_new_ad_new), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("NEW_AD", false);
                        getActivity().finish();
                        getActivity().startActivity(intent);
                    }})
                .setCancelable(false)
                .create();


        CustomAlertDialog.setSmallerTitle(getActivity(), dialog, getString(R.string.insert_ad_dialog_new_ad_title));
        CustomAlertDialog.setButtonTypeFace(getActivity(), dialog);
        dialog.show();
        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), dialog);
    }

    /**
     * Opening the drawer drops focus and selection from every fixed field.
     */
    @Subscribe
    public void onOpenDrawer (OpenDrawerMessage message){
        editTextTitle.setSelected(false);
        editTextTitle.clearFocus();
        editTextContent.setSelected(false);
        editTextContent.clearFocus();
        editTextPrice.setSelected(false);
        editTextPrice.clearFocus();
        editTextName.setSelected(false);
        editTextName.clearFocus();
        editTextTelephone.setSelected(false);
        editTextTelephone.clearFocus();
        editTextEmail.setSelected(false);
        editTextEmail.clearFocus();
        editTextPassword.setSelected(false);
        editTextPassword.clearFocus();
        editTextPasswordRe.setSelected(false);
        editTextPasswordRe.clearFocus();
    }
/**
	 * Returns a tag that identifies this fragment.
	 *
	 * @return A tag that identifies this fragment.
	 */
	@Override
	public String getFragmentTag() {
		return TAG;
	}

    /**
     * noError receives the callers' wasError flag, so only the first failing field scrolls into
     * view.
     */
    public void scrollToError(boolean noError, View errorField){
        // Scrolls to the field's top edge inside its parent.
        if(!noError) {
            scrollView.smoothScrollTo(0, errorField.getTop());
        }
    }

    // From the slice InsertAdFragment.11.java

	protected View initUiElements(LayoutInflater layoutInflater) {
		// Inflates the container and attaches the form into its insert_ad_contents view.
		View containerView = layoutInflater.inflate(R.layout.container_insert_ad, null);
		fragmentContainer = (ViewGroup) containerView.findViewById(R.id.insert_ad_contents);
		// With a parent given, inflate attaches the layout and returns that parent, so the lookups
		// below search the container.
		View rootView = layoutInflater.inflate(R.layout.activity_insert_ad, fragmentContainer);
		linearLayoutPersonalExtension =
				(LinearLayout) rootView.findViewById(R.id.insert_ad_ll_personal_extension);
		horizontalListView = (HorizontalListView) rootView.findViewById(R.id.add_ad_hl);

		editTextTitle = (EditText) rootView.findViewById(R.id.add_ad_et_title);
		editTextContent = (EditText) rootView.findViewById(R.id.add_ad_et_content);
		editTextPrice = (EditText) rootView.findViewById(R.id.add_ad_et_price);
		editTextPassword = (EditText) rootView.findViewById(R.id.add_ad_et_password);
		editTextPasswordRe = (EditText) rootView.findViewById(R.id.add_ad_et_password_re);

		checkedTextViewHH = (CheckedTextView) rootView.findViewById(R.id.add_ad_ct_hh);
		checkedTextViewOwn = (CheckedTextView) rootView.findViewById(R.id.add_ad_ct_own);
		checkedTextViewCompany = (CheckedTextView) rootView.findViewById(R.id.add_ad_ct_company);
		editTextEmail = (EditText) rootView.findViewById(R.id.insert_ad_email);
		editTextName = (EditText) rootView.findViewById(R.id.insert_ad_name);
		editTextTelephone = (EditText) rootView.findViewById(R.id.insert_ad_telephone);
		checkedTextViewHideTelephone =
				(CheckedTextView) rootView.findViewById(R.id.insert_ad_hide_telephone);
		buttonAccept = (Button) rootView.findViewById(R.id.add_ad_bt_accept);
		linearLayoutDynamic = (LinearLayout) rootView.findViewById(R.id.add_ad_ll_dynamic);
		linearLayoutPassword = (LinearLayout) rootView.findViewById(R.id.insert_ad_ll_password);

		checkedTextViewCreateAccount =
				(CheckedTextView) rootView.findViewById(R.id.insert_ad_create_account);
		textViewUserManual = (TextView) rootView.findViewById(R.id.insert_ad_accept_user_manual_text);
		checkedTextViewSendNewsLetter =
				(CheckedTextView) rootView.findViewById(R.id.insert_ad_send_newsletter);
		scrollView = (ScrollView) rootView.findViewById(R.id.insert_ad_sv);
		spinnerAdType = (Spinner) rootView.findViewById(R.id.insert_ad_ad_type_spinner);
		linearLayoutAdType = (LinearLayout) rootView.findViewById(R.id.insert_ad_ad_type_ll);
		checkedTextViewUserManual =
				(CheckedTextView) rootView.findViewById(R.id.insert_ad_accept_user_manual);
		textViewDeviza = (TextView) rootView.findViewById(R.id.insert_ad_deviza);
		linearLayoutHH = (LinearLayout) rootView.findViewById(R.id.insert_ad_ll_hh);
		linearLayoutIsFree = (LinearLayout) rootView.findViewById(R.id.insert_ad_ll_is_free);
		linearLayoutInnerHH = (LinearLayout) rootView.findViewById(R.id.insert_ad_ll_hh_inner);
		textViewCategoryType = (TextView) rootView.findViewById(R.id.insert_ad_ad_type_tv);
		textViewTitlePhoto = (TextView) rootView.findViewById(R.id.insert_ad_title_photo);
		textViewTitleCategory = (TextView) rootView.findViewById(R.id.insert_ad_title_category);
		textViewTitleAd = (TextView) rootView.findViewById(R.id.insert_ad_title_ad);
		textViewTitleHH = (TextView) rootView.findViewById(R.id.insert_ad_title_hh);
		textViewTitlePersonal = (TextView) rootView.findViewById(R.id.insert_ad_title_personal);
		textViewTitleContact = (TextView) rootView.findViewById(R.id.insert_ad_title_contact);
		textViewTitlePassword = (TextView) rootView.findViewById(R.id.insert_ad_title_password);
		viewCreateAccount = rootView.findViewById(R.id.insert_ad_view_create_account);

		textViewCategory = (TextView) rootView.findViewById(R.id.add_ad_tv_category);
		textViewFloatCategory = (TextViewFloat) rootView.findViewById(R.id.add_ad_tv_category_title);
		textViewSubTitle = (TextViewFloat) rootView.findViewById(R.id.add_ad_title_title);
		textViewSubContent = (TextViewFloat) rootView.findViewById(R.id.add_ad_title_content);
		textViewSubPrice = (TextViewFloat) rootView.findViewById(R.id.add_ad_title_price);
		textViewSubEmail = (TextViewFloat) rootView.findViewById(R.id.add_ad_title_email);
		textViewSubName = (TextViewFloat) rootView.findViewById(R.id.add_ad_title_name);
		textViewSubTelephone = (TextViewFloat) rootView.findViewById(R.id.add_ad_title_telephone);
		textViewSubPassword = (TextViewFloat) rootView.findViewById(R.id.add_ad_title_password);
		textViewSubPasswordRe = (TextViewFloat) rootView.findViewById(R.id.add_ad_title_password_re);
		frameLayoutOwn = (FrameLayout) rootView.findViewById(R.id.add_ad_fl_own);
		frameLayoutCompany = (FrameLayout) rootView.findViewById(R.id.add_ad_fl_company);

		// Fonts are loaded from assets on every view creation and applied to the fixed views
		// below.
		typefaceRobotoSlab = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/RobotoSlab-Regular.ttf");
		typefaceRobotoBold = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Roboto-Bold.ttf");
		typefaceRoboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

		textViewCategoryType.setTypeface(typefaceRoboto);
		textViewTitlePhoto.setTypeface(typefaceRobotoBold);
		textViewTitleCategory.setTypeface(typefaceRobotoBold);
		textViewTitleAd.setTypeface(typefaceRobotoBold);
		textViewTitleHH.setTypeface(typefaceRobotoBold);
		textViewTitlePersonal.setTypeface(typefaceRobotoBold);
		textViewTitleContact.setTypeface(typefaceRobotoBold);
		textViewTitlePassword.setTypeface(typefaceRobotoBold);

		textViewDeviza.setTypeface(typefaceRobotoSlab);
		textViewCategory.setTypeface(typefaceRobotoSlab);
		editTextTitle.setTypeface(typefaceRobotoSlab);
		editTextContent.setTypeface(typefaceRobotoSlab);
		editTextPrice.setTypeface(typefaceRobotoSlab);
		editTextEmail.setTypeface(typefaceRobotoSlab);
		editTextName.setTypeface(typefaceRobotoSlab);
		editTextTelephone.setTypeface(typefaceRobotoSlab);
		editTextPassword.setTypeface(typefaceRobotoSlab);
		editTextPasswordRe.setTypeface(typefaceRobotoSlab);
		checkedTextViewHH.setTypeface(typefaceRobotoSlab);
		checkedTextViewOwn.setTypeface(typefaceRobotoSlab);
		checkedTextViewCompany.setTypeface(typefaceRobotoSlab);
		checkedTextViewHideTelephone.setTypeface(typefaceRobotoSlab);
		checkedTextViewCreateAccount.setTypeface(typefaceRobotoSlab);
		checkedTextViewSendNewsLetter.setTypeface(typefaceRobotoSlab);
		checkedTextViewUserManual.setTypeface(typefaceRobotoSlab);
		buttonAccept.setTypeface(typefaceRobotoSlab);
		textViewUserManual.setTypeface(typefaceRobotoSlab);

		// Touching the scroll area hides the keyboard and drops focus; returning false lets
		// scrolling continue.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent event) {
				Utils.hideKeyboard(getActivity());
				editTextTitle.clearFocus();
				editTextContent.clearFocus();
				editTextPrice.clearFocus();
				editTextEmail.clearFocus();
				editTextName.clearFocus();
				editTextTelephone.clearFocus();
				editTextPassword.clearFocus();
				editTextPasswordRe.clearFocus();

				return false;
			}
		});

		// Password watchers only float labels; the accept button reads the password fields
		// directly.
		editTextPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(final CharSequence charSequence,
										final int start, final int before, final int count) {
			}

			@Override
			public void beforeTextChanged(final CharSequence charSequence,
											final int start, final int count, final int after) {
			}

			@Override
			public void afterTextChanged(final Editable editable) {
				if (editable.toString().length() == 0) {
					textViewSubPassword.setFloating(View.INVISIBLE);
				} else {
					textViewSubPassword.setFloating(View.VISIBLE);
				}
			}
		});

		editTextPasswordRe.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(final CharSequence charSequence,
										final int start, final int before, final int count) {
			}

			@Override
			public void beforeTextChanged(final CharSequence charSequence,
											final int start, final int count, final int after) {
			}

			@Override
			public void afterTextChanged(final Editable editable) {
				if (editable.toString().length() == 0) {
					textViewSubPasswordRe.setFloating(View.INVISIBLE);
				} else {
					textViewSubPasswordRe.setFloating(View.VISIBLE);
				}
			}
		});

		// Clears both password fields, which also runs their watchers and hides the labels.
		editTextPassword.setText("");
		editTextPasswordRe.setText("");

		return containerView;
	}

	/**
	 * Applies a price: stores it, enables or disables HH by threshold, and switches the price
	 * dimension and wo_wage_demands boxes.
	 */
	public void priceTextListener(final String s) {
		// check HH & HH+ restrictions
		int priceHH = getHHPrice();
		// With HDT the threshold is priceHDT instead of getHHPrice().
		if (isHdt) {
			priceHH = this.priceHDT;
		}
		// Non-empty text floats the label and stores the parsed price.
		if (s.length() > 0) {
			textViewSubPrice.setFloating(View.VISIBLE); // hint into subtitle
			Integer price;
			// Prices above Integer.MAX_VALUE are capped: "3000000000" becomes 2147483647, and
			// setText runs this method again with the capped text.
			if (Long.parseLong(s) > Integer.MAX_VALUE) {
				price = Integer.MAX_VALUE;
				editTextPrice.setText(String.valueOf(price));
			} else {
				price = Integer.parseInt(s);
			}

			// HH is allowed for threshold <= price < maxPrice: 5000 qualifies without HDT but not
			// with it.
			if (price >= priceHH && price < maxPrice) {
				checkedTextViewHH.setEnabled(true);
				checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_dark));
				if (isHH) {
					linearLayoutHH.setVisibility(View.VISIBLE);
				}
			} else {
				if (isHH) {
					linearLayoutHH.setVisibility(View.GONE);
				}
				checkedTextViewHH.setEnabled(false);
				// A checked HH with a price out of range keeps its check and gets a toast naming
				// the range.
				if (checkedTextViewHH.isChecked()) {
					CustomToast.showLong(getActivity(), String.format(getActivity().getResources()
							.getString(R.string.wrong_hh_price), priceHH, maxPrice));
				}
				checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_light));
			}
			// Any typed price unchecks and disables wo_wage_demands and enables the price
			// dimension.
			if (checkedTextViewWoWageDemands != null) {
				checkedTextViewWoWageDemands.setChecked(false);
				checkedTextViewWoWageDemands.setEnabled(false);
			}
			if (spinnerPriceDimension != null) {
				spinnerPriceDimension.setEnabled(true);
			}

			// Stores the parsed or capped price.
			M.getAdActionManager().getInsertedAdParameters().setPrice(price);

		} else { // put back hint into title
			// Empty text disables HH, stores a null price, enables wo_wage_demands and resets the
			// price dimension.
			if (isHH) {
				linearLayoutHH.setVisibility(View.GONE);
			}
			checkedTextViewHH.setEnabled(false);
			if (checkedTextViewHH.isChecked()) {
			}
			checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_light));
			M.getAdActionManager().getInsertedAdParameters().setPrice(null);
			textViewSubPrice.setFloating(View.INVISIBLE);

			if (checkedTextViewWoWageDemands != null) {
				checkedTextViewWoWageDemands.setEnabled(true);
			}
			if (spinnerPriceDimension != null) {
				spinnerPriceDimension.setEnabled(false);
				spinnerPriceDimension.setSelection(0);
			}
		}
		// The HH label is refreshed after every price change.
		setHHString();
	}

	/**
	 * Refills the area spinner from the suburbs of a four-digit zip code; callers must make sure
	 * linearLayoutArea isn't null.
	 */
	public void setAreaParameter(String text) {
		// The suburb lookup runs only once exactly four digits are entered. Anything else hides
		// the area row and empties the list.
		if (text.length() == 4 && TextUtils.isDigitsOnly(text)) {
			setAreaVisibility(true);
			try {
				// setAreaVisibility has just created a fresh list, so the area label placeholder
				// lands at index 0.
				listArea.add(new DbSuburbNode(area));
				listArea.addAll(M.getDaoManager().getSuburbsOfZipCode(Integer.valueOf(text)));

				// Only the placeholder means no suburbs: zip code "1234" with no matches gives
				// size 1 and hides the row.
				if (listArea.size() > 1 && spinnerArea != null) {
					adapterArea = new SuburbAdapter(getActivity(), R.layout.spinner_item_insert_ad, listArea);
					adapterArea.setDropDownViewResource(R.layout.spinner_dropdown_item);
					spinnerArea.setAdapter(adapterArea);
				} else {
					// This second call also replaces listArea with an empty list.
					setAreaVisibility(false);
				}
			} catch (SQLException e) {
				e.printStackTrace();
				setAreaVisibility(false);
			}
		} else {
			setAreaVisibility(false);
		}
	}

	/**
	 * Besides visibility, every call replaces listArea with a new empty list.
	 */
	public void setAreaVisibility(boolean visible) {
		listArea = new ArrayList<DbSuburbNode>();
		linearLayoutArea.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Base HH price threshold used by the price checks; priceTextListener and setDynamicViewValues
	 * switch to priceDHT only when isHdt is set.
	 */
	protected int getHHPrice() {
		return 2000;
	}

	/**
	 * Picks the HH label: the HDT text when isHdt, otherwise a text chosen by the typed price.
	 */
	protected void setHHString() {
		if (checkedTextViewHH != null) {
			if (isHdt) {
				checkedTextViewHH.setText(getResources().getString(R.string.h_h_xxl));
			} else {
				try {
					Integer price = Integer.valueOf(editTextPrice.getText().toString());
					if (price != null) {
						// Prices under 2000 or over 10000 get the increased text: 1500 and 12000
						// do, 5000 doesn't. Text that doesn't parse leaves the label as it was.
						if (price < 2000 || price > 10000) {
							checkedTextViewHH.setText(getResources().getString(R.string.h_h_price_increased));
						} else {
							checkedTextViewHH.setText(getResources().getString(R.string.h_h_price));
						}
					} else {
						checkedTextViewHH.setText(getResources().getString(R.string.h_h_price));
					}
				} catch (NumberFormatException e) {
				}
			}
		}
	}

	/**
	 * Value id stored for box_type: "4" when isHdt is set, "9" otherwise.
	 */
	protected String getBoxType() {
		return isHdt ? "4" : "9";
	}
}
