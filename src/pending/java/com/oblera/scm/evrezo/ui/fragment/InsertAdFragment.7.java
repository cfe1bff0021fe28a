package com.oblera.scm.evrezo.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.database.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.utils.Utils;
import java.sql.SQLException;

public class InsertAdFragment extends StateFulFragment {

    public static final String TAG = InsertAdFragment.class.getSimpleName();

    protected TextView textViewDeviza;

    protected CheckedTextView checkedTextViewWoWageDemands;
    protected RelativeLayout relativeLayoutWoWageDemands;

    //cache all typeface
    protected Typeface typefaceRobotoSlab;
    protected Typeface typefaceRoboto;
    protected Typeface typefaceRobotoBold;

    /**
     * isHdt selects priceHDT as the HH price threshold, and isHdtChecked mirrors the
     * provider_terms box.
     */
    protected boolean isHdt = false;
    protected boolean isHdtChecked = false;
    protected int priceHDT = 10000;

    protected Spinner spinnerPriceDimension;

    protected EditText editTextPrice;


    protected LinearLayout linearLayoutDynamic;
    protected LinearLayout linearLayoutIsFree;
    protected LinearLayout linearLayoutInnerHH;
    protected CheckedTextView checkedTextViewHH;

    /**
     * Builds one checkable row for an ad parameter and places it by the parameter's name or
     * feature: is_free goes to linearLayoutIsFree, "box" features to linearLayoutInnerHH, and the
     * rest to linearLayoutDynamic. wo_wage_demands is only stored in fields. The row is then
     * checked if insertAdParametersContainer1 already holds a value for this parameter. getName()
     * must not be null, because it is compared before any null check.
     */
    public void addDynamicCheckBox(final DbAdParameterNode dbAdParameterNode,
                                   InsertAdParametersContainer insertAdParametersContainer1) {

        //layout
        final RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams layoutRelativeLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels, and dividing by density gives back the dp figure. For
        // example, 16dp at density 2.0 gives 32 / 2.0 = 16, which is then used as a pixel margin.
        layoutRelativeLayout.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo) / getResources().getDisplayMetrics().density), 0, 0);
        relativeLayout.setLayoutParams(layoutRelativeLayout);

        final CheckedTextView checkedTextView = new CheckedTextView(getActivity());
        checkedTextView.setText(Html.fromHtml(dbAdParameterNode.getLabel()));
        checkedTextView.setCheckMarkDrawable(R.drawable.evrezo_btn_check_holo_light);
        checkedTextView.setChecked(false);
        checkedTextView.setTextColor(getResources().getColor(R.color.text_grey_dark));
        // setTextSize reads its argument as sp, so the dp figure of the dimension is passed.
        checkedTextView.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_title) / getResources().getDisplayMetrics().density));
        checkedTextView.setTypeface(typefaceRobotoSlab);
        checkedTextView.setPadding((int) (getResources().getDimension(R.dimen.padding_top_evrezo) / getResources().getDisplayMetrics().density), 0, 0, 0);

        RelativeLayout.LayoutParams layoutParamsTextView = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamsTextView.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo_half) / getResources().getDisplayMetrics().density), 0, 0);

        // The name is tested before the feature, so is_free and wo_wage_demands get their own
        // handling even if their feature is "box".
        if (dbAdParameterNode.getName().equals("is_free")) {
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
                    checkedTextView.setChecked(!checkedTextView.isChecked());
                    // Checking "is free" clears and disables the price and turns off the HH
                    // option.
                    if (dbAdParameterNode.getName().equals("is_free") && checkedTextView.isChecked()) {
                        editTextPrice.setEnabled(false);
                        editTextPrice.setHintTextColor(getResources().getColor(R.color.text_grey_light));
                        editTextPrice.setTextColor(getResources().getColor(R.color.text_grey_light));
                        editTextPrice.setText("");
                        checkedTextViewHH.setEnabled(false);
                        // Unchecking goes through performClick so the HH listener also removes
                        // box_type.
                        if (checkedTextViewHH.isChecked())
                            checkedTextViewHH.performClick();
                        checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_light));
                        textViewDeviza.setTextColor(getResources().getColor(R.color.text_grey_light));
                        linearLayoutInnerHH.setVisibility(View.GONE);

                        DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
                        // This branch runs only when checked, so the value id is always "true"
                        // here.
                        dbCategoryParameterValueNode.setValueId(String.valueOf(checkedTextView.isChecked()));
                        dbCategoryParameterValueNode.setId(-1);

                        //remove is_free param if already exist
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);

                        try {
                            M.getAdActionManager().getInsertedAdParameters().addParameter(
                                    dbAdParameterNode, dbCategoryParameterValueNode);
                        } catch (SQLException e) {
                            // A failed add is only logged. The row stays checked without a stored
                            // value.
                            e.printStackTrace();
                        }
                    } else {
                        editTextPrice.setEnabled(true);
                        editTextPrice.setHintTextColor(getResources().getColor(R.color.text_grey_dark));
                        editTextPrice.setTextColor(getResources().getColor(R.color.orange_light));
                        textViewDeviza.setTextColor(getResources().getColor(R.color.text_grey_dark));

                        // The HH option is unlocked only if the price reaches this threshold. It
                        // uses getHHPrice(), or priceHDT (10000) when isHdt is set. For example,
                        // with isHdt set, 9999 keeps it disabled and 10000 enables it.
                        int price = getHHPrice();
                        if (isHdt)
                            price = priceHDT;

                        // Integer.valueOf throws NumberFormatException for text that is not a
                        // plain int, such as a value above 2147483647. This branch only enables
                        // HH; it never disables it.
                        if (editTextPrice.getText().toString().length() > 0 && Integer.valueOf(editTextPrice.getText().toString()) >= price) {
                            checkedTextViewHH.setEnabled(true);
                            checkedTextViewHH.setTextColor(getResources().getColor(R.color.text_grey_dark));
                        }
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                    }
                }
            });
            // Only the is_free row is attached here.
            linearLayoutIsFree.addView(relativeLayout);

        } else if (dbAdParameterNode.getName().equals("wo_wage_demands")) {
            layoutParamsTextView.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParamsTextView.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsTextView.setMargins(0, (int) (getResources().getDimension(R.dimen.padding_top_evrezo) / getResources().getDisplayMetrics().density), 0, 0);
            checkedTextView.setLayoutParams(layoutParamsTextView);
            checkedTextView.setGravity(Gravity.CENTER_VERTICAL);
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

                        // Without wage demands there is no price, so the price is cleared and the
                        // dimension spinner is reset to its first entry. The spinner may be
                        // absent, hence the null check.
                        editTextPrice.setEnabled(false);
                        editTextPrice.setHintTextColor(getResources().getColor(R.color.text_grey_light));
                        editTextPrice.setTextColor(getResources().getColor(R.color.text_grey_light));
                        editTextPrice.setText("");
                        if (spinnerPriceDimension != null) {
                            spinnerPriceDimension.setEnabled(false);
                            spinnerPriceDimension.setSelection(0);
                        }

                    } else {
                        M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                        editTextPrice.setEnabled(true);
                        editTextPrice.setHintTextColor(getResources().getColor(R.color.text_grey_dark));
                        editTextPrice.setTextColor(getResources().getColor(R.color.orange_light));
                    }
                }
            });
            relativeLayout.addView(checkedTextView);

            // This row is not added to a layout here. Callers place it through these fields.
            relativeLayoutWoWageDemands = relativeLayout;
            checkedTextViewWoWageDemands = checkedTextView;
        } else if (dbAdParameterNode.getFeature() != null
                && dbAdParameterNode.getFeature().equals("box")) {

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
                    // isHdtChecked follows only the provider_terms box.
                    if (dbAdParameterNode.getName().equals("provider_terms")) {
                        isHdtChecked = checkedTextView.isChecked();
                    }
                }
            });
            relativeLayout.addView(checkedTextView);
            // The HH listener is replaced for every "box" parameter, and the last one set stays
            // active. It stores box_type with the value of getBoxType() at the moment of clicking.
            checkedTextViewHH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.hideKeyboard(getActivity());
                    checkedTextViewHH.setChecked(!checkedTextViewHH.isChecked());
                    // A new node carrying only the name "box_type" is used for both add and
                    // remove.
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
                        // The inner HH section, which holds the box rows, is shown only while HH
                        // is checked.
                        linearLayoutInnerHH.setVisibility(View.VISIBLE);
                    } else {
                        M.getAdActionManager().getInsertedAdParameters().remove(boxAdParam);
                        linearLayoutInnerHH.setVisibility(View.GONE);
                    }
                }
            });

            // Within linearLayoutInnerHH, provider_terms gets the price note above its row and the
            // terms link below it.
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
                        // Opens the terms link in whatever app handles ACTION_VIEW for that URI.
                        Intent echo = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getResources()
                                .getString(R.string.hdt_terms_link)));
                        startActivity(echo);
                    }
                });

                linearLayoutInnerHH.addView(textViewDynamic2);
            }
        } else {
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
            // Rows without special handling go to the generic dynamic section.
            linearLayoutDynamic.addView(relativeLayout);
        }

        //Fill data
        for (ParameterValue parameterValue : insertAdParametersContainer1.getParameterValues()) {
            // Parameters are matched by id when both ids are present. If both ids are present but
            // differ, the name is not tried.
            if (parameterValue.getAdParameterNode().getId() != null && dbAdParameterNode.getId() != null) {
                if (parameterValue.getAdParameterNode().getId().equals(dbAdParameterNode.getId())) {
                    // An unchecked row needs one click to check it. A checked row gets two clicks,
                    // uncheck then check, so the listener removes and re-adds the value and
                    // reapplies side effects such as clearing the price. It ends checked either
                    // way.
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

}
