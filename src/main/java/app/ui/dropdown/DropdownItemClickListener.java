/*
 * Turns a dropdown click into a list of selected Property values and passes it to a callback
 * chosen by kind. Kinds 0 and 1 run the same code. Index 0 clears the text field and reports an
 * empty selection under the field key to the layout's onItemSelected handler. Any other index
 * reports one Property built from that LabeledValue. Other kinds call the Function1 extra
 * directly.
 */
package app.ui.dropdown;

import android.view.View;
import android.widget.AdapterView;

import app.area.LabeledValue;
import listing.model.Property;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.oblera.scm.evrezo.ui.common.dropdown.view.DropdownView;

import app.search.ui.SearchFilterHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import ui.binding.ViewDropdownInputBinding;

/**
 * Item click handler whose casts depend on kind. Kinds 0 and 1 expect a ViewDropdownInputBinding
 * target, an ArrayList of LabeledValue items and a DropdownInputLayout extra. Any other kind
 * expects a String target, a List and a Function1 extra.
 */
public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Chooses which set of casts onItemClick applies. It is fixed at construction.
     */
    public final int kind;

    public DropdownItemClickListener(Object target, List items, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.extra = extra;
    }

    public final Object target;
    public final Object items;
    public final Object extra;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Default result: an empty list, reported when the entry at index 0 is picked.
        List selection = EmptyList.INSTANCE;
        switch (kind) {
        case 0: {
            ViewDropdownInputBinding binding = (ViewDropdownInputBinding) target;
            ArrayList list = (ArrayList) items;
            DropdownInputLayout layout = (DropdownInputLayout) extra;
            // Finds the clicked item in the backing list by equals. The item must be in the list,
            // and index 0 counts as the clear entry.
            int index = list.indexOf(parent.getItemAtPosition(position));
            if (index == 0) {
                ((MaterialAutoCompleteTextView) binding.autocomplete).getText().clear();
            } else {
                selection = Collections.singletonList(new Property(((LabeledValue) list.get(index)).getValue(), ((LabeledValue) list.get(index)).getLabel()));
            }
            SearchFilterHandler onItemSelected = layout.getOnItemSelected();
            // The handler is optional. Without one, the click only clears the field or does
            // nothing.
            if (onItemSelected != null) {
                onItemSelected.invoke(layout.getFieldConfig().getKey(), selection);
            }
            break;
        }
        case 1: {
            ViewDropdownInputBinding binding = (ViewDropdownInputBinding) target;
            ArrayList list = (ArrayList) items;
            DropdownInputLayout layout = (DropdownInputLayout) extra;
            int index = list.indexOf(parent.getItemAtPosition(position));
            if (index == 0) {
                ((MaterialAutoCompleteTextView) binding.autocomplete).getText().clear();
            } else {
                selection = Collections.singletonList(new Property(((LabeledValue) list.get(index)).getValue(), ((LabeledValue) list.get(index)).getLabel()));
            }
            SearchFilterHandler onItemSelected = layout.getOnItemSelected();
            if (onItemSelected != null) {
                onItemSelected.invoke(layout.getFieldConfig().getKey(), selection);
            }
            break;
        }
        default: {
            int constantZero = DropdownView.DEFAULT_VALUE;
            int index = ((List) items).indexOf(parent.getItemAtPosition(position));
            ((Function1) this.extra).invoke(((index == 0) && !(((String) target).equals("st")) ? selection : Collections.singletonList(new Property(((LabeledValue) ((List) items).get(index)).getValue(), ((LabeledValue) ((List) items).get(index)).getLabel()))));
            break;
        }
        }
    }
}
