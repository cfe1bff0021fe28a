package com.oblera.scm.evrezo.features.insertad.ui;
import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.container.InsertAdParametersContainer;
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbBrandModelNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbSuburbNode;
import com.oblera.scm.evrezo.model.enums.ExtendedType;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.ui.adapter.DynamicParameterAdapter;
import com.oblera.scm.evrezo.ui.fragment.FileAttachmentFragment;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.Utils;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This fragment builds the dynamic ad-insertion fields. Each choice is written straight into
 * M.getAdActionManager().getInsertedAdParameters().
 */
public class InsertAdFragment extends FileAttachmentFragment implements InsertAdView {

    @Inject
    InsertAdPresenter insertAdPresenter;

    protected Spinner spinnerPriceDimension;
    protected TextInputLayout commentTextInputLayout, heightTextInputLayout, lengthTextInputLayout, widthTextInputLayout, weightTextInputLayout;

    protected LinearLayout linearLayoutDynamic;
    protected LinearLayout linearLayoutIsFree;

    protected CheckedTextView checkedTextViewWoWageDemands;

    protected List<TextView> listDynamicViews;

    /**
     * These hold the labels of the model and area parameters once their spinners are built. They
     * stay empty until then.
     */
    protected String model = "", area = "";

    protected List<DbCategoryParameterValueNode> listParameterModel;
    protected DynamicParameterAdapter adapterModel;
    protected List<DbSuburbNode> listArea;
    protected LinearLayout linearLayoutArea = null;


    protected Spinner spinnerModel, spinnerArea;

    /**
     * This builds one spinner for an ad parameter, restores its stored value and places it in the
     * matching container. Model, area and all other parameters each fill and restore the list in
     * their own way.
     */
    public void addDynamicDropdown(final DbAdParameterNode adParameter, final InsertAdParametersContainer adParametersContainer) {
        @SuppressLint("InflateParams")
        LinearLayout linearLayoutClone = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.include_spinner, null);

        final TextViewFloat titleTextView = (TextViewFloat) linearLayoutClone.findViewById(R.id.include_spinner_tv_title);

        titleTextView.setText(adParameter.getLabel());

        titleTextView.setVisibility(View.INVISIBLE);
        final List<DbCategoryParameterValueNode> listParameterValues = new ArrayList<>();
        final Spinner spinner = (Spinner) linearLayoutClone.findViewById(R.id.include_spinner_spinner);
        // Row 0 of every spinner here is this placeholder, labelled with the parameter's own
        // label. Each listener treats position 0 as "no choice" and removes the parameter, so real
        // values must start at index 1.
        DbCategoryParameterValueNode adParameterValueNode = new DbCategoryParameterValueNode();
        adParameterValueNode.setValue(adParameter.getLabel());
        if (adParameter.getName().equals("model_cars") || adParameter.getName().equals("model_motorcycles")) {
            listParameterModel = new ArrayList<>();
            spinnerModel = spinner;
            model = adParameter.getLabel();
            // A stored model means a brand was chosen earlier, so the model list is filled from
            // that brand. Otherwise the list holds only the "choose brand" prompt until a brand is
            // picked.
            if (adParametersContainer.containsAdParameterByName(adParameter.getName())) {
                listParameterModel.add(adParameterValueNode);
                // The brand is looked up under the car name first and the motorcycle name second.
                // Only one of the two is expected to be present.
                ParameterValue brand = adParametersContainer.getAdParameterByName("brand_cars");
                if (brand == null)
                    brand = adParametersContainer.getAdParameterByName("brand_motorcycles");
                if (brand != null) {
                    List<DbBrandModelNode> models = insertAdPresenter.getModelsForBrand(brand.getParameterValueNode().getValueId(), brand.getAdParameterNode().getName());
                    for (DbBrandModelNode dbBrandModelNode : models)
                        listParameterModel.add(new DbCategoryParameterValueNode(dbBrandModelNode));
                }
            } else {
                adParameterValueNode.setValue(getResources().getString(R.string.choose_brand));
                listParameterModel.add(adParameterValueNode);
            }
            adapterModel = new DynamicParameterAdapter(getActivity(), R.layout.spinner_item, listParameterModel);
            adapterModel.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinnerModel.setAdapter(adapterModel);
            spinnerModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i != 0) {
                        DbCategoryParameterValueNode dbCategoryParameterValueNode = listParameterModel.get(i);
                        ParameterValue parameterValu = new ParameterValue();
                        parameterValu.setParameterValueNode(dbCategoryParameterValueNode);
                        parameterValu.setAdParameterNode(adParameter);

                        // The parameter is removed before it is added so the inserted parameters
                        // keep a single value per parameter. Switching between models replaces the
                        // old value instead of stacking a second one.
                        M.getAdActionManager().getInsertedAdParameters().remove(adParameter);
                        M.getAdActionManager().getInsertedAdParameters().addParameter(adParameter, dbCategoryParameterValueNode);

                        titleTextView.setVisibility(View.VISIBLE);
                    } else {
                        if (adapterView.getChildAt(0) != null)
                            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));

                        if (listParameterModel.size() > 0)
                            M.getAdActionManager().getInsertedAdParameters().remove(adParameter);

                        titleTextView.setVisibility(View.INVISIBLE);

                    }
                    // The form is re-checked on every selection, including a reset to the
                    // placeholder.
                    onAdFieldChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            if (adParametersContainer.containsParameter(adParameter)) {
                ParameterValue parameterValue = adParametersContainer.getAdParameterByParameterNode(adParameter);
                int index = -1;
                // A stored node with an id is matched by id, and nothing is selected if no row has
                // it. Without an id, the value id is parsed as an int and the presenter finds the
                // row. Integer.valueOf throws on null or non-numeric text.
                if (parameterValue.getParameterValueNode().getId() != null) {
                    for (int i = 0; i < listParameterModel.size(); i++) {
                        if ((listParameterModel.get(i).getId() != null) && (parameterValue.getParameterValueNode().getId() != null)) {
                            if (listParameterModel.get(i).getId().equals(parameterValue.getParameterValueNode().getId())) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index != -1)
                        spinnerModel.setSelection(index);
                } else {
                    adapterModel.notifyDataSetChanged();
                    int value = Integer.valueOf(parameterValue.getParameterValueNode().getValueId());
                    index = insertAdPresenter.findIndexByValue(value, listParameterModel);
                    spinnerModel.setSelection(index);
                }
            }

        } else if (adParameter.getName().equals("jfg_area")) {
            // No adapter is set for the area spinner here. The branch only keeps the spinner and
            // its label and attaches the listener.
            spinnerArea = spinner;
            area = adParameter.getLabel();

            spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i != 0) {
                        // listArea is indexed directly by the spinner position, so it must be
                        // filled, placeholder first, before the user can pick a row.
                        DbSuburbNode dbCategoryParameterValueNode = listArea.get(i);
                        DbCategoryParameterValueNode adParameterValueN = new DbCategoryParameterValueNode();
                        // The area label is stored as both value id and value. The restore loop
                        // further down compares list labels to the stored value id, so both must
                        // keep the same text.
                        adParameterValueN.setValueId(dbCategoryParameterValueNode.getLabel());
                        adParameterValueN.setValue((dbCategoryParameterValueNode.getLabel()));
                        ParameterValue parameterValue = new ParameterValue();
                        parameterValue.setParameterValueNode(adParameterValueN);
                        parameterValue.setAdParameterNode(adParameter);

                        M.getAdActionManager().getInsertedAdParameters().remove(adParameter);
                        M.getAdActionManager().getInsertedAdParameters().addParameter(adParameter, adParameterValueN);

                        titleTextView.setVisibility(View.VISIBLE);
                    } else {
                        if (adapterView.getChildAt(0) != null)
                            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                        M.getAdActionManager().getInsertedAdParameters().remove(adParameter);
                        titleTextView.setVisibility(View.INVISIBLE);
                    }
                    onAdFieldChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            listParameterValues.add(adParameterValueNode);
            List<DbCategoryParameterValueNode> listDbDdAdValues = insertAdPresenter.getParametersForAdParam(adParameter.getId());
            if (adParameter.getName().equals("realestate_condition")) {
                for (DbCategoryParameterValueNode dbCategoryParameterValueNode : listDbDdAdValues) {
                    // Entries whose value id is "1" are never offered for this parameter.
                    if (!dbCategoryParameterValueNode.getValueId().equals("1"))
                        listParameterValues.add(dbCategoryParameterValueNode);
                }
            } else {
                if (adParameter.getName().equals("price_dimension")) {
                    spinnerPriceDimension = spinner;
                    // The price dimension cannot be chosen until the ad has a price.
                    if (adParametersContainer.getPrice() == null)
                        spinner.setEnabled(false);
                    listParameterValues.addAll(listDbDdAdValues);
                } else
                    listParameterValues.addAll(listDbDdAdValues);
            }
            final DynamicParameterAdapter adapter = new DynamicParameterAdapter(getActivity(), R.layout.spinner_item, listParameterValues);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinner.setAdapter(adapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i != 0) {
                        titleTextView.setVisibility(View.VISIBLE);
                        ParameterValue adParameterValue = new ParameterValue();
                        adParameterValue.setParameterValueNode(listParameterValues.get(i));
                        adParameterValue.setAdParameterNode(adParameter);

                        M.getAdActionManager().getInsertedAdParameters().remove(adParameter);
                        M.getAdActionManager().getInsertedAdParameters().addParameter(adParameter, listParameterValues.get(i));

                        // Choosing a brand rebuilds the model spinner from that brand's models.
                        // The old model is then selected again by matching its display text, not
                        // its id, against the new list.
                        if (adParameter.getName().equals("brand_cars") || adParameter.getName().equals("brand_motorcycles"))
                            if (spinnerModel != null) {
                                List<DbBrandModelNode> listModels = insertAdPresenter.getModelsForBrand(adParameterValue.getParameterValueNode().getValueId(), adParameterValue.getAdParameterNode().getName());
                                DbCategoryParameterValueNode adParameterValueNode = new DbCategoryParameterValueNode();

                                // The placeholder reuses the model label captured when the model
                                // spinner was built. It falls back to the generic prompt only when
                                // that label is empty.
                                if (model == null || model.length() == 0)
                                    adParameterValueNode.setValue(getResources().getString(R.string.choose_one));
                                else
                                    adParameterValueNode.setValue(model);

                                listParameterModel = new ArrayList<>();
                                listParameterModel.add(adParameterValueNode);
                                for (DbBrandModelNode dbBrandModelNode : listModels)
                                    listParameterModel.add(new DbCategoryParameterValueNode(dbBrandModelNode));
                                adapterModel = new DynamicParameterAdapter(getActivity(), R.layout.spinner_item, listParameterModel);
                                adapterModel.notifyDataSetChanged();
                                spinnerModel.setAdapter(adapterModel);

                                for (ParameterValue parameterValue : M.getAdActionManager().getInsertedAdParameters().getParameterValues()) {
                                    if (!parameterValue.getAdParameterNode().getName().equals("model_cars") && !parameterValue.getAdParameterNode().getName().equals("model_motorcycles"))
                                        continue;
                                    for (int j = 0; j < listParameterModel.size(); j++) {
                                        if (listParameterModel.get(j).getValue().equals(parameterValue.getParameterValueNode().getValue())) {
                                            spinnerModel.setSelection(j);
                                            break;
                                        }
                                    }
                                }
                            }
                    } else {
                        titleTextView.setVisibility(View.INVISIBLE);

                        if (adapterView.getChildAt(0) != null)
                            ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));


                        M.getAdActionManager().getInsertedAdParameters().remove(adParameter);

                        if (spinnerModel != null && (adParameter.getName().equals("model_cars") || (adParameter.getName().equals("model_motorcycles")))) {
                            DbCategoryParameterValueNode adParameterValueNode = new DbCategoryParameterValueNode();
                            adParameterValueNode.setValue(getResources().getString(R.string.choose_one));
                            listParameterModel = new ArrayList<>();
                            listParameterModel.add(adParameterValueNode);
                            adapterModel = new DynamicParameterAdapter(getActivity(), R.layout.spinner_item, listParameterModel);
                            adapterModel.notifyDataSetChanged();
                            spinnerModel.setAdapter(adapterModel);
                            spinnerModel.setSelection(0);
                        }
                    }
                    // The focus step is logged on every selection of the price dimension,
                    // including the placeholder, and also when nothing is selected.
                    if (adParameter.getName().equals("price_dimension")) {
                        logAdInsertionStep("price_or_salary_section_in_focus");
                    }

                    if (adParameter.getName().contentEquals("invoice_taxpayer_type")) {
                        insertAdPresenter.onTaxPayerTypeSelected();
                    }
                    onAdFieldChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    if (adParameter.getName().equals("price_dimension")) {
                        logAdInsertionStep("price_or_salary_section_in_focus");
                    }
                }
            });

            if (adParametersContainer.containsParameter(adParameter)) {
                ParameterValue parameterValue = adParametersContainer.getAdParameterByParameterNode(adParameter);
                for (int i = 0; i < listParameterValues.size(); i++) {
                    DbCategoryParameterValueNode item = listParameterValues.get(i);
                    DbCategoryParameterValueNode parameterValueNode = parameterValue.getParameterValueNode();

                    // A stored value may match a row by value id, by id, or by the row's display
                    // value equal to the stored value id. The first matching row wins.
                    if (Utils.equalsNotNull(item.getValueId(), parameterValueNode.getValueId()) ||
                            Utils.equalsNotNull(item.getId(), parameterValueNode.getId()) ||
                            Utils.equalsNotNull(item.getValue(), parameterValueNode.getValueId())) {
                        spinner.setSelection(i);
                        break;
                    }
                }
            }
        }

        // The area spinner gets its own vertical wrapper, kept in linearLayoutArea. The wrapper is
        // hidden when no zip code is stored.
        if (adParameter.getName().equals("jfg_area")) {

            linearLayoutArea = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutArea.setLayoutParams(layoutParams);
            linearLayoutArea.setOrientation(LinearLayout.VERTICAL);

            linearLayoutArea.addView(linearLayoutClone);
            if (adParametersContainer != null && adParametersContainer.getZipCodeRaw() != null) {
                if (adParametersContainer.getZipCodeRaw() != null)
                    setAreaParameter(adParametersContainer.getZipCodeRaw());
                if (adParametersContainer.containsAdParameterByName(adParameter.getName())) {
                    int value = -1;
                    ParameterValue adParameterTmp = adParametersContainer.getAdParameterByName(adParameter.getName());
                    // This reselects the row whose label equals the stored value id. If none
                    // matches, value stays -1 and the placeholder remains.
                    for (int i = 0; i < listArea.size(); i++) {
                        if (listArea.get(i).getLabel() != null) {
                            if (adParameterTmp.getParameterValueNode().getValueId() != null) {
                                if (listArea.get(i).getLabel().equals((adParameterTmp.getParameterValueNode().getValueId()))) {
                                    value = i;
                                    break;
                                }
                            }
                        }
                    }
                    if (value != -1)
                        spinner.setSelection(value);
                }
            } else {
                linearLayoutArea.setVisibility(View.GONE);
            }
            linearLayoutDynamic.addView(linearLayoutArea);
        } else if (adParameter.getName().equals("price_dimension")) {
            linearLayoutIsFree.setVisibility(View.VISIBLE);
            linearLayoutIsFree.addView(linearLayoutClone);
            // While the without-wage-demands box is checked, the price dimension is forced back to
            // the placeholder and locked.
            if (checkedTextViewWoWageDemands != null) {
                if (checkedTextViewWoWageDemands.isChecked()) {
                    spinner.setSelection(0);
                    spinner.setEnabled(false);
                }
            }
        } else if (adParameter.isBoxFeature()) {
            // The pixel dimension is divided by the screen density and then used as pixels. For
            // example, a 32 px dimension at density 2.0 gives a top padding of 16 px.
            int margin = (int) (getResources().getDimension(R.dimen.default_padding_evrezo_double) / getResources().getDisplayMetrics().density);
            linearLayoutClone.setPadding(0, margin, 0, 0);
            getD2DParameterHolder(adParameter.getName()).addView(linearLayoutClone);
        } else {
            linearLayoutDynamic.addView(linearLayoutClone);
        }

        // Returning false lets the spinner still open after the keyboard is hidden.
        spinner.setOnTouchListener((v, event) -> {
            Utils.hideKeyboard(getActivity());
            return false;
        });
    }

    /**
     * This builds one text field for an ad parameter, wires its text changes to the presenter,
     * restores the stored value and adds the field to the form or to a box-feature holder.
     */
    public void addDynamicTextArea(DbAdParameterNode adParameter, final InsertAdParametersContainer adParametersContainer) {

        TextInputLayout textInputLayout_clone = (TextInputLayout) getActivity().getLayoutInflater().inflate(R.layout.include_text_area, null);

        final TextInputEditText editText = (TextInputEditText) textInputLayout_clone.findViewById(com.oblera.scm.evrezo.R.id.include_text_area_edittext);

        // The shared stream lets the text-area registration and a box-dimension setter listen to
        // one text-change source.
        Observable<CharSequence> observable = insertAdPresenter.getEditTextTextChangeObservable(editText).share();
        insertAdPresenter.addTextAreaTextChangeObservables(observable, adParameter);

        editText.setText("");
        int maxLength = 1000;
        // A parameter whose name contains "zipcode" is limited to 4 characters. It gets a fixed
        // view id and is tracked in listDynamicViews; every other field allows 1000 characters.
        if (adParameter.getName().contains("zipcode")) {
            maxLength = 4;
            editText.setId(com.oblera.scm.evrezo.R.id.edittext_ad_zip_code);
            listDynamicViews.add(editText);
        }
        // This replaces any filters set by the layout with the length limit alone.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        String title = adParameter.getLabel();
        // Weight, width, height and length box features also feed their own presenter streams. The
        // pickup comment is only kept as a field.
        if (adParameter.isBoxFeature() && adParameter.getName().equals("item_weight")) {
            weightTextInputLayout = textInputLayout_clone;
            insertAdPresenter.setItemWeightObservable(observable);
        } else if (adParameter.isBoxFeature() && adParameter.getName().equals("item_width")) {
            widthTextInputLayout = textInputLayout_clone;
            insertAdPresenter.setItemWidthObservable(observable);
        } else if (adParameter.isBoxFeature() && adParameter.getName().equals("item_height")) {
            heightTextInputLayout = textInputLayout_clone;
            insertAdPresenter.setItemHeightObservable(observable);
        } else if (adParameter.isBoxFeature() && adParameter.getName().equals("item_length")) {
            lengthTextInputLayout = textInputLayout_clone;
            insertAdPresenter.setItemLengthObservable(observable);
        } else if (adParameter.isBoxFeature() && adParameter.getName().equals("pickup_comment")) {
            commentTextInputLayout = textInputLayout_clone;
        }

        textInputLayout_clone.setHint(title);
        // A null extended type means plain text. Any other type not listed keeps the input type
        // from the layout.
        if (adParameter.getExtendedType() != null) {
            if (adParameter.getExtendedType().equals(ExtendedType.TEXT)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (adParameter.getExtendedType().equals(ExtendedType.NUMBER)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (adParameter.getExtendedType().equals(ExtendedType.TEL)) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        if (adParametersContainer.containsParameter(adParameter)) {
            ParameterValue parameterValue = adParametersContainer.getAdParameterByParameterNode(adParameter);
            // The stored value id is set after the length filter is in place, so a longer stored
            // value is cut to the limit.
            editText.setText(parameterValue.getParameterValueNode().getValueId());
        }
        // The form is re-checked only when the field loses focus, not on every keystroke.
        editText.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                onAdFieldChanged();
            }
        });
        if (adParameter.isBoxFeature()) {
            getD2DParameterHolder(adParameter.getName()).addView(textInputLayout_clone);
        } else {
            linearLayoutDynamic.addView(textInputLayout_clone);
        }
    }

}
