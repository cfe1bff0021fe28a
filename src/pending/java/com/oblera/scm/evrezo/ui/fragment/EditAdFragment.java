/*
 * Reuses the insert-ad form to edit an ad that already exists. newInstance stores the loaded ad.
 * onCreate copies the ad's parameters into the shared inserted-ad parameters and also keeps them
 * in oldParameters. onResume then fills the inherited form fields from those values once, and
 * clears oldParameters afterwards so later resumes leave the user's edits alone. A new category
 * arrives as an InsertAdCategoryMessage on the bus, which drops the old category type and
 * parameter values and rebuilds the ad-type spinner, while image upload progress messages update
 * the matching image tile and its stored upload state.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.ImageUploadProgressMessage;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdCategoryMessage;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdFinishedMessage;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.backend.manager.FabricManager;
import com.oblera.scm.evrezo.model.GetInsertedAdModel;
import com.oblera.scm.evrezo.model.UploadImageResponseModel;
import com.oblera.scm.evrezo.model.internal.AdImageData;
import com.oblera.scm.evrezo.model.internal.MediaUploadState;
import com.oblera.scm.evrezo.ui.adapter.CategoryTypeInsertAdapter;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.ImportedImageView;
import com.oblera.scm.evrezo.utils.ObjectMapper;
import com.oblera.scm.evrezo.utils.Utils;
import com.squareup.otto.Subscribe;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Relies on the protected views, lists, handler and fromFirstEdit flag of InsertAdFragment; only
 * the edit-specific state is held in the fields below.
 */
public class EditAdFragment extends InsertAdFragment {

    public static final String TAG = EditAdFragment.class.getSimpleName();
    /**
     * The ad being edited, set through newInstance before the fragment is used; onCreate finishes
     * the activity when it is still null.
     */
    private GetInsertedAdModel insertedAd;
    /**
     * The ad's parameters as loaded, kept apart from the shared parameters the form edits so
     * onResume can fill the form from them. It is set to null at the end of the first complete
     * onResume, so the fill runs once.
     */
    private InsertAdParametersContainer oldParameters;
    /**
     * Defaults to "9" and is replaced in onCreate by the ad's own box_type parameter unless that
     * value is "4"; getBoxType returns it while isHdt is false.
     */
    private String boxType = "9";

    /**
     * The ad's companyAd flag, copied in setInsertedAd; onCreateView applies it to the company/own
     * check boxes once and then sets it back to null, so a recreated view skips that block.
     */
    Boolean isCompany = null;

    public static EditAdFragment newInstance(GetInsertedAdModel insertedAd) {
        EditAdFragment fragment = new EditAdFragment();
        fragment.setInsertedAd(insertedAd);
        return fragment;
    }

    /**
     * Reads insertedAd.data, so the ad must carry data here. Besides storing the ad, registers its
     * listId as the private ad id with the ad action manager; onCreate repeats that call.
     */
    public void setInsertedAd(GetInsertedAdModel insertedAd) {
        this.insertedAd = insertedAd;
        this.isCompany = insertedAd.data.companyAd;
        M.getAdActionManager().setPrivateAdId(insertedAd.data.listId.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an ad there is nothing to edit, so the user sees a retry message, the activity
        // is finished and the event is logged.
        if (insertedAd == null) {
            CustomToast.showLong(getActivity(), getString(R.string.re_try_detail));
            getActivity().finish();
            FabricManager.log(1, TAG, "insertad was null");
            return;
        }
        // The ad's parameters are applied to the shared inserted-ad parameters that the form
        // edits, and oldParameters keeps the result of a separate toAdParametersContainer call for
        // filling the form in onResume.
        M.getAdActionManager().getInsertedAdParameters().apply(insertedAd.toAdParametersContainer());
        oldParameters = insertedAd.toAdParametersContainer();

        // Marks the form as showing the ad's first edit; onInsertAdCategory sets it to false once
        // the user picks another category.
        fromFirstEdit = true;
        M.getAdActionManager().setPrivateAdId(insertedAd.data.listId.toString());

        // box_type is taken only when the ad has it and it is not "4". For example, an ad with
        // box_type "2" makes getBoxType return "2" while isHdt is false, and an ad with "4" keeps
        // the default "9".
        if (insertedAd.data != null && insertedAd.data.parameters != null && insertedAd.data.parameters.containsKey("box_type") && !insertedAd.data.parameters.get("box_type").equals("4")) {
            boxType = insertedAd.data.parameters.get("box_type");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View parentView;

        // The company check boxes below read the account's isCompany flag, so the view is not
        // built when the account manager, its account info or that flag is missing; null is
        // returned while the activity finishes.
        if (M.getAccountManager() == null ||
                M.getAccountManager().getAccountInfo() == null ||
                M.getAccountManager().getAccountInfo().isCompany() == null) {
            CustomToast.showLong(getActivity(), getString(R.string.re_try_detail));
            getActivity().finish();
            FabricManager.log(1, TAG, "Account Manager was null");
            return null;
        }

        parentView = super.onCreateView(inflater, container, savedInstanceState);

        // Runs only while isCompany still holds the ad's flag. A company account forces the ad to
        // company and marks oldParameters the same way, so onResume shows it too; otherwise the
        // ad's own flag is shown, e.g. a private account editing an ad with companyAd false checks
        // own and unchecks company.
        if (isCompany != null) {
            if (M.getAccountManager().getAccountInfo().isCompany()) {

                isCompany = true;
                oldParameters.setCompanyAd(true);

                checkedTextViewCompany.setChecked(isCompany);
                checkedTextViewOwn.setChecked(isCompany ? false : true);

            } else {
                checkedTextViewCompany.setChecked(isCompany);
                checkedTextViewOwn.setChecked(isCompany ? false : true);
            }

            // The chosen flag goes into the shared parameters, and clearing isCompany keeps a
            // later onCreateView from overwriting what the user set.
            M.getAdActionManager().getInsertedAdParameters().setCompanyAd(isCompany);
            isCompany = null;
        }


        // Replaces the parent's category click handling: hides the keyboard, clears every field
        // error and puts CategoryNewFragment into insert_ad_contents with custom animations, on
        // the back stack so back returns to this form.
        textViewCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(getActivity());

                editTextTitle.setError(null);
                editTextContent.setError(null);
                editTextPrice.setError(null);
                editTextEmail.setError(null);
                editTextName.setError(null);
                editTextTelephone.setError(null);
                editTextPassword.setError(null);
                editTextPasswordRe.setError(null);

                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fragment_back_2, R.anim.fragment_back_1, R.anim.fragment_left_to_right, R.anim.fragment_right_to_left)
                        .replace(R.id.insert_ad_contents, new CategoryNewFragment().newInstance(getActivity(), 0), "VISIBLE_FRAGMENT")
                        .addToBackStack(null).commit();
            }
        });

        return parentView;
    }

    @Override
    protected View initUiElements(LayoutInflater inflater) {
        // Only the accept button's label differs from the insert form.
        View contentView = super.initUiElements(inflater);
        buttonAccept.setText(R.string.submit_edit_ad);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // oldParameters is null after onCreate returned early or after an earlier onResume already
        // filled the form; in both cases the form keeps its current values.
        if (oldParameters == null) {
            return;
        }
        // An ad with no category id cannot be edited: a non-cancelable dialog is shown whose only
        // button finishes the activity. oldParameters stays set, so this check repeats on each
        // resume until the activity closes.
        if (oldParameters.getCategory() == null || oldParameters.getCategory().getId() == null) {
            AlertDialog errorDialog = CustomAlertDialog.get(getActivity(), getString(R.string.error_category_edit))
                    .setPositiveButton(getResources().getString(R.string.got_it), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getActivity().finish();
                        }
                    })
                    .setCancelable(false)
                    .create();
            CustomAlertDialog.setSmallerTitle(getActivity(), errorDialog, getString(R.string.error_category_edit));
            CustomAlertDialog.setButtonTypeFace(getActivity(), errorDialog);
            errorDialog.show();
            CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), errorDialog);

            return;
        }

        if (M.getAdActionManager().getInsertedAdParameters().getPrice() != null)
            editTextPrice.setText(M.getAdActionManager().getInsertedAdParameters().getPrice().toString());

        // The ad-type list is reloaded for the ad's original category; a SQLException only prints
        // a stack trace and leaves the spinner with an empty list.
        listAdType.clear();
        try {
            listAdType.addAll(M.getDaoManager().getAdTypesForCategory(oldParameters.getCategory().getId()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        adapterAdType = new CategoryTypeInsertAdapter(getActivity(), R.layout.spinner_item_insert_ad, listAdType);
        adapterAdType.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerAdType.setAdapter(adapterAdType);

        linearLayoutAdType.setVisibility(View.VISIBLE);
        // Matches the stored category type by label, scanning from index 1; e.g. if the ad's type
        // label equals the label at index 3, the spinner selects 3, and with no match the
        // adapter's default selection stays.
        for (int i = 1; i < listAdType.size(); i++) {
            if (oldParameters.getCategoryType().getLabel().equals(listAdType.get(i).getLabel())) {
                spinnerAdType.setSelection(i);
                break;
            }
        }

        // Fills the dynamic category fields and then, through the override below, adds the ad's
        // existing images to the image strip.
        setDynamicViewValues(oldParameters);

        textViewCategory.setText(M.getAdActionManager().getInsertedAdParameters().getCategory().getName());
        textViewCategory.setTextColor(getResources().getColor(R.color.orange_light));

        // The floating label above the category is hidden when the category name is null or empty.
        if (M.getAdActionManager().getInsertedAdParameters().getCategory().getName() == null ||
                M.getAdActionManager().getInsertedAdParameters().getCategory().getName().length() == 0) {
            textViewFloatCategory.setVisibility(View.INVISIBLE);
        } else {
            textViewFloatCategory.setVisibility(View.VISIBLE);
        }

        // Body and subject come from the shared parameters, while name and phone come from the
        // snapshot and are set only when present, so a missing value keeps what the parent put in
        // the field.
        editTextContent.setText(M.getAdActionManager().getInsertedAdParameters().getBody());
        editTextTitle.setText(M.getAdActionManager().getInsertedAdParameters().getSubject());
        if (oldParameters.getName() != null)
            editTextName.setText(oldParameters.getName());

        if (oldParameters.getPhone() != null)
            editTextTelephone.setText(oldParameters.getPhone());

        checkedTextViewCompany.setChecked(oldParameters.isCompanyAd());
        checkedTextViewOwn.setChecked(!oldParameters.isCompanyAd());

        checkedTextViewHideTelephone.setChecked(oldParameters.isPhoneHidden());

        // performClick runs the check box's own click handling instead of only setting its state,
        // and the box is then hidden so an ad already signed up cannot be unchecked here.
        if (oldParameters.isNewsletterSignUp()) {
            checkedTextViewSendNewsLetter.performClick();
            checkedTextViewSendNewsLetter.setVisibility(View.GONE);
        }

        // the ad's category is not a leaf, so the user has to pick a category again
        if (!M.getAdActionManager().getInsertedAdParameters().getCategory().isLeaf()) {
            // The neutral button calls performCategorySelection with the category id: id 0 goes
            // through the category view's click listener, any other id opens the picker directly.
            AlertDialog errorDialog = CustomAlertDialog.get(getActivity(), getString(R.string.edit_ad_category_error))
                    .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            performCategorySelection(M.getAdActionManager().getInsertedAdParameters().getCategory().getId());

                        }
                    }).create();
            errorDialog.show();
        }

        // When the ad has both box_type and box_status and the status value id is not
        // "box_removed", the HH check box is clicked on unless already checked; fromFirstEdit is
        // set to true before that click.
        if (oldParameters.containsAdParameter("box_type") && oldParameters.containsAdParameter("box_status") && !oldParameters.getAdParameterByName("box_status").getParameterValueNode().getValueId().equals("box_removed")) {
            fromFirstEdit = true;
            if (!checkedTextViewHH.isChecked()) {
                    checkedTextViewHH.performClick();
            }
        }
        // Clearing the snapshot makes the fill above happen once; later resumes return at the null
        // check.
        oldParameters = null;

    }

    /**
     * Both branches end in the same category picker: id 0 triggers the click listener set in
     * onCreateView, and any other id repeats that listener's steps inline. The id is not passed to
     * CategoryNewFragment, which is created with 0 in both cases.
     */
    public void performCategorySelection(int id) {

        if (id == 0) {
            textViewCategory.performClick();
        } else {
            Utils.hideKeyboard(getActivity());

            editTextTitle.setError(null);
            editTextContent.setError(null);
            editTextPrice.setError(null);
            editTextEmail.setError(null);
            editTextName.setError(null);
            editTextTelephone.setError(null);
            editTextPassword.setError(null);
            editTextPasswordRe.setError(null);

            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fragment_back_2, R.anim.fragment_back_1, R.anim.fragment_left_to_right, R.anim.fragment_right_to_left)
                    .replace(R.id.insert_ad_contents, new CategoryNewFragment().newInstance(getActivity(), 0), "VISIBLE_FRAGMENT")
                    .addToBackStack(null).commit();

        }
    }

    @Override
    protected void setDynamicViewValues(InsertAdParametersContainer container) {
        // After the parent's fill, each image id becomes a MediaUploadState indexed by the
        // adapter's current image count, e.g. with two images shown a new id gets index 2. An
        // entry whose generated URI is already a key in the shared image map is skipped, otherwise
        // it is added to both the map and the adapter.
        super.setDynamicViewValues(container);
        if (container.getImageIds() != null && container.getImageIds().size() > 0) {
            for (String imageId : container.getImageIds()) {
                MediaUploadState media = new MediaUploadState(imageAdapter.getImagesCount(), imageId);
                if (M.getAdActionManager().getImages().get(media.getGeneratedUri()) == null) {
                    M.getAdActionManager().getImages().put(media.getGeneratedUri(), media);
                    imageAdapter.addImage(media.getGeneratedUri(), media);
                }
            }
        }

    }

    @Override
    @Subscribe
    public void onInsertAdCategory(final InsertAdCategoryMessage message) {
        // The shared parameters take the new category and drop the previous category type and
        // parameter values; fromFirstEdit becomes false, and the ad-type spinner is rebuilt for
        // the new category id.
        try {
            getActivity().supportInvalidateOptionsMenu();

            M.getAdActionManager().getInsertedAdParameters().setCategory(message.getDbCategoryNode());
            textViewCategory.setText(M.getAdActionManager().getInsertedAdParameters().getCategory().getName());
            M.getAdActionManager().getInsertedAdParameters().setCategory(message.getDbCategoryNode());
            M.getAdActionManager().getInsertedAdParameters().setCategoryType(null);
            M.getAdActionManager().getInsertedAdParameters().setParameterValues(new ArrayList<>());
            textViewCategory.setTextColor(getResources().getColor(R.color.orange_light));
            this.fromFirstEdit = false;
            listAdType.clear();
            listAdType.addAll(M.getDaoManager().getAdTypesForCategory(message.getDbCategoryNode().getId()));
            linearLayoutAdType.setVisibility(View.VISIBLE);

            adapterAdType = new CategoryTypeInsertAdapter(getActivity(), R.layout.spinner_item_insert_ad, listAdType);
            adapterAdType.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinnerAdType.setAdapter(adapterAdType);

            // With no category type the spinner starts at 0 and then moves to the first entry
            // labelled "Eladó" if there is one; the other branch matches the stored type's label
            // from index 1 on.
            if (M.getAdActionManager().getInsertedAdParameters().getCategoryType() == null) {
                spinnerAdType.setSelection(0);
                for (int i = 0; i < listAdType.size(); i++) {
                    if (listAdType.get(i).getLabel().equals("Eladó")) {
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
        } catch (SQLException e) {
            e.printStackTrace();
        }

        setDynamicViewValues(M.getAdActionManager().getInsertedAdParameters());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    @Subscribe
    public void onInsertAdFinished(InsertAdFinishedMessage message) {
        super.onInsertAdFinished(message);
    }

    @Override
    @Subscribe
    public void onImageUploadProgressMessage(final ImageUploadProgressMessage message) {
        // Messages are matched by file name against the keys of the shared image map; those for
        // files not in the map are ignored.
        String fileName = message.getFileName();

        if (M.getAdActionManager().getImages().get(fileName) != null) {
            int index = imageAdapter.getItemIndex(fileName);
            AdImageData data = imageAdapter.getItem(index);
            // When getView returns null for this index, progress is not recorded, but an error
            // message is still handled.
            ImportedImageView imageContainer= (ImportedImageView) horizontalListView.getView(index);

            if (message.isError()) {
                // A failure counts as an error when there is no network response, or when the
                // body, decoded as ISO-8859-2 and parsed as UploadImageResponseModel, has ok
                // false. A body with ok true, a null parse result or an unsupported encoding
                // leaves the image in place.
                boolean isError = false;
                if (message.getError().networkResponse != null) {
                    try {
                        UploadImageResponseModel responseObject = ObjectMapper.readJson(new String(message.getError().networkResponse.data, "ISO-8859-2"), UploadImageResponseModel.class);
                        if (responseObject != null && !responseObject.ok) {
                            isError = true;
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onImageUploadProgressMessage ", e);
                    }
                } else {
                    isError = true;
                }
                // The image is removed from both the shared map and the adapter, so later messages
                // for that file are ignored.
                if (isError) {
                    CustomToast.show(getActivity(),getResources().getString(R.string.image_upload_failed));
                    M.getAdActionManager().removeImage(fileName);
                    imageAdapter.removeImage(fileName);
                }

            } else if (imageContainer != null) {
                // state 2: upload finished, state 1: upload in progress
                if (message.isFinished()) {
                    // Finishing records status 2, the final progress and the returned media data
                    // on the image's state, cancels the pending imageTimeout callback and drops
                    // the file from the job manager's pending image list for the current editing
                    // mode.
                    imageContainer.setProgressState(2, message.getProgress());
                    data.getState().setStatus(2);
                    data.getState().setProgress(message.getProgress());
                    data.getState().setMediaData(message.getMediaUploadState().getMediaData());

                    handler.removeCallbacks(imageTimeout);
                    M.getJobManager().getPendingImagesUri(M.getAdActionManager().isEditing()).remove(message.getFileName());
                } else if (message.getProgress() >= 0.0f) {
                    imageContainer.setProgressState(1, message.getProgress());
                    data.getState().setStatus(1);
                    data.getState().setProgress(message.getProgress());
                    if(message.getMediaUploadState()!=null) {
                        if (data.getState().getGeneratedUri() == null) {
                            data.getState().setGeneratedUri(message.getMediaUploadState().getGeneratedUri());
                            imageContainer.setImage(message.getMediaUploadState().getGeneratedUri());
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getBoxType(){
        // The inherited isHdt flag overrides the ad's box type with "4".
        return isHdt ? "4" : boxType;
    }
}
