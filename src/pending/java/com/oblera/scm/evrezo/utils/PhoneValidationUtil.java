/*
 * Reads the SIM's line number, reports an event when none is available, and otherwise sends it for
 * validation when the account has no valid phones yet. It also adds a header and one line per
 * validated number to a LinearLayout, and later removes them. getInstance returns one shared
 * instance whose subviews list records every TextView it adds, so removeSubviews takes out exactly
 * those.
 */
package com.oblera.scm.evrezo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.validation.phone.PhoneValidationClient;
import com.oblera.scm.evrezo.model.AccountInfoResponseModel;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.ui.view.TextViewFloat;

import java.util.ArrayList;
import java.util.List;

public class PhoneValidationUtil {

    private static PhoneValidationUtil instance;
    private List<View> subviews = new ArrayList<>();

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static PhoneValidationUtil getInstance() {
        if (instance == null) {
            instance = new PhoneValidationUtil();
        }
        return instance;
    }

    public void validateSimPhoneNumberInBackground(Activity activity) {
        // Uses the account info currently held by the account manager.
        validateSimPhoneNumberInBackground(activity, M.getAccountManager()
                .getAccountInfo());
    }

    /**
     * A null number posts a NO_SIM event and an empty one a NO_NUMBER event, each with the account
     * attached when account info exists. Otherwise the number is sent only when the given account
     * info is non-null and its valid phones are empty.
     */
    public void validateSimPhoneNumberInBackground(Activity activity, AccountInfoResponseModel accountInfoResponseModel) {
        String myPhoneNumber = readSimPhoneNumber(activity);

        if (myPhoneNumber == null) {
            EventBuilder eventBuilder = new EventBuilder();
            eventBuilder.eventType(EventType.PAGE_PHONE_VALIDATION_NO_SIM);
            if (M.getAccountManager() != null && M.getAccountManager()
                    .getAccountInfo() != null) {
                eventBuilder.account(M.getAccountManager()
                        .getAccountInfo());
            }
            M.getMessageBus()
                    .post(eventBuilder.build());
        } else if (myPhoneNumber.equals("")) {
            EventBuilder eventBuilder = new EventBuilder();
            eventBuilder.eventType(EventType.PAGE_PHONE_VALIDATION_NO_NUMBER);
            if (M.getAccountManager() != null && M.getAccountManager()
                    .getAccountInfo() != null) {
                eventBuilder.account(M.getAccountManager()
                        .getAccountInfo());
            }
            M.getMessageBus()
                    .post(eventBuilder.build());
        } else {
            if (!TextUtils.isEmpty(myPhoneNumber)) {
                if (accountInfoResponseModel != null && TextUtils.isEmpty(accountInfoResponseModel.getValidPhones())) {
                    PhoneValidationClient.getNewInstance(activity)
                            .postSimPhoneNumberToValidate(myPhoneNumber);
                }
            }
        }
    }

    public String readSimPhoneNumber(Context currentContext) {
        TelephonyManager phoneMgr = (TelephonyManager) currentContext.getSystemService(Context.TELEPHONY_SERVICE);
        // May return null or an empty string, which the caller treats as separate cases.
        return phoneMgr.getLine1Number();
    }

    /**
     * Does nothing for null or empty input; otherwise adds the header and then one line per
     * comma-separated number, e.g. "123,456" gives a header and two lines.
     */
    public void addValidPhoneNumbers(String values, View parentView, Context context) {
        if (!TextUtils.isEmpty(values)) {
            createValidPhoneFloatingText(parentView, context);
            crateValidPhoneTextLines(values, parentView, context);
        }
    }

    /**
     * parentView must be the LinearLayout the views were added to; the list is cleared afterwards,
     * so a second call removes nothing.
     */
    public void removeSubviews(View parentView) {
        for (View view : subviews) {
            ((LinearLayout) parentView).removeView(view);
        }
        subviews.clear();
    }

    private void createValidPhoneFloatingText(View parentView, Context context) {
        TextViewFloat textView = new TextViewFloat(context);
        textView.setText(context.getString(R.string.valid_phone_numbers));
        textView.setFloating(0);

        // The dimension is in pixels and dividing by density turns it into density-independent
        // units for setTextSize; e.g. 24 px at density 2 gives 12, with any fraction truncated.
        textView.setTextSize((int) (context.getResources()
                .getDimension(R.dimen.filter_fragment_title_smaller) / context.getResources()
                .getDisplayMetrics().density));
        textView.setPadding(0, 0, 0, 8);
        addTextViewWithSettings(textView, parentView, context);
    }

    private void crateValidPhoneTextLines(String values, View parentView, Context context) {
        // split drops trailing empty entries, so "1,2," gives two lines, while an empty middle
        // entry gives a blank line; entries are not trimmed.
        String[] numbers = values.split(",");
        for (String number : numbers) {
            TextView textView = new TextView(context);
            textView.setText(number);
            textView.setTextSize((int) (context.getResources()
                    .getDimension(R.dimen.filter_fragment_text) / context.getResources()
                    .getDisplayMetrics().density));
            addTextViewWithSettings(textView, parentView, context);
        }
    }

    /**
     * Every added view is recorded in subviews; parentView is cast to LinearLayout, so any other
     * parent type throws ClassCastException.
     */
    private void addTextViewWithSettings(TextView textView, View parentView, Context context) {
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(context.getResources().getColor(R.color.text_grey_light));
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/RobotoSlab-Regular.ttf"));

        ((LinearLayout) parentView).addView(textView);
        subviews.add(textView);
    }
}
