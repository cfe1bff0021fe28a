package com.oblera.scm.evrezo.ui.fragment;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.database.entity.DbSuburbNode;
import com.oblera.scm.evrezo.ui.adapter.SuburbAdapter;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.ui.view.HorizontalListView;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.Utils;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class InsertAdFragment extends StateFulFragment {

	protected EditText editTextTitle,
			editTextContent,
			editTextPrice,
			editTextPassword,
			editTextPasswordRe,
			editTextEmail,
			editTextName,
			editTextTelephone;
	protected Button buttonAccept;
	protected TextView textViewUserManual,
			textViewDeviza,
			textViewCategory,
			textViewCategoryType,
			textViewTitleAd,
			textViewTitleHH,
			textViewTitlePersonal,
			textViewTitleCategory,
			textViewTitleContact,
			textViewTitlePhoto,
			textViewTitlePassword;

	protected HorizontalListView horizontalListView;
	protected CheckedTextView checkedTextViewHH,
			checkedTextViewOwn,
			checkedTextViewCompany,
			checkedTextViewHideTelephone,
			checkedTextViewCreateAccount,
			checkedTextViewUserManual,
			checkedTextViewSendNewsLetter,
			checkedTextViewWoWageDemands;
	protected LinearLayout linearLayoutDynamic,
			linearLayoutHH,
			linearLayoutInnerHH,
			linearLayoutPassword,
			linearLayoutIsFree,
			linearLayoutAdType,
			linearLayoutPersonalExtension;
	protected ViewGroup fragmentContainer;
	protected ScrollView scrollView;

	protected TextViewFloat textViewFloatCategory,
			textViewSubTitle,
			textViewSubContent,
			textViewSubPrice,
			textViewSubEmail,
			textViewSubName,
			textViewSubTelephone,
			textViewSubPassword,
			textViewSubPasswordRe;

	protected Spinner spinnerArea, spinnerAdType, spinnerPriceDimension;
	protected FrameLayout frameLayoutOwn, frameLayoutCompany;
	protected View viewCreateAccount;
	protected Typeface typefaceRoboto, typefaceRobotoSlab, typefaceRobotoBold;
	protected SuburbAdapter adapterArea;

	protected List<DbSuburbNode> listArea;
	protected LinearLayout linearLayoutArea = null;

	protected boolean isHdt = false;
	protected boolean isHH = false;
	protected int priceHDT = 10000;
	protected String area = "";
	protected int maxPrice = 500000;

	/**
	 * Requires an attached activity, since fonts are loaded through getActivity(). Returns the
	 * outer container, not the inner content view.
	 */
	protected View initUiElements(LayoutInflater layoutInflater) {
		View containerView = layoutInflater.inflate(R.layout.container_insert_ad, null);
		fragmentContainer = (ViewGroup) containerView.findViewById(R.id.insert_ad_contents);
		// With a non-null root, inflate attaches the layout and returns that root. All lookups
		// below therefore search fragmentContainer.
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

		// Any touch on the scroll area hides the keyboard and drops focus from every input.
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

				// Returning false leaves the event unconsumed so the ScrollView still scrolls.
				return false;
			}
		});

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
				// The floating label is shown only while the field holds text.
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

		// Clearing after the watchers are attached runs them once, so both password labels start
		// hidden.
		editTextPassword.setText("");
		editTextPasswordRe.setText("");

		return containerView;
	}

	public void priceTextListener(final String s) {
		// check HH & HH+ restrictions
		int priceHH = getHHPrice();
		// HDT ads use their own, higher threshold in place of getHHPrice().
		if (isHdt) {
			priceHH = this.priceHDT;
		}
		if (s.length() > 0) {
			textViewSubPrice.setFloating(View.VISIBLE); // hint into subtitle
			Integer price;
			// Values above Integer.MAX_VALUE are clamped to it and the clamped value is written
			// back into the field, so later Integer math never overflows.
			if (Long.parseLong(s) > Integer.MAX_VALUE) {
				price = Integer.MAX_VALUE;
				editTextPrice.setText(String.valueOf(price));
			} else {
				price = Integer.parseInt(s);
			}

			// The HH option is offered only for prices in [priceHH, maxPrice). With the defaults,
			// 1999 disables it, 2000 enables it, and 500000 disables it again because the upper
			// bound is exclusive. When isHdt is set the lower bound is 10000 instead.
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
				if (checkedTextViewHH.isChecked()) {
					CustomToast.showLong(getActivity(), String.format(getActivity().getResources()
							.getString(R.string.wrong_hh_price), priceHH, maxPrice));
				}
				checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_light));
			}
			// A typed price and the wage-demands option exclude each other, and the price
			// dimension only makes sense once a price exists.
			if (checkedTextViewWoWageDemands != null) {
				checkedTextViewWoWageDemands.setChecked(false);
				checkedTextViewWoWageDemands.setEnabled(false);
			}
			if (spinnerPriceDimension != null) {
				spinnerPriceDimension.setEnabled(true);
			}

			M.getAdActionManager().getInsertedAdParameters().setPrice(price);

		} else { // put back hint into title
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
		// Runs on both branches so the HH label always follows the current price and isHdt.
		setHHString();
	}

	public void setAreaParameter(String text) {
		// The suburb lookup runs only once exactly four characters are entered. Any other length
		// hides the area row and empties the list.
		if (text.length() == 4) {
			// This also replaces listArea with a fresh empty list, so it must run before the
			// entries below are added.
			setAreaVisibility(true);
			try {
				// The first entry is always built from the current area value. A size above 1
				// therefore means the zip code matched at least one suburb.
				listArea.add(new DbSuburbNode(area));
				listArea.addAll(M.getDaoManager().getSuburbsOfZipCode(Integer.valueOf(text)));

				if (listArea.size() > 1 && spinnerArea != null) {
					adapterArea = new SuburbAdapter(getActivity(), R.layout.spinner_item_insert_ad, listArea);
					adapterArea.setDropDownViewResource(R.layout.spinner_dropdown_item);
					spinnerArea.setAdapter(adapterArea);
				} else {
					setAreaVisibility(false);
				}
			} catch (SQLException e) {
				// A database failure hides the area row instead of showing a partial list.
				e.printStackTrace();
				setAreaVisibility(false);
			}
		} else {
			setAreaVisibility(false);
		}
	}

	/**
	 * Always discards the previous list, even when hiding. linearLayoutArea must be assigned
	 * before this is called.
	 */
	public void setAreaVisibility(boolean visible) {
		listArea = new ArrayList<DbSuburbNode>();
		linearLayoutArea.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Default lower price bound for HH. Subclasses may override it.
	 */
	protected int getHHPrice() {
		return 2000;
	}

	protected void setHHString() {
		if (checkedTextViewHH != null) {
			// Outside HDT, a price below 2000 or above 10000 selects the increased-price label.
			// Both bounds are inclusive, so 2000 and 10000 get the normal label.
			if (isHdt) {
				checkedTextViewHH.setText(getResources().getString(R.string.h_h_xxl));
			} else {
				// Empty or non-numeric text throws NumberFormatException here and leaves the label
				// as it was.
				try {
					Integer price = Integer.valueOf(editTextPrice.getText().toString());
					if (price != null) {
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

	protected String getBoxType() {
		return isHdt ? "4" : "9";
	}
}
