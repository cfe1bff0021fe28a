/*
 * Shows a titled list of validated phone numbers inside a LinearLayout and can later remove
 * exactly the views it added. addValidPhoneNumbers adds a floating title and one text line per
 * number. Each of these passes through addTextViewWithSettings, which attaches the view and
 * records it in subviews, and removeSubviews detaches the recorded views and empties the record.
 * The constructor injects a PhoneValidationAgent through its own component and sets up the
 * disposable container that clear empties. The view given to the add and remove methods must be a
 * LinearLayout, since each casts it.
 */
package com.oblera.scm.evrezo.features.phonevalidation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.base.model.PhoneModel;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent;
import com.oblera.scm.evrezo.features.phonevalidation.di.DaggerPhoneValidationComponent;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;
import com.oblera.scm.evrezo.utils.AccountUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhoneValidationHandler {

    /**
     * Holds the views this handler added, in the order they were added, so that removeSubviews
     * detaches only these and leaves the layout's other children alone.
     */
    private List<View> subviews = new ArrayList<>();

    @Inject
    PhoneValidationAgent agent;

    CompositeDisposable compositeDisposable;

    public PhoneValidationHandler(ApplicationComponent applicationComponent){
        // Injection runs before the disposable container is created, so agent is already set when
        // the constructor returns.
        DaggerPhoneValidationComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
        compositeDisposable = new CompositeDisposable();
    }

    public void clear() {
        compositeDisposable.clear();
    }


    public void addValidPhoneNumbers(List<PhoneModel> phoneModelList, View view, Context context) {
        // A null or empty list adds nothing, so no title appears without numbers. Calling twice
        // without removeSubviews in between adds a second title and a second set of lines.
        if (phoneModelList != null && phoneModelList.size() > 0) {
            createValidPhoneFloatingText(view, context);
            crateValidPhoneTextLines(phoneModelList, view, context);
        }
    }

    public void removeSubviews(View view) {
        // A view that is not a LinearLayout throws ClassCastException here. Clearing the record
        // afterwards stops a later call from trying to remove the same views again.
        for (View subview : subviews) {
            ((LinearLayout) view).removeView(subview);
        }
        subviews.clear();
    }

    private void createValidPhoneFloatingText(View view, Context context) {
        TextViewFloat textViewFloat = new TextViewFloat(context);
        textViewFloat.setText(context.getString(R.string.valid_phone_numbers));
        textViewFloat.setFloating(0);
        // getDimension returns pixels and setTextSize takes scaled units, so the dimension is
        // divided by density. For example, 24 px at density 2.0 gives 12, and the int cast drops
        // any fraction.
        textViewFloat.setTextSize((int) (context.getResources().getDimension(R.dimen.filter_fragment_title_smaller) / context.getResources().getDisplayMetrics().density));
        // The padding values are in pixels, which puts 8 px below the title and none on the other
        // sides.
        textViewFloat.setPadding(0, 0, 0, 8);
        addTextViewWithSettings(textViewFloat, view, context);
    }

    private void crateValidPhoneTextLines(List<PhoneModel> modelList, View view, Context context) {
        // Creates one TextView per string that AccountUtil returns for the list; which phones
        // count as valid is decided there.
        for (String phone : AccountUtil.convertValidPhonesToStringArray(modelList)) {
            TextView textView = new TextView(context);
            textView.setText(phone);
            textView.setTextSize((int) (context.getResources().getDimension(R.dimen.filter_fragment_text) / context.getResources().getDisplayMetrics().density));
            addTextViewWithSettings(textView, view, context);
        }
    }

    private void addTextViewWithSettings(TextView textView, View view, Context context) {
        // The title and every line share these settings: full width, wrapped height, the roboto
        // font and dark grey text.
        Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto);

        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(context.getResources().getColor(com.oblera.evrezo.design.R.color.grey_dark));
        textView.setTypeface(typeface);

        ((LinearLayout) view).addView(textView);
        // Recording each added view is what lets removeSubviews undo exactly these additions.
        subviews.add(textView);
    }
}
