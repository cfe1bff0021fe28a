package com.oblera.scm.evrezo.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.ImageUploadProgressMessage;
import com.oblera.scm.evrezo.backend.bus.messages.InsertAdCategoryMessage;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.config.ConfigContainer;
import com.oblera.scm.evrezo.database.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.model.UploadImageResponseModel;
import com.oblera.scm.evrezo.model.internal.AdImageData;
import com.oblera.scm.evrezo.model.internal.MediaUploadState;
import com.oblera.scm.evrezo.ui.adapter.AdImageAdapter;
import com.oblera.scm.evrezo.ui.adapter.CategoryTypeInsertAdapter;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.ui.view.ImportedImageView;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.ObjectMapper;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment holding the ad insertion form.
 */
public class InsertAdFragment extends StateFulFragment {

    public static final String TAG = InsertAdFragment.class.getSimpleName();



    protected String model = "";
    protected Uri imageUri;

    protected List<DbCategoryTypeNode> listAdType = new ArrayList<DbCategoryTypeNode>();
    protected AdImageAdapter imageAdapter;
    protected AlertDialog.Builder builder = null;
    /**
     * Kept as a field so the option click handlers can dismiss the dialog they belong to.
     */
    protected AlertDialog alertDialog = null;

    protected Handler handler = new Handler();
    /**
     * Shared by all image uploads, so one instance is posted once per added image.
     */
    protected Runnable imageTimeout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2526:
                case 5000:
                    List<Uri> list = getIntentUris(data);
                    List<Uri> filteredList = new ArrayList<Uri>();
                    // Camera results (5000) are used as returned, while chooser results (2526) go
                    // through Utils.filterImageUris first. The emptiness check below still tests
                    // the unfiltered list.
                    if (requestCode == 5000) {
                        filteredList = list;
                    } else if (requestCode == 2526) {
                        filteredList = Utils.filterImageUris(list, getActivity());
                    }

                    // Only the first URI is checked against images already in the manager. A
                    // duplicate later in the list is not caught here.
                    if (filteredList != null && filteredList.size() > 0 && M.getAdActionManager().getImages().containsKey(filteredList.get(0).toString())) {
                        // Show toast big message if image is already in list
                        CustomToast.showLong(getActivity(), getResources().getString(R.string.ad_image_duplicate_multi));
                    } else if (!list.isEmpty()) {
                        int maxImages = ConfigContainer.getConfig().getDefaultMaxImagesPerAd();
                        // Going over the limit only shows a toast. Every filtered image is still
                        // added by the loop below.
                        if ((list.size() + M.getAdActionManager().getImages().size()) > maxImages) {
                            CustomToast.showLong(getActivity(), getResources().getString(R.string.too_many_images_to_add));
                        }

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

                case 200:
                    ArrayList<Uri> arrayListUris = new ArrayList<Uri>();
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
                case 700:
                    // The viewer returns its arguments in "EXTRAS_ARGUMENTS". "REMOVE_IMAGE" asks
                    // to drop the image stored under "URL".
                    Bundle bundle = data.getBundleExtra("EXTRAS_ARGUMENTS");
                    boolean remove = bundle.getBoolean("REMOVE_IMAGE", false);

                    if (remove) {
                        String url = bundle.getString("URL");
                        M.getAdActionManager().removeImage(url);
                        imageAdapter.removeImage(url);
                        // After a removal, each remaining image copies its index back from the
                        // adapter so the manager matches the adapter's order.
                        for (Map.Entry<String, MediaUploadState> entry :M.getAdActionManager().getImages().entrySet()) {
                            int index = imageAdapter.getItemIndex(entry.getKey());
                            AdImageData item = imageAdapter.getItem(index);
                            if (item != null) {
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
     * Creates a file for the camera to write into and opens either the camera-only chooser (5000)
     * or the wider chooser (2526).
     */
    protected void openImageIntentWithCamera(boolean mandatoryCameraIntent) {
        // Determine Uri of camera image to save.
        File imageFile = null;
        try {
            imageFile = GraphicsUtil.createImageFile();
            imageUri = Uri.fromFile(imageFile);
            Log.i(TAG, "fileUri: " + imageUri.getPath());
            Intent chooserIntent;
            if (mandatoryCameraIntent) {
                chooserIntent = IntentsCreator.createImageChooserIntent(getActivity(), imageUri);
            } else {
                chooserIntent = IntentsCreator.createImageChooserIntentThirdParty(getActivity(), imageUri);
            }

            // The result goes to whichever fragment starts the activity. When this fragment is
            // nested, the parent's onActivityResult receives 2526 or 5000.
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
            // Removes the file created for the camera so a failed launch leaves no empty file
            // behind.
            if (imageFile != null && imageFile.exists()) {
                imageFile.delete();
            }
        }


    }



    protected Typeface typefaceRoboto;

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
     * Builds the photo-source dialog. Each option dismisses it before starting its activity.
     */
    public void showChooserDialog() {


        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_add_photo, null);

        TextView textViewNewPhoto = (TextView) dialoglayout.findViewById(R.id.dialog_add_photo_camera_tv);
        TextView textViewGallery = (TextView) dialoglayout.findViewById(R.id.dialog_add_photo_galery_tv);
        TextView textViewOther = (TextView) dialoglayout.findViewById(R.id.dialog_add_photo_other_tv);

        textViewNewPhoto.setTypeface(typefaceRoboto);
        textViewGallery.setTypeface(typefaceRoboto);
        textViewOther.setTypeface(typefaceRoboto);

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
                Intent i = new Intent("luminous.ACTION_MULTIPLE_PICK");
                // Passes the per-ad image limit to the picker, the same limit onActivityResult
                // checks against.
                i.putExtra("max_image", ConfigContainer.getConfig().getDefaultMaxImagesPerAd());
                // Unlike the camera paths, this always starts from this fragment, so the result
                // arrives here under 200 with the paths in "all_path".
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

        builder = CustomAlertDialog.get(getActivity(), getString(R.string.title_choose_message));
        builder.setNegativeButton(getResources().getString(com.google.android.gms.R.string.decline), null);
        builder.setView(dialoglayout);

        alertDialog = builder.create();

        CustomAlertDialog.setButtonTypeFace(getActivity(), alertDialog);
        alertDialog.show();

        CustomAlertDialog.setDividerAndButtonAfterShow(getActivity(), alertDialog);

    }

    protected CategoryTypeInsertAdapter adapterAdType;
    protected EditText editTextTitle;
    protected EditText editTextContent;
    protected EditText editTextPrice;
    protected Spinner spinnerAdType;
    protected EditText editTextEmail;
    protected EditText editTextName;
    protected EditText editTextTelephone;
    protected EditText editTextPassword;
    protected EditText editTextPasswordRe;
    protected HorizontalListView horizontalListView;
    protected LinearLayout linearLayoutAdType;
    protected TextView textViewCategory;
    protected TextViewFloat textViewFloatCategory;

    /**
     * Handles a category chosen elsewhere. It resets type and parameters, reloads the ad types,
     * and then shows the type row.
     */
    @Subscribe
    public void onInsertAdCategory(InsertAdCategoryMessage insertAdCategoryMessage) {
        try {
            getActivity().supportInvalidateOptionsMenu();
            M.getAdActionManager().getInsertedAdParameters().setCategory(insertAdCategoryMessage.getDbCategoryNode());
            textViewCategory.setText(M.getAdActionManager().getInsertedAdParameters().getCategory().getName());
            M.getAdActionManager().getInsertedAdParameters().setCategory(insertAdCategoryMessage.getDbCategoryNode());
            // Changing category clears the ad type and all dynamic parameter values chosen for the
            // old category.
            M.getAdActionManager().getInsertedAdParameters().setCategoryType(null);

            M.getAdActionManager().getInsertedAdParameters().setParameterValues(new ArrayList<>());
            textViewCategory.setTextColor(getResources().getColor(R.color.orange_light));
            textViewFloatCategory.setFloating(0);

            listAdType.clear();
            listAdType.addAll(M.getDaoManager().getAdTypesForCategory(insertAdCategoryMessage.getDbCategoryNode().getId().intValue()));
            adapterAdType = new CategoryTypeInsertAdapter(getActivity(), R.layout.spinner_item_insert_ad, listAdType);
            adapterAdType.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinnerAdType.setAdapter(adapterAdType);

            if (M.getAdActionManager().getInsertedAdParameters().getCategoryType() == null) {
                // Defaults to the first type, then prefers the one labelled "Eladó" when the
                // category offers it.
                spinnerAdType.setSelection(0);
                for (int r = 0; r < listAdType.size(); r++) {
                    if (listAdType.get(r).getLabel().equals("Eladó")) {
                        spinnerAdType.setSelection(r);
                        break;
                    }
                }
            } else {
                for (int r = 1; r < listAdType.size(); r++) {
                    if (M.getAdActionManager().getInsertedAdParameters().getCategoryType().getLabel().equals(listAdType.get(r).getLabel())) {
                        spinnerAdType.setSelection(r);
                        break;
                    }
                }
            }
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
        List<Uri> intentUris = new ArrayList<Uri>();

        if (data != null) {
            // ClipData carries multiple selections and exists only from API 16. A single selection
            // comes through getData, and both sources can add URIs.
            if (Build.VERSION.SDK_INT >= 16 && data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    intentUris.add(data.getClipData().getItemAt(i).getUri());
                }
            }

            if (data.getData() != null) {
                intentUris.add(data.getData());
            }
        }

        // Fall back to the prepared file uri when the result carries no uris
        if (intentUris.isEmpty() && (data == null || "inline-data".equals(data.getAction()))) {
            // Covers camera apps that return no intent, or an "inline-data" one, after writing to
            // the prepared file.
            if (imageUri != null) {
                intentUris.add(imageUri);
            }
        }

        return intentUris;
    }

    /**
     * Updates the thumbnail and stored state for one image upload, or removes the image when the
     * upload fails.
     */
    @Subscribe
    public void onImageUploadProgressMessage(ImageUploadProgressMessage event) {
        String fileName = event.getFileName();
        // Ignores events for images the manager no longer tracks, such as ones removed while their
        // upload was running.
        if (M.getAdActionManager().getImages().get(fileName) != null) {
            int position = imageAdapter.getItemIndex(fileName);
            AdImageData item = imageAdapter.getItem(position);
            // The view can be null when the item is not on screen. In that case progress is not
            // written to the item's state either.
            ImportedImageView imageView = (ImportedImageView) horizontalListView.getView(position);

            if (event.isError()) {
                if (event.getError().networkResponse != null) {
                    try {
                        // The error body is decoded as ISO-8859-2 before JSON parsing. The image
                        // is dropped only when the server reply parses and says not ok. Any other
                        // body leaves it in place.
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
                    // With no network response, the upload is treated as failed and the image is
                    // removed from both the manager and the adapter.
                    CustomToast.show(getActivity(), getResources().getString(R.string.image_upload_failed));
                    M.getAdActionManager().removeImage(fileName);
                    imageAdapter.removeImage(fileName);
                }

            } else {
                if (imageView != null) {
                    if (event.isFinished()) {
                        // Status 2 marks a finished upload and status 1 one in progress, on both
                        // the view and the stored state.
                        imageView.setProgressState(2, event.getProgress());
                        item.getState().setStatus(2);
                        item.getState().setProgress(event.getProgress());
                        item.getState().setMediaData(event.getMediaUploadState().getMediaData());
                        // Removes every pending post of the shared imageTimeout, so one finished
                        // upload also cancels the timeouts of images still uploading.
                        handler.removeCallbacks(imageTimeout);
                        // The finished file leaves the pending list for the current mode, which is
                        // editing or inserting.
                        M.getJobManager().getPendingImagesUri(M.getAdActionManager().isEditing()).remove(event.getFileName());
                    } else if (event.getProgress() >= 0) {
                        imageView.setProgressState(1, event.getProgress());
                        item.getState().setStatus(1);
                        item.getState().setProgress(event.getProgress());
                        if (event.getMediaUploadState() != null) {
                            // The generated URI is taken only once, from the first progress event
                            // that carries one.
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
     * True when the form holds anything the user would lose on leaving. The account type counts as
     * started only when it differs from the signed-in account's type.
     */
    public boolean isStartedInsert() {
        InsertAdParametersContainer insertedAdParameters = M.getAdActionManager().getInsertedAdParameters();
        if ((insertedAdParameters.getImageIds() != null && insertedAdParameters.getImageIds().size() > 0) || (insertedAdParameters.getCategory() != null)
                || (insertedAdParameters.getSubject() != null && insertedAdParameters.getSubject().length() > 0)
                || (insertedAdParameters.getBody() != null && insertedAdParameters.getBody().length() > 0) || (insertedAdParameters.getPrice() != null)
                || insertedAdParameters.isPhoneHidden()) {
            return true;
        } else {
            //figure what account type is inserted, if it is the same as the user one, don't alert.
            if (M.getAccountManager().isSignedIn()) {
                if (insertedAdParameters.isCompanyAd() != M.getAccountManager().getAccountInfo().isCompany()) {
                    return true;
                }
            } else {
                if (insertedAdParameters.isCompanyAd()) {
                    return true;
                }
                if ((insertedAdParameters.getEmail() != null && insertedAdParameters.getEmail().length() > 0)
                        || (insertedAdParameters.getName() != null && insertedAdParameters.getName().length() > 0)
                        || (insertedAdParameters.getPhone() != null && insertedAdParameters.getPhone().length() > 0)) {
                    return true;
                }
                // Password fields are read from the views directly, since the parameters container
                // does not hold them.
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
     * True if any form field currently shows a validation error. hideErrors clears the same eight
     * fields.
     */
    public boolean isErrorShowing() {
        return ((editTextContent.getError() != null) || (editTextName.getError() != null) || (editTextPrice.getError() != null) || (editTextTitle.getError() != null)
                || (editTextPassword.getError() != null) || (editTextPasswordRe.getError() != null) || (editTextEmail.getError() != null)
                || (editTextTelephone.getError() != null));
    }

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
}
