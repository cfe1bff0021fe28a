package com.oblera.scm.evrezo.ui.fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.database.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.model.enums.ExtendedType;
import com.oblera.scm.evrezo.model.enums.ParameterType;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.tealium.TealiumHelper;
import com.oblera.scm.evrezo.utils.UtilAdParameter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class InsertAdFragment extends StateFulFragment
{
	protected TextView textViewCategory;
	protected LinearLayout linearLayoutHH;
	protected LinearLayout linearLayoutIsFree;
	protected TextView textViewDeviza;
	protected EditText editTextPrice;

	protected LinearLayout linearLayoutDynamic;
	protected LinearLayout linearLayoutInnerHH;

	protected CheckedTextView checkedTextViewHH;
	protected RelativeLayout relativeLayoutWoWageDemands;

	protected boolean isHdt = false;
	protected boolean isHH = false;
	protected int priceHDT = 10000;

	protected List<DbAdParameterNode> listAdParameter = new ArrayList<>();

	protected LinearLayout linearLayoutJTP = null;
	protected LinearLayout linearLayoutArea = null;
	protected Handler handler = new Handler();
	protected Runnable imageTimeout;

	@Override
	public void onResume() {
		super.onResume();

		// Paired with unregister in onPause. Events are received only while resumed.
		M.getMessageBus().register(this);


		M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_INSERT_AD_SHOW)
				.level2Site( getActivity() == null ? null : getActivity().getApplicationContext(), TealiumHelper.TAG_AD_INSERTION).build());

		getActivity().supportInvalidateOptionsMenu();
	}

	@Override
	public void onPause() {
		super.onPause();
		M.getMessageBus().unregister(this);
		// Drops a pending imageTimeout so it cannot fire while paused.
		handler.removeCallbacks(imageTimeout);
		if (M.getAdActionManager() != null) {
			// Any ad action session is cancelled whenever the fragment leaves the foreground.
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


	protected void setDynamicViewValues(InsertAdParametersContainer insertAdParametersContainer) {
		// Clean up everything
		linearLayoutDynamic.removeAllViews();
		linearLayoutIsFree.removeAllViews();
		linearLayoutInnerHH.removeAllViews();

		// Reset so the dynamic builders create these containers again for the new category.
		linearLayoutJTP = null;
		linearLayoutArea = null;

		editTextPrice.setEnabled(true);
		editTextPrice.setHintTextColor(getResources().getColor(R.color.text_grey_dark));
		editTextPrice.setTextColor(getResources().getColor(R.color.orange_light));
		textViewDeviza.setTextColor(getResources().getColor(R.color.text_grey_dark));
		linearLayoutHH.setVisibility(View.GONE);
		// Unchecking goes through performClick rather than setChecked, so the view's click
		// handling also runs.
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
				textViewCategory.setText(insertAdParametersContainer.getCategory().getName());
				listAdParameter = M.getDaoManager()
						.getAdParamsForType(insertAdParametersContainer.getCategory().getId(),
								insertAdParametersContainer.getCategoryType().getCategoryTypeId(),
								"newad");

		{
					if (checkedTextViewHH.isChecked())
					{
						checkedTextViewHH.performClick(); // remove check
					}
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
					int price = getHHPrice();
					if (isHdt)
					{
						price = priceHDT;
					}
					// An empty price keeps the highlight option disabled. Otherwise the entered
					// whole number must reach the threshold: with provider_terms present it is
					// priceHDT, so 9999 disables the option and 10000 enables it.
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

					// This local shadows the field. The field is only updated after the whole list
					// is walked. It becomes true only for a hidden box_type parameter while signed
					// in.
					boolean isHH = false;

					// Branch order matters. MULTICHECKBOX, and DROPDOWNLIST with extended type
					// MULTIPLE, must be caught before the plain dropdown branch. Non-hidden
					// parameters without a label get no view.
					for (DbAdParameterNode dbAdParameterNode : listAdParameter)
					{
						// A parameter with no type is handled as hidden.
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
								addDynamicDropdown(dbAdParameterNode, insertAdParametersContainer);
							}
						}
						else if (dbAdParameterNode.getType().equals(ParameterType.TEXTAREA))
						{
							if ((dbAdParameterNode.getLabel() != null) && (dbAdParameterNode.getLabel().length() > 0))
							{
								addDynamicTextArea(dbAdParameterNode, insertAdParametersContainer);
							}
						}
						else if (dbAdParameterNode.getType().equals(ParameterType.TEXTFIELD))
						{
							if ((dbAdParameterNode.getLabel() != null) && (dbAdParameterNode.getLabel().length() > 0))
							{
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
							// The label is replaced before the label check, so provider_terms
							// shows even when its stored label is empty.
							if (dbAdParameterNode.getName().equals("provider_terms"))
							{
								dbAdParameterNode.setLabel(getResources().getString(R.string.hdt_checkbox));
							}
							if ((dbAdParameterNode.getLabel() != null) && (dbAdParameterNode.getLabel().length() > 0))
							{
								addDynamicCheckBox(dbAdParameterNode, insertAdParametersContainer);
							}
						}
					}
					if (relativeLayoutWoWageDemands != null)
					{
						// Re-added here because linearLayoutIsFree was emptied at the start of the
						// rebuild.
						linearLayoutIsFree.addView(relativeLayoutWoWageDemands);
					}
					this.isHH = isHH;

			}

				// Reapplies the price-dependent state to the freshly built views using the current
				// price text.
				priceTextListener(editTextPrice.getText().toString());
			}
			catch (SQLException e)
			{
				// On a query failure the dynamic layouts stay empty, and listAdParameter keeps its
				// previous contents.
				e.printStackTrace();
			}
		}
	}
}
