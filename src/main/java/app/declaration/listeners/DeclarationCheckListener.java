package app.declaration.listeners;

import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationView;

import app.search.ui.SearchFilterHandler;
import app.ui.util.ViewUtils2;
import app.dispatch2.AppDependencies;
import listing.model.Property;
import model.field.FieldConfigLegacy;


import java.util.Collections;
import java.util.List;

/**
 * One class serves several checkboxes. The mode decides the behaviour and how owner and state are
 * cast, so all three constructor arguments must match.
 */
public final class DeclarationCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;
    public final Object state;

    public DeclarationCheckListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.state = obj2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.mode;
        Object obj = this.state;
        Object obj2 = this.owner;
        String str2 = "";
        switch (i) {
            // Mode 0 needs owner to be a DeclarationView and state its form binding (AppDependencies kind 11,
            // the company name and tax number fields at second/third and fifth/sixth). The
            // next button is re-evaluated on every toggle. Checking shows both number fields;
            // unchecking leaves them as they are.
            case 0: {
                DeclarationView declarationView = (DeclarationView) obj2;
                AppDependencies binding = (AppDependencies) obj;
                i = DeclarationView.DEFAULT_VALUE;
                declarationView.updateNextButtonState();
                // 0 is View.VISIBLE.
                if (z) {
                    TextInputLayout textInputLayout = (TextInputLayout) binding.second;
                    textInputLayout.setVisibility(0);
                    textInputLayout = (TextInputLayout) binding.fifth;
                    textInputLayout.setVisibility(0);
                    return;
                }
                return;
            }
            // Mode 1 hides both number fields when checked and empties their text, so values typed
            // earlier are not kept once hidden.
            case 1: {
                DeclarationView declarationView = (DeclarationView) obj2;
                AppDependencies binding = (AppDependencies) obj;
                i = DeclarationView.DEFAULT_VALUE;
                declarationView.updateNextButtonState();
                if (z) {
                    TextInputLayout textInputLayout = (TextInputLayout) binding.second;
                    // 8 is View.GONE, so the hidden fields also take up no layout space.
                    textInputLayout.setVisibility(8);
                    TextInputEditText textInputEditText = (TextInputEditText) binding.third;
                    textInputEditText.setText(str2);
                    textInputLayout = (TextInputLayout) binding.fifth;
                    textInputLayout.setVisibility(8);
                    textInputEditText = (TextInputEditText) binding.sixth;
                    textInputEditText.setText(str2);
                    return;
                }
                return;
            }
            // Any other mode needs owner to be a SearchFilterHandler and state a
            // FieldConfigLegacy. Checked sends a single property with value "1" under the field
            // key; unchecked sends an empty list instead.
            default: {
                SearchFilterHandler handler = (SearchFilterHandler) obj2;
                FieldConfigLegacy field = (FieldConfigLegacy) obj;
                List list;
                if (z) {
                    list = ViewUtils2.singletonListOf(new Property("1", "1"));
                } else {
                    list = Collections.emptyList();
                }
                handler.invoke(field.getKey(), list);
                return;
            }
        }
    }
}
