package com.oblera.scm.evrezo.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.Spinner;
import android.widget.TextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdCategoryMessage;
import com.oblera.scm.evrezo.backend.manager.PermissionManager;
import com.oblera.scm.evrezo.database.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.model.internal.MediaUploadState;
import com.oblera.scm.evrezo.ui.activity.FullScreenGalleryActivity;
import com.oblera.scm.evrezo.ui.adapter.AdImageAdapter;
import com.oblera.scm.evrezo.ui.validator.EmailValidator;
import com.oblera.scm.evrezo.ui.validator.PasswordValidator;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.ErrorText;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.ui.view.ImportedImageView;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.CustomArrowKeyMovementMethod;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This is the insert-ad form. Each edit writes straight into the shared inserted-ad parameters,
 * and submit validates mostly those stored values rather than the fields.
 */
public class InsertAdFragment extends StateFulFragment {

    public static final String TAG = InsertAdFragment.class.getSimpleName();

    protected HorizontalListView horizontalListView;
    protected Spinner spinnerAdType;
    protected TextView textViewCategory;
    protected EditText editTextTitle;
    protected EditText editTextContent;
    protected EditText editTextPrice;
    protected EditText editTextName;
    protected EditText editTextEmail;
    protected EditText editTextTelephone;
    protected EditText editTextNameOfCompany;
    protected EditText editTextPassword;
    protected EditText editTextPasswordRe;
    protected TextViewFloat textViewSubTitle;
    protected TextViewFloat textViewSubEmail;
    protected TextViewFloat textViewSubName;
    protected TextViewFloat textViewFloatCategory;
    protected TextViewFloat textViewSubContent;
    protected TextViewFloat textViewSubTelephone;
    protected TextViewFloat textViewSubPrice;
    protected LinearLayout linearLayoutPassword;
    protected CheckedTextView checkedTextViewCompany;
    protected CheckedTextView checkedTextViewHideTelephone;
    protected CheckedTextView checkedTextViewSendNewsLetter;
    protected CheckedTextView checkedTextViewUserManual;
    protected CheckedTextView checkedTextViewOwn;
    protected CheckedTextView checkedTextViewCreateAccount;
    protected CheckedTextView checkedTextViewHH;
    protected Button buttonAccept;
    protected View viewCreateAccount;
    protected boolean fromFirstEdit = false;
    protected LinearLayout linearLayoutInnerHH;
    protected LinearLayout linearLayoutHH;
    protected FrameLayout frameLayoutCompany;
    protected FrameLayout frameLayoutOwn;
    protected AdImageAdapter imageAdapter;
    protected android.app.AlertDialog.Builder imageAbortDialog;
    protected boolean isHdt = false;
    protected boolean isHdtChecked = false;
    protected List<DbCategoryTypeNode> listAdType = new ArrayList<>();
    protected android.app.AlertDialog alertDialog = null;
    protected TextView textViewUserManual;
    private PermissionManager permissionManager;
    ProgressDialog progressDialog;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initUiElements must assign every view field before the listeners below use them.
        final View view = initUiElements(inflater);

        imageAdapter = new AdImageAdapter(getActivity(), getActivity().getClass());

        horizontalListView.setAdapter(imageAdapter);
        horizontalListView.setOnItemClickListener(new HorizontalListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, Object parent) {
                // A view in state 0 opens the image chooser. This happens only when
                // askReadExternalStoragePermission returns false.
                if (((ImportedImageView) view).getState() == 0) {
                    if (!permissionManager.askReadExternalStoragePermission()) {
                        showChooserDialog();
                    }
                } else {
                    // The remove dialog appears only when both the item status and the view's
                    // progress state differ from 2. Otherwise the image opens in the gallery.
                    if (imageAdapter.getItem(position).getState().getStatus() != 2
                            && ((ImportedImageView) view).getProgressState() != 2) {
                        // ask whether the image should be removed
                        imageAbortDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Click Yes scenario
                                if (M.getAdActionManager() != null && imageAdapter != null) {
                                    // The manager entry must be removed before the adapter entry.
                                    // Both calls look up the URI through getItem(position), and
                                    // once the adapter drops the image that position would point
                                    // at a different item.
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
                        // The buttons are set before create. The typeface is applied before show,
                        // and the divider after it.
                        final android.app.AlertDialog alert = imageAbortDialog.create();
                        CustomAlertDialog.setButtonTypeFace(getActivity(), alert);
                        alert.show();
                        // set after show
                        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alert);

                    } else {
                        // If the view's progress state is 2 and the manager still holds the image,
                        // its status is set to 2 before the gallery opens.
                        if(((ImportedImageView) view).getProgressState() == 2 && M.getAdActionManager().getImages().get(imageAdapter.getItem(position).getUri()) != null){
                            M.getAdActionManager().getImages().get(imageAdapter.getItem(position).getUri()).setStatus(2);
                        }
                        // open the images in the full screen gallery
                        Map<String, MediaUploadState> imagesMap = M.getAdActionManager().getImages();
                        ArrayList<String> urls = new ArrayList<String>();
                        ArrayList<String> ids = new ArrayList<String>();
                        // Only non-empty generated URIs go into urls, but every key goes into ids.
                        // The two lists can differ in length, and both follow the map's key order
                        // rather than the adapter's.
                        for (String tempKey : imagesMap.keySet()) {
                            if (!TextUtils.isEmpty(imagesMap.get(tempKey).getGeneratedUri())) {
                                urls.add(imagesMap.get(tempKey).getGeneratedUri());
                            }
                            ids.add(tempKey);
                        }
                        Intent starter = FullScreenGalleryActivity.newIntent(getActivity(), urls, position, true, ids);
                        // 700 is the request code the gallery result returns under.
                        startActivityForResult(starter, 700);
                    }
                }

            }

        });

        textViewCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Utils.hideKeyboard(getActivity());
                hideErrors();
                // The form is replaced rather than covered, and it is added to the back stack, so
                // back returns to the form.
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fragment_back_2, R.anim.fragment_back_1,
                                R.anim.fragment_left_to_right, R.anim.fragment_right_to_left)
                        .replace(R.id.insert_ad_contents, new CategoryNewFragment().newInstance(getActivity(), 0),
                                "VISIBLE_FRAGMENT").addToBackStack(null).commit();

            }

        });
        textViewFloatCategory.setVisibility(View.INVISIBLE);


        spinnerAdType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first child is the view showing the selection. It can be null before the
                // spinner has laid out.
                if (parent.getChildAt(0) != null) {
                    ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.orange_light));
                }
                // listAdType must stay in the same order as the spinner items, since position
                // indexes both.
                M.getAdActionManager().getInsertedAdParameters().setCategoryType(listAdType.get(position));
                // When fromFirstEdit is true, the first selection keeps the existing parameter
                // values and clears the flag. Every later type change wipes the parameter values
                // and rebuilds the dynamic views from the empty list.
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


        editTextTitle.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Empty text is stored as null rather than "", so the submit checks test for null.
                // The float label follows the same rule.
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
        // The watcher fires only on later changes, so the label is synced once with any text
        // already present.
        textViewSubTitle.setVisibility(editTextTitle.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);

        editTextContent.setScroller(new Scroller(getActivity()));
        editTextContent.setVerticalScrollBarEnabled(true);
        editTextContent.setMovementMethod(new CustomArrowKeyMovementMethod());
        editTextContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Once the content has more than 10 lines, the parent is asked not to intercept
                // touches, so the field scrolls itself. ACTION_UP hands touches back to the
                // parent. Returning false lets the EditText still handle the event.
                if (editTextContent.getLayout().getLineCount() > 10) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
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
        textViewSubContent.setVisibility(editTextContent.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);

        editTextPrice.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                priceTextListener(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        textViewSubPrice.setVisibility(editTextPrice.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);


        // The box section starts hidden, and its checkbox starts disabled and greyed.
        linearLayoutHH.setVisibility(View.GONE);
        checkedTextViewHH.setEnabled(false);
        checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_light));
        checkedTextViewHH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                // CheckedTextView does not toggle itself on click, so the check state is flipped
                // here. The parameters are then updated from the new state.
                checkedTextViewHH.setChecked(!checkedTextViewHH.isChecked());
                // A fresh node named "box_type" is built on every click. It is used both to add
                // the value and to remove it.
                DbAdParameterNode boxAdParam = new DbAdParameterNode();
                boxAdParam.setName("box_type");
                if (checkedTextViewHH.isChecked()) {
                    DbCategoryParameterValueNode valueNode = new DbCategoryParameterValueNode();
                    valueNode.setValueId(getBoxType());
                    try {
                        // A failed add is only logged. The inner section is still shown and the
                        // box stays checked.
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

        checkedTextViewOwn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                // Own and company act as a pair. Clicking the one already checked leaves both
                // checks as they are. Checking it unchecks the other and enables or clears the
                // company name field.
                if (!checkedTextViewOwn.isChecked()) {
                    checkedTextViewOwn.setChecked(!checkedTextViewOwn.isChecked());
                    if (checkedTextViewCompany.isChecked()) {
                        checkedTextViewCompany.setChecked(false);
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
                // companyAd is written on every click, even when the checks did not change. It is
                // true exactly when own is unchecked.
                M.getAdActionManager().getInsertedAdParameters().setCompanyAd(checkedTextViewOwn.isChecked() ? false : true);
            }
        });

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
                // companyAd is the company check state. It is written on every click, as in the
                // own handler.
                M.getAdActionManager().getInsertedAdParameters().setCompanyAd(checkedTextViewCompany.isChecked());
            }
        });

        // For a signed-in user, companyAd starts from the account before any click changes it.
        if (M.getAccountManager().isSignedIn()) {
            M.getAdActionManager().getInsertedAdParameters().setCompanyAd(M.getAccountManager().getAccountInfo().isCompany());

        }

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

        checkedTextViewHideTelephone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                checkedTextViewHideTelephone.setChecked(!checkedTextViewHideTelephone.isChecked());


                M.getAdActionManager().getInsertedAdParameters().setPhoneHidden(checkedTextViewHideTelephone.isChecked());

            }
        });

        // The field watchers are registered above, so each setText below also fills the ad
        // parameters and shows the float label. Label visibility is set by hand only for a value
        // that is null.
        if (M.getAccountManager().isSignedIn()) {
            linearLayoutPassword.setVisibility(View.GONE);
            editTextEmail.setEnabled(false);
            editTextEmail.setTextColor(getResources().getColor(R.color.grey_light));
            if (M.getAccountManager().getAccountInfo().getName() != null) {
                editTextName.setText(M.getAccountManager().getAccountInfo().getName());
            } else {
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

            // A company account cannot pick own. The own frame is hidden and its weight of 0 moves
            // to company, which takes weight 2 and fills the row.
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
                checkedTextViewCompany.setChecked(false);
                checkedTextViewOwn.setChecked(true);
            }

            // When signed in, create account is unchecked and hidden, so the createAccount branch
            // at submit is never taken.
            checkedTextViewCreateAccount.setChecked(false);
            checkedTextViewCreateAccount.setVisibility(View.GONE);
            viewCreateAccount.setVisibility(View.GONE);
        } else {
            editTextEmail.setTextColor(getResources().getColor(R.color.orange_light));
            textViewSubEmail.setVisibility(editTextEmail.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
            textViewSubName.setVisibility(editTextName.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
            textViewSubTelephone.setVisibility(editTextTelephone.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);

        }


        checkedTextViewCreateAccount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                checkedTextViewCreateAccount.setChecked(!checkedTextViewCreateAccount.isChecked());
            }
        });

        checkedTextViewUserManual.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                checkedTextViewUserManual.setChecked(!checkedTextViewUserManual.isChecked());
            }
        });

        // The underline flag is ORed in so the existing paint flags are kept.
        textViewUserManual.setPaintFlags(textViewUserManual.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewUserManual.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                startActivity(IntentsCreator.createUserPolicyIntent(getActivity()));
            }
        });

        checkedTextViewSendNewsLetter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                checkedTextViewSendNewsLetter.setChecked(!checkedTextViewSendNewsLetter.isChecked());
                M.getAdActionManager().getInsertedAdParameters().setNewsletterSignUp(checkedTextViewSendNewsLetter.isChecked());
            }
        });

        buttonAccept.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_orange));
        buttonAccept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());
                // wasError is passed to scrollToError before it is set, so each call can tell
                // whether an earlier field already failed. wasCrouton keeps the toasts to at most
                // one per click.
                boolean wasError = false;
                boolean wasCrouton = false;
                if (M.getAdActionManager().getInsertedAdParameters().getCategory() == null) {
                    CustomToast.showLong(
                            getActivity(),
                            getResources().getString(R.string.error_category)
                    );
                    scrollToError(wasError, textViewCategory);
                    wasCrouton = true;
                    wasError = true;
                }
                // The category type is reported only when no category toast was shown, so at most
                // one of the two appears.
                if (M.getAdActionManager().getInsertedAdParameters().getCategoryType() == null && !wasCrouton) {
                    CustomToast.showLong(
                            getActivity(),
                            getResources().getString(R.string.error_category_type)
                    );
                    scrollToError(wasError, spinnerAdType);
                    wasCrouton = true;
                    wasError = true;
                }
                String title = M.getAdActionManager().getInsertedAdParameters().getSubject();
                // The title needs at least 12 characters, so an 11-character title fails. The body
                // at 543 needs at least 20.
                if (title == null || title.length() < 12) {
                    editTextTitle.setError(ErrorText.getErrorView(getResources(), R.string.error_title));
                    scrollToError(wasError, editTextTitle);
                    wasError = true;
                }
                if (M.getAdActionManager().getInsertedAdParameters().getBody() == null || M.getAdActionManager().getInsertedAdParameters().getBody().length() < 20) {
                    editTextContent.setError(ErrorText.getErrorView(getResources(), R.string.error_content));
                    scrollToError(wasError, editTextContent);
                    wasError = true;
                }

                editTextEmail.setText(editTextEmail.getText().toString().trim());
                if (M.getAdActionManager().getInsertedAdParameters().getEmail() == null || M.getAdActionManager().getInsertedAdParameters().getEmail().length() == 0) {
                    editTextEmail.setError(ErrorText.getErrorView(getResources(), R.string.error_no_text));
                    scrollToError(wasError, editTextEmail);
                    wasError = true;
                } else if (!EmailValidator.validate(M.getAdActionManager().getInsertedAdParameters().getEmail())) {
                    editTextEmail.setError(ErrorText.getErrorView(getResources(), R.string.error_not_valid_email));
                    scrollToError(wasError, editTextEmail);
                    wasError = true;
                }
                if (M.getAdActionManager().getInsertedAdParameters().getName() == null || M.getAdActionManager().getInsertedAdParameters().getName().length() == 0) {
                    editTextName.setError(ErrorText.getErrorView(getResources(), R.string.error_name));
                    scrollToError(wasError, editTextName);
                    wasError = true;
                }
                if (M.getAdActionManager().getInsertedAdParameters().getPhone() == null || M.getAdActionManager().getInsertedAdParameters().getPhone().length() == 0) {
                    editTextTelephone.setError(ErrorText.getErrorView(getResources(), R.string.error_telephone));
                    scrollToError(wasError, editTextTelephone);
                    wasError = true;
                } else if (editTextTelephone.getText().toString().length() == 0) {
                    editTextTelephone.setError(ErrorText.getErrorView(getResources(), R.string.error_telephone_not_valid));
                    scrollToError(wasError, editTextTelephone);
                    wasError = true;
                }
                // The repeat field must pass PasswordValidator and equal the password field. Only
                // then is the password stored, so equality also covers the first field.
                if (!M.getAccountManager().isSignedIn()) {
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

                // The terms box shows no field error. Its toast appears only if no other toast was
                // shown.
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

                // This check applies only when isHdt is set and the box is checked and visible,
                // but isHdtChecked is false.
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


                // The generic toast is shown only when no specific toast was shown.
                if (wasError) {
                    if (!wasCrouton) {
                        CustomToast.showLong(
                                getActivity(),
                                getResources().getString(R.string.error_insert_ad)
                        );
                    }
                } else {
                    if (M.getAccountManager().isSignedIn()) {
                        progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                        progressDialog.show();
                        // The flag passed to submitSession is whether the box section is visible,
                        // not whether its box is checked.
                        M.getAdActionManager().submitSession(linearLayoutHH.getVisibility() == View.VISIBLE);
                    } else {
                        if (checkedTextViewCreateAccount.isChecked()) {
                            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                            progressDialog.show();
                            // The progress dialog just shown is passed to the account manager,
                            // together with the same visibility flag.
                            M.getAccountManager().createAccount(
                                    editTextPassword.getText().toString(),
                                    editTextEmail.getText().toString(),
                                    progressDialog,
                                    getActivity(),
                                    true,
                                    linearLayoutHH.getVisibility() == View.VISIBLE
                            );
                        } else {
                            progressDialog = CustomProgressDialog.get(getActivity(), getResources().getString(R.string.loading));
                            progressDialog.show();
                            M.getAdActionManager().submitSession(linearLayoutHH.getVisibility() == View.VISIBLE);
                        }
                    }
                }
            }
        });

        // With NEW_AD true and a non-zero CATEGORY_ID, the category is preset from the first DAO
        // result. With NEW_AD false, the category picker opens at once. Without the extra, the
        // form opens as is.
        if (getActivity().getIntent().hasExtra("NEW_AD")) {
            if (getActivity().getIntent().getBooleanExtra("NEW_AD", false)) {


                if (getActivity().getIntent().hasExtra("CATEGORY_ID") && getActivity().getIntent().getIntExtra("CATEGORY_ID", 0) != 0) {
                    try {
                        DbCategoryNode dbCategoryNode = (DbCategoryNode) M.getDaoManager().getCategoryFromId(getActivity().getIntent().getIntExtra("CATEGORY_ID", 0)).get(0);
                        onInsertAdCategory(
                                new InsertAdCategoryMessage(
                                        dbCategoryNode
                                )
                        );
                    } catch (SQLException e) {
                        // A lookup failure only prints the trace, so the form opens with no
                        // category.
                        e.printStackTrace();
                    }
                }


            } else {
                Utils.hideKeyboard(getActivity());
                hideErrors();
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(0, 0, R.anim.fragment_left_to_right, R.anim.fragment_right_to_left)
                        .replace(R.id.insert_ad_contents, new CategoryNewFragment().newInstance(getActivity(), 0),
                                "VISIBLE_FRAGMENT").addToBackStack(null).commit();
            }
        }

        return view;
    }

}
