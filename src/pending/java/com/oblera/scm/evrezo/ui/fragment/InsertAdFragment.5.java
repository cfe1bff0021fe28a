package com.oblera.scm.evrezo.ui.fragment;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.database.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.model.enums.ExtendedType;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.UtilAdParameter;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds insert-ad form fields at runtime. linearLayoutDynamic, linearLayoutInnerHH and both
 * typefaces must be set before addDynamicTextArea is called. listAdParameter is read to check for
 * provider_terms.
 */
public class InsertAdFragment extends StateFulFragment {

	protected List<DbAdParameterNode> listAdParameter = new ArrayList<DbAdParameterNode>();
	protected LinearLayout linearLayoutDynamic;
	protected LinearLayout linearLayoutInnerHH;
	protected Typeface typefaceRobotoBold;
	protected Typeface typefaceRobotoSlab;

	/**
	 * adds a dynamic Text value in the Insert Category ad_parameter
	 * 
	 * @param dbAdParameterNode
	 * @param adParam
	 */
	public void addDynamicTextArea(final DbAdParameterNode dbAdParameterNode, InsertAdParametersContainer adParam) {

		// The item_weight field is preceded by a section header. Box fields also get an image and
		// a "sell faster" text in the inner layout. Other fields get only the header and divider
		// in the dynamic layout.
		if (dbAdParameterNode.getName() != null && dbAdParameterNode.getName().equals("item_weight")) {

			ImageView imageView = new ImageView(getActivity());
			Drawable drawable = getResources().getDrawable(R.drawable.detail_hh_big);
			imageView.setImageDrawable(drawable);
			// The image is a fixed 400 px tall, whatever the screen density.
			RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 400);
			// The dimension is divided by density before being used as pixels, e.g. 32 px at
			// density 2 gives a 16 px margin.
			okParams.setMargins(0, 0, (int) (getResources().getDimension(R.dimen.padding_horizontal_buttons) / getResources()
					.getDisplayMetrics().density), 0);
			okParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			imageView.setLayoutParams(okParams);

			final TextView textViewDynamic = new TextView(getActivity());
			textViewDynamic.setText(getResources().getString(R.string.sell_faster));
			textViewDynamic.setTextColor(getResources().getColor(R.color.text_grey_dark));
			// setTextSize takes sp, so dividing the pixel dimension by density restores the
			// unscaled size, e.g. 24 px at density 2 becomes 12 sp.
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

			final View view = new View(getActivity());
			// A 1 px orange divider under the section title.
			final LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			view.setLayoutParams(viewParam);
			view.setBackgroundColor(getResources().getColor(R.color.orange_light));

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

		final TextViewFloat textViewDynamic = new TextViewFloat(getActivity());
		textViewDynamic.setText(dbAdParameterNode.getLabel());
		textViewDynamic.setTextColor(getResources().getColor(R.color.text_grey_light));
		textViewDynamic.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_title_smaller) / getResources()
				.getDisplayMetrics().density));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textViewDynamic.setLayoutParams(params);
		// The label starts hidden. Its final visibility is set after all text has been filled in.
		textViewDynamic.setVisibility(View.INVISIBLE);

		final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		relativeLayout.setLayoutParams(relativeParams);

		final EditText editTextDynamic = new EditText(getActivity());
		editTextDynamic.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Clearing the field hides the floating label and drops the stored value.
				if (s.toString().length() == 0) {
					textViewDynamic.setFloating(View.INVISIBLE);
					M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
					try {
						// Sets TextView's private mCursorDrawableRes by reflection to turn the
						// cursor grey while the field is empty. Any failure is swallowed and the
						// cursor keeps its previous drawable.
						Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
						f.setAccessible(true);
						f.set(editTextDynamic, R.drawable.cursor_grey);
					}
					catch (Exception ignored) {
						
					}
				}
				else {
					textViewDynamic.setFloating(View.VISIBLE);

					// Typed text is stored as the value id of a new value node with id -1.
					DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
					dbCategoryParameterValueNode.setValueId(s.toString());
					dbCategoryParameterValueNode.setId(-1);

					// Removing first means each keystroke replaces the stored value instead of
					// adding another entry for the same parameter.
					M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
					try {
						M.getAdActionManager().getInsertedAdParameters()
								.addParameter(dbAdParameterNode, dbCategoryParameterValueNode);
					} catch (SQLException e) {
						// On SQLException the earlier remove has already happened, so the
						// parameter is left without a stored value.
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
		// The watcher is already attached, so this prefill runs afterTextChanged. A stored value
		// is written back to the inserted parameters, and an empty one removes the entry.
		editTextDynamic.setText(M.getAdActionManager().getInsertedAdParameters().getValueForAdParameter(dbAdParameterNode));

		editTextDynamic.setSingleLine(true);

		editTextDynamic.setTextColor(getResources().getColor(R.color.orange_light));
		editTextDynamic.setHintTextColor(getResources().getColor(R.color.text_grey_dark));
		editTextDynamic.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_text) / getResources()
				.getDisplayMetrics().density));
		editTextDynamic.setTypeface(typefaceRobotoSlab);
		// this part makes the Typed in text "highlighted", so it makes it easier to write over
		editTextDynamic.setSelectAllOnFocus(true);
		InputFilter[] FilterArray = new InputFilter[1];
		// Any name containing "zipcode" is capped at 4 characters. Every other field allows up to
		// 1000.
		if (dbAdParameterNode.getName() != null && dbAdParameterNode.getName().contains("zipcode")) {
			FilterArray[0] = new InputFilter.LengthFilter(4);
		}
		else {
			int len = 1000;
			FilterArray[0] = new InputFilter.LengthFilter(len);
		}
		editTextDynamic.setFilters(FilterArray);

		// Box dimension fields use a smaller text size. Their hint and floating label both read
		// "label - hint", using the _hdt hint when listAdParameter contains provider_terms.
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

		// ExtendedType values other than TEXT, NUMBER and TEL leave the input type unchanged. A
		// null type falls back to plain text.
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

		// Sets the starting cursor to grey after the prefill. A later setText in the loop below
		// can switch it to orange through the watcher.
		try {
			Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set(editTextDynamic, R.drawable.cursor_grey);
		}
		catch (Exception ignored) {
			
		}

		// Values from adParam override the prefill above. When both ids are present the match is
		// by ad parameter id, otherwise by name. If several entries match, the last one wins. Each
		// setText also fires the watcher and updates the inserted parameters.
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

		// Box fields go to the inner layout, and all others to the dynamic layout, always as
		// floating label then field.
		if (dbAdParameterNode.getFeature() != null && dbAdParameterNode.getFeature().equals("box")) {

			linearLayoutInnerHH.addView(textViewDynamic);
			linearLayoutInnerHH.addView(relativeLayout);
		}
		else {
			linearLayoutDynamic.addView(textViewDynamic);
			linearLayoutDynamic.addView(relativeLayout);
		}

		// Syncs the floating label with whatever text the prefill left in the field.
		if (editTextDynamic.getText().toString().length() == 0) {
			textViewDynamic.setFloating(View.INVISIBLE);
		}
		else {
			textViewDynamic.setFloating(View.VISIBLE);

		}

	}

}
