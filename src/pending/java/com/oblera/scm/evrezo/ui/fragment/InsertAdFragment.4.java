package com.oblera.scm.evrezo.ui.fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.oblera.scm.evrezo.database.entity.DbBrandModelNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.database.entity.DbSuburbNode;
import com.oblera.scm.evrezo.model.internal.ParameterValue;
import com.oblera.scm.evrezo.ui.adapter.DynamicInsertParameterAdapter;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.Utils;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class InsertAdFragment extends StateFulFragment {

    /** Dynamic **/
    protected LinearLayout linearLayoutDynamic;
    protected LinearLayout linearLayoutInnerHH;
    protected LinearLayout linearLayoutIsFree;
    protected CheckedTextView checkedTextViewWoWageDemands;
    protected Spinner spinnerPriceDimension;
    protected EditText editTextPrice;

    protected Spinner spinnerModell;
    protected DynamicInsertParameterAdapter adapterModell;
    protected List<DbCategoryParameterValueNode> listParameterModell;
    protected String model = "";

    protected Spinner spinnerArea;
    protected List<DbSuburbNode> listArea;
    protected String area = "";
    protected LinearLayout linearLayoutArea = null;

    /**
     * Builds a label and a spinner for the given ad parameter, wires up its selection
     * handling, restores the previously selected value and adds the views to the layout.
     */
    public void addDynamicDropdown(final DbAdParameterNode dbAdParameterNode, InsertAdParametersContainer insertAdParametersContainer) {

        // Any SQLException from a lookup below is caught only at the end of this method. The views
        // are then never added to a layout and the parameter gets no dropdown.
        try {

            final TextViewFloat textViewDynamic = new TextViewFloat(getActivity());

            textViewDynamic.setText(dbAdParameterNode.getLabel());
            textViewDynamic.setTextColor(getResources().getColor(R.color.text_grey_light));
            // The pixel dimension is divided by screen density to get back a density-independent
            // number, e.g. 42 px at density 3.0 gives 14. The int cast drops any fraction.
            textViewDynamic.setTextSize((int) (getResources().getDimension(R.dimen.filter_fragment_title_smaller) / getResources().getDisplayMetrics().density));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewDynamic.setLayoutParams(lp);

            // The label starts invisible. The selection listeners switch it through setFloating
            // depending on whether a real entry is chosen.
            textViewDynamic.setVisibility(View.INVISIBLE);

            RelativeLayout relativeLayout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(relativeLayoutParams);

            final List<DbCategoryParameterValueNode> listParameter = new ArrayList<DbCategoryParameterValueNode>();

            final Spinner spinnerDynamic = new Spinner(getActivity());

            // This node becomes the placeholder at index 0. Its text is the parameter label,
            // except where a branch replaces it.
            DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();
            dbCategoryParameterValueNode.setValue(dbAdParameterNode.getLabel());

            // getName() must be non-null for every parameter node passed in. It picks one of three
            // branches: model, area or generic.
            if (dbAdParameterNode.getName().equals("model_cars") || dbAdParameterNode.getName().equals("model_motorcycles")) {
                listParameterModell = new ArrayList<DbCategoryParameterValueNode>();
                spinnerModell = spinnerDynamic;
                model = dbAdParameterNode.getLabel();

                // With stored values, the placeholder shows the parameter label and the models of
                // any stored brand are appended. If no brand is stored, the list holds only the
                // placeholder. Without stored values, the placeholder asks for a brand and nothing
                // else is listed.
                if (insertAdParametersContainer.getParameterValues() != null) {
                    listParameterModell.add(dbCategoryParameterValueNode);
                    for (int i = 0; i < insertAdParametersContainer.getParameterValues().size(); i++) {
                        if (insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode() != null &&
                                insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName() != null &&
                                (insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName().equals("brand_cars") ||
                                        insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName().equals("brand_motorcycles"))) {
                            // One model lookup runs per stored brand entry. With both a car and a
                            // motorcycle brand stored, both model sets are appended after the
                            // placeholder.
                            List<DbBrandModelNode> modells = M.getDaoManager().getModelsForBrand(insertAdParametersContainer.getParameterValues().get(i).getParameterValueNode().getValueId(), "newad", insertAdParametersContainer.getParameterValues().get(i).getAdParameterNode().getName());
                            for (DbBrandModelNode modell : modells) {
                                listParameterModell.add(new DbCategoryParameterValueNode(modell));
                            }
                        }
                    }
                } else {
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

                spinnerModell.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Index 0 always holds the placeholder entry built above, so choosing it
                        // means "no value": the stored parameter is removed instead of being set.
                        if (position != 0) {

                            // Child 0 is the view showing the current selection. It is null until
                            // the spinner has been laid out, hence the check.
                            if (parent.getChildAt(0) != null)
                                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.orange_light));


                            ParameterValue parameterValue = new ParameterValue();
                            parameterValue.setParameterValueNode(listParameterModell.get(position));
                            parameterValue.setAdParameterNode(dbAdParameterNode);

                            if (parameterValue != null) {
                                // The old entry is removed before the new one is added, so each
                                // parameter node keeps at most one value in the inserted
                                // parameters.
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

                            if (listParameterModell.size() > 0) {
                                M.getAdActionManager().getInsertedAdParameters().remove(dbAdParameterNode);
                            }
                            textViewDynamic.setFloating(4);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Restore order: match by parameter id and compare display values. If either id is
                // null, match by parameter name instead and compare value-node ids. If the stored
                // value has no id, its value id is taken as a position.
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
                                // The adapter is refreshed before the stored value id is used as a
                                // position.
                                adapterModell.notifyDataSetChanged();
                                // the stored value id is used directly as the spinner position
                                int childCount = Integer.valueOf(parameterValue.getParameterValueNode().getValueId());
                                spinnerModell.setSelection(childCount);
                            }
                        }
                    }
                }
            } else if (dbAdParameterNode.getName().equals("jfg_area")) {
                spinnerArea = spinnerDynamic;
                area = dbAdParameterNode.getLabel();

                spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        if (position != 0) {
                            if (parent.getChildAt(0) != null)
                                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.orange_light));

                            // Position indexes listArea directly, so listArea must list entries in
                            // the same order the area spinner shows them, with the placeholder at
                            // index 0.
                            DbSuburbNode area = listArea.get(position);
                            DbCategoryParameterValueNode dbArea = new DbCategoryParameterValueNode();
                            // The area label is stored as both value id and value. The restore
                            // below matches listArea labels against the stored value id for this
                            // reason.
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
                listParameter.add(dbCategoryParameterValueNode);

                if (dbAdParameterNode.getName().equals("realestate_condition")) {
                    List<DbCategoryParameterValueNode> DbCategoryParameterValues = M.getDaoManager().getParametersForAdParam(dbAdParameterNode.getId());
                    for (DbCategoryParameterValueNode value : DbCategoryParameterValues) {
                        // Entries whose value id is "1" are left out of this dropdown. Every value
                        // id here must be non-null, or equals throws.
                        if (!value.getValueId().equals("1"))
                            listParameter.add(value);
                    }
                } else if (dbAdParameterNode.getName().equals("price_dimension")) {
                    spinnerPriceDimension = spinnerDynamic;

                    // editTextPrice must already be bound when this runs. The unit dropdown starts
                    // disabled while no price has been typed.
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
                                if (dbAdParameterNode.getName().equals("brand_cars") || dbAdParameterNode.getName().equals("brand_motorcycles")) {
                                    // This rebuild only happens if the model dropdown was created
                                    // before this brand dropdown. If the brand is added first,
                                    // spinnerModell is still null and the model list keeps
                                    // whatever it was built with.
                                    if (spinnerModell != null) {
                                        List<DbBrandModelNode> modells = M.getDaoManager().getModelsForBrand(parameterValue.getParameterValueNode().getValueId(), "newad", parameterValue.getAdParameterNode().getName());
                                        DbCategoryParameterValueNode dbCategoryParameterValueNode = new DbCategoryParameterValueNode();

                                        // An empty model label falls back to the generic "choose
                                        // one" text for the placeholder.
                                        if (model == null || model.length() == 0)
                                            dbCategoryParameterValueNode.setValue(getResources().getString(R.string.choose_one));
                                        else {
                                            dbCategoryParameterValueNode.setValue(model);
                                        }

                                        // This reassigns the field rather than a local because the
                                        // model listener reads listParameterModell when an item is
                                        // picked. Positions then index the rebuilt list for the
                                        // new brand, not the list built when the model dropdown
                                        // was created.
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

                                        // The stored model is reselected by display value. If none
                                        // of the new brand's models matches, the selection stays
                                        // on the placeholder.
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

                        // The first entry that matches wins. Each entry is compared to the stored
                        // value id, then by id, then its display value is compared to the stored
                        // value id. This lets stored values saved under any of these keys find
                        // their entry.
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

            // Spinner background and layout are set once here for every branch, before the spinner
            // is wrapped in its container.
            spinnerDynamic.setBackgroundResource((R.drawable.evrezo_spinner_background_holo_light));

            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            spinnerDynamic.setLayoutParams(relLayoutParams);

            relativeLayout.addView(spinnerDynamic);

            // A "box" feature always puts the views in linearLayoutInnerHH, ahead of the area and
            // price-dimension placements below.
            if (dbAdParameterNode.getFeature() != null && dbAdParameterNode.getFeature().equals("box")) {
                linearLayoutInnerHH.addView(textViewDynamic);
                linearLayoutInnerHH.addView(relativeLayout);
            } else {
                if (dbAdParameterNode.getName().equals("jfg_area")) {
                    LinearLayout area = new LinearLayout(getActivity());
                    LinearLayout.LayoutParams ib = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    area.setLayoutParams(ib);
                    area.setOrientation(LinearLayout.VERTICAL);

                    linearLayoutArea = area;

                    linearLayoutArea.addView(textViewDynamic);
                    linearLayoutArea.addView(relativeLayout);

                    // The area block stays hidden until a zip code is known. setAreaParameter is
                    // only called with a non-null zip code.
                    if (insertAdParametersContainer == null || insertAdParametersContainer.getZipCode() == null || insertAdParametersContainer.getZipCode().getZipcode() == null) {
                        linearLayoutArea.setVisibility(View.GONE);
                    } else {

                        if (insertAdParametersContainer != null && insertAdParametersContainer.getZipCode() != null)
                            setAreaParameter(insertAdParametersContainer.getZipCode().getZipcode());

                        // Area values are restored by label, matching the way they are stored in
                        // the area listener.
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
                    linearLayoutIsFree.addView(textViewDynamic);
                    linearLayoutIsFree.addView(relativeLayout);

                    // When this box is checked, the unit is forced back to the placeholder and
                    // locked. This runs after the stored selection was restored, so it overrides
                    // that selection.
                    if (checkedTextViewWoWageDemands != null && checkedTextViewWoWageDemands.isChecked()) {
                        spinnerDynamic.setSelection(0);
                        spinnerDynamic.setEnabled(false);
                    }
                } else {
                    linearLayoutDynamic.addView(textViewDynamic);
                    linearLayoutDynamic.addView(relativeLayout);
                }
            }

            // The keyboard is hidden before the dropdown opens. Returning false leaves the touch
            // unconsumed, so the spinner still handles it and opens.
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

}
