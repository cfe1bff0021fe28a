package com.oblera.scm.evrezo.features.insertad.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.PermissionWrapper;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.config.ConfigContainer;
import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachment;
import com.oblera.scm.evrezo.model.internal.MultiCheckboxItem;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.ui.adapter.MultiCheckBoxAdapter;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.view.CustomAlertDialog;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.ui.view.PhoneValidatorView;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.DynamicViewFactory;
import com.oblera.scm.evrezo.utils.Utils;
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil;
import com.oblera.scm.evrezo.utils.intent.IntentsCreator;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class InsertAdFragment extends FileAttachmentFragment implements InsertAdView {

	public static final String TAG;

	protected Uri          						   imageUri;

	private PermissionWrapper permissionWrapper;

	@Inject DynamicViewFactory dynamicViewFactory;

	@Inject InsertAdPresenter insertAdPresenter;

	protected LinearLayout linearLayoutDynamic;

	protected PhoneValidatorView phoneValidatorView;

	protected HorizontalListView imageListView;
	
	protected LinearLayout linearLayoutJTP = null;
	
	DatePicker picker;

	/**
	 * Adds a free-text area of at most 1000 characters whose trimmed content is stored as the
	 * node's value. For the "vin" node it also sets the hint and the description text.
	 */
	public void addDynamicTextFieldWithTerms(final DbAdParameterNode adParameterNode, final InsertAdParametersContainer insertAdParametersContainer) {
		LinearLayout textFieldLinearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.include_text_area_with_terms_text, null);
		TextInputLayout     inputLayout    = textFieldLinearLayout.findViewById(com.oblera.scm.evrezo.R.id.include_text_area_inputlayout);
		TextView            textView    = textFieldLinearLayout.findViewById(com.oblera.scm.evrezo.R.id.include_text_area_terms_textview);
		TextInputEditText   editText    = textFieldLinearLayout.findViewById(com.oblera.scm.evrezo.R.id.include_text_area_edittext);

		if (adParameterNode.getName().contentEquals("vin")) {
			inputLayout.setHint(adParameterNode.getLabel());

			TermsAndConsentProvider.INSTANCE.setVinDescriptionText(getContext(), textView);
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
				// Text is trimmed, so whitespace-only input removes the parameter rather than
				// storing blanks.
				final String adParameterValue = editable.toString().trim();

				if (TextUtils.isEmpty(adParameterValue)) {
					M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
				} else {
					final DbCategoryParameterValueNode categoryParameterValueNode = new DbCategoryParameterValueNode();
					categoryParameterValueNode.setValueId(adParameterValue);
					categoryParameterValueNode.setId(-1);

					// Removing first keeps at most one value per parameter node before the new one
					// is added.
					M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
					M.getAdActionManager().getInsertedAdParameters().addParameter(adParameterNode, categoryParameterValueNode);
				}
			}
		});

		// Setting the text after the watcher is attached sends the restored value through
		// afterTextChanged, so it is stored in the inserted parameters again.
		if (insertAdParametersContainer.containsParameter(adParameterNode)) {

			editText.setText(insertAdParametersContainer.getAdParameterByParameterNode(adParameterNode)
					.getParameterValueNode()
					.getValueId());
		}

		// The ad field change is reported only when focus leaves the field, not on every
		// keystroke.
		editText.setOnFocusChangeListener((v, hasFocus) -> {

					if (!hasFocus) {
						onAdFieldChanged();
					}

				}
		);

		linearLayoutDynamic.addView(textFieldLinearLayout);
	}

	/**
	 * Adds a checkbox whose checked state is stored as the value "true". Unchecking removes the
	 * parameter.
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

		// This must run after the click listener is set, because the restored value is applied by
		// simulated clicks that go through that listener.
		checkCheckBoxParameterValue(checkedTextView, adParameterNode, insertAdParametersContainer);

	}

	//Set the parameter value (INIT VALUE)
	private void checkCheckBoxParameterValue(CheckedTextView checkedTextView, DbAdParameterNode adParameterNode, InsertAdParametersContainer insertAdParametersContainer) {
		ParameterValue parameterValue = insertAdParametersContainer.getAdParameterByParameterNode(adParameterNode);

		if (parameterValue != null) {
			String checkBoxValue = parameterValue.getValueId();

			if ("true".equalsIgnoreCase(checkBoxValue)
					|| "1".equalsIgnoreCase(checkBoxValue)
					|| "on".equalsIgnoreCase(checkBoxValue)) {

				if (checkedTextView.isChecked()) {
					// If the box is already checked, two clicks turn it off and back on so the
					// click listener runs and stores the "true" value; a single click would
					// uncheck it instead.
					checkedTextView.performClick();
					checkedTextView.performClick();
				} else {
					checkedTextView.performClick();
				}
			}
		}
	}

	/**
	 * Adds a field that opens a date picker. Confirming stores the date as yyyy-MM-dd, and the
	 * negative button clears it and restores the label.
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
													// Calendar months are zero-based, the same as
													// DatePicker.getMonth(), so the value passes through
													// unchanged. Only the date part is formatted.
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

		if (insertAdParametersContainer.containsParameter(adParameterNode)) {
			final ParameterValue parameterValue = insertAdParametersContainer.getAdParameterByParameterNode(adParameterNode);
			try {

				final Long timestamp = Long.parseLong(parameterValue.getParameterValueNode().getValueId());
				// The stored value is read as seconds since the epoch and converted to
				// milliseconds for Date, for example 1600000000 becomes 1600000000000. The text is
				// then stored back as yyyy-MM-dd, the same format the picker writes.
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
	 * Adds a field that opens a multi-select list. The chosen ids are stored comma-joined, and the
	 * labels are shown joined by ", ". The "jtp" node is also kept in linearLayoutJTP, and its
	 * visibility depends on the zip code.
	 */
	public void addDynamicMultiCheckBox(final DbAdParameterNode adParameterNode,
			final InsertAdParametersContainer insertAdParametersContainer) {
		LinearLayout linearLayoutTop = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.include_chooser, null);

		final TextViewFloat tvTitle = linearLayoutTop.findViewById(com.oblera.scm.evrezo.R.id.include_chooser_tv_title);
		tvTitle.setText(adParameterNode.getLabel());
		// The floating title stays hidden until at least one value is selected, because the text
		// view shows the label meanwhile.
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
				final List<DbCategoryParameterValueNode> parameterValues = adParameterNode.getValues();

				for (DbCategoryParameterValueNode parameterValue : parameterValues) {
					final boolean isItemDefaultSelected =
							selectedIDs == null ? false : selectedIDs.contains(parameterValue.getValueId());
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
																  // Ids are separated by "," with no space, while the
																  // displayed labels use ", ".
																  selectedIds.append(selectedIds.length() > 0 ? "," : "");
																  selectedIds.append(item.getValueId());
																  selectedValues.append(selectedValues.length() > 0 ? ", " : "");
																  selectedValues.append(item.getValue());
															  }
														  }
														  // Confirming with nothing selected has the same
														  // effect as the negative button.
														  if (selectedIds.length() > 0) {
															  final DbCategoryParameterValueNode categoryParameterValueNode = new DbCategoryParameterValueNode();
															  categoryParameterValueNode.setValueId(selectedIds.toString());
															  categoryParameterValueNode.setId(-1);

															  M.getAdActionManager().getInsertedAdParameters().remove(adParameterNode);
															  M.getAdActionManager().getInsertedAdParameters().addParameter(adParameterNode, categoryParameterValueNode);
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

		// Rebuilds the stored ids in the order of the node's values and drops ids that no value
		// matches. For example, stored "3,1" with values 1, 2, 3 becomes ids "1,3" and labels "A,
		// C".
		for (DbCategoryParameterValueNode adParameterValue : adParameterNode.getValues()) {
			if (selectedIds != null && selectedIds.contains(adParameterValue.getValueId())) {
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
		
		if (adParameterNode.getName().equals("jtp")) {
			 linearLayoutJTP = linearLayoutTop;
	
			if (insertAdParametersContainer != null && insertAdParametersContainer.getZipCodeRaw() != null) {
				try {
					Integer zip = Integer.parseInt(insertAdParametersContainer.getZipCodeRaw());
					// The JTP row is shown only for zip codes 1000 to 2000 inclusive. A zip that
					// does not parse, or a missing one, hides it.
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {

		// Only successful results are handled. The superclass is called in every case.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// multiple image picker
				case 200: {
					handleMultiImageResult(resultIntent);
					break;
				}
				// third party gallery / image chooser with camera
				case 2526:
				// Results for 5000 are added without the image filter, and results for 2526 are
				// filtered first.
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
					// Phone validation resumes listening once its activity returns.
					phoneValidatorView.startListening();
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, resultIntent);
	}

	private void handleMultiImageResult(final Intent resultIntent) {
		final String[] strings = resultIntent.getStringArrayExtra("all_path");
		List<Uri> imgList = Utils.convertUriStrings(strings);
		addImages(Utils.filterImageUris(imgList, getActivity()));
	}

	private void handleSingleImageResult(int requestCode, Intent resultIntent) {
		List<Uri> imgList = getIntentUris(resultIntent);
		switch (requestCode) {
			case 2526:
				imgList = Utils.filterImageUris(imgList, getActivity());
				break;
			case 5000:
				break;
			// An unknown request code adds no images.
			default:
				imgList = new ArrayList<Uri>();
		}

		addImages(imgList);
	}

	private void handleFullscreenImageResult(Intent resultIntent) {
		final Bundle extras = resultIntent.getBundleExtra("EXTRAS_ARGUMENTS");

		if (extras != null) {
			final boolean removeImage = extras.getBoolean("REMOVE_IMAGE", false);
			final boolean primaryImage = extras.getBoolean("PRIMARY_IMAGE", false);

			// When both flags are set, removal takes precedence over making the image primary.
			if (removeImage) {
				removeImage(extras);
			} else if (primaryImage) {
				setPrimaryImage(extras);
			}
		}
	}

	private void removeImage(Bundle extras) {
		final String imageUrl = extras.getString("IMAGE_URL");

		final FileAttachment image = insertAdPresenter.findImageByUri(Uri.parse(imageUrl));

		if (image != null) {
			M.getAdActionManager().removeImageMediaId(image.getMediaId());
			insertAdPresenter.removeItem(image);
		}

		// The adapter entry is removed even when the presenter finds no matching image.
		fileAttachmentAdapter.removeItem(imageUrl);
		onAdFieldChanged();
	}

	private void setPrimaryImage(Bundle extras) {
		final String imageUrl = extras.getString("IMAGE_URL");

		final FileAttachment image = insertAdPresenter.findImageByUri(Uri.parse(imageUrl));

		if (image != null) {
			M.getAdActionManager().setPrimaryImageMediaId(image.getMediaId());
			insertAdPresenter.setPrimaryItem(image);
		}

		fileAttachmentAdapter.setPrimaryItem(imageUrl);
		// The image strip is scrolled back to its left edge after the primary image changes.
		imageListView.fullScroll(View.FOCUS_LEFT);
		onAdFieldChanged();
	}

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
			// When nested, the parent fragment starts the activity and receives the result. The
			// codes 5000 and 2526 must match the cases in onActivityResult.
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
			// On failure the image file created for the capture is deleted, so no empty file
			// remains.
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

	private void openGallery() {
		if(permissionWrapper.hasAllImagesPermissions()) {
			final Intent intent = new Intent("luminous.ACTION_MULTIPLE_PICK");
			intent.putExtra("max_image", ConfigContainer.getConfig().getDefaultMaxImagesPerAd());
			// The picker receives the configured maximum and the current image count. Its result
			// arrives with code 200 under the "all_path" extra.
			intent.putExtra("current_image_count", fileAttachmentAdapter.getImages().size());
			startActivityForResult(intent, 200);
		}
	}






}
